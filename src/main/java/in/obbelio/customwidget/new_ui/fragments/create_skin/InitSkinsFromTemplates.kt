/*
 * Creates a skin from each template whose skin does not exist yet, then flags initialization as
 * done. Templates for which no skin info can be built are skipped.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_skin

import android.content.Context
import android.support.v4.media.session.MediaSessionCompat
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import org.apache.commons.io.FilenameUtils

suspend fun TemplatesViewModel.initSkinsFromTemplates(context: Context) {
    TemplatesViewModel.loadTemplateItems(this, context, false).forEach {
        UccwSkinInfo.local(
            FilenameUtils.getBaseName(UccwFileUtils.skinFile(it.displayName).toString())
        )?.let { skinInfo ->
            if (!skinInfo.skinExists()) {
                // The template's display name becomes the new skin's name, so the same name is
                // checked here and created.
                createSkinFromTemplate(context, it.displayName, it)
            } else {
                MediaSessionCompat.e(context, "TemplatesViewModel: skipping skin : ${it.displayName}")
            }
        }
    }
    // Creation runs in coroutines launched by createSkinFromTemplate, so this flag can be set
    // before those skins are written.
    skinsInitialized.value = true
}
