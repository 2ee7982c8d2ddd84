/*
 * Connects SpinActivity's annotated fields to views. The constructor looks up each required id in
 * the source view, casts it and assigns it to the activity. It also wires the back image to
 * onclickBack through a debouncing click listener. unbind reverses this by clearing the fields and
 * the listener.
 */
package com.pribenix.stickerimoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenix.stickerimoji.R;

public class SpinActivity_ViewBinding implements Unbinder {
  private SpinActivity target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View imgBackListView;

  @UiThread
  public SpinActivity_ViewBinding(SpinActivity target) {
    // When only an activity is given, its window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpinActivity_ViewBinding(final SpinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field and method, if the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    imgBackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickBack();
      }
    });
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", TextView.class);
    target.layoutViewAdd = Utils.findRequiredViewAsType(source, R.id.layoutViewAdd, "field 'layoutViewAdd'", LinearLayout.class);
    target.txtSpinoutOf = Utils.findRequiredViewAsType(source, R.id.txtSpinoutOf, "field 'txtSpinoutOf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpinActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackList = null;
    target.txtAppbarList = null;
    target.txtPoint = null;
    target.layoutViewAdd = null;
    target.txtSpinoutOf = null;

    imgBackListView.setOnClickListener(null);
    imgBackListView = null;
  }
}
