/*
 * Connects InviteActivity's annotated fields to views found under a root view and routes clicks on
 * four of them (copy, share, back, verify) to the matching handler methods; unbind reverses all of
 * this. findRequiredView throws when an id is absent, so a layout missing any of these views fails
 * as soon as binding starts rather than on first use. Each clickable view is also kept in its own
 * field so unbind can detach its listener.
 */
package com.pribenix.stickerimoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenix.stickerimoji.R;

public class InviteActivity_ViewBinding implements Unbinder {
    private InviteActivity target;
    /**
     * These four fields hold the copy, share, back and verify views, in the order the constructor
     * assigns them.
     */
    private View view2131296633;
    private View view2131296649;
    private View view2131296414;
    private View view2131296674;
    @UiThread
    public InviteActivity_ViewBinding(InviteActivity target) {
        // With no explicit root, the activity window's decor view is searched, which covers the
        // whole content layout.
        this(target,target.getWindow().getDecorView());
    }
    @UiThread
    public InviteActivity_ViewBinding(final InviteActivity target,View source) {
        this.target=target;
        View view;
        target.txtInviteCode=Utils.findRequiredViewAsType(source,R.id.txtInviteCode,"field 'txtInviteCode'",TextView.class);
        // The description string is used only in the exception message if the view is missing or
        // has the wrong type. The same view object feeds both the field and the click listener.
        view=Utils.findRequiredView(source,R.id.txtCopyCode,"field 'txtCopyCode' and method 'onclickcopy'");
        target.txtCopyCode=Utils.castView(view,R.id.txtCopyCode,"field 'txtCopyCode'",TextView.class);
        view2131296633=view;
        // DebouncingOnClickListener drops clicks that follow too quickly after an accepted one, so
        // a double tap calls onclickcopy only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onclickcopy();
            }
        });
        target.txtInviteDesc1=Utils.findRequiredViewAsType(source,R.id.txtInviteDesc1,"field 'txtInviteDesc1'",TextView.class);
        target.txtInviteDesc2=Utils.findRequiredViewAsType(source,R.id.txtInviteDesc2,"field 'txtInviteDesc2'",TextView.class);
        target.txtInviteDesc3=Utils.findRequiredViewAsType(source,R.id.txtInviteDesc3,"field 'txtInviteDesc3'",TextView.class);
        view=Utils.findRequiredView(source,R.id.txtInviteFriend,"field 'txtInviteFriend' and method 'onclickShare'");
        target.txtInviteFriend=Utils.castView(view,R.id.txtInviteFriend,"field 'txtInviteFriend'",TextView.class);
        view2131296649=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onclickShare();
            }
        });
        view=Utils.findRequiredView(source,R.id.imgBackList,"field 'imgBackList' and method 'onclickback'");
        target.imgBackList=Utils.castView(view,R.id.imgBackList,"field 'imgBackList'",ImageView.class);
        view2131296414=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onclickback();
            }
        });
        target.txtAppbarList=Utils.findRequiredViewAsType(source,R.id.txtAppbarList,"field 'txtAppbarList'",TextView.class);
        target.etVerifycaod=Utils.findRequiredViewAsType(source,R.id.etVerifycaod,"field 'etVerifycaod'",EditText.class);
        view=Utils.findRequiredView(source,R.id.txtVerify,"field 'txtVerify' and method 'onclickVerify'");
        target.txtVerify=Utils.castView(view,R.id.txtVerify,"field 'txtVerify'",TextView.class);
        view2131296674=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onclickVerify();
            }
        });
        target.layoutVerify=Utils.findRequiredViewAsType(source,R.id.layoutVerify,"field 'layoutVerify'",LinearLayout.class);
        target.layoutViewAdd=Utils.findRequiredViewAsType(source,R.id.layoutViewAdd,"field 'layoutViewAdd'",LinearLayout.class);
    }
    /**
     * A second call throws because target is set to null on the first call. Clearing the fields
     * stops the activity from holding views after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
        InviteActivity target=this.target;
        if (target==null)  {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target=null;
        target.txtInviteCode=null;
        target.txtCopyCode=null;
        target.txtInviteDesc1=null;
        target.txtInviteDesc2=null;
        target.txtInviteDesc3=null;
        target.txtInviteFriend=null;
        target.imgBackList=null;
        target.txtAppbarList=null;
        target.etVerifycaod=null;
        target.txtVerify=null;
        target.layoutVerify=null;
        target.layoutViewAdd=null;
        // Removing each listener breaks the reference from the view back to the target, which is
        // held through the anonymous listener.
        view2131296633.setOnClickListener(null);
        view2131296633=null;
        view2131296649.setOnClickListener(null);
        view2131296649=null;
        view2131296414.setOnClickListener(null);
        view2131296414=null;
        view2131296674.setOnClickListener(null);
        view2131296674=null;
    }
}
