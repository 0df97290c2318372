/*
 * Checks the create-APK form's text fields for emptiness. validate chains validateNotEmpty calls
 * in a fixed order. Each empty field gets an error mark on its layout and receives focus through
 * focusView. The flags and keystorePath are fixed at construction.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

class CreateApkFormValidator(
    val activity: Activity,
    val keystorePathInputLayout: TextInputLayout,
    val keystorePathInput: EditText,
    val keystoreAliasInputLayout: TextInputLayout,
    val keystoreAliasInput: EditText,
    val keystorePasswordInputLayout: TextInputLayout,
    val keystorePasswordInput: EditText,
    val aliasPasswordInputLayout: TextInputLayout,
    val aliasPasswordInput: EditText,
    val useExistingFont: Boolean,
    val keystorePath: String,
    val fontPathInputLayout: TextInputLayout,
    val fontPathInput: EditText,
    val fontNameInputLayout: TextInputLayout,
    val fontNameInput: EditText,
    val fontRefPrefixInputLayout: TextInputLayout,
    val fontRefPrefixInput: EditText
) {

    /**
     * Forces the soft keyboard visible only when the view actually took focus; a view that refuses
     * focus leaves the window's input mode unchanged.
     */
    fun focusView(view: View) {
        if (view.requestFocus()) {
            activity.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
        }
    }

    /**
     * Checks every field in form order and stops at the first empty one; the keystore fields
     * count only when the default keystore is not used.
     */
    fun validate(): Boolean {
        // Because && short-circuits, only the first empty field gets an error and focus; fields
        // after it keep whatever error state they had from earlier calls.
        return validateNotEmpty(keystorePathInputLayout, keystorePathInput) &&
                validateNotEmpty(keystoreAliasInputLayout, keystoreAliasInput) &&
                validateNotEmpty(keystorePasswordInputLayout, keystorePasswordInput) &&
                validateNotEmpty(aliasPasswordInputLayout, aliasPasswordInput) &&
                (useExistingFont || (keystorePath.isNotEmpty() &&
                        validateNotEmpty(fontPathInputLayout, fontPathInput) &&
                        validateNotEmpty(fontNameInputLayout, fontNameInput) &&
                        validateNotEmpty(fontRefPrefixInputLayout, fontRefPrefixInput)))
    }

    fun validateNotEmpty(
        inputLayout: TextInputLayout,
        editText: EditText
    ): Boolean {
        return if (editText.text.toString().isNotEmpty()) {
            // Turning the error off here clears a mark left by an earlier failed call once the
            // field has text.
            inputLayout.isErrorEnabled = false
            true
        } else {
            inputLayout.error = ""
            focusView(editText)
            false
        }
    }

}
