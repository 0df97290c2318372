// Part of the Firebase stand-ins (remoteconfig, analytics ktx): the running application, for the stand-ins that
// read app resources. The real SDKs take it from FirebaseApp, which FirebaseInitProvider initializes on a
// device; the stand-ins read it from the process so that they also work where no content provider runs.
package com.google.firebase;

import android.app.Application;

public final class StandInApplication {
    private StandInApplication() {
    }

    public static Application get() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }
}
