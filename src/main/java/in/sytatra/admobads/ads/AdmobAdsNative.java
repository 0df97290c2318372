/*
 * Creates and loads a pair of native express ad views that share one size: one for the main ad
 * unit and one for the house ad unit. The Builder supplies the context, both unit ids and the test
 * device. Nothing is created until setAdSize runs; after that, the getters return the views for
 * the caller to place in a layout.
 */
package in.sytatra.admobads.ads;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;

public class AdmobAdsNative {

    private Context context;
    private String nativeAdId;
    private String nativeHouseAdId;
    private NativeExpressAdView adViewNative;
    private NativeExpressAdView adViewNativeHouse;
    private String testDeviceId;

    private AdmobAdsNative(Context context, String nativeAdId, String nativeHouseAdId, String testDeviceId) {
        this.context = context;
        this.nativeAdId = nativeAdId;
        this.nativeHouseAdId = nativeHouseAdId;
        this.testDeviceId = testDeviceId;
    }

    /**
     * Returns null until setAdSize has been called; the house getter behaves the same way.
     */
    public NativeExpressAdView getAdViewNative() {

        return adViewNative;
    }

    public NativeExpressAdView getAdViewNativeHouse() {
        return adViewNativeHouse;
    }

    /**
     * Each call builds two new views and starts their loads, replacing the views the getters
     * return. Size and unit id are set on each view before its loadAd call.
     */
    public void setAdSize(AdSize adViewSize) {
        adViewNative = new NativeExpressAdView(context);
        adViewNative.setAdUnitId(nativeAdId);
        adViewNative.setAdSize(adViewSize);
        // Default video options go to the main view only; the house view keeps the SDK defaults.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();
        adViewNative.setVideoOptions(videoOptions);
        adViewNativeHouse = new NativeExpressAdView(context);
        adViewNativeHouse.setAdUnitId(nativeHouseAdId);
        adViewNativeHouse.setAdSize(adViewSize);
        adViewNative.loadAd(AdUtils.getAdRequest(this.testDeviceId));
        adViewNativeHouse.loadAd(AdUtils.getAdRequest(this.testDeviceId));
    }

    public static class Builder {
        private Context context;
        private String nativeAdId;
        private String nativeHouseAdId;
        private String testDeviceId;

        public AdmobAdsNative build() {
            return new AdmobAdsNative(context, nativeAdId, nativeHouseAdId, testDeviceId);
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setNativeAdId(String nativeAdId) {
            this.nativeAdId = nativeAdId;
            return this;
        }

        public Builder setNativeHouseAdId(String nativeHouseAdId) {
            this.nativeHouseAdId = nativeHouseAdId;
            return this;
        }

        public Builder setTestDevice(String testDeviceId) {
            this.testDeviceId = testDeviceId;
            return this;
        }


    }
}
