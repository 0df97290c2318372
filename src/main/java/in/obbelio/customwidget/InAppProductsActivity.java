/*
 * Base activity that gives each screen extending it a navigation drawer, shared menu actions and
 * in-app billing. onCreate sets up billing and then queries owned purchases. The query result goes
 * to the onDonateNotPurchased hook and then to onInAppProductStatusDonate, which loads ads and may
 * show a donate prompt when the donation item is not owned. Subclasses add and handle their own
 * drawer items through navigationViewOnInflateMenu and onNavigationItemSelectedSub. Resume and
 * pause set a shared open flag in MyApplication and stop or restart the widget update alarm, with
 * onUserLeaveHint deciding the restart delay.
 */
package in.obbelio.customwidget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import in.sytatra.basemodule.GTMActivity;
import in.sytatra.basemodule.utils.BaseUtils;
import in.obbelio.customwidget.billing_util.IabHelper;
import in.obbelio.customwidget.billing_util.IabResult;
import in.obbelio.customwidget.billing_util.Inventory;
import in.obbelio.customwidget.fragments.HelpFragment;
import in.obbelio.customwidget.util.MyAlarmUtils;
import in.obbelio.customwidget.util.MyIntentUtils;
import in.obbelio.customwidget.util.MyPrefsUtils;
import in.obbelio.customwidget.util.MyToastUtils;

public abstract class InAppProductsActivity extends GTMActivity implements NavigationView.OnNavigationItemSelectedListener, DonateListener {
    /**
     * Product id checked in the owned-purchase inventory and requested in the store's details
     * query.
     */
    protected static final String SKU_DONATE = "uccw.donate_cum_remove_ads";

    /**
     * Created in onCreate and disposed and set to null in onDestroy, so it is null once the
     * activity is destroyed.
     */
    IabHelper iabHelper;
    /**
     * Set only by a successful inventory query; a failed setup or a failed query leaves it false.
     */
    boolean hasDonated;
    DrawerLayout drawerLayout;
    private UccwAnalytics uccwAnalytics;
    /**
     * Set by onUserLeaveHint and reset in onResume; onPause reads it to choose the alarm delay.
     */
    private boolean leftByUser;
    private boolean donateDialogShown;
    private NavigationView navigationView;

    @Override
    public void setContentViewHelper() {
        // Clears the base-class ad flag; in this class ads are requested only from
        // onInAppProductStatusDonate, when no donation is owned.
        mShowAdsByDefault = false;
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        navigationView = (NavigationView) findViewById(R.id.navigationView);
        // The drawer is wired only when the layout contains both views; otherwise drawerLayout
        // stays null and isNavigationDrawerOpen cannot be used.
        if (drawerLayout != null && navigationView != null) {
            getToolbar().setNavigationIcon(R.drawable.ic_drawer);
            getToolbar().setNavigationOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            drawerLayout.openDrawer(GravityCompat.START);
                        }
                    });
            // The subclass hook runs before the shared menus are inflated, so its items are added
            // ahead of the common and base items.
            navigationViewOnInflateMenu(navigationView);
            navigationView.inflateMenu(R.menu.common_menu);
            navigationView.inflateMenu(R.menu.base_menu);
            navigationView.getMenu().findItem(R.id.hiddenNavigationItem).setVisible(false);
            navigationView.setNavigationItemSelectedListener(this);
        }

        hasDonated = false;

        uccwAnalytics = new UccwAnalytics(this);

        // Marks an app screen as open in shared application state; onResume sets it again and
        // onPause clears it.
        MyApplication.mIsUccwActivityOpen = true;

        // Base64-encoded licensing public key of the app
        iabHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");

        // Billing runs in two asynchronous steps: setup, then, only if setup succeeds, an
        // inventory query. Each path ends in one onInAppProductStatusDonate call, with false when
        // setup fails.
        iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    new StringBuilder("Problem setting up In-app Billing: ").append(result);
                    onInAppProductStatusDonate(false);
                    return;
                }

                iabHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
                    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                        // When the query fails, hasDonated keeps its false value, so the status
                        // callback below still runs and treats the donation as not owned.
                        if (!result.isFailure()) {
                            hasDonated = inventory.hasPurchase(SKU_DONATE);
                            new StringBuilder("in.obbelio.customwidget.AppSuperActivity" +
                                    ".onQueryInventoryFinished: has user donated - ").append(hasDonated);

                            // onDonateNotPurchased runs before the status callback, and only when
                            // the query succeeded and found no donation.
                            if (!hasDonated)
                                onDonateNotPurchased();
                        }

                        onInAppProductStatusDonate(hasDonated);
                    }
                });
            }
        });

        checkGooglePlaySevices();

    }

    /**
     * Hook for subclasses to add their own drawer items before the shared menus; the default adds
     * nothing.
     */
    protected void navigationViewOnInflateMenu(NavigationView navigationView) {
        // Empty
    }


    /**
     * Called after a successful inventory query finds no donation; the default does nothing, and
     * the store screen uses it to load product details.
     */
    protected void onDonateNotPurchased() {
        // Empty
    }

    /**
     * The options menu uses the same common menu as the drawer, so both selection handlers deal
     * with the same item ids.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.common_menu, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;

            // In the toolbar menu, help opens a web page, while the same item in the drawer shows
            // HelpFragment instead.
            case R.id.action_help:
                MyIntentUtils.openWebPage(this, "http://uccw.vasudevsoftwares.com/tutorials/");
                return true;

            case R.id.action_about:
                startActivity(new Intent(this, AboutActivity.class));
                return true;

            case R.id.action_store:
                startActivity(new Intent(this, InAppProductsStoreActivity.class));
                return true;

            case R.id.hotspotsMode:
                showHotspotsModeDialog();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;

            case R.id.action_help:
                HelpFragment.show(this);
                return true;

            case R.id.action_about:
                startActivity(new Intent(this, AboutActivity.class));
                return true;

            case R.id.action_store:
                startActivity(new Intent(this, InAppProductsStoreActivity.class));
                return true;

            case R.id.hotspotsMode:
                showHotspotsModeDialog();
                return true;

            // Drawer items not handled here go to the subclass hook; returning false tells
            // NavigationView not to mark the item as selected.
            default:
                if (onNavigationItemSelectedSub(item))
                    return true;

                return false;
        }
    }

    protected boolean onNavigationItemSelectedSub(MenuItem item) {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer and consumes the press; the activity handles back in the
        // usual way only when there is no drawer or it is closed.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }

        super.onBackPressed();
    }

    /**
     * Two-choice dialog where row 0 turns hotspots mode on and row 1 turns it off. For example,
     * with the mode on, row 0 starts checked; tapping row 1 saves false and shows the long-touch
     * toast.
     */
    private void showHotspotsModeDialog() {
        final MyPrefsUtils utils = new MyPrefsUtils(this);
        boolean hotspotsMode = utils.isHotspotsMode();
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setSingleChoiceItems(R.array.hotspotsMode, hotspotsMode ? 0 : 1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        utils.setHotspotsMode(which == 0);
                        if (which == 0) {
                            MyToastUtils.showLong(InAppProductsActivity.this,
                                    R.string.start_making_hotspots_by_double_touch);
                        } else {
                            MyToastUtils.showLong(InAppProductsActivity.this,
                                    R.string.start_moving_by_long_touch);
                        }
                        dialog.dismiss();
                    }
                });
        dialog.setTitle(R.string.pref_hotspots_mode_title);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.mIsUccwActivityOpen = true;
        leftByUser = false;
        // While an app screen is in front, the widget update alarm stays stopped; the matching
        // restart happens in onPause.
        MyAlarmUtils.stopRepeatingAlarmForWidgetUpdate(this);
        //Clear bitmap cache.
        MyApplication.clearBitmapCache();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.mIsUccwActivityOpen = false;

        // The delay is 0 after onUserLeaveHint and 5000 otherwise; if another app screen then
        // resumes, its onResume stops the alarm again.
        if (leftByUser) {
            //If user is leaving the app, start Alarm for 0 seconds.
            MyAlarmUtils.setRepeatingAlarmForUpdatingWidgetsOnHomescreen(this, 0);

        } else {

            //Since user isn't leaving, but stopping uccw to open some other uccw screen,
            //start alarm after 5 seconds, so that if user is working in uccw, alarm restarts
            //and alarm stops if user has finished working in uccw.
            MyAlarmUtils.setRepeatingAlarmForUpdatingWidgetsOnHomescreen(this, 5000);

        }
        //Clear bitmap cache.
        MyApplication.clearBitmapCache();
    }

    /**
     * Android calls this just before onPause when the user sends the activity to the background;
     * the flag lets onPause restart the alarm at once.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        leftByUser = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dispose runs only if a helper exists; an IllegalArgumentException it throws is caught
        // and ignored, and in that case the field is not set to null.
        try {
            if (iabHelper != null) {
                iabHelper.dispose();
            }
            iabHelper = null;
        } catch (IllegalArgumentException ex) {
        }
    }

    /**
     * Lets subclasses run further queries and purchases; it returns null after onDestroy.
     */
    protected IabHelper getIabHelper() {
        return iabHelper;
    }

    /**
     * Runs once per onCreate from the billing callbacks. When no donation is owned, it loads
     * banner and interstitial ads. It shows the prompt only if donateDialogShown is false and
     * UccwAnalytics allows it, then records today as the prompt date. Overrides call super first,
     * as the store screen does.
     */
    protected void onInAppProductStatusDonate(boolean hasDonated) {
        if (!hasDonated) {
            loadBannerAds();
            createInterstitialAd();
            requestInterstitialAd();
            if (!donateDialogShown && uccwAnalytics.isShowDonatePrompt(hasDonated)) {
                showDonateDialog(this);
                uccwAnalytics.setTodayAsDonatePromptShownDate();
            }
        }
    }

    @Override
    public void onChooseDonate() {
        startActivity(new Intent(this, InAppProductsStoreActivity.class));
    }

    /**
     * Static, so any AppCompatActivity can show the prompt, under the fragment tag "dDnt". The
     * host must implement DonateListener, because the dialog's positive button casts its activity
     * to that type.
     */
    public static void showDonateDialog(AppCompatActivity activity) {
        FragmentTransaction ft = BaseUtils.getFragmentTransaction(activity, "dDnt");
        // Create and show the dialog.
        DialogFragment newFragment = new DonateDialog();
        newFragment.show(ft, "dDnt");
    }

    /**
     * Declared public static so the fragment manager can recreate it with its no-argument
     * constructor.
     */
    public static class DonateDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.donate);
            builder.setMessage(getString(R.string.donate_that_will_remove_donate_prompt));

            builder.setPositiveButton(getString(R.string.donate),
                    new Dialog.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // Dismisses the dialog, then hands the choice to the host activity; in
                            // this class onChooseDonate opens the store screen.
                            dialog.dismiss();
                            ((DonateListener) getActivity()).onChooseDonate();
                        }
                    });
            builder.setNegativeButton(android.R.string.cancel,
                    new Dialog.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    });

            Dialog dialog = builder.create();

            return dialog;
        }
    }

    public UccwAnalytics getUccwAnalytics() {
        return uccwAnalytics;
    }

    /**
     * Returns true only for SUCCESS. For the four listed error codes it shows the Google Play
     * services error dialog, and cancelling that dialog finishes this activity. Any other code
     * returns false without a dialog.
     */
    public boolean checkGooglePlaySevices() {
        int googlePlayServicesCheck = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

        switch (googlePlayServicesCheck) {
            case ConnectionResult.SUCCESS:
                return true;
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
            case ConnectionResult.SERVICE_DISABLED:
            case ConnectionResult.SERVICE_INVALID:
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(googlePlayServicesCheck,
                        this,
                        0);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        InAppProductsActivity.this.finish();
                    }
                });
                // Every listed error case ends here and falls through to return false once the
                // dialog is shown.
                dialog.show();
        }
        return false;
    }

    /**
     * Needs a layout that contains the drawer; drawerLayout is null otherwise.
     */
    protected boolean isNavigationDrawerOpen() {
        return drawerLayout.isDrawerOpen(GravityCompat.START);
    }
}
