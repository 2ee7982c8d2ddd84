/*
 * Wires WalletFragment to its inflated layout: the constructor finds two text views and five image
 * views, stores them in the fragment's fields and gives each image a DebouncingOnClickListener
 * that calls the matching handler. unbind clears those fields and listeners and works once only,
 * since it nulls target and throws if called again.
 */
package com.pribenix.stickerimoji.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenix.stickerimoji.R;

public class WalletFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks bindings already cleared.
   */
  private WalletFragment target;

  /**
   * These five fields keep the clickable views only so unbind can remove their listeners.
   */
  private View view2131296431;

  private View view2131296436;

  private View view2131296422;

  private View view2131296432;

  private View view2131296427;

  @UiThread
  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    View view;
    target.txtCoinTask = Utils.findRequiredViewAsType(source, R.id.txtCoinTask, "field 'txtCoinTask'", TextView.class);
    target.txtRefferalCoin = Utils.findRequiredViewAsType(source, R.id.txtRefferalCoin, "field 'txtRefferalCoin'", TextView.class);
    // findRequiredView plus castView, instead of findRequiredViewAsType, keeps the plain View for
    // attaching the listener; the description string names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.imgReffer, "field 'imgReffer' and method 'onclickInvite'");
    target.imgReffer = Utils.castView(view, R.id.imgReffer, "field 'imgReffer'", ImageView.class);
    view2131296431 = view;
    // The listener captures the final constructor parameter target, not the field, so nulling the
    // field in unbind does not reach it; unbind removes the listener itself instead.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgVouchar, "field 'imgVouchar' and method 'onclickVouchar'");
    target.imgVouchar = Utils.castView(view, R.id.imgVouchar, "field 'imgVouchar'", ImageView.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickVouchar();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgInstall, "field 'imgInstall' and method 'onclickInstall'");
    target.imgInstall = Utils.castView(view, R.id.imgInstall, "field 'imgInstall'", ImageView.class);
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickInstall();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSpin, "field 'imgSpin' and method 'onclickSPin'");
    target.imgSpin = Utils.castView(view, R.id.imgSpin, "field 'imgSpin'", ImageView.class);
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickSPin();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMoreApps, "field 'imgMoreApps' and method 'onclickMoreApps'");
    target.imgMoreApps = Utils.castView(view, R.id.imgMoreApps, "field 'imgMoreApps'", ImageView.class);
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickMoreApps();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the fragment's fields can still be cleared
    // below.
    WalletFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Matches the null state WalletFragment's view fields are in between onDestroyView and the
    // next onCreateView.
    target.txtCoinTask = null;
    target.txtRefferalCoin = null;
    target.imgReffer = null;
    target.imgVouchar = null;
    target.imgInstall = null;
    target.imgSpin = null;
    target.imgMoreApps = null;

    // Each stored view loses its listener before its reference is dropped, releasing the listeners
    // that hold the fragment.
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
