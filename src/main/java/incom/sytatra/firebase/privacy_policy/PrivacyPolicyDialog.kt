/*
 * A DialogFragment that shows the privacy policy text with tappable links. It offers either accept
 * and decline buttons or a single OK button, chosen by an argument set in show. The host activity
 * becomes the listener on attach and is dropped on detach. Each button gets its own
 * PrivacyPolicyClickListener, which works on this fragment's listener and finishOnDismiss.
 */
package incom.sytatra.firebase.privacy_policy

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.sytatra.core_module.CoreAndroidUtils
import incom.sytatra.firebase.R

/**
 * Dismissing this dialog finishes the host activity unless a button handler cleared
 * finishOnDismiss first. Back or an outside tap therefore closes the activity; the teardown of a
 * configuration change (rotation) does not, as the dialog is restored with it.
 */
class PrivacyPolicyDialog : DialogFragment() {

	interface UserActionListener {

		fun onAccepted()
		fun onDeclined()

	}

	companion object {
		
		/**
		 * Removing any fragment with the same tag in the same transaction keeps at most one copy
		 * of the dialog after repeated calls.
		 */
		fun show(activity: FragmentActivity, showAcceptDeclineButtons: Boolean) {
			val fm = activity.supportFragmentManager
			val ft = fm.beginTransaction()
			var fragment = fm.findFragmentByTag("dialog_privacy_policy")
			if (fragment != null) {
				ft.remove(fragment)
			}
			ft.addToBackStack(null)
			val args = Bundle()
			// Read in onCreateDialog; if it is absent it counts as false, which gives the OK-only
			// dialog.
			args.putBoolean("shwccptdclnbtns", showAcceptDeclineButtons)
			fragment = PrivacyPolicyDialog()
			fragment.arguments = args
			fragment.show(ft, "dialog_privacy_policy")
		}
		
	}

	/**
	 * Stays null when the host does not implement UserActionListener; the click listener then
	 * skips its callbacks.
	 */
	var listener: UserActionListener? = null

	var finishOnDismiss = true

	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (context is UserActionListener) {
			this.listener = context
		} else {
			RuntimeException("${context}Activity must implement UserActionListener.UserActionListener")
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// The layout's root must be a TextView, or this cast throws.
		val textView = layoutInflater.inflate(R.layout.dialog_privacy_policy, null) as TextView
		// The policy link and the app name fill the message string, which is then parsed as HTML.
		// LinkMovementMethod makes its links respond to taps.
		textView.text = CoreAndroidUtils.fromHtml2(
			getString(
				R.string.dialog_message_privacy_policy,
				getString(R.string.app_privacy_policy_link),
				CoreAndroidUtils.getAppName(requireContext())
			)
		)
		textView.movementMethod = LinkMovementMethod.getInstance()
		val padding = resources.getDimensionPixelSize(R.dimen.dialog_padding)
		textView.setPadding(padding, padding, padding, padding)
		val builder = MaterialAlertDialogBuilder(requireContext())
		builder.setView(textView)
		var args:Bundle? = getArguments();
		if (args?.getBoolean("shwccptdclnbtns") ?: false) {
			builder.setPositiveButton(
				R.string.button_text_accept,
				PrivacyPolicyClickListener(
					this,
					0
				)
			)
				.setNegativeButton(
					R.string.button_text_decline,
					PrivacyPolicyClickListener(this, 1)
				)
		} else {
			// Selection 2 takes the click listener's default branch, so OK keeps the activity
			// open.
			builder.setPositiveButton(
				android.R.string.ok,
				PrivacyPolicyClickListener(this, 2)
			)
		}
		return builder.create()
	}

	override fun onDetach() {
		super.onDetach()
		// Cleared so that a detached fragment no longer keeps the activity as its listener.
		listener = null
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		// A null activity counts as not changing configuration, but the null check below still
		// skips finish().
		if (finishOnDismiss && activity?.isChangingConfigurations != true) {
			val activity = activity
			if (activity != null) {
				activity.finish()
			}
		}
	}
}
