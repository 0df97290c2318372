package in.obbelio.customwidget.ui_new.base_activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import in.sytatra.core_module.CoreApplication;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The main screen's ads against the ads stand-in, which never fills an ad. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
public class AdsComponentTest {

    private final List<Boolean> adFreeReports = new ArrayList<>();
    private AdsComponent ads;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        ads = new AdsComponent(activity, "", adFree -> {
            adFreeReports.add(adFree);
            return Unit.INSTANCE;
        });
        activity.getLifecycle().addObserver(ads);
        controller.setup();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aCommandRunsAtOnceWhenNoAdIsShown() {
        // Ads are on (nothing bought), but no interstitial was filled.
        assertEquals(Collections.singletonList(false), adFreeReports);
        assertFalse(ads.getAdMobAds().getAdsRemoved());

        int[] runs = {0};
        ads.runOrDeferCommand(() -> runs[0]++);
        assertEquals(1, runs[0]);
        // The command ran once and is not kept for a later ad.
        ads.runOrDeferCommand(() -> runs[0] += 10);
        assertEquals(11, runs[0]);
    }
}
