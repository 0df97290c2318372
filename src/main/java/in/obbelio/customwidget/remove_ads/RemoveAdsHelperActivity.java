/*
 * Sets up remote config and a billing view model, and turns the remove-ads purchase state into
 * callbacks for subclasses. onCreate observes the view model's RemoveAds data; each change
 * recomputes removeAdsOwned, calls onRemoveAdsChanged, which subclasses extend, and toggles the
 * remove-ads option. While ads are not owned, onRemoveAdsChanged may show a remove-ads dialog,
 * gated by removeAdsDialogShown and the analytics check.
 */
package in.obbelio.customwidget.remove_ads;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import in.sytatra.billing2.BillingViewModel;
import in.sytatra.billing2.BillingViewModelFactory;
import in.sytatra.billing2.localdb.RemoveAds;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.ToolbarAndNavigationDrawerActivity;
import in.obbelio.customwidget.UccwAnalytics;
import in.obbelio.customwidget.util.MyAndroidUtils;

/**
 * Handles initial setup required for remove ads purchase.
 */
public abstract class RemoveAdsHelperActivity extends ToolbarAndNavigationDrawerActivity
		implements RemoveAdsListener {

    public boolean removeAdsDialogShown, removeAdsOwned;
    public UccwAnalytics uccwAnalytics;
    public BillingViewModel billingViewModel;

    @Override
    public void openRemoveAds() {
        startActivity(new Intent(this, RemoveAdsActivity.class));
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Starts as not owned until the billing observer reports the stored purchase.
        removeAdsOwned = false;
        uccwAnalytics = new UccwAnalytics(this);

        //Set up Firebase Remote config
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.a(R.xml.remote_config_defaults);

        firebaseRemoteConfig
                .d()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            Log.d("uccw3.0", "Config params updated");
                        }
                    }
                });
        firebaseRemoteConfig.a("purchase_token_to_consume");
        Log.d("uccw3.0", "Purchase token fetched from Firebase");

        // ViewModelProviders scopes the view model to this activity, so the same instance survives
        // configuration changes.
        billingViewModel = ViewModelProviders.of(
                this,
                new BillingViewModelFactory(getApplication(),
                        "uccw.donate_cum_remove_ads",
                        "YOUR_BASE64_ENCODED_PUBLIC_KEY",
                        "YOUR_PURCHASE_TOKEN"))
                .get(BillingViewModel.class);

        billingViewModel.getRemoveAdsLiveData()
                .observe(this, new Observer<RemoveAds>() {
                    @Override
                    public void onChanged(RemoveAds removeAds) {
                        Log.d("uccw3.0",
                                "Billing RemoveAdsHelperActivity.onCreate onRemoveAdsLiveData: "
                                + removeAds + " ");
                        // A purchase counts as owned only when a record exists and has not been
                        // consumed; a null record means ads are not removed.
                        removeAdsOwned = removeAds != null
                                && !removeAds.isConsumed();
                        onRemoveAdsChanged(removeAdsOwned);
                        // The remove-ads option is offered only while the purchase is not owned.
                        showRemoveAdsOption(!removeAdsOwned);
                    }
                });
	}

	public void onRemoveAdsChanged(boolean removeAdsOwned) {
    	if(!removeAdsOwned) {
            // The dialog is considered only when ads are not owned, it has not been flagged as
            // shown, and the analytics rule allows it.
            if (!removeAdsDialogShown && uccwAnalytics.shouldShowRemoveAdsDialog(removeAdsOwned)){
                // An IllegalStateException from showing the dialog is swallowed, and
                // onRemoveAdsDialogShown is still called after it.
                try {
                    FragmentTransaction ft =
                            MyAndroidUtils.getFragmentTransaction(this, "rmvds");
                    new ToolbarAndNavigationDrawerActivity.RemoveAdsDialog().show(ft,
                            "rmvds");
                } catch (IllegalStateException e) {

                }
                uccwAnalytics.onRemoveAdsDialogShown();
            }
        }
	}
}
