/*
 * Lets the user edit a variable name, a value and a replace-keys flag for a plug-in action, and
 * returns them to the plug-in host as a result bundle. onCreate scrubs the incoming intent, binds
 * the views and fills them from any bundle the host passed back. The one button only calls finish.
 * finish reads the fields and returns either RESULT_CANCELED or a bundle from PluginBundleManager
 * with a blurb. setContentViewHelper supplies the layout the view lookups depend on.
 */
package in.obbelio.customwidget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import in.obbelio.customwidget.util.BundleScrubber;
import in.obbelio.customwidget.util.PluginBundleManager;

public class TaskerSettingsActivity extends AdActivity {

	private EditText varNameField;
	private EditText varValueField;
	private CheckBox checkBox;
	private Button confirmCancelButton;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		{
			// Both the outer intent and its nested bundle are scrubbed before any extra is read,
			// so every read below sees the scrubbed data.
			BundleScrubber.scrub(getIntent());

			BundleScrubber
					.scrub(getIntent().getBundleExtra(
							com.twofortyfouram.locale.Intent.EXTRA_BUNDLE));
		}
		varNameField = (EditText) findViewById(R.id.variable_name);
		varValueField = (EditText) findViewById(R.id.variable_value);
		checkBox = (CheckBox) findViewById(R.id.replace_key);
		confirmCancelButton = (Button) findViewById(R.id.done_cancel_button);

		final Bundle localeBundle = getIntent()
				.getBundleExtra(com.twofortyfouram.locale.Intent.EXTRA_BUNDLE);

		if (localeBundle != null) {
			varNameField.setText(localeBundle.getString("in.obbelio.customwidget.extra.VARIABLE_NAME"));
			varValueField.setText(localeBundle.getString("in.obbelio.customwidget.extra.VARIABLE_VALUE"));
			String replaceKeys = localeBundle.getString("net.dinglisch.android.tasker.extras.VARIABLE_REPLACE_KEYS");
			
			// The box is checked only when the replace-keys string exactly equals the value key.
			// Any other non-null string unchecks it, and a missing string leaves the layout's
			// default state.
			if(replaceKeys != null)
				checkBox.setChecked(replaceKeys.equals("in.obbelio.customwidget.extra.VARIABLE_VALUE"));
		}
		// On a fresh start only, a bundle that passes PluginBundleManager.isBundleValid fills the
		// name and value again. The checkbox is set only by the block above.
		if (null == savedInstanceState) {
			final Bundle forwardedBundle = getIntent()
					.getBundleExtra(com.twofortyfouram.locale.Intent.EXTRA_BUNDLE);

			if (PluginBundleManager.isBundleValid(forwardedBundle)) {
				varNameField.setText(forwardedBundle
						.getString("in.obbelio.customwidget.extra.VARIABLE_NAME"));
				varValueField.setText(forwardedBundle
						.getString("in.obbelio.customwidget.extra.VARIABLE_VALUE"));
			}
		}

		// Saving and cancelling share this one path: finish decides which it is from the name
		// field.
		confirmCancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				finish();
			}
		});

	}

	@Override
	protected void setContentViewHelper() {
		setContentView(R.layout.activity_tasker_config);
	}

	@Override
	public void finish() {
		/*
		 * When the plug-in is ready to talk to Locale, associates the bundle to
		 * the activity by setting an Intent extra bundle
		 * com.twofortyfouram.locale.intent.extra.BUNDLE on an Intent result.
		 */
		final String variableName = varNameField.getText().toString().trim();
		final String variableValue = varValueField.getText().toString();
		// A name of only spaces trims to empty and gives RESULT_CANCELED with no bundle. The value
		// is not trimmed, so its spaces are kept as typed.
		if (variableName.length() == 0) {
			setResult(RESULT_CANCELED);
		} else {
			final Intent resultIntent = new Intent();
			resultIntent.putExtra(
					com.twofortyfouram.locale.Intent.EXTRA_BUNDLE,
					PluginBundleManager.generateBundle(
							getApplicationContext(), variableName,
							variableValue, checkBox.isChecked()));

			// This is the blurb concisely describing what your plugin is doing.
			// It is shown in the Locale UI:

			final int maxBlurbLength = getApplicationContext().getResources()
					.getInteger(R.integer.twofortyfouram_locale_maximum_blurb_length);

			// The blurb is the trimmed name cut to maxBlurbLength characters; with a limit of 10,
			// "temperature_outside" becomes "temperatur".
			resultIntent
					.putExtra(
							com.twofortyfouram.locale.Intent.EXTRA_STRING_BLURB,
							(variableName.length() > maxBlurbLength) ? variableName
									.substring(0, maxBlurbLength) : variableName);

			setResult(RESULT_OK, resultIntent);
		}

		// setResult has to be called before super.finish, because the result is handed to the
		// caller when the activity finishes.
		super.finish();
	}
}
