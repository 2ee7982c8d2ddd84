// Stand-in for Google Mobile Ads' doubleclick.PublisherAdRequest (the real SDK cannot be had here).
// Own code: a request carries nothing.
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {
    private PublisherAdRequest() {
    }

    public static final class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
