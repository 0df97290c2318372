/*
 * Seeds the Firestore collection owm_keys, starts the application through AndroidHost and then
 * checks what that start left behind. It expects the key in MyApplication.owmKey, three
 * notification channels, a started UccwService, at least one scheduled alarm and work tagged
 * skinsBackUp. The store is written before the start because the start reads the key from it. The
 * main looper is idled so anything the start posted to the main thread runs before the checks.
 */
package in.obbelio.customwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.NotificationManager;

import androidx.work.WorkManager;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/** The application's start: what MyApplication.onCreate sets up for every other job. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyApplicationTest {

    @Test
    public void startReadsTheWeatherKeyAndSetsUpChannelsServiceAlarmAndBackup() throws Exception {
        // One OpenWeatherMap key for each of the eight indexes the start picks from.
        for (int i = 0; i < 8; i++) {
            Map<String, Object> doc = new HashMap<>();
            doc.put("index", i);
            doc.put("key", "key-from-store");
            // Every document carries the same key, so whichever index the start picks, the
            // expected value is key-from-store.
            FirebaseFirestore.getInstance().collection("owm_keys").document("k" + i).set(doc);
        }
        Application app = AndroidHost.start();
        ShadowLooper.idleMainLooper();

        assertEquals("key-from-store", MyApplication.owmKey);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        for (String channel : new String[] {"notifIdUccwService", "notifIdCreateApk", "BackUpSkins"}) {
            assertNotNull(channel, notifications.getNotificationChannel(channel));
        }
        // Only the next started service is read, so UccwService must be the first service the
        // start launches.
        assertEquals(UccwService.class.getName(),
                Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertFalse(Shadows.shadowOf(app.getSystemService(android.app.AlarmManager.class))
                .getScheduledAlarms().isEmpty());
        // WorkManager outlives a test's application here, so earlier starts' requests may be there too.
        assertFalse(WorkManager.getInstance(app).getWorkInfosByTag("skinsBackUp").get().isEmpty());
    }
}
