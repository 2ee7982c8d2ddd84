/*
 * Wires a StatusFragment's grid, coin image, coin layout and progress bar into its fields, and
 * routes taps on the coin image to onclickCoin. Each view is looked up by id in the source tree
 * and cast to its widget type, and a missing or mistyped view throws. The coin image is kept so
 * unbind can detach its listener. unbind then nulls every field and may run only once.
 */
package com.pribenix.stickerimoji.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenix.stickerimoji.R;

public class StatusFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private StatusFragment target;

  /**
   * Kept only so unbind can remove the coin image's click listener.
   */
  private View view2131296417;

  @UiThread
  public StatusFragment_ViewBinding(final StatusFragment target, View source) {
    this.target = target;

    View view;
    target.recycler_viewPaypal = Utils.findRequiredViewAsType(source, R.id.recycler_viewPaypal, "field 'recycler_viewPaypal'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgCoin, "field 'imgCoin' and method 'onclickCoin'");
    target.imgCoin = Utils.castView(view, R.id.imgCoin, "field 'imgCoin'", ImageView.class);
    view2131296417 = view;
    // The debouncing listener ignores a tap that arrives while an earlier one is still being
    // dispatched, so a double tap calls onclickCoin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickCoin();
      }
    });
    target.layoutCoin = Utils.findRequiredViewAsType(source, R.id.layoutCoin, "field 'layoutCoin'", RelativeLayout.class);
    // The layout id is progressbar, while the field it fills is progressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_viewPaypal = null;
    target.imgCoin = null;
    target.layoutCoin = null;
    target.progressBar = null;

    // Removing the listener drops its hold on the fragment.
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
  }
}
