/*
 * Filters directory listings by name. One shared instance keeps every non-directory entry, and the
 * other also requires the lowercased name to end in .ttf or .otf.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.fonts

import java.io.File
import java.io.FilenameFilter
import java.util.Locale

class FontFileFilter private constructor(private val mode: Int) : FilenameFilter {
    override fun accept(dir: File, filename: String): Boolean {
        // Any mode other than 0 adds the extension check, so "Font.TTF" is accepted after
        // lowercasing.
        return when (mode) {
            0 -> !File(dir, filename).isDirectory
            else -> !File(dir, filename).isDirectory
                    && (filename.lowercase(Locale.getDefault()).endsWith(".ttf")
                    || filename.lowercase(Locale.getDefault()).endsWith(".otf"))
        }
    }

    companion object {
        val nonDirectoryFilter = FontFileFilter(0)
        val fontFileFilter = FontFileFilter(1)
    }

}
