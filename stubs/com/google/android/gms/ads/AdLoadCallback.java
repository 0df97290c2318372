// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, served here only in a
// version whose API does not fit the app): no ad is ever loaded; each load reports "no fill" to the callback
// the app registers, on the main thread. Members as the app calls them.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
