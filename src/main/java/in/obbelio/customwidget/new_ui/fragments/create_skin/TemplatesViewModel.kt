/*
 * Holds the template list and creates skins from templates. loadTemplateItems builds one item per
 * path that MyFileUtils.listFilePaths returns, each paired with a thumbnail path, and can put a
 * blank item first. createSkinFromTemplate runs creation on the IO dispatcher, then confirms the
 * skin exists. It reports the outcome through createdSkin on success, or a toast on failure.
 * Callers read results by observing the LiveData fields, not from return values.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_skin

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.util.MyFileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FilenameUtils

class TemplatesViewModel : ViewModel() {
    val templates = MutableLiveData<List<TemplateItem>>()
    val createdSkin = MutableLiveData<UccwSkinInfo>()
    val skinsInitialized = MutableLiveData<Boolean>()
    /**
     * Returns at once; a success appears later in createdSkin.
     */
    fun createSkinFromTemplate(
        context: Context,
        name: String,
        templateItem: TemplateItem,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val createSkinManager = CreateSkinManager(context)
            createSkinManager.createSkinFrom(
                name, templateItem
            )
            // The skin's base name (its file path without directory or extension) is looked up
            // again, so a creation that left no skin file counts as a failure.
            val skinInfo = UccwSkinInfo.local(
                FilenameUtils.getBaseName(
                    UccwFileUtils.skinFile(name).toString()
                )
            )?.takeIf {
                it.skinExists()
            }

            if (skinInfo == null) {
                // A toast must be shown on the main thread, so work switches off the IO dispatcher
                // here.
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, R.string.error_creating_skin, Toast.LENGTH_SHORT)
                        .show()
                }
            }
            else {
                // postValue is used because this runs on an IO thread, where setValue is not
                // allowed.
                createdSkin.postValue(skinInfo)
            }
        }
    }

    companion object {
        fun loadTemplateItems(
            viewModel: TemplatesViewModel,
            context: Context,
            includeBlankItem: Boolean,
        ): MutableList<TemplateItem> {
            return mutableListOf<TemplateItem>().apply {
                // Added before the listed templates, so the blank item is always at index 0 when
                // requested.
                if (includeBlankItem) {
                    add(
                        TemplateItem(
                            "Blank",
                            "skin_templates${File.separator}blank.png"
                        )
                    )
                }
                MyFileUtils.listFilePaths(
                    context, "skin_templates", "uccw"
                ).forEach {
                    // The thumbnail path is the template path with its extension replaced, so
                    // "a/b.uccw" gives "a/b_thumb.png".
                    TemplateItem(
                        it,
                        "${FilenameUtils.removeExtension(it)}_thumb.png"
                    ).run {
                        add(this)
                    }
                }
            }
        }
    }
}
