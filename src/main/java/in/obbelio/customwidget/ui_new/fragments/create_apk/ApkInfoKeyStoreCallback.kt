/*
 * Writes the path it is invoked with into the fragment's keystore field, replacing any text
 * already there.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

/**
 * Shows the keystore path once it is saved.
 */
class ApkInfoKeyStoreCallback(private val fragment: ApkInfoFragment) : (String) -> Unit {
    override fun invoke(keyStorePath: String) {
        fragment.binding.tvKeystorePath.setText(keyStorePath)
    }
}
