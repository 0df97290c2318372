package in.obbelio.customwidget.tasker;

import android.content.Intent;
import android.os.Bundle;

/**
 * What the Tasker host says it can do, read from the capabilities extra it puts on the intent that
 * opens the plug-in's edit screen.
 */
public final class TaskerPlugin {

    private static final String EXTRA_HOST_CAPABILITIES = "net.dinglisch.android.tasker.extras.HOST_CAPABILITIES";

    private static final int EXTRA_HOST_CAPABILITY_SETTING_RETURN_VARIABLES = 4;

    private TaskerPlugin() {
    }

    /**
     * Whether the host takes variables back from a setting plug-in. Hosts that send no
     * capabilities (Locale, old Tasker versions) do not.
     */
    public static boolean hostSupportsVariableReturn(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return false;
        }
        int capabilities = extras.getInt(EXTRA_HOST_CAPABILITIES, 0);
        return (capabilities & EXTRA_HOST_CAPABILITY_SETTING_RETURN_VARIABLES) != 0;
    }
}
