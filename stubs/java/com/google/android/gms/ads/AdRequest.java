// Stand-in for Google Mobile Ads' AdRequest (the real SDK cannot be had here). Own code: a request
// carries nothing, as the stand-in serves the same plain ad to everyone.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        /** Accepted and ignored: there are no real ads to keep test devices away from. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
