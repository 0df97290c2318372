/*
 * Declares an empty public class in this package with no declared members.
 */
package incom.sytatra.firebase.quit_app;

public class QuitDialogWithHouseAdsAndGamezopDirections {
}
