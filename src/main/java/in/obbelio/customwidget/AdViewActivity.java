/*
 * Base activity that shows a banner ad in the layout's ad_view_place_holder, unless the purchase
 * check says ads are removed. The subclass's content view must hold that placeholder by the time
 * onResume runs; without it, no ad work is done. Each resume builds a new banner, and onDestroy
 * detaches and destroys the last one.
 */
package in.obbelio.customwidget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import in.obbelio.customwidget.condition_cheker.IsRemoveAdView;
import in.obbelio.utility.PurchaseDatabase;

public class AdViewActivity extends SherlockFragmentActivity{
	private Context context;
	private AdView adView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so that getContext and the purchase check can use the activity as a Context.
		context = this;
		
	}
	
	
    @Override
    public void onResume() {
        super.onResume();
        LinearLayout adViewPlaceHolder = (LinearLayout) findViewById(R.id.ad_view_place_holder);
        if(adViewPlaceHolder == null){
        	return;
        }
        IsRemoveAdView isRemoveAdView = new IsRemoveAdView(new PurchaseDatabase(context));
        // When ads are removed, only the placeholder is hidden; a banner added on an earlier
        // resume stays inside it.
        if(isRemoveAdView.isConditionMet()){
        	adViewPlaceHolder.setVisibility(View.GONE);
        }else {
        	// Replaces the banner from an earlier resume, so only one AdView sits in the
        	// placeholder and the old one's resources are released.
        	if(adView != null){
        		adViewPlaceHolder.removeView(adView);
        		adView.destroy();
        	}
        	adView = new AdView(this);
            adView.setAdUnitId("YOUR_AD_UNIT_ID");
            adView.setAdSize(AdSize.SMART_BANNER);
            adViewPlaceHolder.addView(adView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Initiate a generic request to load it with an ad
            AdRequest adRequest = new AdRequest.Builder()
              .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
              .build();
            adView.loadAd(adRequest);
		}
        
    }
   
    @Override
    protected void onDestroy() {
    	if(adView != null){
    		LinearLayout adViewPlaceHolder = (LinearLayout) findViewById(R.id.ad_view_place_holder);
        	adViewPlaceHolder.removeView(adView);
        	adView.removeAllViews();
    		adView.destroy();
    	}
        super.onDestroy();
        
    }


	public Context getContext() {
		return context;
	}
 
}
