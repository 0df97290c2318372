/*
 * Builds the ad request used by every banner, interstitial and native load here. It always
 * registers one fixed test device plus an optional caller-supplied one.
 */
package in.sytatra.admobads.ads;

import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;

public class AdUtils {

    public static AdRequest getAdRequest(String addTestDevice) {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.setRequestAgent("android_studio:ad_template");
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

        // Null or empty ids add nothing extra.
        if (!TextUtils.isEmpty(addTestDevice)) {
            builder.addTestDevice(addTestDevice);
        }
        return builder.build();
    }
}
