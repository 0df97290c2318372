/*
 * Builds the content URI that lists labels for one account.
 */
package in.obbelio.customwidget.data_providers.gmail;

import android.net.Uri;

/**
 * Gmail provider contract.
 */
public final class GmailContract {

    public static final class Labels {
        public static final class LabelCanonicalNames {

        }

        public static Uri buildLabelsUri(String account) {
            // The account string goes unescaped into the path, just before the labels segment.
            return Uri.parse("content://com.google.android.gm/" + account + "/labels");
        }
    }
}
