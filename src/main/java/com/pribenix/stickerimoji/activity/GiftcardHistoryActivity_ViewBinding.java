/*
 * Wires a GiftcardHistoryActivity to its layout. The constructor looks up five required views by
 * id and stores them in the activity's fields, and it gives the back image a debouncing click
 * listener that calls onclickBack. The back view is also kept here so unbind can detach that
 * listener. unbind clears every field it set and throws if called again.
 */
package com.pribenix.stickerimoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenix.stickerimoji.R;

public class GiftcardHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value is how a repeated unbind is detected.
     */
    private GiftcardHistoryActivity target;

    private View imgBackListView;

    @UiThread
    public GiftcardHistoryActivity_ViewBinding(GiftcardHistoryActivity target) {
        // Looks up views under the window's decor view, so this must run after the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftcardHistoryActivity_ViewBinding(final GiftcardHistoryActivity target, View source) {
        this.target = target;

        View view;
        target.txtAppbarList = Utils.findRequiredViewAsType(source, R.id.txtAppbarList, "field 'txtAppbarList'", TextView.class);
        // A missing imgBackList id throws with the quoted description, so binding stops here
        // rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.imgBackList, "field 'imgBackList' and method 'onclickBack'");
        target.imgBackList = Utils.castView(view, R.id.imgBackList, "field 'imgBackList'", ImageView.class);
        imgBackListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickBack();
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.txtGiftCardMessage = Utils.findRequiredViewAsType(source, R.id.txtGiftCardMessage, "field 'txtGiftCardMessage'", TextView.class);
        target.layoutbg = Utils.findRequiredViewAsType(source, R.id.layoutbg, "field 'layoutbg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftcardHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtAppbarList = null;
        target.imgBackList = null;
        target.listView = null;
        target.txtGiftCardMessage = null;
        target.layoutbg = null;

        // Detaching the listener releases the anonymous object that holds the activity.
        imgBackListView.setOnClickListener(null);
        imgBackListView = null;
    }
}
