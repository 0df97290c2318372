/*
 * Runs the in-app purchase screen: it lists one managed product in a spinner, shows purchased
 * items from PurchaseDatabase in a list, and sends buy requests through BullingService. onCreate
 * builds the billing service, database, observer and views, registers the observer with
 * ResponseHandler, and shows alerts when billing or subscriptions are unsupported. onStart
 * registers the observer again and starts a PurchaseQueryRunnable on a new thread, and onStop
 * unregisters it. Static helpers take the Store instance so other classes can reach its buttons,
 * cursor, sku set, product table and payload, and loadPurchasedSkus hands decoded skus back
 * through the handler.
 */
package in.obbelio.customwidget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import in.obbelio.utility.AESObfuscator;
import in.obbelio.utility.Obfuscator;
import in.obbelio.utility.PurchaseDatabase;
import in.obbelio.utility.ResponseHandler;
import in.obbelio.utility.ValidationException;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import unnamed.OpenUriClickListener;
import unnamed.PurchaseCursorViewBinder;
import unnamed.PurchaseQueryRunnable;
import unnamed.PurchasedSkusUpdater;
import unnamed.PromoCodeConfirmListener;
import unnamed.DismissClickListener2;
import unnamed.DismissCancelListener;
import unnamed.ProductListAdapter;
import unnamed.ProductInfo;
import unnamed.ProductType;
import unnamed.PurchaseObserver;

public class Store extends SherlockFragmentActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	public static final String UCCW_DONATE_CUM_REMOVE_ADS = "uccw.donate_cum_remove_ads";
	/**
	 * This is the product table the spinner shows. onItemSelected indexes it by spinner position,
	 * so its order must match the ProductListAdapter built from it.
	 */
	private static final ProductInfo[] products = new ProductInfo[] {
		
		new ProductInfo(UCCW_DONATE_CUM_REMOVE_ADS, ProductType.MANAGED)
		};
	
	private BullingService billingService;

	private PurchaseDatabase purchaseDatabase;
	private PurchaseObserver purchaseObserver;
	/**
	 * Created in onCreate on the UI thread, so the runnables that loadPurchasedSkus posts run on
	 * that thread.
	 */
	private Handler handler;
	
	private Spinner spinner;
	private Button buyButton;
	private Button infoButton;
	private Button rateButton;
	private TextView logView;

	private String selectedTitle;
	private String selectedSku;
	private ProductType selectedType;
	private SimpleCursorAdapter cursorAdapter;
	private ListView listView;
	private Cursor purchasedCursor;
	private ProductListAdapter productAdapter;
	private Set<String> purchasedSkus = new HashSet<String>();

	/**
	 * Stays null until setDeveloperPayload is called. It is passed with every purchase request
	 * and, when set, prefilled in the info dialog.
	 */
	private String developerPayload = null;
	
	@Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store);
        
		handler = new Handler();
		purchaseObserver = new PurchaseObserver(this, handler);

		billingService = new BullingService();
		billingService.setContext(this);

		purchaseDatabase = new PurchaseDatabase(Store.this);
		
		logView = (TextView) findViewById(R.id.purchaseLog);
		
        buyButton = (Button)findViewById(R.id.buyButton);
        // Buy and info start disabled and rate starts invisible. This class never changes that
        // itself; the static getters below expose the buttons for that.
        buyButton.setEnabled(false);
        buyButton.setOnClickListener(this);
        
        infoButton = (Button)findViewById(R.id.infoButton);
        infoButton.setEnabled(false);
        infoButton.setOnClickListener(this);
        
        rateButton = (Button)findViewById(R.id.rateButton);
        rateButton.setVisibility(View.INVISIBLE);
        rateButton.setOnClickListener(this);
        
        spinner = (Spinner) findViewById(R.id.catalogSpinner);
        
        productAdapter = new ProductListAdapter(Store.this, products);
		spinner.setAdapter(productAdapter);
		spinner.setOnItemSelectedListener(this);

		purchasedCursor = purchaseDatabase.queryAllPurchasedItems();
		// Letting the activity manage the cursor ties its deactivation and requery to the activity
		// lifecycle.
		startManagingCursor(purchasedCursor);

		// Maps the cursor's _id and quantity columns onto the name and quantity views. The
		// PurchaseCursorViewBinder set below may bind a column in place of the default text
		// binding.
		String[] from = new String[] { "_id", "quantity" };
		int[] to = new int[] { R.id.item_name, R.id.item_quantity };
		cursorAdapter = new SimpleCursorAdapter(Store.this, R.layout.purchased_item, purchasedCursor, from, to);
		cursorAdapter.setViewBinder(new PurchaseCursorViewBinder(this));

		listView = (ListView) findViewById(R.id.purchases);
		listView.setAdapter(cursorAdapter);

		ResponseHandler.register(purchaseObserver);
		// Dialog 1 reports that billing is unsupported and dialog 3 that subscriptions are
		// unsupported. Both checks run, so both dialogs can appear.
		if (!billingService.checkBillingSupported()) {
			showDialog(1);
		}
		if (!billingService.checkBillingSupported("subs")) {
			showDialog(3);
		}		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The observer is registered again here because onStop unregisters it, so an activity
		// returning from the background still gets responses.
		ResponseHandler.register(purchaseObserver);
		new Thread(new PurchaseQueryRunnable(this)).start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		ResponseHandler.unregister(purchaseObserver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		purchaseDatabase.close();
		billingService.unbind();
	}

	/**
	 * Saves the contents of the log.
	 */
	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// The log is saved as HTML so its styling survives recreation. The cast requires the
		// TextView to hold Spanned text.
		outState.putString("DUNGEONS_LOG_TEXT", Html.toHtml((Spanned) logView.getText()));
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			logView.setText(Html.fromHtml(savedInstanceState.getString("DUNGEONS_LOG_TEXT")));
		}
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		final Dialog dialog;
		// Ids 1, 2 and 3 map to not connected, buy warning and subscriptions unsupported; any
		// other id yields null.
		switch (id) {
			case 3:
				dialog = buildAlertDialog(R.string.title_play_store_not_supported, R.string.subscription_not_supported);
				break;
			case 1:
				dialog = buildAlertDialog(R.string.title_play_store_not_connected, R.string.unable_to_connect);
				break;
			case 2:
				dialog = buildAlertDialog(R.string.dialog_buy_warning_title, R.string.dialog_buy_warning_msg);
				break;
			default:
				dialog = null;
		}
		return dialog;

	}

	private Dialog buildAlertDialog(final int titleId, final int messageId) {
		// The help link resource may contain %lang% and %region% placeholders. With a
		// French-Canada default locale they become fr and ca.
		String function_missing = getString(R.string.upgrade_and_pay_function_missing);
		if (function_missing.contains("%lang%") || function_missing.contains("%region%")) {
			Locale locale = Locale.getDefault();
			function_missing = function_missing
					.replace("%lang%", locale.getLanguage().toLowerCase())
					.replace("%region%", locale.getCountry().toLowerCase());
		}
		final Uri faqUri = Uri.parse(function_missing);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(titleId)
			.setIcon(android.R.drawable.stat_sys_warning)
			.setMessage(messageId)
			.setCancelable(false)
			.setPositiveButton(android.R.string.ok, null)
			.setNegativeButton(R.string.learn_more, new OpenUriClickListener(this, faqUri));
		AlertDialog alert = builder.create();
		return alert;
	}	

	public static void restoreTransactionsIfNeeded(final Store store) {
		// Reads db_initialized from the activity's private preferences. While it is false, each
		// call asks the billing service to restore transactions and shows a toast.
		final SharedPreferences prefs = store.getPreferences(Context.MODE_PRIVATE);
		final boolean initialized = prefs.getBoolean("db_initialized", false);
		if (!initialized) {
			store.billingService.restoreTransactions();
			Toast.makeText(store, R.string.restoring_transaction, Toast.LENGTH_LONG).show();
		}
		
	}

	public static void loadPurchasedSkus(final Store store) {
		Cursor cursor = store.purchaseDatabase.queryAllPurchasedItems();
		if (cursor == null) {
			return;
		}
		
		final String deviceId = Settings.Secure.getString(store.getBaseContext().getContentResolver(),
	            Settings.Secure.ANDROID_ID);
		// Each stored _id is decoded with a key built from the salt, the package name and the
		// device's ANDROID_ID.
		Obfuscator obfuscator = new AESObfuscator(PurchaseDatabase.SALT, store.getBaseContext().getPackageName(), deviceId);
		
		Set<String> skus = new HashSet<String>();

		try {
			final int productIdColumn = cursor.getColumnIndexOrThrow("_id");

			while (cursor.moveToNext()) {
				final String productId = obfuscator.unobfuscate(cursor.getString(productIdColumn), "key");
				skus.add(productId);
			}
		} catch (ValidationException e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		
		// The finished set goes to PurchasedSkusUpdater on the handler's thread; this method never
		// touches purchasedSkus itself.
		store.handler.post(new PurchasedSkusUpdater(store, skus));
		
	}
  
	public void onClick(final View v) {
		// Views are compared by identity with the three buttons, so clicks from any other view do
		// nothing.
		if (v == buyButton) {
			// Request a purchase through the billing service
			if (selectedType == ProductType.SUBSCRIPTION
					|| billingService.requestPurchase(selectedSku, "inapp", developerPayload)
					) {
				// subscriptions are requested below
			} else {
				showDialog(2);
			}
			// A subscription is requested with type subs, and a failed request shows dialog 3. For
			// other types, a failed inapp request above shows dialog 2.
			if (selectedType == ProductType.SUBSCRIPTION && !billingService.requestPurchase(selectedSku, "subs", developerPayload)) {
				showDialog(3);
			}
		} else if (v == infoButton) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			final View infoView = View.inflate(this, R.layout.dialog_product_info, null);
			final TextView purchaseInfo = (TextView) infoView.findViewById(R.id.purchase_info);
			if (developerPayload != null) {
				purchaseInfo.setText(developerPayload);
			}
			
            builder.setView(infoView);
            // The text view holding the payload is handed to PromoCodeConfirmListener for the
            // confirm button.
            builder.setPositiveButton(R.string.button_view, new PromoCodeConfirmListener(this, purchaseInfo));
            builder.setNegativeButton(R.string.button_cancel, new DismissClickListener2(this));
            builder.setOnCancelListener(new DismissCancelListener(this));
            builder.show();
		} else if (v == rateButton) {
			final String myAppLink = getPackageName();
			// Opens this app's own store page through a market URI built from the package name.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + myAppLink)));
		}
	}

	public void onItemSelected(final AdapterView<?> parent, final View v, final int position, final long id) {
		// Copies the chosen product's title, sku and type. The position must index into products,
		// which holds a single entry.
		selectedTitle = getString(products[position].titleId);
		selectedSku = products[position].sku;
		selectedType = products[position].type;
	}

	public void onNothingSelected(final AdapterView<?> parent) {

	}

    /**
     * These static accessors take the instance explicitly, giving helper classes access to the
     * private fields.
     */
    public static Button getBuyButton(Store instance) {
        return instance.buyButton;
    }

    public static Button getInfoButton(Store instance) {
        return instance.infoButton;
    }

    public static Button getRateButton(Store instance) {
        return instance.rateButton;
    }

    public static Cursor getPurchasedCursor(Store instance) {
        return instance.purchasedCursor;
    }

    public static Set getPurchasedSkus(Store instance) {
       return instance.purchasedSkus;
    }

    public static void setDeveloperPayload(Store instance, String payload) {
        instance.developerPayload = payload;
    }

    public static ProductInfo[] getProducts() {
        return products;
    }

    public static ProductListAdapter getProductAdapter(Store instance) {
        return instance.productAdapter;
    }
}
