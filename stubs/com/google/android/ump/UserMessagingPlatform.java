// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump:user-messaging-platform, served
// by no registry here): no consent server is reached; the update finds consent not required (as outside the
// regions that ask for it) and no form is available to load. Members as the app calls them.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    public static void loadConsentForm(Context context, final OnConsentFormLoadSuccessListener successListener,
                                       final OnConsentFormLoadFailureListener failureListener) {
        // Unlike the SDK, this never builds a form: the success listener is ignored, and every
        // call posts an INTERNAL_ERROR failure to the main thread.
        MAIN.post(() -> failureListener.onConsentFormLoadFailure(
                new FormError(FormError.ErrorCode.INTERNAL_ERROR, "No available form can be built.")));
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
