/*
 * One screen both sets and checks the secret-space password, chosen by the isUnlock extra, which
 * is false when absent. The password is stored as typed under number_secret_panel in SPUtils'
 * default preferences. Setting a password posts a PasswordEvent for listeners, while checking one
 * returns RESULT_OK to the caller.
 */
package com.fenmelio.ejax.ngkb;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenmelio.ejax.ngkb.bean.PasswordEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The secret-space password. With isUnlock, the stored password opens the space (RESULT_OK);
 * otherwise the typed one is stored and a PasswordEvent is posted.
 */
public class PasswordActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        boolean isUnlock = getIntent().getBooleanExtra("isUnlock", false);
        ((TextView) findViewById(R.id.tvPageTitle)).setText(isUnlock ? R.string.input_password : R.string.set_password);
        EditText etPassword = findViewById(R.id.etPassword);
        findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            String password = etPassword.getText().toString();
            // An empty entry is rejected in both modes. The text is not trimmed, so spaces count
            // as characters.
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort(R.string.password_empty);
            } else if (!isUnlock) {
                SPUtils.getInstance().put("number_secret_panel", password);
                EventBus.getDefault().post(new PasswordEvent(true));
                finish();
            } else if (password.equals(SPUtils.getInstance().getString("number_secret_panel"))) {
                setResult(RESULT_OK);
                finish();
            } else {
                // A wrong entry only shows a toast and leaves the page open for another try.
                ToastUtils.showShort(R.string.password_error);
            }
        });
    }
}
