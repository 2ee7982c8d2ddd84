/*
 * Connects a GiftcardActivity to its inflated layout: the constructor finds each required view by
 * id, stores it in the activity's matching field and, for the four tappable views, attaches a
 * debouncing click listener that forwards to the activity's handler method. References to those
 * four views are kept here so that unbind can later detach the same listeners. unbind nulls every
 * field the constructor set and may run only once per binding.
 */
package com.pribenix.stickerimoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenix.stickerimoji.R;

public class GiftcardActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released, which is how a second
     * unbind call is detected.
     */
    private GiftcardActivity target;

    /**
     * Kept only so that unbind can remove the click listener from the same view it was attached
     * to.
     */
    private View txtHistoryView;

    private View imgBackListView;

    private View txtTaskView;

    private View txtRefferalView;

    @UiThread
    public GiftcardActivity_ViewBinding(GiftcardActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftcardActivity_ViewBinding(final GiftcardActivity target, View source) {
        this.target = target;

        View view;
        target.recycler_view1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recycler_view1'", RecyclerView.class);
        // findRequiredView throws with the quoted description when the id is absent, so a layout
        // without txtHistory stops binding here instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.txtHistory, "field 'txtHistory' and method 'onclickHistory'");
        target.txtHistory = Utils.castView(view, R.id.txtHistory, "field 'txtHistory'", TextView.class);
        txtHistoryView = view;
        // The debouncing listener collapses rapid repeated taps, so one quick double tap does not
        // run onclickHistory twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickHistory();
            }
        });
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
        view = Utils.findRequiredView(source, R.id.txtTask, "field 'txtTask' and method 'onclickTask'");
        target.txtTask = Utils.castView(view, R.id.txtTask, "field 'txtTask'", TextView.class);
        txtTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickTask();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtRefferal, "field 'txtRefferal' and method 'onclickRefferal'");
        target.txtRefferal = Utils.castView(view, R.id.txtRefferal, "field 'txtRefferal'", TextView.class);
        txtRefferalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickRefferal();
            }
        });
        target.layotLang = Utils.findRequiredViewAsType(source, R.id.layotLang, "field 'layotLang'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftcardActivity target = this.target;
        // A second unbind fails loudly here instead of reaching the nulled view references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view1 = null;
        target.txtHistory = null;
        target.imgBackList = null;
        target.txtAppbarList = null;
        target.txtTask = null;
        target.txtRefferal = null;
        target.layotLang = null;

        // Removing each listener drops an anonymous object that holds the activity, so the views
        // no longer keep it reachable.
        txtHistoryView.setOnClickListener(null);
        txtHistoryView = null;
        imgBackListView.setOnClickListener(null);
        imgBackListView = null;
        txtTaskView.setOnClickListener(null);
        txtTaskView = null;
        txtRefferalView.setOnClickListener(null);
        txtRefferalView = null;
    }
}
