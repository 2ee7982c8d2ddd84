/*
 * Wires an EditProfileFragment's views into its fields and routes taps on the mobile-number and
 * sign-in text views to the fragment's click methods. The constructor finds each required view by
 * id in the source tree and casts it to its widget type. It also keeps the two clickable views so
 * unbind can detach their listeners later. unbind works once; a second call throws because target
 * is already null.
 */
package com.pribenix.stickerimoji.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenix.stickerimoji.R;

public class EditProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which also marks the binding as
   * cleared.
   */
  private EditProfileFragment target;

  /**
   * Kept only so unbind can remove the mobile-number view's click listener.
   */
  private View view2131296652;

  private View view2131296666;

  @UiThread
  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is of another type, so every
    // bound field is non-null once the constructor returns.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtMobileNo, "field 'txtMobileNo' and method 'onclickMobileNo'");
    target.txtMobileNo = Utils.castView(view, R.id.txtMobileNo, "field 'txtMobileNo'", TextView.class);
    view2131296652 = view;
    // DebouncingOnClickListener ignores taps that arrive while an earlier tap is still being
    // dispatched, so a quick double tap calls onclickMobileNo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickMobileNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSignInFb, "field 'txtSignInFb' and method 'onclickSignUp'");
    target.txtSignInFb = Utils.castView(view, R.id.txtSignInFb, "field 'txtSignInFb'", TextView.class);
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickSignUp();
      }
    });
    target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.layoutEmail, "field 'layoutEmail'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileFragment target = this.target;
    // Reading target and then nulling it makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFirstName = null;
    target.etLastName = null;
    target.etEmail = null;
    target.txtMobileNo = null;
    target.txtSignInFb = null;
    target.layoutEmail = null;

    // The anonymous listeners hold the fragment, so detaching them stops the views from keeping it
    // reachable.
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
  }
}
