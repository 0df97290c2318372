package `in`.obbelio.customwidget.ui_new.fragments.installed_skins

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.ui_new.base_activity.AdsPresenter

/**
 * type 0 deletes the skin. Any other type returns to homeFragment and hands the skin to the
 * activity as a command.
 */
class SkinDialogClickListener(private val fragment: InstalledSkinsFragment,
                              private val skinInfo: UccwSkinInfo,
                              private val type: Int)
    : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(type){
            0 ->{
                val viewModel = fragment.installedSkinsViewModel
                val context = fragment.requireContext()
                viewModel.deleteSkin(context, skinInfo)
            }
            else ->{

                // Passing false keeps homeFragment on the stack. The activity must implement
                // AdsPresenter, or the cast below throws.
                fragment.findNavController()
                    .popBackStack(R.id.homeFragment, false)

                (fragment.requireActivity() as AdsPresenter)
                    .setCommand(OpenEditorCommand(fragment, skinInfo))
            }
        }
    }
}
