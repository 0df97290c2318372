/*
 * Base activity that ties storage and runtime-permission handling, a bound UccwService and AdMob
 * interstitial ads together. onCreate builds the ad manager and, on a fresh launch, shows the
 * privacy policy dialog or checks the storage permission. onStart binds the service and onStop
 * unbinds it, with serviceBound tracking the pair. Permission results come back to
 * onRequestPermissionsResult under the request codes used in requestStoragePermission and
 * requestPermissionByCode, and a storage grant leads to createSkinDirs. An action waiting on an ad
 * is held in pendingNextLevel and runs when the interstitial closes, or at once when none is
 * shown; subclasses override the empty hooks to react.
 */
package in.obbelio.customwidget;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdListener;

import in.obbelio.customwidget.fragments.ChangeLogDialog;
import in.obbelio.customwidget.permisssions.PermissionsHelper;
import in.obbelio.customwidget.permisssions.StoragePermissionHandler;
import in.obbelio.customwidget.remove_ads.RemoveAdsHelperActivity;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwRelatedDirsManager;
import in.obbelio.customwidget.util.MyToastUtils;

import incom.sytatra.firebase.NextLevel;
import incom.sytatra.firebase.NullNextLevel;
import incom.sytatra.firebase.new_ads.NewAdMobAds;
import incom.sytatra.firebase.privacy_policy.PrivacyPolicyDialog;

import java.io.File;
import java.io.IOException;

/**
 * Activities extending this activity handle permissions and ads logic
 */

public abstract class PermissionsAndAdsActivity extends RemoveAdsHelperActivity
        implements
        PrivacyPolicyDialog.UserActionListener, StoragePermissionHandler, NewAdMobAds.StopAdsListener {

    /**
     * Created in onCreate after super.onCreate; onStopAdsRequested, reloadAds, onRemoveAdsChanged
     * and setNextLevel all call through it.
     */
    public NewAdMobAds adsManager;
    public boolean adsEnabled = true;
    public AdListener adListener;
    /**
     * Action to run after an interstitial; it is replaced by a fresh NullNextLevel after each run
     * so the same action is not executed twice.
     */
    public NextLevel pendingNextLevel = new NullNextLevel();
    /**
     * Set in onPause when PermissionsHelper.hasPermission(this, 0) is false, so onResume creates
     * the skin directories if the check passes by then.
     */
    public boolean pendingPermissionRecheck = false;

    @Nullable
    public UccwService uccwService;
    /**
     * True between onServiceConnected and either onServiceDisconnected or the unbind in onStop;
     * onStop reads it to decide whether to unbind.
     */
    public boolean serviceBound;
    /**
     * Set by the storage branch of onRequestPermissionsResult when the system no longer offers a
     * rationale; requestStoragePermission then opens app settings instead of asking again.
     */
    public boolean permanentlyDenied;

    @NonNull
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("uccw3.0", "in.obbelio.customwidget.EditorActivity UccwService Connected");
            UccwService.UccwSkinBinder
                    binder = (UccwService.UccwSkinBinder
                    ) service;
            // Kept so that a later location grant in onRequestPermissionsResult can be forwarded
            // to the service.
            uccwService = binder.getService();
            serviceBound = true;
            // The freshly bound service learns the current permission state (check code 3) before
            // subclasses get onServiceReady.
            if (PermissionsHelper.hasPermission(PermissionsAndAdsActivity.this, 3)) {
                binder.getService().onPermissionGranted();
                binder.getService().onLocationPermissionGranted();
            } else {
                binder.getService().onPermissionDenied();
            }
            onServiceReady();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("uccw3.0", "in.obbelio.customwidget.EditorActivity UccwService Disconnected");
            uccwService = null;
            serviceBound = false;
        }
    };

    /**
     * Shows a toast telling the user what to grant, then opens this app's system details page with
     * request code 19, because a permission the user refused for good can only be changed there.
     */
    public static void openAppSettings(Activity activity) {
        MyToastUtils.showToast(activity,
                activity.getString(R.string.tap_on_permissions_and_give_required_permissions),
                1);
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 19);
    }

    @Override
    public void onStopAdsRequested() {
        adsManager.stopAds();
    }

    /**
     * Called both from the ad listener's onAdClosed and from setNextLevel when no interstitial
     * appears.
     */
    public void runPendingNextLevel() {
        pendingNextLevel.execute();
        pendingNextLevel = new NullNextLevel();
    }

    /**
     * Does nothing unless external storage is mounted; otherwise it builds the base directory with
     * a .nomedia marker, the weather and image_fonts subfolders, and the shared and local skins
     * folders.
     */
    public void createSkinDirs() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Log.d("uccw3.0", UccwRelatedDirsManager.class
                    + ".createDirs: external storage writable");
            // mkdir creates a single level, so the base directory must exist before the skins
            // folders made with mkdir below; the two subfolders use mkdirs.
            UccwFileUtils.getBaseDir().mkdir();
            File file = new File(UccwFileUtils.getBaseDir(), ".nomedia");
            try {
                // A failure to create the marker is ignored and the remaining directories are
                // still attempted.
                file.createNewFile();
            } catch (IOException e) {
                //ignore
            }
            new File(UccwFileUtils.getBaseDir(), "weather").mkdirs();
            new File(UccwFileUtils.getBaseDir(), "image_fonts").mkdirs();
            UccwFileUtils.getSkinsDir().mkdir();
            UccwFileUtils.getLocalSkinsDir(this).mkdir();
        }
    }

    public void onStoragePermissionPermanentlyDenied() {

    }

    public void onStoragePermissionDenied() {

    }

    public void onStoragePermissionGranted() {

    }

    public void onPermissionsGranted() {

    }

    /**
     * Request code 15 is the one matched by the storage case in onRequestPermissionsResult.
     */
    public void requestStoragePermission() {
        Log.d("uccw", "SkinsActivity - requestPermissions");
        if (permanentlyDenied) {
            openAppSettings(this);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 15);
        }
    }

    public void reloadAds() {
        adsManager.showInterstitial();
    }

    @Override
    public void onStoragePermissionHandled() {

    }

    /**
     * Returns true when the storage permission is missing, after starting the rationale or request
     * flow, and false when it is granted, in which case the skin directories are made too;
     * showChangeLog acts only on false.
     */
    public final boolean checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // A rationale is due after an earlier plain denial, so subclasses get
            // onPermissionRequired instead of a direct system request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                onPermissionRequired();
            } else {
                requestStoragePermission();
            }
            return true;
        }
        createSkinDirs();
        return false;
    }

    public void onPermissionRequired() {

    }

    /**
     * Runs the base dialog logic, then hands the flag to the ad manager. With the flag false it
     * sets the banner container, loads the interstitial with adListener so that closing it runs
     * the pending action, and queues the manager's next level, which setNextLevel runs at once if
     * no interstitial shows; with it true it hides the ads.
     */
    @Override
    public void onRemoveAdsChanged(boolean removeAdsOwned) {
        super.onRemoveAdsChanged(removeAdsOwned);
        adsEnabled = removeAdsOwned;
        adsManager.setAdsRemoved(adsEnabled);
        if (!adsEnabled) {
            adsManager.setBannerContainer(R.id.bannerAdViewContainer);
            adsManager.loadInterstitial("YOUR_INTERSTITIAL_AD_UNIT_ID", adListener);
            setNextLevel(adsManager.getNextLevel());
        } else {
            adsManager.hideAds();
        }
    }

    /**
     * Each supported code maps to one runtime permission and is reused as the request code, so
     * onRequestPermissionsResult can tell the results apart; 26 opens the notification listener
     * settings instead, and any other code does nothing.
     */
    public void requestPermissionByCode(int permissionCode) {
        Log.d("uccw3.0", "requestPermission: permissionCode - " + permissionCode);
        if (permissionCode == 16) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 16);
        } else if (permissionCode == 17) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CALENDAR}, 17);
        } else if (permissionCode == 18) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS}, 18);
        } else if (permissionCode == 20) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.GET_ACCOUNTS}, 20);
        } else if (permissionCode == 21) {
            ActivityCompat.requestPermissions(this,
                    new String[]{"com.google.android.gm.permission.READ_CONTENT_PROVIDER"}, 21);
        } else if (permissionCode == 26) {
            // Starting the settings screen can throw if no activity handles the action; the
            // exception is swallowed so the caller carries on.
            try {
                startActivity(new Intent(
                        "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception ignore) {

            }
        }
    }

    @Override
    public void showChangeLog() {
        // The change log opens only when storage permission is already granted, because a false
        // result from checkStoragePermission means granted.
        if (!checkStoragePermission()) {
            FragmentManager fm = getSupportFragmentManager();
            ChangeLogDialog.Companion.show(fm);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adsManager = new NewAdMobAds(this,
                "YOUR_ADMOB_APP_ID",
                "YOUR_AD_UNIT_ID",
                2,
                "",
                "",
                1);
        // Closing an interstitial runs whatever setNextLevel queued.
        adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                runPendingNextLevel();
            }
        };

        // Only on a fresh launch, not on recreation after a configuration change, so the dialog or
        // permission request is not repeated.
        if (savedInstanceState == null) {
            if (PrivacyPolicyDialog.Companion.shouldShow(this)) {
                PrivacyPolicyDialog.Companion.show(this, true);
            } else {
                checkStoragePermission();
            }
        }
    }

    @Override
    public void onPause() {
        //Recheck on resume in case the storage permission gets granted meanwhile
        if (!PermissionsHelper.hasPermission(this, 0)) {
            pendingPermissionRecheck = true;
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            // On a grant the skin directories are created. On a denial, whether a rationale would
            // still be shown decides between a plain denial, which calls onStoragePermissionDenied
            // and onPermissionRequired, and a permanent one, which sets permanentlyDenied so the
            // next requestStoragePermission opens settings.
            case 15: //storage permission
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    createSkinDirs();
                } else {
                    // shouldShowRequestPermissionRationale returns false once the user has chosen
                    // not to be asked again, so its negation marks a permanent denial here.
                    boolean permissionPermanentlyDenied = !ActivityCompat
                            .shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (!permissionPermanentlyDenied) {
                        permanentlyDenied = false;
                        onStoragePermissionDenied();
                        onPermissionRequired();
                    } else {
                        onStoragePermissionDenied();
                        permanentlyDenied = true;
                        onStoragePermissionPermanentlyDenied();
                    }
                }
                break;

            case 16:
                Log.d("uccw3.0", "onRequestPermissionsResult: location");
                // An empty grantResults array, as for a cancelled request, is treated as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("uccw3.0", "onRequestPermissionsResult: location granted");
                    // The service may not be bound yet, in which case the grant is not forwarded
                    // now; onServiceConnected reports permission state on its next connection.
                    if (uccwService != null) {
                        uccwService.onLocationPermissionGranted();
                    }
                } else {
                    Log.d("uccw3.0", "onRequestPermissionsResult: location denied");
                    boolean permissionPermanentlyDenied = !ActivityCompat
                            .shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION);

                    if (permissionPermanentlyDenied) {
                        openAppSettings(this);
                    }
                }
                break;

            case 17:
                // The empty branch covers a grant or a denial that can still be asked again; only
                // a permanent denial opens app settings, and the codes 18 and 20 follow the same
                // pattern.
                if ((grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        || ActivityCompat
                        .shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CALENDAR)) {

                } else {
                    openAppSettings(this);
                }
                break;

            case 18:
                if ((grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        || ActivityCompat
                        .shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {

                } else {
                    openAppSettings(this);
                }
                break;

            case 20:
                if ((grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        || ActivityCompat
                        .shouldShowRequestPermissionRationale(this, Manifest.permission.GET_ACCOUNTS)) {

                } else {
                    openAppSettings(this);
                }
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without the permission, MainActivity asks through onPermissionRequired, while any other
        // subclass finishes itself and starts MainActivity, so no other screen stays open without
        // it.
        if (!PermissionsHelper.hasPermission(this, 0)) {
            if (this instanceof MainActivity) {
                onPermissionRequired();
            } else {
                finish();
                MainActivity.Companion.start(this);
            }
        } else {
            onPermissionsGranted();
            // The flag from onPause means the permission may have been granted in settings while
            // paused, so the directories are made now and the flag is cleared.
            if (pendingPermissionRecheck) {
                pendingPermissionRecheck = false;
                createSkinDirs();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Binding in onStart pairs with the unbind in onStop; the connection is reported through
        // serviceConnection.
        UccwService.bind(this, serviceConnection);
    }

    public void onServiceReady() {

    }

    @Override
    public void onStop() {
        // Unbinds only after a connection was reported, since unbindService throws for a
        // connection that is not registered.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        super.onStop();
    }

    /**
     * Queues the action and tries to show an interstitial; false from showInterstitial means no ad
     * appeared, so the action runs right away instead of waiting for onAdClosed.
     */
    public void setNextLevel(NextLevel nextLevel) {
        this.pendingNextLevel = nextLevel;
        if (!adsManager.showInterstitial()) {
            runPendingNextLevel();
        }
    }

    @Override
    public void onPrivacyPolicyAccepted() {

    }

    /**
     * Declining the privacy policy closes this activity.
     */
    @Override
    public void onPrivacyPolicyDeclined() {
        finish();
    }
}
