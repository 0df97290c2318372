// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump:user-messaging-platform, served
// by no registry here): no consent server is reached; the update finds consent not required (as outside the
// regions that ask for it) and no form is available to load. Members as the app calls them.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
