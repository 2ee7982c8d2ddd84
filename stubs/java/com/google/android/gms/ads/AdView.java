// Stand-in for Google Mobile Ads' banner AdView (the real SDK cannot be had here). Own code, no
// network: a plain text view reading "Ad" on a coloured strip, hidden until loadAd. Tapping it is
// the ad click: the listener hears onAdOpened, then onAdLeftApplication.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The real AdView is a ViewGroup that holds the ad; this stub is itself the TextView.
 */
public class AdView extends TextView {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFFFC107);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null && getVisibility() == VISIBLE) {
                    adListener.onAdOpened();
                    adListener.onAdLeftApplication();
                }
            }
        });
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinHeight(Math.round(adSize.heightDp * density));
    }

    /** Ignored: every unit gets the same ad. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads at once: the banner shows and the listener, if any, hears onAdLoaded. */
    public void loadAd(AdRequest adRequest) {
        setVisibility(VISIBLE);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
