package in.obbelio.customwidget.ui_new.viewmodels.app_stage;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.preference.PreferenceManager;

import androidx.lifecycle.Observer;

import in.obbelio.customwidget.AndroidHost;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/** The app stages as MyApplication's process derives them: privacy policy, storage, skins. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStageViewModelTest {

    private Application app;
    private AppStageViewModel viewModel;
    private final Observer<AppStage> observer = stage -> { };

    @Before
    public void setUp() throws Exception {
        app = AndroidHost.start();
        viewModel = new AppStageViewModel(app);
        viewModel.getStageLiveData().observeForever(observer);
    }

    /** The test process outlives each "app start": let the stage flow's subscription lapse. */
    @After
    public void tearDown() {
        viewModel.getStageLiveData().removeObserver(observer);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
    }

    /** The stage is read from a DataStore on another thread; waits up to two seconds. */
    private void awaitStage(AppStage expected) throws InterruptedException {
        for (int i = 0; i < 100 && viewModel.getStageLiveData().getValue() != expected; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(expected, viewModel.getStageLiveData().getValue());
    }

    private void acceptPolicy() {
        // The version code of the manifest, as PrivacyPolicyClickListener stores it on Continue.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("prvcyplcyccptdppvrsn", 1).commit();
    }

    @Test
    public void policyComesFirstThenTheStoragePermission() throws Exception {
        awaitStage(AppStage.PRIVACY_POLICY_ACCEPTANCE);

        acceptPolicy();
        viewModel.nextAppStage(AppStage.PRIVACY_POLICY_ACCEPTANCE);
        awaitStage(AppStage.GET_STORAGE_PERMISSION);
    }

    @Test
    public void withoutStorageThePermissionStageStays() throws Exception {
        acceptPolicy();
        // Going on from the permission stage saves the next stage, but storage is still missing.
        viewModel.nextAppStage(AppStage.GET_STORAGE_PERMISSION);
        awaitStage(AppStage.GET_STORAGE_PERMISSION);
    }
}
