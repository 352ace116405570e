/*
 * Extends the titled page with a list layout. initView first sets the title and back button, then
 * fills lvContent with loadItems' texts in the order they are returned.
 */
package com.fenmelio.ejax.ngkb;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import java.util.List;

/** A titled page with a list of texts: the time, video and secret albums. */
public abstract class ListPageActivity extends TitledPageActivity {

    public abstract List<String> loadItems();

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_page;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // super.initView looks up tvPageTitle and ivPageBack, so activity_list_page must contain
        // both ids.
        super.initView(savedInstanceState);
        ((ListView) findViewById(R.id.lvContent)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, loadItems()));
    }
}
