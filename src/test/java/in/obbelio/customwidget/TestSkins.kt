/*
 * Creates a preview skin under the given name, switches its background to mode 1 pointing at a
 * four-byte bg.png written into the skin's local folder, and saves the skin to its local skin
 * file.
 */
package `in`.obbelio.customwidget

import android.content.Context
import `in`.obbelio.customwidget.uccw_model.UccwSkinFactory
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import java.io.File

/** Writes a local skin "name" whose background image lies in its own folder; returns the image. */
fun localSkin(context: Context, name: String): File {
    val folder = UccwFileUtils.getLocalSkinFolder(name).apply { mkdirs() }
    val image = File(folder, "bg.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
    // The !! makes a null preview skin or a null background fail here with a NullPointerException.
    val skin = UccwSkinFactory.createPreviewSkin(context, UccwSkinInfo.local("$name.uccw"), name)!!
    (skin.background!!.properties as BackgroundProperties).apply {
        setMode(1)
        setBackground(image.path)
    }
    skin.writeToFile(UccwFileUtils.getLocalSkinFile(name))
    return image
}
