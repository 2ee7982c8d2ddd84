/*
 * Shows a static screen titled "Install & Earn" whose only action, tapping the back image, closes
 * it. ButterKnife.bind after setContentView fills both fields and the click handler through the
 * matching binding class.
 */
package com.pribenix.stickerimoji.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenix.stickerimoji.R;

/**
 * Shown by TodayInstallActivity after its interstitial closes: no install task is available now.
 */
public class NoTaskAvailableActivity extends Activity {
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_task_available);
        ButterKnife.bind(this);
        txtAppbarList.setText("Install & Earn");
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }
}
