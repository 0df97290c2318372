/*
 * Forwards lifecycle events from an observed owner to the wrapped NewAdMobAds, calling its
 * onPause, onResume or onDestroy for the matching event. Calls with onAny set return at once, and
 * other events do nothing.
 */
package incom.sytatra.firebase.new_ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class NewAdMobAds_LifecycleAdapter implements GeneratedAdapter {
    public final NewAdMobAds ads;

    public NewAdMobAds_LifecycleAdapter(NewAdMobAds ads) {
        this.ads = ads;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // A null logger lets every matching event call through. A present logger must approve each
        // method name before the call is made.
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                ads.onPause();
                return;
            }
            return;
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                ads.onResume();
                return;
            }
            return;
        } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
            ads.onDestroy();
            return;
        } else {
            return;
        }
    }
}
