/*
 * A screen showing an AMap MapView. Its back icon, bound by ButterKnife through BaseActivity,
 * closes the page.
 */
package com.fenmelio.ejax.ngkb;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.MapView;

/** The map screen. */
public class MapViewActivity extends BaseActivity {
    @BindView(R.id.mapView)
    public MapView mapView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_view;
    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }
}
