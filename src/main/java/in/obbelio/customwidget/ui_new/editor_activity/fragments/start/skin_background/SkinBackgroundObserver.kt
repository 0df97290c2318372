/*
 * Routes LiveData values to a SkinBackgroundFragment, where kind picks how each value is cast and
 * applied. Every kind expects one value type, and any other type makes the cast throw.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.start.skin_background

import androidx.lifecycle.Observer
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial

class SkinBackgroundObserver(
    private val fragment: SkinBackgroundFragment,
    private val kind: Int
) : Observer<Any> {
    override fun onChanged(t: Any) {
        when(kind){
            0 -> {
                fragment.setItems(t as List<EditorItem>)
            }
            1 -> {
                if(t as Boolean){
                    fragment.editorViewModel.requestUpdate()
                    fragment.viewModel.imageSaved.postValue(false)
                }
            }
            2 -> {
                fragment.editorViewModel.loadingLiveData.postValue(t as Boolean)
            }
            else -> {
                // Any kind other than 0, 1 or 2 treats the value as a Tutorial. It is stored in
                // the view model, whose refreshItems reads it for highlight flags, and then the
                // skin is reloaded.
                fragment.viewModel.tutorial = t as Tutorial
                fragment.reloadSkin()
            }
        }
    }
}
