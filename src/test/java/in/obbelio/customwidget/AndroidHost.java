/*
 * Sets up a test before the code under test runs: start fetches the application and hands it to
 * prepare. prepare changes only Robolectric's shadow state for that application. A test that binds
 * to UccwService then gets the binder of the one service instance built here.
 */
package in.obbelio.customwidget;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * What Android does for an app and Robolectric does not: creates the manifest's content providers
 * (Firebase's init provider among them), gives the device a shared storage and the app's uid its
 * package, and binds UccwService with the service's own binder.
 */
public final class AndroidHost {

    /** Creates the application (the test class runs with a lazy application) and prepares it. */
    public static Application start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        prepare(app);
        return app;
    }

    public static void prepare(Application app) throws Exception {
        PackageInfo info = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        // providers is null when the manifest declares none, and the loop is then skipped.
        if (info.providers != null) {
            for (ProviderInfo provider : info.providers) {
                // Class.forName needs each provider class on the test classpath, and asSubclass
                // throws ClassCastException for a class that is not a ContentProvider.
                Robolectric.buildContentProvider(
                        Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        }
        ShadowEnvironment.addExternalDir("emulated");
        Shadows.shadowOf(app.getPackageManager())
                .setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        Intent intent = new Intent(app, UccwService.class);
        Service service = Robolectric.buildService(UccwService.class, intent).create().get();
        // The binder comes from the service's own onBind with the same intent, so a bound client
        // talks to this created instance.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(app, UccwService.class), service.onBind(intent));
    }

    private AndroidHost() {
    }
}
