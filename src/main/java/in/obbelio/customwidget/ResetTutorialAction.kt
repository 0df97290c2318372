/*
 * A function object that, when invoked, sets the editor activity's tutorial state to
 * Tutorial.ZERO.
 */
package `in`.obbelio.customwidget

import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial

class ResetTutorialAction(
    private val activity: EditorActivity2
) : () -> Unit {
    override fun invoke() {
        activity.tutorialViewModel.setTutorialState(Tutorial.ZERO)
    }

}
