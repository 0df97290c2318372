/*
 * The condition holds when the purchase database reports the item "uccw.donate_cum_remove_ads" as
 * bought, and each check closes that database before returning.
 */
package in.obbelio.customwidget.condition_cheker;

import in.obbelio.utility.PurchaseDatabase;

public class IsRemoveAdView implements ConditionCheker{

	private PurchaseDatabase purchaseDatabase;

	public IsRemoveAdView(PurchaseDatabase purchaseDatabase) 
	{
		super();
		this.purchaseDatabase = purchaseDatabase;
	}

	@Override
	public boolean isConditionMet() {
		boolean adsRemove = purchaseDatabase.isItemPurchased("uccw.donate_cum_remove_ads");
		purchaseDatabase.close();
		return adsRemove;
	}

}
