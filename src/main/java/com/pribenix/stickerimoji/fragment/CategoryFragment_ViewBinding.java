/*
 * Connects CategoryFragment to its layout. The constructor looks up the recycler view and three
 * image views by id, stores them in the fragment's fields and wires each image's click to its
 * matching handler. unbind undoes all of it. The constructor is marked for the UI thread, and
 * unbind may run only once.
 */
package com.pribenix.stickerimoji.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenix.stickerimoji.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  private View imgMixView;
  private View imgEmozisView;
  private View imgCutePandaView;

  @UiThread
  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookup throws, naming the field, when the id is absent from source, so the
    // layout must contain all four ids.
    target.recycler_view1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recycler_view1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgMix, "field 'imgMix' and method 'onclickMix'");
    target.imgMix = Utils.castView(view, R.id.imgMix, "field 'imgMix'", ImageView.class);
    imgMixView = view;
    // The debouncing listener drops clicks that arrive before its reset is posted back on the main
    // thread, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickMix();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgEmozis, "field 'imgEmozis' and method 'onclickEmozis'");
    target.imgEmozis = Utils.castView(view, R.id.imgEmozis, "field 'imgEmozis'", ImageView.class);
    imgEmozisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickEmozis();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCutePanda, "field 'imgCutePanda' and method 'onclickpanda'");
    target.imgCutePanda = Utils.castView(view, R.id.imgCutePanda, "field 'imgCutePanda'", ImageView.class);
    imgCutePandaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickpanda();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // target is nulled first, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view1 = null;
    target.imgMix = null;
    target.imgEmozis = null;
    target.imgCutePanda = null;

    // Listeners are cleared so the views no longer reference the fragment through their click
    // handlers.
    imgMixView.setOnClickListener(null);
    imgMixView = null;
    imgEmozisView.setOnClickListener(null);
    imgEmozisView = null;
    imgCutePandaView.setOnClickListener(null);
    imgCutePandaView = null;
  }
}
