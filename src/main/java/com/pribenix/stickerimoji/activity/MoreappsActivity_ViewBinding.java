/*
 * Connects MoreappsActivity's title, back image, RecyclerView and empty-list message to the
 * layout, and routes back clicks to onclickBack. setContentView must have run before the
 * one-argument form searches the decor view, and a missing or mistyped id throws with the field
 * named. unbind clears the four fields and the back listener and can run only once.
 */
package com.pribenix.stickerimoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenix.stickerimoji.R;

public class MoreappsActivity_ViewBinding implements Unbinder {
  private MoreappsActivity target;

  private View imgBackListView;

  @UiThread
  public MoreappsActivity_ViewBinding(MoreappsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreappsActivity_ViewBinding(final MoreappsActivity target, View source) {
    this.target = target;

    View view;
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    imgBackListView = view;
    // The debounced listener makes a quick double tap on back call finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickBack();
      }
    });
    // Only imgBackList has a click handler, so only its view is kept for unbind to detach.
    target.recycler_view1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recycler_view1'", RecyclerView.class);
    target.txtMoreAppsMessage = Utils.findRequiredViewAsType(source, R.id.txtMoreAppsMessage, "field 'txtMoreAppsMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreappsActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAppbarList = null;
    target.imgBackList = null;
    target.recycler_view1 = null;
    target.txtMoreAppsMessage = null;

    imgBackListView.setOnClickListener(null);
    imgBackListView = null;
  }
}
