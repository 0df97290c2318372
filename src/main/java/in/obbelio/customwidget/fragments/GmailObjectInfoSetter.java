/*
 * Lets the user choose a Google mail account and a label for a GmailObject through item dialogs.
 * The constructor starts an asynchronous AccountManager query whose GmailAccountsCallback is bound
 * to this setter, and the accounts field stays null until setAccounts stores a result. setAccount
 * lists account names and setLabel lists label names; the chosen item is handled by the click
 * listeners, which can reach the object and both PropertySetListeners through the static getters.
 */
package in.obbelio.customwidget.fragments;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.hotspots.PropertySetListener;
import in.obbelio.customwidget.object.GmailObject;

import unnamed.GmailLabels;
import unnamed.GmailLabel;
import unnamed.GmailAccountClickListener;
import unnamed.GmailLabelClickListener;
import unnamed.GmailAccountsCallback;

public class GmailObjectInfoSetter {
	
	public Activity activity;
	private GmailObject gmailObject;
	private PropertySetListener accountListener;
	private PropertySetListener labelListener;
	
	// label, list<label canonical name>
    private GmailLabels labelAdapter;

    /**
     * Null until setAccounts is called, so setAccount may run before the query has answered.
     */
    private Account[] accounts = null;
    
    public static final String[] FEATURES_MAIL = { "service_mail" };
    public static final String ACCOUNT_TYPE_GOOGLE = "com.google";

	public GmailObjectInfoSetter(Activity activity, GmailObject gmailObject,
			PropertySetListener accountListener, PropertySetListener labelListener) {
		this.activity = activity;
		this.gmailObject = gmailObject;
		setAccountListener(accountListener);
		this.labelListener = labelListener;
		// The query is issued before labelAdapter is created; with a null handler its result
		// arrives later on the main thread, not inside this constructor.
		getGmailAccountsList(ACCOUNT_TYPE_GOOGLE, FEATURES_MAIL);
		labelAdapter = new GmailLabels(this);
	}

	public static void setAccounts(GmailObjectInfoSetter setter, Account[] accounts) {
		setter.accounts = accounts;
	}

	public static GmailObject getGmailObject(GmailObjectInfoSetter setter) {
		return setter.gmailObject;
	}

	public static PropertySetListener getAccountListener(GmailObjectInfoSetter setter) {
		return setter.accountListener;
	}

	public static PropertySetListener getLabelListener(GmailObjectInfoSetter setter) {
		return setter.labelListener;
	}

	public static GmailLabels getLabelAdapter(GmailObjectInfoSetter setter) {
		return setter.labelAdapter;
	}

	/**
	 * With no accounts, whether null or empty, the dialog receives a null item array; isWideMode
	 * is only passed on to the click listener.
	 */
	public void setAccount(final boolean isWideMode) {
		CharSequence[] accountNamesAsCharSequences = null;
		if(accounts != null && accounts.length > 0){
			accountNamesAsCharSequences = new CharSequence[accounts.length];
			
			for(int i = 0; i < accountNamesAsCharSequences.length; i++){
				accountNamesAsCharSequences[i] = accounts[i].name;
			}
		}
		MyAlertDialog.showItems(activity, 
				activity.getString(R.string.object_gmail_set_account), 
				accountNamesAsCharSequences,
				new GmailAccountClickListener(this, accountNamesAsCharSequences, isWideMode));
	}
	
	public void setLabel() {
        
		// Each label's nameIndex points into labelNames, so a label with nameIndex 2 is shown as
		// labelNames[2]; the dialog order follows the labels list.
		CharSequence[] labelNamesAsCharSequences = new CharSequence[labelAdapter.labels.size()];		
		for(int i = 0; i < labelNamesAsCharSequences.length; i++){
			labelNamesAsCharSequences[i] = labelAdapter.labelNames[labelAdapter.labels.get(i).nameIndex];
		}
		
		MyAlertDialog.showItems(activity, activity.getString(R.string.object_gmail_set_label_name)
				, labelNamesAsCharSequences, new GmailLabelClickListener(this));
	}

	public Account[] getAccounts() {
		return accounts;
	}
	
    /**
     * Linear search over the labels by canonical name; returns an empty string when none matches.
     */
    public String getLabelDisplayName(){
    	String labelCanonicalName = gmailObject.getLabelCanonicalName();
    	for (GmailLabel label : labelAdapter.labels) {
    		if (label.canonicalName.equals(labelCanonicalName)) {
    			return (String) labelAdapter.labelNames[label.nameIndex];
    		}
    	}
    	return "";
    }
	
	public void getGmailAccountsList(String accountType, String[] features){
		AccountManager am = AccountManager.get(activity);
		
		am.getAccountsByTypeAndFeatures(accountType, features, new GmailAccountsCallback(this), null);
	}

	/**
	 * @param labelListener the labelListener to set
	 */
	public void setLabelListener(PropertySetListener labelListener) {
		this.labelListener = labelListener;
	}

	public void setAccountListener(PropertySetListener accountListener) {
		this.accountListener = accountListener;
	}

}
