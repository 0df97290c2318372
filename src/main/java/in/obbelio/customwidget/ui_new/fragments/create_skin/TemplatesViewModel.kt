/*
 * Lists the skin templates bundled in assets and copies them into local skin files. findTemplates
 * builds the template items, and loadTemplates runs it on the IO dispatcher through
 * LoadTemplatesTask, which posts the list to templates. launchCreateSkin copies one template's
 * skin and thumbnail to local paths and then posts the resulting skin to selectedSkin, or shows a
 * toast if the skin can't be loaded. initSkinsFromTemplates copies every bundled template that has
 * no local copy yet, waits for all the copies and then posts true to loaded.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_skin

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils

class TemplatesViewModel : ViewModel() {

    companion object {

        /**
         * Items keep this order: the optional Blank entry first, then each .uccw asset in listing
         * order.
         */
        fun findTemplates(model: TemplatesViewModel, context: Context, includeBlank: Boolean): List<TemplateItem> {

            val items = ArrayList<TemplateItem>()

            if (includeBlank) {
                items.add(
                    TemplateItem(
                        "Blank",
                        "skin_templates${File.separator}blank.png"
                    )
                )
            }

            val templates = ArrayList<String>()

            // An IOException from listing is swallowed, and the result then holds at most the
            // Blank entry.
            try {
                context.assets.list("skin_templates")?.let {
                    if (it.isNotEmpty()) {
                        for (template in it) {
                            // Only .uccw files count as templates, so thumbnails such as blank.png
                            // in the same folder are skipped.
                            if (FilenameUtils.isExtension(
                                    template,
                                    "uccw"
                                )
                            ) {
                                templates.add("skin_templates${File.separator}$template")
                            }
                        }
                    }
                }
            } catch (e: IOException) {

            }

            for (template in templates) {
                // The thumbnail path swaps the extension for _thumb.png, e.g.
                // skin_templates/a.uccw gives skin_templates/a_thumb.png.
                items.add(
                    TemplateItem(
                        template,
                        "${FilenameUtils.removeExtension(template)}_thumb.png"
                    )
                )
            }

            return items
        }
    }

    val templates = MutableLiveData<List<TemplateItem>>()

    val selectedSkin = MutableLiveData<UccwSkinInfo?>()

    val loaded = MutableLiveData<Boolean>()

    /**
     * Asset listing blocks, so it runs on IO, and the task delivers its result with postValue from
     * that thread.
     */
    fun loadTemplates(context: Context, includeBlank: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            LoadTemplatesTask(this@TemplatesViewModel, context, includeBlank).run()
        }
    }

    fun createSkinFromTemplate(context: Context, name: String, templateItem: TemplateItem) {
        launchCreateSkin(context, name, templateItem)
    }

    /**
     * The Job is returned so initSkinsFromTemplates can await the copy. The name is used for both
     * the local skin file and its thumbnail path.
     */
    private fun launchCreateSkin(context: Context, name: String, templateItem: TemplateItem): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            val createSkinManager = CreateSkinManager(context)
            val skinName = name
            val skin = UccwFileUtils.getLocalSkinFile(skinName)
            val thumb = File(UccwFileUtils.getThumbnailPath(skinName))
            // Copy the template skin and its thumbnail out of the assets
            val assets = createSkinManager.context.assets
            // A failed copy is only printed. The existence check below then decides between
            // success and the toast.
            try {
                FileUtils.copyInputStreamToFile(assets.open(templateItem.path), skin)
                FileUtils.copyInputStreamToFile(assets.open(templateItem.thumb), thumb)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // The skin is looked up again by its file name, and either a null result or a missing
            // file counts as failure.
            val skinInfo = UccwSkinInfo.local(FilenameUtils.getName(skin.toString()))?.takeIf {
                it.skinExists()
            }

            if (skinInfo == null) {
                // The toast is shown on the main thread, so the coroutine switches there from
                // Default.
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context,
                        R.string.toast_skin_not_loaded,
                        Toast.LENGTH_SHORT
                    ).show()

                }
                return@launch
            }

            selectedSkin.postValue(skinInfo)
        }
    }

    fun initSkinsFromTemplates(appContext: Context) {
        viewModelScope.launch(Dispatchers.Default) {
           val copyJobs = ArrayList<Job>()
           for (templateItem in  findTemplates(this@TemplatesViewModel, appContext, false)) {

               val skinFile = UccwFileUtils.getLocalSkinFile(templateItem.getTemplateName())

               val skin = UccwSkinInfo.local(
                   FilenameUtils.getName(skinFile.toString())
               )

               if (skin != null) {
                   // A successful copy also posts its skin to selectedSkin, just as a user-chosen
                   // template does.
                   if (!skin.skinExists()) {
                       // The template's asset path doubles as the local skin name. This call
                       // launches its own coroutine, which is awaited before loaded is set.
                       copyJobs.add(launchCreateSkin(appContext, templateItem.getTemplateName(), templateItem))
                       continue
                   }

                   // Skins that already exist are not overwritten. If local returns null, the
                   // template is skipped with no log.
                   appContext.logMessage("TemplatesViewModel: skipping skin : ${templateItem.getTemplateName()}")
               }
           }

            // loaded is posted only after every copy job has finished.
            copyJobs.joinAll()
            loaded.postValue(true)
        }
    }
}
