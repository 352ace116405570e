/*
 * Supplies the title-bar layout. In initView it sets tvPageTitle to the subclass's getTitleId
 * string and makes ivPageBack finish the page, so any layout a subclass swaps in must keep both
 * ids.
 */
package com.fenmelio.ejax.ngkb;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

/** A page with a title bar: a back button and the title. */
public abstract class TitledPageActivity extends BaseActivity {

    public abstract int getTitleId();

    @Override
    public int getLayoutId() {
        return R.layout.page_title_bar;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tvPageTitle)).setText(getTitleId());
        findViewById(R.id.ivPageBack).setOnClickListener(v -> finish());
    }
}
