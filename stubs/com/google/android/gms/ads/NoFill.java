// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, served here only in a
// version whose API does not fit the app): no ad is ever loaded; each load reports "no fill" to the callback
// the app registers, on the main thread. Members as the app calls them.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Reports the SDK's "no fill" result to load callbacks. */
public final class NoFill {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    public static LoadAdError error() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN);
    }

    public static <T> void report(final AdLoadCallback<T> callback) {
        MAIN.post(() -> callback.onAdFailedToLoad(error()));
    }
}
