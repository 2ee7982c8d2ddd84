// Stand-in for Google Mobile Ads' AdActivity (the real SDK cannot be had here). Own code, no
// network: the plain full-screen interstitial, built in code. "Close" or back closes it (listener
// onAdClosed); tapping the big "Ad" is the click (listener onAdLeftApplication, then it finishes).
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class AdActivity extends Activity {
    /** The interstitial being shown; AdActivity reports to its listener. */
    private static PublisherInterstitialAd shown;

    /** Called by PublisherInterstitialAd.show(). */
    public static void open(Context context, PublisherInterstitialAd ad) {
        shown = ad;
        Intent intent = new Intent(context, AdActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shown == null) {
            finish();
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFC107);

        TextView ad = new TextView(this);
        ad.setText("Ad");
        ad.setTextSize(96);
        ad.setTextColor(Color.BLACK);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdListener listener = release();
                if (listener != null) {
                    listener.onAdLeftApplication();
                }
                finish();
            }
        });
        layout.addView(ad, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        layout.addView(close, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        AdListener listener = release();
        finish();
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /** Hands back the shown interstitial's listener once; null after that. */
    private static AdListener release() {
        AdListener listener = shown == null ? null : shown.getAdListener();
        shown = null;
        return listener;
    }
}
