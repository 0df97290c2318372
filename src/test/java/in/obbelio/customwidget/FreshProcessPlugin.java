package in.obbelio.customwidget;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test starts the application as a new process would: MyApplication.onCreate sets Picasso's
 * process-wide singleton, which a test process keeps from the test before.
 */
public class FreshProcessPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            // The sandbox's Picasso (the plugin itself is loaded outside the sandbox). Before its
            // first use there is nothing to clear, and it must not be initialised this early.
            Class<?> picasso = Class.forName("com.squareup.picasso.Picasso", false,
                    Thread.currentThread().getContextClassLoader());
            Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            if (unsafe.shouldBeInitialized(picasso)) return;
            Field singleton = picasso.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
