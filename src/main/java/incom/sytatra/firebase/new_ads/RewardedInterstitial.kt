/*
 * Declares an empty internal class, RewardedInterstitial, with no members or state.
 */
package incom.sytatra.firebase.new_ads

internal class RewardedInterstitial
