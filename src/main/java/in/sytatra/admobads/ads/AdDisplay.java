/*
 * Contract for moving to a next level, optionally after showing an interstitial ad.
 */
package in.sytatra.admobads.ads;

public interface AdDisplay {

    void goToNextLevelAfterShowingAd(NextLevel nextLevel);

    void showInterstitialAd();

    void goToNextLevel();

    void goToNextLevel(NextLevel nextLevel);
}
