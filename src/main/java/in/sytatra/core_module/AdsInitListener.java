package in.sytatra.core_module;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Initialization listener for the ads SDK; the reported status is not used. */
public final class AdsInitListener implements OnInitializationCompleteListener {
  /**
   * Single shared instance; the listener keeps no state, so one object can serve every
   * initialization call.
   */
  public static final AdsInitListener INSTANCE = new AdsInitListener();

  @Override
  public final void onInitializationComplete(InitializationStatus status) {
  }
}
