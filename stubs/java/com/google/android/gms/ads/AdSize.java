// Stand-in for Google Mobile Ads' AdSize (the real SDK cannot be had here). Own code: only BANNER.
package com.google.android.gms.ads;

public final class AdSize {
    /** 320 x 50 dp. */
    public static final AdSize BANNER = new AdSize(320, 50);

    final int widthDp;
    final int heightDp;

    /**
     * The constructor is private here; the real AdSize constructor is public.
     */
    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
