/*
 * Binds AdProgressActivity's views and its back button. The constructor looks up each required
 * view in source by id, checks the view's type and stores it in the target's field. It wires the
 * back button to target.onClick through a debouncing listener. unbind reverses all of this exactly
 * once: it nulls every field and removes the listener, so the activity no longer holds the views.
 */
package com.fenmelio.ejax.ngkb;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds AdProgressActivity's progress and result pages, its ad frames and the back button.
 */
public class AdProgressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a non-null value means the bindings are still live.
   */
  public AdProgressActivity target;

  /**
   * Kept so that unbind can remove the click listener from this same view.
   */
  public View backBtnView;

  @UiThread
  public AdProgressActivity_ViewBinding(final AdProgressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.clProgressPager = Utils.findRequiredViewAsType(source, R.id.clProgressPager, "field 'clProgressPager'", ConstraintLayout.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.clRootView = Utils.findRequiredViewAsType(source, R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
    target.lnResultPager = Utils.findRequiredViewAsType(source, R.id.lnResultPager, "field 'lnResultPager'", LinearLayout.class);
    target.tvResultType = Utils.findRequiredViewAsType(source, R.id.tvResultType, "field 'tvResultType'", TextView.class);
    target.tvResultContent = Utils.findRequiredViewAsType(source, R.id.tvResultContent, "field 'tvResultContent'", TextView.class);
    target.flInsertAd1 = Utils.findRequiredViewAsType(source, R.id.flInsertAd1, "field 'flInsertAd1'", FrameLayout.class);
    target.flInsertAd2 = Utils.findRequiredViewAsType(source, R.id.flInsertAd2, "field 'flInsertAd2'", FrameLayout.class);
    target.flInsertAd3 = Utils.findRequiredViewAsType(source, R.id.flInsertAd3, "field 'flInsertAd3'", FrameLayout.class);
    target.flInsertAd4 = Utils.findRequiredViewAsType(source, R.id.flInsertAd4, "field 'flInsertAd4'", FrameLayout.class);
    target.splashContainer = Utils.findRequiredViewAsType(source, R.id.splashContainer, "field 'splashContainer'", FrameLayout.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.skipView, "field 'skipView'", TextView.class);
    // Only the view itself is needed here, not a typed field, because the back button is used only
    // through its listener.
    view = Utils.findRequiredView(source, R.id.ivBackBtn, "method 'onClick'");
    backBtnView = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a quick
    // double tap calls onClick once.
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
    AdProgressActivity target = this.target;
    // A second unbind fails here instead of clearing the fields of an activity that has already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.clProgressPager = null;
    target.tvPageTitle = null;
    target.clRootView = null;
    target.lnResultPager = null;
    target.tvResultType = null;
    target.tvResultContent = null;
    target.flInsertAd1 = null;
    target.flInsertAd2 = null;
    target.flInsertAd3 = null;
    target.flInsertAd4 = null;
    target.splashContainer = null;
    target.skipView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
