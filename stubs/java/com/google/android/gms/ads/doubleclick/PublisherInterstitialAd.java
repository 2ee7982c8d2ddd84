// Stand-in for Google Mobile Ads' doubleclick.PublisherInterstitialAd (the real SDK cannot be had
// here). Own code, no network: loadAd loads at once (isLoaded, onAdLoaded); show() opens the plain
// full-screen com.google.android.gms.ads.AdActivity, which reports close and click to the listener.
// Shown once: isLoaded is false again after show().
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdListener;

public final class PublisherInterstitialAd {
    private final Context context;
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public PublisherInterstitialAd(Context context) {
        this.context = context;
    }

    /** Ignored: every unit gets the same ad. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(PublisherAdRequest request) {
        loaded = true;
        // onAdLoaded reaches the listener before loadAd returns, on the caller's thread; the real
        // SDK reports it later, on the main thread, after a network request.
        adListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Does nothing unless loaded; otherwise opens the ad and tells the listener onAdOpened. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdActivity.open(context, this);
        adListener.onAdOpened();
    }
}
