/*
 * Holds the NativeAdView root of an inflated layout and returns it, typed as that ad view, from
 * getRoot to meet the ViewBinding contract.
 */
package in.sytatra.core_module.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdUnifiedBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  private AdUnifiedBinding(@NonNull NativeAdView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }
}
