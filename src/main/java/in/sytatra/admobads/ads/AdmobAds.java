/*
 * Wraps an optional banner and an optional interstitial for one activity. The Builder collects
 * settings, and the private constructor initializes the SDK. It loads the banner at once and
 * creates, but does not load, the interstitial. pause and resume control the banner; resume also
 * reloads the interstitial, and destroy releases both and drops the activity reference. The
 * interstitial methods throw IllegalStateException when no interstitial unit id was given.
 */
package in.sytatra.admobads.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

final class AdmobAds implements Ads {

    private AdView adView;
    private InterstitialAd interstitialAd;
    private Activity activity;
    private String interstitialAdUnitId;
    private AdListener interstitialAdListener;
    private String testDeviceId;

    private AdmobAds(Activity activity, String testDeviceId, int bannerAdViewId, String interstitialAdUnitId, AdListener interstitialAdListener, String appId) {
        this.activity = activity;
        this.testDeviceId = testDeviceId;

        MobileAds.initialize(this.activity.getApplication(), appId);
        // The field is assigned before the banner check
        this.bannerAdViewId = bannerAdViewId;
        // Ids of 0 or below, including the Builder default of -1, mean no banner is shown.
        if (this.bannerAdViewId > 0) {
            adView = ((AdView) this.activity.findViewById(this.bannerAdViewId));
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(AdUtils.getAdRequest(this.testDeviceId));
        }

        this.interstitialAdUnitId = interstitialAdUnitId;
        this.interstitialAdListener = interstitialAdListener;
        // With a null unit id interstitialAd stays null, which isInterstitialAdLoaded,
        // loadInterstitial and showInterstitial treat as an error state.
        if (this.interstitialAdUnitId != null) {
            interstitialAd = new InterstitialAd(this.activity.getApplication());
            interstitialAd.setAdUnitId(this.interstitialAdUnitId);
            interstitialAd.setAdListener(this.interstitialAdListener);
        }
    }

    @Override
    public final void destroy() {
        activity = null;
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
            interstitialAd = null;
        }
        if (adView != null) {
            adView.setAdListener(null);
            adView.destroy();
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView = null;
        }
    }

    @Override
    public final boolean isInterstitialAdLoaded() {
        if (interstitialAd == null)
            throw new IllegalStateException("InterstitialAd not initialized");

        return interstitialAd.isLoaded();
    }

    @Override
    public final void loadInterstitial() {
        if (interstitialAd == null)
            throw new IllegalStateException("InterstitialAd not initialized");

        // Skipping the request when an ad is already loaded keeps the ready ad instead of
        // replacing it.
        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(AdUtils.getAdRequest(testDeviceId));
        }
    }

    @Override
    public final void pause() {
        if (adView != null)
            adView.pause();
    }

    @Override
    public final void resume() {
        if (adView != null)
            adView.resume();
        // Loading on resume means an interstitial is usually ready, or loading, by the time
        // showInterstitial runs.
        if (interstitialAd != null)
            loadInterstitial();
    }

    @Override
    public final void showInterstitial() {
        if (interstitialAd == null)
            throw new IllegalStateException("InterstitialAd not initialized");

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitial();
        }
    }

    /**
     * Set once in the constructor and read only there.
     */
    private int bannerAdViewId;

    public static class Builder {
        private Activity activity;
        private String interstitialAdUnitId;
        private AdListener interstitialAdListener;
        private String testDeviceId;
        /**
         * -1 makes the banner opt-in: without setBannerAdViewId the constructor skips it.
         */
        private int bannerAdViewId = -1;
        private String appId;

        /**
         * Values left unset reach the constructor as null, with bannerAdViewId at -1.
         */
        public AdmobAds build() {
            return new AdmobAds(activity, testDeviceId, bannerAdViewId, interstitialAdUnitId, interstitialAdListener, appId);
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setBannerAdViewId(int bannerAdViewId) {
            this.bannerAdViewId = bannerAdViewId;
            return this;
        }

        public Builder setInterstitialAdListener(AdListener interstitialAdListener) {
            this.interstitialAdListener = interstitialAdListener;
            return this;
        }

        public Builder setInterstitialAdUnitId(String interstitialAdUnitId) {
            this.interstitialAdUnitId = interstitialAdUnitId;
            return this;
        }

        public Builder setTestDevice(String testDeviceId) {
            this.testDeviceId = testDeviceId;
            return this;
        }
    }
}
