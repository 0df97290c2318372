/*
 * Builds the quit dialog as a Material alert. Its body is a plain message layout, or else the
 * remove-ads product layout whose button dispatches clicks with the package name. Both buttons
 * share DialogButtonListener: the positive one passes DEFAULT_ACTION, so quitting finishes the
 * host activity, and the negative one passes 1, so it only dismisses.
 */
package `in`.obbelio.customwidget

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.listeners.ViewClickDispatcher
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.sytatra.core_module.CoreUtils
import `in`.obbelio.customwidget.databinding.IncludeRemoveAdsInAppProductBinding

/**
 * Quit confirmation for the host activity; its content depends on whether the
 * in.sytatra.makecustomwidgets package is installed.
 */
class WidgetsByYouQuitDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The views are inflated without a parent because setView on the builder attaches them to
        // the dialog.
        val view: View =
            if (CoreUtils.isPackageInstalled(
                    requireContext(),
                    "in.sytatra.makecustomwidgets"
                )
            ) {
                // The cast requires the root of dialog_custom_message to be a TextView, or it
                // throws ClassCastException; the result is only used as a View.
                layoutInflater.inflate(
                    R.layout.dialog_custom_message,
                    null,
                    false
                ) as TextView
            } else {
                IncludeRemoveAdsInAppProductBinding.bind(
                    layoutInflater.inflate(
                        R.layout.include_remove_ads_in_app_product,
                        null,
                        false
                    )
                ).apply {
                    button.setOnClickListener(
                        ViewClickDispatcher(this@WidgetsByYouQuitDialog,
                            "in.sytatra.makecustomwidgets")
                    )
                }.root
            }
        return MaterialAlertDialogBuilder(requireContext())
            .setView(view)
            .setPositiveButton(
                R.string.action_quit,
                DialogButtonListener(this, DEFAULT_ACTION)
            )
            .setNegativeButton(
                R.string.cancel,
                DialogButtonListener(this, 1)
            )
            .create()
    }

    companion object {
        /**
         * DialogButtonListener compares its mode against this value to decide whether to finish
         * the activity.
         */
        const val DEFAULT_ACTION = 0
    }
}
