/*
 * Connects AlbumFragment's fields and click handling to its inflated layout. The constructor looks
 * up each required view in source, stores the views the fragment keeps as fields, and gives every
 * clickable view a debouncing listener that forwards to target.onClick. The clickable views are
 * also kept here, so unbind can remove their listeners and null the fragment's fields. unbind
 * works once per binding, and a second call throws.
 */
package com.fenmelio.ejax.ngkb.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmelio.ejax.ngkb.R;

/**
 * A null target marks the binding as already released.
 */
public class AlbumFragment_ViewBinding implements Unbinder {
  public AlbumFragment target;

  /**
   * Each *View field holds a clickable view only so that unbind can detach its listener; four of
   * them have no fragment field and are held only here.
   */
  public View tvSecretSpaceView;

  public View tvAddMoreAlbumView;

  public View ivDetectView;

  public View ivDismissView;

  public View icReceiveIntegralView;

  public View tvTimeAlbumView;

  public View tvMapPugView;

  public View tvVideoAlbumView;

  public View flClearRubbishView;

  /**
   * Runs after the layout is inflated; a missing id fails at once in findRequiredView, and the
   * description string names the field or method that needed it.
   */
  @UiThread
  public AlbumFragment_ViewBinding(AlbumFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once, cast to the field's type,
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.tvSecretSpace, "field 'tvSecretSpace' and method 'onClick'");
    target.tvSecretSpace = Utils.castView(view, R.id.tvSecretSpace, "field 'tvSecretSpace'", ImageView.class);
    tvSecretSpaceView = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These two have no click handler, so one call finds and types each of them and no view
    // reference is stored.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
    target.tvRubbish = Utils.findRequiredViewAsType(source, R.id.tvClearRubbish, "field 'tvRubbish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAddMoreAlbum, "field 'tvAddMoreAlbum' and method 'onClick'");
    target.tvAddMoreAlbum = Utils.castView(view, R.id.tvAddMoreAlbum, "field 'tvAddMoreAlbum'", TextView.class);
    tvAddMoreAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDetect, "field 'ivDetect' and method 'onClick'");
    target.ivDetect = Utils.castView(view, R.id.ivDetect, "field 'ivDetect'", ImageView.class);
    ivDetectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDismiss, "field 'ivDismiss' and method 'onClick'");
    target.ivDismiss = Utils.castView(view, R.id.ivDismiss, "field 'ivDismiss'", ImageView.class);
    ivDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icReceiveIntegral, "field 'icReceiveIntegral' and method 'onClick'");
    target.icReceiveIntegral = Utils.castView(view, R.id.icReceiveIntegral, "field 'icReceiveIntegral'", ImageView.class);
    icReceiveIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Click-only views get no fragment field, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.tvTimeAlbum, "method 'onClick'");
    tvTimeAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMapPug, "method 'onClick'");
    tvMapPugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVideoAlbum, "method 'onClick'");
    tvVideoAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.flClearRubbish, "method 'onClick'");
    flClearRubbishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumFragment target = this.target;
    // Throws on a second unbind, after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views that belong to the released
    // layout.
    target.tvSecretSpace = null;
    target.rvContent = null;
    target.tvRubbish = null;
    target.tvAddMoreAlbum = null;
    target.ivDetect = null;
    target.ivDismiss = null;
    target.icReceiveIntegral = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the fragment.
    tvSecretSpaceView.setOnClickListener(null);
    tvSecretSpaceView = null;
    tvAddMoreAlbumView.setOnClickListener(null);
    tvAddMoreAlbumView = null;
    ivDetectView.setOnClickListener(null);
    ivDetectView = null;
    ivDismissView.setOnClickListener(null);
    ivDismissView = null;
    icReceiveIntegralView.setOnClickListener(null);
    icReceiveIntegralView = null;
    tvTimeAlbumView.setOnClickListener(null);
    tvTimeAlbumView = null;
    tvMapPugView.setOnClickListener(null);
    tvMapPugView = null;
    tvVideoAlbumView.setOnClickListener(null);
    tvVideoAlbumView = null;
    flClearRubbishView.setOnClickListener(null);
    flClearRubbishView = null;
  }
}
