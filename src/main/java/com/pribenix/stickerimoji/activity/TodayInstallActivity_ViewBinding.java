/*
 * Connects TodayInstallActivity's install button, information text, title and back image to its
 * layout, and routes the two clicks to onclickInstall and onclickBack. Lookups run in this order,
 * and the first missing or mistyped id throws before later fields are set. unbind nulls the four
 * fields, detaches both listeners and can run only once.
 */
package com.pribenix.stickerimoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenix.stickerimoji.R;

public class TodayInstallActivity_ViewBinding implements Unbinder {
  private TodayInstallActivity target;

  private View btnAppInstallView;

  private View imgBackListView;

  @UiThread
  public TodayInstallActivity_ViewBinding(TodayInstallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayInstallActivity_ViewBinding(final TodayInstallActivity target, View source) {
    this.target = target;

    View view;
    // The install button is looked up first; its view is kept in btnAppInstallView so that its
    // listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.btnAppInstall, "field 'btnAppInstall' and method 'onclickInstall'");
    target.btnAppInstall = Utils.castView(view, R.id.btnAppInstall, "field 'btnAppInstall'", Button.class);
    btnAppInstallView = view;
    // A fast double tap on install calls onclickInstall once, because debouncing blocks clicks
    // until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickInstall();
      }
    });
    // txtInformtation is only assigned here and has no click handling.
    target.txtInformtation = Utils.findRequiredViewAsType(source, R.id.txtInformtation, "field 'txtInformtation'", TextView.class);
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    imgBackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayInstallActivity target = this.target;
    // Nulling target first turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAppInstall = null;
    target.txtInformtation = null;
    target.txtAppbarList = null;
    target.imgBackList = null;

    // Both stored views drop their listeners, so neither keeps the activity reachable.
    btnAppInstallView.setOnClickListener(null);
    btnAppInstallView = null;
    imgBackListView.setOnClickListener(null);
    imgBackListView = null;
  }
}
