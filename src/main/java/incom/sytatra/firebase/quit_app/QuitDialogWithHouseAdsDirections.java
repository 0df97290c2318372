/*
 * Declares an empty class with no fields, methods or constructors.
 */
package incom.sytatra.firebase.quit_app;

public class QuitDialogWithHouseAdsDirections {}
