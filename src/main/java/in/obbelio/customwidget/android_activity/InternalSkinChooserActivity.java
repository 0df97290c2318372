/*
 * Lists skins for the user to pick. A SkinsLoader runs through the LoaderManager on every resume,
 * and each finished load gets a new SkinsAdapter. An empty result is replaced by a single no_skins
 * entry handled by NoSkinsItemClickListener, while a non-empty one uses SkinItemClickListener.
 * returnSelectedSkin sends the chosen entry's name, type and package back with RESULT_OK; the
 * result starts as RESULT_CANCELED, so leaving without a pick reports a cancel.
 */
package in.obbelio.customwidget.android_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.widget.ListView;

import in.obbelio.customwidget.AdViewActivity;
import in.obbelio.customwidget.AppConstants;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.SkinsLoader;
import in.obbelio.customwidget.object.SkinEntry;
import in.obbelio.utility.AppMessages;
import in.obbelio.utility.Utility;

import java.util.List;

import unnamed.NoSkinsItemClickListener;
import unnamed.SkinItemClickListener;
import unnamed.SkinLongClickListener;

public class InternalSkinChooserActivity extends AdViewActivity implements
		LoaderCallbacks<List<SkinEntry>> {

	private ListView listView;
	/**
	 * Loader id used with initLoader, which returns the existing loader for this id rather than
	 * making another.
	 */
	public static final int SKINS_LOADER_ID = 2;

	private Context context2;
	private Activity activity;
	/**
	 * Set in onUserLeaveHint and checked in onPause to request a home screen widget update, with
	 * -1 and 0 passed as they are.
	 */
	private boolean leftApp;
	
	public static ListView getSkinListView(InternalSkinChooserActivity activity) {
		return activity.listView;
	}
	
	public static Context getSkinContext(InternalSkinChooserActivity activity) {
		return activity.context2;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context2 = this;
		activity = this;

		Utility.finishActivityIfNoSdCard(this);
		
		UccwApplicationClass.setContext(context2);

		leftApp = false;
		setResult(RESULT_CANCELED);

		setContentView(R.layout.activity_skin_list);
		listView = (ListView) findViewById(R.id.list);
		listView.setEmptyView(findViewById(android.R.id.empty));
		listView.setOnItemLongClickListener(new SkinLongClickListener(this));
	}

	public static void returnSelectedSkin(InternalSkinChooserActivity activity,
			SkinEntry selectedSkinEntry) {
		Intent intent = new Intent();
		intent.putExtra(AppConstants.INTENT_EXTRA_FOR_SKIN_FILE_ADDRESS,
				selectedSkinEntry.getSkinName());
		intent.putExtra(AppConstants.INTENT_EXTRA_FOR_SKIN_FILE_TYPE,
				selectedSkinEntry.getSkinType());
		intent.putExtra(AppConstants.INTENT_EXTRA_FOR_SKIN_FILE_PKG_NAME,
				selectedSkinEntry.getPkgName());
		activity.setResult(RESULT_OK, intent);
		activity.finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();

		if (leftApp) {

			AppMessages.updateHomescreenWidget(context2, -1, 0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// forceLoad makes the existing loader load again on every resume, so skins changed while
		// away show up.
		getSupportLoaderManager().initLoader(SKINS_LOADER_ID, null, this)
				.forceLoad();
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();

		leftApp = true;
	}

	@Override
	public Loader<List<SkinEntry>> onCreateLoader(int id, Bundle args) {

		return new SkinsLoader(context2, false);
	}

	/**
	 * Clears the SkinsAdapter set in onLoadFinished so it holds no entries from the reset loader.
	 */
	@Override
	public void onLoaderReset(Loader<List<SkinEntry>> loader) {
		((SkinsAdapter) listView.getAdapter()).clear();
	}

	@SuppressLint("NewApi")
	@Override
	public void onLoadFinished(Loader<List<SkinEntry>> loader,
			List<SkinEntry> data) {

		// The click listener is replaced on every load, so it always matches whether the last
		// result was empty; adding the placeholder needs the loader's list to be mutable.
		if (data.size() == 0) {
			data.add(new SkinEntry(0, getString(R.string.no_skins), null));
			listView.setOnItemClickListener(new NoSkinsItemClickListener(this));
		} else {

			listView.setOnItemClickListener(new SkinItemClickListener(this));
		}

		SkinsAdapter skinListAdapter = new SkinsAdapter(
				activity, data);
		
		listView.setAdapter(skinListAdapter);
	}
}
