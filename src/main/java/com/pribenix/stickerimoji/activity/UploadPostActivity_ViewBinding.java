/*
 * Connects UploadPostActivity to its layout. The constructor looks up six views under a root view,
 * stores them in the activity's fields and attaches click listeners that call onclickBack,
 * onclickChooseImage and onclickUpload. The three clickable views are also kept here so that
 * unbind can detach their listeners. unbind must run at most once; it clears the activity's fields
 * and this object's references, so neither one keeps the views.
 */
package com.pribenix.stickerimoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenix.stickerimoji.R;

public class UploadPostActivity_ViewBinding implements Unbinder {
  private UploadPostActivity target;

  private View imgBackListView;

  private View btnChooseImageView;

  private View btnUploadView;

  @UiThread
  public UploadPostActivity_ViewBinding(UploadPostActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must be
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPostActivity_ViewBinding(final UploadPostActivity target, View source) {
    this.target = target;

    View view;
    // The Utils lookups fail with the given description when an id is missing or has another view
    // type, so a layout without these ids stops the constructor.
    target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
    target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
    imgBackListView = view;
    // The debouncing listener drops taps that follow the first one before the main thread has
    // moved on, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickBack();
      }
    });
    target.imgPost = Utils.findRequiredViewAsType(source, R.id.imgPost, "field 'imgPost'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnChooseImage, "field 'btnChooseImage' and method 'onclickChooseImage'");
    target.btnChooseImage = Utils.castView(view, R.id.btnChooseImage, "field 'btnChooseImage'", Button.class);
    btnChooseImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickChooseImage();
      }
    });
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinnerCategory, "field 'spinnerCategory'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'onclickUpload'");
    target.btnUpload = Utils.castView(view, R.id.btnUpload, "field 'btnUpload'", Button.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickUpload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPostActivity target = this.target;
    // A second call throws rather than passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAppbarList = null;
    target.imgBackList = null;
    target.imgPost = null;
    target.btnChooseImage = null;
    target.spinnerCategory = null;
    target.btnUpload = null;

    imgBackListView.setOnClickListener(null);
    imgBackListView = null;
    btnChooseImageView.setOnClickListener(null);
    btnChooseImageView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
  }
}
