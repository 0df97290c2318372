/*
 * Marker type with no members, implemented by AdsActivity.
 */
package incom.sytatra.firebase

interface AdsBeforeNextScreen
