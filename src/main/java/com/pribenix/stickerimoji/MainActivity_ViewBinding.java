/*
 * Connects MainActivity's bound fields and click handlers to views found under a root view, and
 * reverses that in unbind. Each clickable view gets a listener that forwards to the matching
 * onclick… method, and it is kept in a field so unbind can detach the listener. The constructor
 * must run before any of the activity's show methods touch the tab views.
 */
package com.pribenix.stickerimoji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * Only the six views that received click listeners are kept here; image and text views are not,
   * because they have no listener to remove.
   */
  private View homeView;
  private View statusView;
  private View walletView;
  private View profileView;
  private View menuView;
  private View privacyView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set with
   * setContentView before this runs.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.layoutHome, "field 'layoutHome' and method 'onclickHome'");
    // castView checks that the view is the expected type and throws with the given description if
    // it is not.
    target.layoutHome = Utils.castView(view, R.id.layoutHome, "field 'layoutHome'", RelativeLayout.class);
    homeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so fast double
    // taps do not start a tab switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutStatus, "field 'layoutStatus' and method 'onclickStatus'");
    target.layoutStatus = Utils.castView(view, R.id.layoutStatus, "field 'layoutStatus'", RelativeLayout.class);
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutWallet, "field 'layoutWallet' and method 'onclickWallet'");
    target.layoutWallet = Utils.castView(view, R.id.layoutWallet, "field 'layoutWallet'", RelativeLayout.class);
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutProfile, "field 'layoutProfile' and method 'onclickProfile'");
    target.layoutProfile = Utils.castView(view, R.id.layoutProfile, "field 'layoutProfile'", RelativeLayout.class);
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickProfile();
      }
    });
    // These eight views are only assigned and have no click handlers.
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.imgHome, "field 'imgHome'", ImageView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.imgWallet = Utils.findRequiredViewAsType(source, R.id.imgWallet, "field 'imgWallet'", ImageView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.txtHome = Utils.findRequiredViewAsType(source, R.id.txtHome, "field 'txtHome'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtWallet = Utils.findRequiredViewAsType(source, R.id.txtWallet, "field 'txtWallet'", TextView.class);
    target.txtProfile = Utils.findRequiredViewAsType(source, R.id.txtProfile, "field 'txtProfile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgMenu, "field 'imgMenu' and method 'onclickMenu'");
    target.imgMenu = Utils.castView(view, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPrivacy, "field 'layoutPrivacy' and method 'onclickPrivacy'");
    target.layoutPrivacy = Utils.castView(view, R.id.layoutPrivacy, "field 'layoutPrivacy'", LinearLayout.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickPrivacy();
      }
    });
  }

  /**
   * Clears every bound field on the activity and removes the click listeners, so the views no
   * longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHome = null;
    target.layoutStatus = null;
    target.layoutWallet = null;
    target.layoutProfile = null;
    target.imgHome = null;
    target.imgStatus = null;
    target.imgWallet = null;
    target.imgProfile = null;
    target.txtHome = null;
    target.txtStatus = null;
    target.txtWallet = null;
    target.txtProfile = null;
    target.imgMenu = null;
    target.layoutPrivacy = null;

    // Listeners are removed before the view fields are dropped, because the listeners hold the
    // activity.
    homeView.setOnClickListener(null);
    homeView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
