package `in`.obbelio.customwidget.ui_new.fragments.create_apk.pick_skins

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.navigation.fragment.findNavController
import `in`.obbelio.customwidget.R

/**
 * Action mode of the skin selection: done goes on with the selected skins.
 */
class SelectSkinsActionModeCallback(private val fragment: SelectSkinsForApkFragment) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        mode?.menuInflater?.inflate(R.menu.pick_skins, menu)
        return true
    }

    override fun onPrepareActionMode(
        mode: ActionMode?,
        menu: Menu?
    ): Boolean {
        // Returning false means the menu is not changed after creation.
        return false
    }

    override fun onActionItemClicked(
        mode: ActionMode?,
        item: MenuItem?
    ): Boolean {
        when (item?.itemId) {
            R.id.menu_done -> {
                // Finishing fires onDestroyActionMode, which clears actionMode before
                // navigation.
                fragment.actionMode?.finish()
                fragment.findNavController().navigate(
                    R.id.actionSelectSkinsFragmentToCreateApkZipFragment,
                    null,
                    null,
                    null
                )
                return true
            }
        }
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        // Clearing this stops later count updates from retitling a closed mode.
        fragment.actionMode = null
    }
}
