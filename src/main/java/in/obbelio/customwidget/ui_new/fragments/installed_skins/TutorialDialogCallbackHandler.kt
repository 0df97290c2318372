/*
 * Handles the APK-widget tutorial dialog's result. OK finishes the host activity and CANCEL does
 * nothing. Either way, the fragment's tutorial state is then reset to ZERO.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins

import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialEditApkWidgetsDialogCallback

class TutorialDialogCallbackHandler(private val fragment: InstalledSkinsFragment):
    (TutorialEditApkWidgetsDialogCallback) -> kotlin.Unit {
    override fun invoke(result: TutorialEditApkWidgetsDialogCallback) {
        when(result) {
            TutorialEditApkWidgetsDialogCallback.OK -> {
                fragment.requireActivity().finish()
            }
            TutorialEditApkWidgetsDialogCallback.CANCEL -> {

            }
        }

        // This reset runs after both branches, including after finish() has been requested for OK.
        fragment.tutorialModel.setTutorialState(Tutorial.ZERO)
    }
}
