/*
 * Resets process-wide state before each test's application is set up, so the test starts as a new
 * process would. It adds a shared storage folder, then clears the AndroidX view model factory
 * singleton, the FileProvider root cache, the JobIntentService enqueuer map and Picasso's
 * singleton. All the classes are loaded through the sandbox's class loader, so the sandbox's own
 * statics are reset. Picasso comes last, because its early return must not skip the others.
 */
package in.obbelio.customwidget;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test starts the application as a new process would: MyApplication.onCreate sets Picasso's
 * process-wide singleton, Android view models get the Application from a process-wide factory,
 * FileProvider caches its folders and JobIntentService its enqueuers; a test process keeps all four
 * from the test before.
 */
public class FreshProcessPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            // Every device has shared storage (Robolectric gives none); without it the storage
            // check that the app-wide stage flow makes throws, and that flow stops for good.
            Class.forName("org.robolectric.shadows.ShadowEnvironment", true,
                    Thread.currentThread().getContextClassLoader())
                    .getMethod("addExternalDir", String.class).invoke(null, "emulated");
            // Android view models are made by a factory the process keeps with its Application.
            Class<?> factory = Class.forName("androidx.lifecycle.ViewModelProvider$AndroidViewModelFactory",
                    false, Thread.currentThread().getContextClassLoader());
            // Clearing the factory makes the next request build a new one around the current
            // Application.
            Field instance = factory.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            // The file provider keeps each authority's roots (under the first application's
            // folders) for the process.
            Field roots = Class.forName("androidx.core.content.FileProvider", true,
                    Thread.currentThread().getContextClassLoader()).getDeclaredField("sCache");
            // Cleared so each authority's roots are worked out again under the current
            // application's folders.
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            // JobIntentService keeps each service's work enqueuer, with the first application's
            // job scheduler, for the process.
            Field enqueuers = Class.forName("androidx.core.app.JobIntentService", true,
                    Thread.currentThread().getContextClassLoader()).getDeclaredField("sClassWorkEnqueuer");
            // Cleared so each service gets a new enqueuer with the current job scheduler.
            enqueuers.setAccessible(true);
            ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
            // The sandbox's Picasso (the plugin itself is loaded outside the sandbox). Before its
            // first use there is nothing to clear, and it must not be initialised this early.
            Class<?> picasso = Class.forName("com.squareup.picasso.Picasso", false,
                    Thread.currentThread().getContextClassLoader());
            Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            // If Picasso is not yet initialised, no singleton has been set, and touching its field
            // would initialise the class too early.
            if (unsafe.shouldBeInitialized(picasso)) return;
            Field singleton = picasso.getDeclaredField("singleton");
            singleton.setAccessible(true);
            // Clearing the singleton lets MyApplication.onCreate set its own Picasso again.
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            // Any missing class or field fails setup instead of letting tests run on stale state.
            throw new IllegalStateException(e);
        }
    }
}
