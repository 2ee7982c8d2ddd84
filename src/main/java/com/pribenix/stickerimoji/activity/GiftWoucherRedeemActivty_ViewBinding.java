/*
 * Connects GiftWoucherRedeemActivty's title, back image, point and rupee labels and redeem button
 * to its layout, and routes the back and redeem clicks to onclickBack and onclickRedeem. The
 * one-argument form searches the decor view, so setContentView must already have run. unbind nulls
 * the fields, detaches both click listeners and refuses a second call.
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

public class GiftWoucherRedeemActivty_ViewBinding implements Unbinder {
  private GiftWoucherRedeemActivty target;

  private View imgBackListView;

  private View btnRedeemView;

  @UiThread
  public GiftWoucherRedeemActivty_ViewBinding(GiftWoucherRedeemActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftWoucherRedeemActivty_ViewBinding(final GiftWoucherRedeemActivty target, View source) {
    this.target = target;

    View view;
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
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
    target.txtRupees = Utils.findRequiredViewAsType(source, R.id.txtRupees, "field 'txtRupees'", TextView.class);
    // The redeem button's view is kept in btnRedeemView only so that unbind can remove its
    // listener later.
    view = Utils.findRequiredView(source, R.id.btnRedeem, "field 'btnRedeem' and method 'onclickRedeem'");
    target.btnRedeem = Utils.castView(view, R.id.btnRedeem, "field 'btnRedeem'", Button.class);
    btnRedeemView = view;
    // Debouncing ensures a double tap on redeem calls onclickRedeem once for that burst, so only
    // one request is sent from it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickRedeem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftWoucherRedeemActivty target = this.target;
    // Clearing target first means the guard throws on any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAppbarList = null;
    target.imgBackList = null;
    target.txtPoint = null;
    target.txtRupees = null;
    target.btnRedeem = null;

    // Both clickable views drop their listeners, so neither can call into the activity after
    // unbind.
    imgBackListView.setOnClickListener(null);
    imgBackListView = null;
    btnRedeemView.setOnClickListener(null);
    btnRedeemView = null;
  }
}
