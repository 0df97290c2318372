/*
 * Store screen for the donation product, built on the billing setup of InAppProductsActivity. The
 * product panel and the donated panel both start invisible. When the base inventory query finds no
 * donation, onDonateNotPurchased runs a second query that includes item details and fills the
 * product panel, or shows a not-available state if the query fails or returns no details. When the
 * donation is owned, onInAppProductStatusDonate hides the no-internet panel and shows the donated
 * panel. The purchase button starts the purchase flow with purchaseListener.
 */
package in.obbelio.customwidget;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.obbelio.customwidget.billing_util.IabHelper;
import in.obbelio.customwidget.billing_util.IabResult;
import in.obbelio.customwidget.billing_util.Inventory;
import in.obbelio.customwidget.billing_util.Purchase;
import in.obbelio.customwidget.billing_util.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class InAppProductsStoreActivity extends InAppProductsActivity {

    public static final int REQUEST_CODE_DONATE = 13;
    LinearLayout donateLayout;
    TextView titleView;
    TextView descriptionView;
    Button purchaseButton;
    TextView priceView;
    IabHelper.OnIabPurchaseFinishedListener purchaseListener;
    private TextView discountView;

    @Override
    public void setContentViewHelper() {
        // Calls super first so the base ad flag is cleared before the layout is set.
        super.setContentViewHelper();
        setContentView(R.layout.activity_in_app_products_store);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        donateLayout = (LinearLayout) findViewById(R.id.donateProductLayout);
        // Both panels stay hidden until a billing result decides which one to show.
        donateLayout.setVisibility(View.INVISIBLE);
        findViewById(R.id.donatedLayout).setVisibility(View.INVISIBLE);
        titleView = (TextView) findViewById(R.id.productTitle);
        descriptionView = (TextView) findViewById(R.id.productDescription);
        discountView = (TextView) findViewById(R.id.productDiscount);
        priceView = (TextView) findViewById(R.id.productPrice);
        purchaseButton = (Button) findViewById(R.id.buttonPurchase);

        // Created once per onCreate and passed to every purchase flow started from the button; a
        // failed purchase returns early.
        purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                if (result.isFailure()) {
                    new StringBuilder("Error purchasing: ").append(result);
                    return;
                }

                if (purchase.getSku().equals(SKU_DONATE)) {
                    // No further action on a successful donation
                }
            }
        };


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.in_app_products_store, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the store entry because this screen is the store.
        menu.findItem(R.id.action_store).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onInAppProductStatusDonate(boolean hasDonated) {
        super.onInAppProductStatusDonate(hasDonated);
        if (hasDonated) {
            findViewById(R.id.noInternetLayout).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.donatedLayout)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDonateNotPurchased() {
        // Requests details for the donation product along with the inventory, so getSkuDetails can
        // supply its title, description and price.
        List<String> moreSkus = new ArrayList<String>();
        moreSkus.add(SKU_DONATE);
        getIabHelper().queryInventoryAsync(true, moreSkus, new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                // The no-internet panel is hidden on every result, success or failure.
                findViewById(R.id.noInternetLayout).setVisibility(View.GONE);
                if (result.isFailure()) {
                    showDonateUnavailable();
                } else {
                    try {
                        // Both a null details object and a NullPointerException while reading it
                        // lead to the not-available panel.
                        SkuDetails productDetails = inv.getSkuDetails(SKU_DONATE);
                        if (productDetails != null) {
                            donateLayout.setVisibility(View.VISIBLE);
                            titleView.setText(productDetails.getTitle());
                            descriptionView.setText(productDetails.getDescription());
                            priceView.setText(productDetails.getPrice());
                            // The button gets its purchase action only here, when product details
                            // were found.
                            purchaseButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getIabHelper().launchPurchaseFlow(InAppProductsStoreActivity.this, SKU_DONATE,
                                            REQUEST_CODE_DONATE, purchaseListener,
                                            "YOUR_DEVELOPER_PAYLOAD");
                                }
                            });
                        } else {
                            showDonateUnavailable();
                        }
                    } catch (NullPointerException ex) {
                        showDonateUnavailable();
                    }
                }
            }
        });
    }

    /**
     * Shows the product panel with a not-available title and a description, and hides discount,
     * price and the button so no purchase can start from it.
     */
    final void showDonateUnavailable() {
        donateLayout.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.not_available));
        descriptionView.setText(getString(R.string.donate_app_with_money_description));
        discountView.setVisibility(View.GONE);
        priceView.setVisibility(View.GONE);
        purchaseButton.setVisibility(View.GONE);
    }
}
