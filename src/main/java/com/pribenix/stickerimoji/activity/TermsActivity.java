/*
 * Shows the terms text saved in preferences as HTML in a web view under a fixed title, with a back
 * icon that closes the screen.
 */
package com.pribenix.stickerimoji.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenix.stickerimoji.Application;
import com.pribenix.stickerimoji.R;

public class TermsActivity extends Activity {
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtInformtation)
    WebView txtInformtation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms_activity);
        ButterKnife.bind(TermsActivity.this);
        txtAppbarList.setText("Terms & Conditions");
        String fancyString = Application.preferences.getTerms();
        // The stored text is passed unchanged. The charset is given in the MIME type, and a null
        // encoding means the data is not treated as base64.
        txtInformtation.loadData(fancyString, "text/html; charset=UTF-8", null);

    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }
}
