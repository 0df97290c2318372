// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, served here only in a
// version whose API does not fit the app): no ad is ever loaded; each load reports "no fill" to the callback
// the app registers, on the main thread. Members as the app calls them.
package com.google.android.gms.ads;

public final class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
