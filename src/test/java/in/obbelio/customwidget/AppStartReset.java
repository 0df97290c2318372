package in.obbelio.customwidget;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * Robolectric creates the application again for every test, in the same class loader: Picasso's
 * singleton from the previous test would make MyApplication.onCreate throw. Call after each test
 * that starts the app.
 */
public final class AppStartReset {

    private AppStartReset() {
    }

    public static void clearPicassoSingleton() throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }
}
