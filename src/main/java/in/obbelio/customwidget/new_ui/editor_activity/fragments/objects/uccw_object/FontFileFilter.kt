/*
 * Accepts only entries that are not directories and whose lowercased name ends in .ttf or .otf, so
 * a directory listing yields only font files.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object

import java.io.File
import java.io.FilenameFilter
import java.util.Locale

object FontFileFilter : FilenameFilter {
    override fun accept(dir: File, filename: String): Boolean {
        return !File(dir, filename).isDirectory &&
                (filename.toLowerCase(Locale.getDefault()).endsWith(".ttf") ||
                        filename.toLowerCase(Locale.getDefault()).endsWith(".otf"))
    }
}
