// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, served here only in a
// version whose API does not fit the app): no ad is ever loaded; each load reports "no fill" to the callback
// the app registers, on the main thread. Members as the app calls them.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    /** Initialization completes with no mediation adapters; the listener hears of it on the main thread. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        // Without a listener nothing happens at all, whereas the SDK still starts initializing.
        if (listener != null) {
            final InitializationStatus status = Collections::emptyMap;
            NoFill.MAIN.post(() -> listener.onInitializationComplete(status));
        }
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
