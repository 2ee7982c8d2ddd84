/*
 * Wires a ProfileFragment's upload button, name label and post grid into its fields, and routes
 * taps on the upload button to onclickUploadPOst. The constructor throws if any required id is
 * missing or has the wrong type. unbind clears the fields and the listener; it may run only once,
 * and a second call throws.
 */
package com.pribenix.stickerimoji.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenix.stickerimoji.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which marks the binding as cleared.
   */
  private ProfileFragment target;

  private View view2131296672;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txtUploadPost, "field 'txtUploadPost' and method 'onclickUploadPOst'");
    target.txtUploadPost = Utils.castView(view, R.id.txtUploadPost, "field 'txtUploadPost'", TextView.class);
    // Kept only so unbind can detach this view's click listener.
    view2131296672 = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickUploadPOst();
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.recycler_viewPaypal = Utils.findRequiredViewAsType(source, R.id.recycler_viewPaypal, "field 'recycler_viewPaypal'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // Reading target and then nulling it makes a second unbind fail instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUploadPost = null;
    target.txtName = null;
    target.recycler_viewPaypal = null;

    view2131296672.setOnClickListener(null);
    view2131296672 = null;
  }
}
