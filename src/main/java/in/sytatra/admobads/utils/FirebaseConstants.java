/*
 * Holds the log tag used by the messaging service's debug logs.
 */
package in.sytatra.admobads.utils;

public class FirebaseConstants {
    public static final String LOG_TAG = "firebase constants";
}
