/*
 * Implements one dialog button handler whose action is fixed by the public constructor that built
 * it. Each overload pairs a kind code with an owner of a matching type, and onClick switches on
 * that code and casts the owner back. The primary constructor is private, so the code and the
 * owner type always agree, which keeps those casts valid. Depending on the kind, a click finishes
 * the owner's activity, opens a store search, dismisses the dialog and forwards the clicked index,
 * or invokes a plain callback.
 */
package `in`.sytatra.core_module

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

import `in`.obbelio.customwidget.fragments.GooglePlayPromptFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SetDefaultCustomDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots.HotspotsFragment
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialEditApkWidgetsDialogCallback

import incom.sytatra.firebase.new_ads.RewardedAdsDialog
import incom.sytatra.firebase.quit_app.QuitDialog

/**
 Click listener shared by several dialogs; [kind] selects the action performed for [owner].
 */
class DialogClickListener private constructor(private val kind: Int, private val owner: Any) : DialogInterface.OnClickListener {
    /**
     * Each overload sets a different kind code. The two function-type overloads differ in
     * parameter count, so a one-argument lambda and a no-argument lambda pick different kinds.
     */
    constructor(owner: QuitDialogWithNativeAd) : this(0, owner)
    constructor(owner: GooglePlayPromptFragment) : this(1, owner)
    constructor(owner: SetDefaultCustomDialog) : this(2, owner)
    constructor(owner: SingleChoiceDialog) : this(3, owner)
    constructor(owner: HotspotsFragment) : this(4, owner)
    constructor(owner: (TutorialEditApkWidgetsDialogCallback) -> Unit) : this(5, owner)
    constructor(owner: () -> Unit) : this(6, owner)
    constructor(owner: RewardedAdsDialog) : this(7, owner)
    constructor(owner: QuitDialog) : this(8, owner)

    /**
     * The id is the button or item index given by the dialog; only kinds 2 and 3 pass it on.
     */
    override fun onClick(dialog: DialogInterface, id: Int) {
        when (kind) {
            0 -> {
                (owner as QuitDialogWithNativeAd).requireActivity().finish()
            }
            1 -> {
                val activity = (owner as GooglePlayPromptFragment).activity
                // A fragment that is no longer attached has no activity, so in that case the click
                // does nothing.
                if (activity != null) {
                    // Tries the store app URI first; if no activity can handle it, the same search
                    // opens as a web page.
                    try {
                        activity.startActivity(Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=uccw%20skin&c=apps")
                        ))
                    } catch (e: ActivityNotFoundException) {
                        activity.startActivity(Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/search?q=uccw%20skin&c=apps")
                        ))
                    }
                }
            }
            // Kinds 2, 3 and 7 dismiss the dialog before they notify the owner.
            2 -> {
                dialog.dismiss()
                (owner as SetDefaultCustomDialog).onSelected(id)
            }
            3 -> {
                dialog.dismiss()
                (owner as SingleChoiceDialog).onSelected(id)
            }
            4 -> dialog.dismiss()
            5 -> (owner as (TutorialEditApkWidgetsDialogCallback) -> Unit).invoke(
                TutorialEditApkWidgetsDialogCallback.CANCEL
            )
            6 -> (owner as () -> Unit)()
            7 -> {
                dialog.dismiss()
                (owner as RewardedAdsDialog).listener?.onDialogDismissed()
            }
            else -> {
                (owner as QuitDialog).requireActivity().finish()
            }
        }
    }
}
