/*
 * Base activity that sets up the window, toolbar, optional EULA prompt, overflow menu and ads for
 * its subclasses, which supply the layout through setContentViewHelper. onCreate reads the public
 * flags, so a subclass must set them in field initializers, before calling super.onCreate, or
 * inside setContentViewHelper, which runs before the toolbar and EULA checks. Banner ads load on
 * the first resume that finds R.id.adViewLayout. Interstitials follow a cycle:
 * requestInterstitialAd loads one once the stored timestamp is more than seven minutes old and
 * posts a delayed show on delayHandler, and closing the ad posts the next request on mainHandler.
 */
package in.sytatra.basemodule;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import in.sytatra.basemodule.fragments.BackPressedAdDialogDialog;
import in.sytatra.basemodule.fragments.EulaDialog;
import in.sytatra.basemodule.utils.BaseAndroidUtils;
import in.sytatra.basemodule.utils.BaseDateTimeUtils;
import in.sytatra.basemodule.utils.BasePrefsUtils;
import in.sytatra.basemodule.utils.BaseUtils;

import java.lang.reflect.Field;

public abstract class BaseActivity extends AppCompatActivity implements EulaDialog
        .EulaListener {
    private AdView adView;
    public static Location mLocation;

    InterstitialAd interstitialAd;
    // Timer-related fields
    public int mDelayBeforeInterstitialAdShown = 1000 * 60 * 2;   //2 mins
    /**
     * Holds the seven-minute reload posted after an ad closes; it is cleared only in onDestroy, so
     * the reload survives pauses.
     */
    final Handler mainHandler = new Handler();
    /**
     * Holds only the delayed interstitial show, which onPause cancels so an ad is not shown after
     * the activity leaves the foreground.
     */
    private final Handler delayHandler = new Handler();

    /**
     * True only between onResume and onPause; both posting and performing an interstitial show
     * depend on it.
     */
    private boolean interstitialReady;
    /**
     * Static, so every activity in the process shares these ids; they must be set before onCreate,
     * or a fresh launch shows the missing-ad-units dialog.
     */
    public static String mInterstitialAdUnitId, mBannerAdUnitId;
    public boolean mIsInterstitialAdActivity;    //default false
    public boolean mIsWaitOnBackPressBeforeExit;
    public boolean mIsShowHouseAdOnBackPress;
    public boolean mShowHomeAsUpEnabled = true;
    public boolean mShowAdsByDefault = true;

    BasePrefsUtils prefsUtils;
    protected Toolbar mToolbar;
    protected boolean mforceOverflowMenu;
    //time of the last back press, used for the "press again to exit" window
    private long lastBackPressTime;
    protected boolean mIsShowEula;
    AdClosedListener adClosedListener;

    /**
     * Called from the interstitial's onAdClosed, after the close time is saved and the next
     * request has been posted.
     */
    public interface AdClosedListener {
        void closed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean fullscreen = getResources().getBoolean(R.bool.is_fullscreen);
        if (fullscreen) {
            //hide the status bar
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                    .LayoutParams.FLAG_FULLSCREEN);
        }
        // Runs before any flag below is read, so a subclass can change those flags here.
        setContentViewHelper();
        mToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
        if (mShowHomeAsUpEnabled) {
            // Needs an action bar, either from the toolbar above or from the theme, whenever
            // mShowHomeAsUpEnabled is true.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (mforceOverflowMenu) {
            // Below KitKat, sets the private sHasPermanentMenuKey field of ViewConfiguration to
            // false through reflection so the action bar shows the overflow button; any failure
            // leaves the default behaviour.
            if (!BaseAndroidUtils.isAndroidVersionIsAtLeast(Build.VERSION_CODES.KITKAT)) {
                try {
                    ViewConfiguration config = ViewConfiguration.get(this);
                    Field menuKeyField = ViewConfiguration.class.getDeclaredField
                            ("sHasPermanentMenuKey");
                    if (menuKeyField != null) {
                        menuKeyField.setAccessible(true);
                        menuKeyField.setBoolean(config, false);
                    }
                } catch (Exception e) {
                    //nothing to do if this is failed
                }
            }
        }
        prefsUtils = new BasePrefsUtils(this);
        // The null check limits the EULA prompt to a fresh launch, so it is not shown again when
        // the activity is recreated, as on rotation.
        if (mIsShowEula && savedInstanceState == null) {
            boolean shouldShowEula = EulaDialog.shouldShow(this);
            if (shouldShowEula) {
                BaseUtils.showEula(this, true);
            }
        }

        if ((mInterstitialAdUnitId == null || mBannerAdUnitId == null) && savedInstanceState == null) {
            BaseUtils.showAdUnitsMissingAlertDialog(this);
        }

        if (mIsInterstitialAdActivity && mShowAdsByDefault) {
            createInterstitialAd();
        }
    }

    protected abstract void setContentViewHelper();

    /**
     * Only builds the ad and its close listener; loading happens in requestInterstitialAd.
     */
    public void createInterstitialAd() {
        // Create the interstitial.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(mInterstitialAdUnitId);
        // Set Adlistener
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public final void onAdClosed() {
                super.onAdClosed();
                // Save the new value.
                prefsUtils.saveLastInterstitialLoadTime(System.currentTimeMillis());
                if (mainHandler != null) {
                    // delay loading the next ad for 7 minutes after the current 1.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            requestInterstitialAd();
                        }
                    }, BaseDateTimeUtils.minuteInMillis(7));
                }
                if (adClosedListener != null) {
                    adClosedListener.closed();
                }
            }
        });
    }

    /**
     * The first call only stores the current time and loads nothing. Example: time saved at T; a
     * call at T+5 min gives delta 300000 ms, not above 420000, so nothing happens; a call at T+8
     * min loads an ad and, while the activity is resumed, posts a show after
     * mDelayBeforeInterstitialAdShown (120000 ms by default).
     */
    public void requestInterstitialAd() {
        if (mIsInterstitialAdActivity) {
            long lastLoadTime = prefsUtils.lastInterstitialLoadTime();
            if (lastLoadTime == 0) {
                // initialise last interstitial load time
                prefsUtils.saveLastInterstitialLoadTime(System.currentTimeMillis());
            } else {
                long delta = (System.currentTimeMillis() - lastLoadTime);

                // delay loading new ad for 7 minutes
                if (delta > BaseDateTimeUtils.minuteInMillis(7) && interstitialAd != null) {
                    BaseUtils.getApplicationName(this);
                    interstitialAd.loadAd(createTestAdRequest());
                    //show the ad on ad loading from delay
                    if (delayHandler != null) {
                        // Outside the resumed state the ad is still loaded but not scheduled; the
                        // next onResume tries to show it.
                        if (interstitialReady) {
                            // interstitial can show now
                            delayHandler.postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    showInterstitialAd();
                                }
                            }, mDelayBeforeInterstitialAdShown);
                        }
                    }
                }
            }
        }
    }

    @NonNull
    private static AdRequest createTestAdRequest() {
        return new AdRequest.Builder()
                .addTestDevice("53D3E2CAFE331296ABC384B8B01A0BA0")
                .build();
    }

    /**
     * When the layout has no adViewLayout, adView stays null, so onResume calls this again on
     * every resume.
     */
    public void loadBannerAds() {
        LinearLayout adViewLayout = (LinearLayout) findViewById(R.id.adViewLayout);
        if (adViewLayout != null) {
            adView = new AdView(this);
            adView.setAdUnitId(mBannerAdUnitId);
            adView.setAdSize(AdSize.SMART_BANNER);
            adViewLayout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            AdRequest adRequest = createTestAdRequest();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Returns true once a show has been posted to the UI thread, even if the ad is not yet loaded
     * and nothing appears.
     */
    public boolean showInterstitialAd() {
        if (mIsInterstitialAdActivity) {
            if (interstitialReady && interstitialAd != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the runnable runs, because loading may still be in progress
                        // when the show is posted.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                });
                return true;
            }
        }
        return false;
    }

    public void setAdClosedListener(AdClosedListener adClosedListener) {
        this.adClosedListener = adClosedListener;
    }

    public boolean isInterstitialAdLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Subclasses that call super get the three base items handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_base, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_more_apps) {
            BaseUtils.showMoreApps(this);
            return true;
        }
        if (item.getItemId() == R.id.action_help) {
            BaseUtils.showHelp(this);
            return true;
        }
        if (item.getItemId() == R.id.action_about) {
            BaseUtils.showAbout(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // remove the future callback
        delayHandler.removeCallbacksAndMessages(null);
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        // Cleared after super so any show posted later in requestInterstitialAd is skipped until
        // the next resume.
        interstitialReady = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is created once; later resumes only resume it.
        if (adView != null) {
            adView.resume();
        } else {
            if (mShowAdsByDefault) {
                loadBannerAds();
            }
        }
        // Set before the show attempt because showInterstitialAd does nothing while this is false.
        interstitialReady = true;

        showInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // remove everything posted to mainHandler in this activity.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Example: first press at t=0 shows the toast and records 0; a press at t=1500 ms is
        // within 2000 ms and exits; a press at t=2500 ms shows the toast again and restarts the
        // window. Either mode applies only with an empty fragment back stack.
        if (mIsWaitOnBackPressBeforeExit && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // no Fragments on activity, so can proceed

            // if inside the 2 second window cycle, finish & exit,
            // else if first sequence, show the toast and save the time
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                finish();
                super.onBackPressed();
            } else {
                // first toast yet to roll out
                Toast.makeText(getBaseContext(), "Press again to exit", Toast.LENGTH_SHORT)
                        .show();
                // set back press time for comparison in upcoming Back Press
                lastBackPressTime = System.currentTimeMillis();
            }
        } else if (mIsShowHouseAdOnBackPress && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // no Fragments on activity, so can proceed
            BackPressedAdDialogDialog.show(this);
        } else {
            // Also reached while fragments are on the back stack, so they are popped as usual.
            super.onBackPressed();
        }
    }

    @Override
    public void onEulaAccepted() {

    }

    @Override
    public void onEulaDeclined() {
        //user declined so close app
        finish();
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }
}
