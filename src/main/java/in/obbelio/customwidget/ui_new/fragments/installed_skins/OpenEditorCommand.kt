/*
 * A command that opens the editor for one skin, taking the fragment's context at execution time,
 * so the fragment must still be attached then.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins

import `in`.obbelio.customwidget.EditorActivity2
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import incom.sytatra.firebase.Command

class OpenEditorCommand(private val fragment: InstalledSkinsFragment, private val skinInfo: UccwSkinInfo):
    Command {
    override fun execute() {
        EditorActivity2.start(fragment.requireContext(), skinInfo)
    }

}
