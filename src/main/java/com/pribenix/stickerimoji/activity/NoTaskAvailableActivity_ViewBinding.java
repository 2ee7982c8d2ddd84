/*
 * Connects NoTaskAvailableActivity's title text and back image to its layout and routes back
 * clicks to onclickBack. The one-argument constructor searches the decor view, so the layout must
 * already be set. A missing or mistyped id throws with the field named. unbind nulls both fields
 * and the listener and throws if called twice.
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

public class NoTaskAvailableActivity_ViewBinding implements Unbinder {
  private NoTaskAvailableActivity target;

  private View imgBackListView;

  @UiThread
  public NoTaskAvailableActivity_ViewBinding(NoTaskAvailableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoTaskAvailableActivity_ViewBinding(final NoTaskAvailableActivity target, View source) {
    this.target = target;

    View view;
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    imgBackListView = view;
    // Debouncing means a quick double tap on back calls finish only once.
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
    NoTaskAvailableActivity target = this.target;
    // Clearing target before anything else makes every later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAppbarList = null;
    target.imgBackList = null;

    // The stored view drops its listener, so it no longer refers to the activity.
    imgBackListView.setOnClickListener(null);
    imgBackListView = null;
  }
}
