package com.fenmelio.ejax.ngkb;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

/** The phone detection page. */
public class DetectActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.page_title_bar;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tvPageTitle)).setText(R.string.detect);
        findViewById(R.id.ivPageBack).setOnClickListener(v -> finish());
    }
}
