// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump:user-messaging-platform, served
// by no registry here): no consent server is reached; the update finds consent not required (as outside the
// regions that ask for it) and no form is available to load. Members as the app calls them.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public static final class ErrorCode {
        public static final int INTERNAL_ERROR = 1;

        private ErrorCode() {
        }
    }
}
