/*
 * An Integer controller whose list row shows a colour swatch. Tapping the row calls onTap and
 * opens a colour-picker dialog seeded with the current value and MyApplication.mColorsCache.
 * Confirming a colour passes it to onUpdate, repaints the swatch, adds it to the cache and
 * refreshes the adapter. Cancelling changes nothing.
 */
package in.obbelio.customwidget.controller;

import android.support.v4.app.FragmentTransaction;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.uccw_control_fragments.ListItem;

import yuku.ambilwarna.AmbilWarnaDialogFragment;
import yuku.ambilwarna.OnAmbilWarnaListener;

public abstract class ColorControl extends IController<Integer> {

	public ColorControl(String controlName, EditorActivity editorActivity,
			int currentValue) {
		super(controlName, editorActivity, currentValue);
		initListItem();
	}

	@Override
	protected void initListItem() {

		mListItem = ListItem.getItemWithColor(mControlName, mCurrentValue,
				new ListItem.Operation() {

					@Override
					public void doOp() {
						onTap();
						showColorFragment();
					}
				});

	}

	public void showColorFragment() {

		FragmentTransaction ft = mEditorActivity.getSupportFragmentManager()
				.beginTransaction();
		AmbilWarnaDialogFragment ambilWarnaDialogFragment =
				AmbilWarnaDialogFragment.newInstance(mCurrentValue, MyApplication.mColorsCache.get());
				ambilWarnaDialogFragment.setOnAmbilWarnaListener(new OnAmbilWarnaListener() {

					@Override
					public void onCancel(AmbilWarnaDialogFragment dialog) {

					}

					@Override
					public void onOk(AmbilWarnaDialogFragment dialog, int color) {
						onUpdate(color);
						mListItem.setColor(color);
						// Putting the colour in the shared cache makes it available to later
						// pickers, which are seeded from the same cache.
						MyApplication.mColorsCache.put(color);
						mAdapter.notifyDataSetChanged();
					}

				});
				ambilWarnaDialogFragment.show(ft, "color_picker_dialog");

	}
}
