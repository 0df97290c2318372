/*
 * Robolectric tests that the manifest routes the MESSAGING_EVENT action to
 * MyFirebaseMessagingService and that the service copes with two message shapes. Each test builds
 * the service, calls handleIntent directly with an intent shaped like a RECEIVE delivery, and
 * looks in ShadowLog under the MyFirebaseMsgService tag for the line the service should log.
 * LazyApplication defers creating the application until AndroidHost.start() first needs it.
 */
package incom.sytatra.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import in.obbelio.customwidget.AndroidHost;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

/** Push messages: the manifest hands Firebase's messaging events to the app's service. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aDataMessageReachesTheRegisteredService() throws Exception {
        Application app = AndroidHost.start();
        // setPackage confines the query to this app's package, and exactly one service must answer
        // it.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(event, 0);
        assertEquals(1, services.size());
        assertEquals(MyFirebaseMessagingService.class.getName(), services.get(0).serviceInfo.name);

        // What Play services delivers for a data message, as the service receives it.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "sender").putExtra("google.message_id", "m1").putExtra("key", "value");
        // The message goes in through handleIntent on the test's own thread, not through
        // onStartCommand, so the log line exists by the time the assert runs.
        Robolectric.buildService(MyFirebaseMessagingService.class, event).create().get()
                .handleIntent(message);
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMsgService").stream()
                .anyMatch(log -> log.msg.equals("Message data payload: {key=value}")));
    }

    @Test
    public void aNotificationWithoutBodyIsHandled() throws Exception {
        Application app = AndroidHost.start();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // A notification message with a title only, as Play services delivers it to a foreground app.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "sender").putExtra("google.message_id", "m2")
                .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Title only");
        Robolectric.buildService(MyFirebaseMessagingService.class, event).create().get()
                .handleIntent(message);
        // With a title and no body, the body comes out as null, and string concatenation turns it
        // into the text null.
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMsgService").stream()
                .anyMatch(log -> log.msg.equals("Message Notification Body: null")));
    }
}
