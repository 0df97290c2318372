package `in`.sytatra.core_module.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.sytatra.core_module.R

/**
 * End user license agreement dialog
 */
class EulaDialog : DialogFragment() {

    /**
     * The host activity implements this; onDecline also fires when the accept-mode dialog is
     * dismissed without accepting.
     */
    interface EulaListener {
        fun onAccept()
        fun onDecline()
    }

    internal var listener: EulaListener? = null
    internal var accepted = false
    internal var declined = false

    /**
     * Take the listener from the host context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that doesn't implement EulaListener leaves listener null, so no outcome is
            // reported.
            listener = context as EulaListener
        } catch (e: ClassCastException) {
            // We'll silently do nothing here
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val activity = activity
        val webView = TextView(activity)

        val desc = Html.fromHtml(getString(R.string.eula_dialog, CoreAndroidUtils.getAppName(context!!)))
        webView.text = desc
        webView.movementMethod = LinkMovementMethod.getInstance()
        val padding = resources.getDimensionPixelSize(R.dimen.padding_normal)
        webView.setPadding(padding, padding, padding, padding)
        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle(R.string.title_eula)
        builder.setView(webView)

        // is_show_accept true gives Accept (0) and Decline (1); false gives only OK (2).
        if (arguments!!.getBoolean("is_show_accept")) {
            builder.setPositiveButton(getString(R.string.eula_accept), EulaButtonListener(this, 0))
            builder.setNegativeButton(getString(R.string.title_eula_dialog_show), EulaButtonListener(this, 1))
        } else
            builder.setPositiveButton(android.R.string.ok, EulaButtonListener(this, 2))
        return builder.create()
    }

    /**
     * Clean up local variables
     */
    override fun onDetach() {
        super.onDetach()
        // Drops the reference so the detached host is not held.
        listener = null
    }

    /**
     * Reports a decline when the dialog is dismissed without being accepted
     */
    override fun onDismiss(dialog: DialogInterface) {
        // accepted is set only when Accept reached a listener, so any other dismissal in accept
        // mode counts as a decline, unless Decline has already reported it.
        if (!accepted && !declined)
            if (arguments!!.getBoolean("is_show_accept") && listener != null)
                listener!!.onDecline()
        super.onDismiss(dialog)
    }

    companion object;
}
