/*
 * A function object that resets the fragment's tutorial state to ZERO each time it is invoked.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins

import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial

class ResetTutorialAction(private val fragment: InstalledSkinsFragment): () -> Unit {
    override fun invoke() {
        fragment.tutorialModel.setTutorialState(Tutorial.ZERO)
    }
}
