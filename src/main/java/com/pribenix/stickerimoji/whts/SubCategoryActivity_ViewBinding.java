/*
 * Connects a SubCategoryActivity's view fields to views in its layout and routes taps on the back
 * image to onclickBack, then undoes both in unbind. Each lookup is required, so a missing or
 * wrongly typed view raises an error that names the field. unbind may run once; it clears the
 * fields and the listener so the views are not held afterwards.
 */
package com.pribenix.stickerimoji.whts;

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

public class SubCategoryActivity_ViewBinding implements Unbinder {
  private SubCategoryActivity target;

  private View imgBackListView;

  @UiThread
  public SubCategoryActivity_ViewBinding(SubCategoryActivity target) {
    // Uses the window's decor view as the root so lookups search the whole activity layout;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubCategoryActivity_ViewBinding(final SubCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_view1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recycler_view1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    // Kept so unbind can detach the listener from this view.
    imgBackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickBack();
      }
    });
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view1 = null;
    target.imgBackList = null;
    target.txtAppbarList = null;

    imgBackListView.setOnClickListener(null);
    imgBackListView = null;
  }
}
