/*
 * Edit screen for a Tasker/Locale plug-in action that takes a variable name and value. It prefills
 * the fields and the replace-keys box from the plug-in bundle in the launching intent, and
 * finish() turns the fields back into a result bundle. The save and cancel listeners receive this
 * activity, and markCancelled sets the flag that makes finish report RESULT_CANCELED. Because the
 * result is built inside finish, any path that finishes the activity, such as the Back key, also
 * saves when a name has been entered.
 */
package in.obbelio.customwidget.android_activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import in.obbelio.customwidget.util.BundleScrubber;
import in.obbelio.customwidget.util.PluginBundleManager;
import in.obbelio.customwidget.R;

import unnamed.SaveClickListener;
import unnamed.CancelClickListener;

public class TaskerVariableSettings extends SherlockFragmentActivity {

	
	private EditText variableNameField;
	private EditText variableValueField;
	private CheckBox replaceKeysCheckBox;
	private Button saveButton;
	private Button cancelButton;
	
	/**
	 * Set only through markCancelled; once it is true, finish returns no bundle whatever the
	 * fields hold.
	 */
	private boolean cancelled = false;

	public static void markCancelled(TaskerVariableSettings settings) {
		settings.cancelled = true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both the intent and its nested plug-in bundle go through BundleScrubber before any extra
		// is read from them.
		BundleScrubber.scrub(getIntent());
		final Bundle localeBundle = getIntent().getBundleExtra(
				"com.twofortyfouram.locale.intent.extra.BUNDLE");
		BundleScrubber.scrub(localeBundle);
		
		setContentView(R.layout.tasker_variable_settings);
		
		variableNameField = (EditText) findViewById(R.id.variableName);
		variableValueField = (EditText) findViewById(R.id.variableValue);
		replaceKeysCheckBox = (CheckBox) findViewById(R.id.replaceKeysCheck);
		saveButton = (Button) findViewById(R.id.tasker_variable_save_button);
		cancelButton = (Button) findViewById(R.id.tasker_variable_cancel_button);
		
		final Bundle bundle = getIntent().getBundleExtra(
				"com.twofortyfouram.locale.intent.extra.BUNDLE");

		// Prefills without validation. A stored replace-keys value equal to the value-extra key
		// name checks the box; any other non-null value unchecks it.
		if (bundle != null) {
			variableNameField.setText(bundle
					.getString("com.example.customwidget.extra.VARIABLE_NAME"));
			variableValueField.setText(bundle
					.getString("com.example.customwidget.extra.VARIABLE_VALUE"));
			final String rk = bundle
					.getString("net.dinglisch.android.tasker.extras.VARIABLE_REPLACE_KEYS");
			if (rk != null)
				replaceKeysCheckBox.setChecked(rk
						.equals("com.example.customwidget.extra.VARIABLE_VALUE"));
		}

		// Only on a fresh start are the fields set again, and only if PluginBundleManager accepts
		// the bundle; after a restart the views keep their restored text.
		if (savedInstanceState == null) {
			/*
			 * We were not restarted, the Intent has the previous Bundle, so let's
			 * copy it into the UI
			 */
			final Bundle forwardBundle = getIntent()
					.getBundleExtra(
							"com.twofortyfouram.locale.intent.extra.BUNDLE");

			if (PluginBundleManager.isBundleValid(forwardBundle)) {
				variableNameField.setText(forwardBundle.getString("com.example.customwidget.extra.VARIABLE_NAME"));
				variableValueField.setText(forwardBundle.getString("com.example.customwidget.extra.VARIABLE_VALUE"));
			}
		}
		
		saveButton.setOnClickListener(new SaveClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));		
		

	}
	
	@Override
	public void finish() {
		
		if(cancelled){
			setResult(RESULT_CANCELED);
		}
		else{
			// The name is trimmed and upper-cased, so " myVar " is saved as "MYVAR"; the value is
			// kept exactly as typed.
			final String variableNameString = variableNameField.getText().toString().trim().toUpperCase();
			final String variableValueString = variableValueField.getText().toString();
			// An empty or all-blank name cancels instead of saving.
			if(variableNameString.length() == 0){
				setResult(RESULT_CANCELED);
			}
			else{
				/*
				 * Create Bundle, put it in the Intent and setResult()
				 */
				final Intent resultIntent = new Intent();
				resultIntent.putExtra(
						"com.twofortyfouram.locale.intent.extra.BUNDLE",
						PluginBundleManager.generateBundle(getApplicationContext(), variableNameString, variableValueString, replaceKeysCheckBox.isChecked()));

				/*
				 * This is the blurb concisely describing what your plug-in is
				 * doing.
				 */
				final int maximumBlurbLength = getApplicationContext()
						.getResources().getInteger(
								R.integer.twofortyfouram_locale_maximum_blurb_length);

				// The blurb is the name cut to the length limit from resources: with a limit of
				// 60, a 75-character name keeps its first 60 characters.
				final String blurb = (variableNameString.length() > maximumBlurbLength) ? variableNameString
						.substring(0, maximumBlurbLength) : variableNameString;

				resultIntent.putExtra(
						"com.twofortyfouram.locale.intent.extra.BLURB", blurb);

				setResult(RESULT_OK, resultIntent);
			}
		}
		// setResult must run before super.finish for the result to reach the caller, so the parent
		// call comes last.
		super.finish();
	}
	

}
