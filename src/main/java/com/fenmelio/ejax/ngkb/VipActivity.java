/*
 * The buy button calls BFYMethod.pay. On true the page returns RESULT_OK to whoever started it; on
 * false it shows a toast and stays open for another try.
 */
package com.fenmelio.ejax.ngkb;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.ToastUtils;

/** The ad-free purchase page: closes with RESULT_OK once the purchase is made. */
public class VipActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.btnBuy).setOnClickListener(v -> {
            if (BFYMethod.pay(this)) {
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showShort(R.string.pay_fail);
            }
        });
    }
}
