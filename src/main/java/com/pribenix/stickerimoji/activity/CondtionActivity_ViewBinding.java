/*
 * Connects CondtionActivity's annotated fields and click handlers to the views of its layout, and
 * undoes that in unbind. The one-argument constructor searches the window's decor view, so it only
 * works after setContentView. Each required lookup throws if its id is missing or has another
 * type, and the error message names the field. The two clickable views are kept in private fields
 * so that unbind can detach their listeners.
 */
package com.pribenix.stickerimoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenix.stickerimoji.R;

public class CondtionActivity_ViewBinding implements Unbinder {
  private CondtionActivity target;

  private View imgBackListView;

  private View txtTermsView;

  @UiThread
  public CondtionActivity_ViewBinding(CondtionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CondtionActivity_ViewBinding(final CondtionActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order, so the first missing id throws before any later field is
    // assigned.
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    imgBackListView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it,
    // so a fast double tap calls onclickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickBack();
      }
    });
    target.txtPrivacy = Utils.findRequiredViewAsType(source, R.id.txtPrivacy, "field 'txtPrivacy'", TextView.class);
    target.txtContact = Utils.findRequiredViewAsType(source, R.id.txtContact, "field 'txtContact'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtTerms, "field 'txtTerms' and method 'onclickTerms'");
    target.txtTerms = Utils.castView(view, R.id.txtTerms, "field 'txtTerms'", TextView.class);
    txtTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickTerms();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CondtionActivity target = this.target;
    // A second unbind throws instead of doing nothing. Setting target to null first is what makes
    // this check hold on every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAppbarList = null;
    target.imgBackList = null;
    target.txtPrivacy = null;
    target.txtContact = null;
    target.txtTerms = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it.
    imgBackListView.setOnClickListener(null);
    imgBackListView = null;
    txtTermsView.setOnClickListener(null);
    txtTermsView = null;
  }
}
