package com.pribenix.stickerimoji.whts;

import android.support.v7.app.AppCompatActivity;

/**
 * Common base of the app's AppCompat screens (SplashActivity, MainActivity).
 */
public abstract class BaseActivity extends AppCompatActivity {
}
