/*
 * Edits a plug-in setting that pairs a variable name with a value and a checkbox, for a host that
 * starts this screen with an extras bundle. Incoming extras are scrubbed and the form is prefilled
 * from the stored bundle. Save validates the name, builds the result with PluginBundleManager, and
 * returns it as RESULT_OK before finishing.
 */
package `in`.obbelio.customwidget.tasker

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.ActivityTaskerBinding
import `in`.obbelio.customwidget.util.BundleScrubber
import `in`.obbelio.customwidget.util.PluginBundleManager
import kotlin.LazyThreadSafetyMode

class TaskerSettingsActivity : AppCompatActivity() {

    /**
     * NONE mode is enough because binding is touched only on the main thread, from onCreate and
     * the click listener.
     */
    val binding by lazy (LazyThreadSafetyMode.NONE){
        ActivityTaskerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        title = getString(R.string.app_name) + ": " + getString(R.string.tasker_default_variable)

        //Scrub extras
        if (intent != null) {
            // Both the whole extras and the nested settings bundle are scrubbed before any value
            // is read from them.
            BundleScrubber.scrub(intent.extras)
        }
        BundleScrubber.scrub(getIntent().getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE"))

        val bundle = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE")
        if (bundle != null) {
            binding.nameEditText.setText(
                    bundle.getString("com.example.customwidget.extra.VARIABLE_NAME"))
            binding.valueEditText.setText(
                    bundle.getString("com.example.customwidget.extra.VARIABLE_VALUE"))
            // The checkbox is set only when the replace-keys entry is present; it is checked
            // exactly when that entry equals the value key string, and cleared for any other
            // string.
            val replaceKeys = bundle.getString("net.dinglisch.android.tasker.extras.VARIABLE_REPLACE_KEYS")
            if (replaceKeys != null) {
                binding.enableCheckBox.isChecked =
                        "com.example.customwidget.extra.VARIABLE_VALUE" == replaceKeys
            }
        }

        // This second prefill runs only on a fresh start, and only for a bundle that
        // PluginBundleManager accepts as valid.
        if (savedInstanceState == null) {
            /*
             * The plug-in's settings, if any, are in a Bundle under the key
             * com.twofortyfouram.locale.intent.extra.BUNDLE
             *
             * Note: Bundles can be null!
             */
            val localeBundle = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE")

            if (localeBundle != null && PluginBundleManager.isBundleValid(localeBundle)) {
                binding.nameEditText.setText(
                        localeBundle.getString("com.example.customwidget.extra.VARIABLE_NAME"))
                binding.valueEditText.setText(
                        localeBundle.getString("com.example.customwidget.extra.VARIABLE_VALUE"))
            }
        }

        binding.saveButton.setOnClickListener {
            val enabled = binding.enableCheckBox.isChecked

            val name = binding.nameEditText.text.toString()

            // An empty name stops the save with a toast, leaving the activity open with no result
            // set.
            if (name.isEmpty()) {
                Toast.makeText(this, getString(R.string.tasker_error_variable_name),
                        Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            val resultBundle = PluginBundleManager.generateBundle(
                    this,
                    name,
                    binding.valueEditText.text.toString(),
                    enabled
            )

            // A second bundle is built from the same inputs through generateBundlekitkat.
            val resultBundlekitkat = PluginBundleManager.generateBundlekitkat(
                    this,
                    name,
                    binding.valueEditText.text.toString(),
                    enabled
            )

            // When the host can't take returned variables, the entries of the second bundle are
            // merged into the first, overwriting any keys they share.
            if (!TaskerPlugin.hostSupportsVariableReturn(intent)) {
                resultBundle.putAll(resultBundlekitkat)
            }

            val resultIntent = Intent().apply {
                putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", resultBundle)
            }

            // The host reads the settings from the BUNDLE extra of this result intent.
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }
}
