/*
 * Builds the font list in a viewModelScope coroutine. The default font comes first, then every
 * entry under the app's assets fonts folder, then matching files in the UCCW fonts directory. The
 * result is posted as FontItems. refreshItems runs once at creation and again whenever the
 * fragment reports a tutorial change.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Font
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils

import java.io.File
import java.io.IOException
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FontsViewModel(private val app: Application) : AndroidViewModel(app) {

    val fonts = MutableLiveData<List<FontItem>>()
    /**
     * Copied into each FontItem when refreshItems builds the list. Setting it alone does not
     * update what is shown, so set it before calling refreshItems.
     */
    var fontsTutorialActive = false

    init {
        refreshItems()
    }

    fun refreshItems() {
        viewModelScope.launch(Dispatchers.b) {
            val fonts = mutableListOf<Font>()
            fonts += Font.defaultFont().apply {
                path = app.getString(R.string.default_)
            }

            try {
                // Asset entries become type 1 fonts with paths relative to the assets root. An
                // IOException is logged and skips only the asset fonts.
                app.assets.list("fonts")?.forEach {
                    fonts += Font(
                        1,
                        "fonts${File.separator}$it"
                    )
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            val uccwFontsDir = UccwFileUtils.getFontsDirectory()

            if (uccwFontsDir.exists()) {
                // Only .ttf and .otf files pass FontFileFilter. If list returns null, no external
                // fonts are added.
                uccwFontsDir.list(FontFileFilter)?.let { fontNames ->
                    fontNames.forEach {
                        fonts += Font.external(it)
                    }
                }
            }

            val fontItems = ArrayList<FontItem>(fonts.size)
            for (font in fonts) {
                fontItems.add(FontItem(font, fontsTutorialActive))
            }

            // postValue hands the list to the main thread, since this coroutine is not bound to
            // it.
            this@FontsViewModel.fonts.postValue(fontItems)
        }
    }

    companion object
}
