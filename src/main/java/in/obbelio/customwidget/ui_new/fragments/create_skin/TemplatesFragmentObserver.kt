/*
 * Reacts to one of two LiveData values, chosen by kind. With kind 0 the value is cast to a
 * template list and handed to the fragment's adapter. With any other kind it is taken as a newly
 * created skin: the fragment pops back to the home destination, passes the skin to the activity
 * view model for editing and resets the fragment view model's selection.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_skin

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo

/**
 * Observes either the template list (kind 0) or the created skin (any other kind).
 */
class TemplatesFragmentObserver(
    private val fragment: TemplatesFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            KIND_TEMPLATES -> {
                val items = value as List<TemplateItem>
                fragment.adapter.submitList(items, null)
            }
            else -> {
                val skin = value as UccwSkinInfo?
                if (skin != null) {
                    fragment.findNavController()
                        .popBackStack(R.id.homeFragment, false)
                    fragment.activityViewModel.skinToEdit.postValue(skin)
                    fragment.viewModel.selectedSkin.postValue(null)
                }
            }
        }
    }

    companion object {
        const val KIND_TEMPLATES = 0
    }
}
