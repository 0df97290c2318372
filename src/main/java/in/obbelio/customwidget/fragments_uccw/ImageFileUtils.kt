package `in`.obbelio.customwidget.fragments_uccw

import java.io.File

object ImageFileUtils {

    /** Builds a ".png" file in [parent] whose name keeps only the letters and digits of [fileName]. */
    @JvmStatic
    fun toPngFile(parent: File, fileName: String): File {
        // Example: "My skin #2" becomes "Myskin2.png"; non-ASCII letters are dropped too.
        val pngName = "${fileName.replace("[^a-zA-Z0-9]".toRegex(), "")}.png"

        return File(parent, pngName)
    }
}
