/*
 * Connects a MapViewActivity to its inflated layout: the constructor finds the required map view
 * and back button under source, stores the map in the activity and routes debounced back-button
 * clicks to target.onClick(), and unbind() undoes both, so it belongs after construction and may
 * run only once.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

public class MapViewActivity_ViewBinding implements Unbinder {
  public MapViewActivity target;

  public View pageBackView;

  @UiThread
  public MapViewActivity_ViewBinding(final MapViewActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    pageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapViewActivity target = this.target;
    // A second unbind() finds target already null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;

    pageBackView.setOnClickListener(null);
    pageBackView = null;
  }
}
