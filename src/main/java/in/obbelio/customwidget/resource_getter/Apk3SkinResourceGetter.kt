/*
 * Serves bitmaps, font glyph bitmaps, typefaces and raw streams from a skin packaged in another
 * app, which it reaches through packageContext inherited from ApkSkinResourceGetter. Bitmap
 * requests are encoded as URIs whose authority is the skin's package name and are handed to
 * ImageProvider. Stream, existence and typeface lookups read assets through
 * Apk3SkinUtils.getAssetStream. Typefaces are cached in TypefaceUtils under the font path joined
 * with the package name. A font not yet cached is first copied to a per-package external
 * directory, because it is then loaded from a file. When packageContext is null, the bitmap and
 * stream methods return null and getTypeface falls back to the default, except for type-1 fonts.
 */
package `in`.obbelio.customwidget.resource_getter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.util.Log
import `in`.obbelio.customwidget.image.ImageProvider
import `in`.obbelio.customwidget.typeface.TypefaceUtils
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Font
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import java.io.File
import java.io.IOException
import java.io.InputStream
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils

internal class Apk3SkinResourceGetter(context: Context, packageName: String) :
        ApkSkinResourceGetter(context, packageName) {

    /**
     * Width and height travel as the query parameters "w" and "h" next to "path", so ImageProvider
     * gets the requested size; for example, getBitmap("bg.png", 200, 100) builds a URI with
     * path=bg.png, w=200 and h=100 under this package's authority.
     */
    override fun getBitmap(filePath: String, width: Int, height: Int): Bitmap? {

        // Without a package context the skin app can't be reached, so no URI is built.
        if (packageContext == null) {
            return null
        }
        Log.d("uccw3.0", "Apk3SkinResourceGetter.getBitmap: $filePath")
        return ImageProvider(context).getBitmap(Uri.Builder()
                .scheme("schmpk3sst")
                .authority(packageName)
                .appendQueryParameter("path", filePath)
                .appendQueryParameter("w", width.toString())
                .appendQueryParameter("h", height.toString())
                .build())
    }

    /**
     * Unlike getBitmap, this sends no size parameters; filePath goes as "dir" and number as
     * "number", and ImageProvider resolves the image for that number.
     */
    override fun getFontBitmap(filePath: String, number: String, width: Int, height: Int): Bitmap? {

        if (packageContext == null) {
            return null
        }

        Log.d("uccw3.0", "Apk3SkinResourceGetter.getBitmapForNumber- " + "number requested: $number")

        return ImageProvider(context).getBitmap(Uri.Builder()
                .scheme("schmspk3stsmgfnts")
                .authority(packageName)
                .appendQueryParameter("dir", filePath)
                .appendQueryParameter("number", number)
                .build())
    }

    override fun getTypeface(font: Font): Typeface? {

        // Type-1 fonts are resolved by TypefaceUtils from font.path directly, before the package
        // context check, so they work even when the skin app can't be reached.
        if (font.type.toInt() == 1) {
            return TypefaceUtils.getTypeface(context, 1, font.path)
        }

        if (packageContext == null) {
            return TypefaceUtils.getDefault()
        }

        val fullPath = font.path
        // Appending the package name keeps identical font paths from different skin apps apart in
        // the shared cache; for example, "fonts/a.ttf" in package "pkg.one" gives the key
        // "fonts/a.ttfpkg.one".
        val key = fullPath + packageName

        Log.d("uccw3.0", "Apk3SkinResourceGetter.getTypefaceFromApk3 - font key$key")
        var typeface = TypefaceUtils.getCached(key)
        if (typeface == null) {
            val inputStream = Apk3SkinUtils.getAssetStream(packageContext!!, fullPath)
            if (inputStream != null) {
                typeface = createTypefaceFromApk3(fullPath, packageName, inputStream)
            }
            // Only a typeface that actually loaded is cached; the default fallback is returned
            // uncached, so a later call tries the asset again.
            if (typeface != null) {
                TypefaceUtils.putCached(key, typeface)
            } else {
                typeface = TypefaceUtils.getDefault()
            }
        }
        return typeface
    }

    override fun openStream(filePath: String): InputStream? {
        // The elvis return exits with null before any asset lookup when there is no package
        // context.
        return Apk3SkinUtils.getAssetStream(packageContext ?: return null, filePath)
    }

    override fun fileExists(filePath: String?): Boolean {
        val packageContext = packageContext
        var result = false
        if (filePath != null) {
            // The stream is opened only to test whether the asset is there, and it is closed
            // straight away below.
            val inputStream = if (packageContext != null) Apk3SkinUtils.getAssetStream(packageContext, filePath) else null
            Log.d("uccw3.0", "Apk3SkinUtils.isResourceExists: path: $filePath, is inputstream null: ${inputStream == null}")
            result = if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (ignored: Throwable) {
                }
                true
            } else {
                // When the asset can't be opened, or there is no package context, filePath is
                // checked as a plain file-system path instead.
                File(filePath).exists()
            }
        }
        Log.d("uccw3.0", "Apk3SkinResourceGetter.isResourceExists $filePath, $result")
        return result
    }

    /**
     * A Typeface is built here from a file, so the asset stream is written to the skin package's
     * external directory under the font's file name; the caller's stream is closed on every path
     * through this method.
     */
    private fun createTypefaceFromApk3(path: String, apk3Pkg: String,
                                       inputStream: InputStream): Typeface? {

        //Save this to the file system and use the path to create typeface

        val fontName = FilenameUtils.getName(path)

        val file = File(UccwFileUtils.getExternalPackageDir(context, apk3Pkg), fontName)

        Log.d("uccw3.0", "Apk3SkinResourceGetter.createTypefaceFromApk3: $file")

        var typeFace: Typeface? = null

        // A file already present under that name is loaded as it is, and the new stream is only
        // closed, not copied.
        if (file.exists()) {
            Log.d("uccw3.0", "Apk3SkinResourceGetter.createTypefaceFromApk3 file already exists")
            typeFace = TypefaceUtils.loadFromFile(file)
            try {
                inputStream.close()
            } catch (ignored: IOException) {
            }
        } else {
            try {
                FileUtils.copyInputStreamToFile(inputStream, file)
                typeFace = TypefaceUtils.loadFromFile(file)
            } catch (ignored: IOException) {
                Log.d("uccw3.0", "Apk3SkinResourceGetter.createTypefaceFromApk3: IOException")
            } finally {
                try {
                    inputStream.close()
                } catch (ignored: IOException) {
                }
            }
        }
        return typeFace
    }
}
