/*
 * Hosts RemoveAdsFragment in a bare AppCompatActivity and checks which views it shows for the
 * purchase list held by BillingViewModel5. Billing never fills that list here, so purchased writes
 * one hand-built Purchase into the repository's purchases state. It then idles the main looper so
 * the fragment reacts. The helper gets the view model from the activity's ViewModelProvider, so
 * the asserts hold only if the fragment reads that same activity-scoped instance.
 */
package in.obbelio.customwidget.ui_new.fragments;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.Purchase;

import in.obbelio.customwidget.R;
import in.sytatra.billing.BillingViewModel5;

import java.util.Collections;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The remove-ads screen against Play Billing, which no Play Store answers here: nothing is bought. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = in.sytatra.core_module.CoreApplication.class)
public class RemoveAdsFragmentTest {

    /**
     * The product whose acknowledged purchase the fragment must treat as ads removed.
     */
    private static final String PRODUCT = "uccw.donate_cum_remove_ads";

    private AppCompatActivity activity;
    private View view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RemoveAdsFragment fragment = new RemoveAdsFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        shadowOf(getMainLooper()).idle();
        view = fragment.requireView();
    }

    private void purchased(String productId, boolean acknowledged) throws JSONException {
        // Only productId and acknowledged change between calls; the package name is the app's own
        // and purchaseState is 0 in every purchase built here.
        String json = "{\"orderId\":\"GPA.0000\",\"packageName\":\"" + activity.getPackageName()
                + "\",\"productId\":\"" + productId + "\",\"purchaseTime\":1,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token\",\"acknowledged\":" + acknowledged + "}";
        BillingViewModel5 viewModel = new ViewModelProvider(activity).get(BillingViewModel5.class);
        // Each call replaces the whole list, so the asserts after it see only the one purchase
        // just made.
        viewModel.getRepository().getPurchasesState().setValue(
                Collections.singletonList(new Purchase(json, "signature")));
        shadowOf(getMainLooper()).idle();
    }

    private int visibility(int id) {
        return view.findViewById(id).getVisibility();
    }

    @Test
    public void showsTheProductAndTheNotPurchasedState() {
        assertEquals(activity.getString(R.string.remove_ads),
                ((TextView) view.findViewById(R.id.primary_text)).getText().toString());
        assertEquals(View.VISIBLE, visibility(R.id.button));
        assertEquals(View.GONE, visibility(R.id.adsRemovedLayout));
        // No purchase list came back from billing, so the screen still waits for it.
        assertEquals(View.VISIBLE, visibility(R.id.progressIndicator));

        // Without the product's details no purchase flow starts.
        view.findViewById(R.id.button).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.GONE, visibility(R.id.adsRemovedLayout));
    }

    @Test
    public void onlyAnAcknowledgedPurchaseOfTheProductRemovesAds() throws JSONException {
        purchased("some.other_product", true);
        // Any purchase list ends the wait and hides the progress indicator, even one that lacks
        // the product.
        assertEquals(View.GONE, visibility(R.id.progressIndicator));
        assertEquals(View.GONE, visibility(R.id.adsRemovedLayout));

        // The right product still leaves the ads-removed layout hidden until its purchase is
        // acknowledged.
        purchased(PRODUCT, false);
        assertEquals(View.GONE, visibility(R.id.adsRemovedLayout));

        purchased(PRODUCT, true);
        assertEquals(View.VISIBLE, visibility(R.id.adsRemovedLayout));
    }
}
