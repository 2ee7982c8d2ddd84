/*
 * Displays two HTML strings kept in Application.preferences, the privacy policy and the contact
 * text, under a fixed title, and lets the user open TermsActivity or go back. ButterKnife.bind
 * must run after setContentView so that the annotated fields can find their views, and the two
 * @OnClick methods are wired by the matching binding class.
 */
package com.pribenix.stickerimoji.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenix.stickerimoji.Application;
import com.pribenix.stickerimoji.R;

/**
 * Shows the stored privacy policy and contact text (HTML allowed) and links to TermsActivity.
 */
public class CondtionActivity extends Activity {
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtPrivacy)
    TextView txtPrivacy;
    @BindView(R.id.txtContact)
    TextView txtContact;
    @BindView(R.id.txtTerms)
    TextView txtTerms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condtion);
        ButterKnife.bind(this);
        txtAppbarList.setText(R.string.screen_privacy_policy);
        // Html.fromHtml turns the stored markup into styled text. Only the contact text below gets
        // LinkMovementMethod, so links in the privacy text are drawn but do nothing when tapped.
        txtPrivacy.setText(Html.fromHtml(Application.preferences.getPrivacy_Policy()));
        txtContact.setText(Html.fromHtml(Application.preferences.getContact_us()));
        txtContact.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.txtTerms)
    public void onclickTerms() {
        startActivity(new Intent(CondtionActivity.this, TermsActivity.class));
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }
}
