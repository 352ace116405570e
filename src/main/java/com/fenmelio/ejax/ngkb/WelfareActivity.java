package com.fenmelio.ejax.ngkb;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

/** The welfare page; the album tab opens it for request 256. */
public class WelfareActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.page_title_bar;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tvPageTitle)).setText(R.string.welfare);
        findViewById(R.id.ivPageBack).setOnClickListener(v -> finish());
    }
}
