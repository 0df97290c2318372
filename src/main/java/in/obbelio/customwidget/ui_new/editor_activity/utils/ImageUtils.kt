/*
 * Decodes an image from a content URI at reduced resolution and writes it as a PNG to the output
 * file given at construction. loadAndSaveBitmap opens the URI read-only and reads only the image
 * bounds. It asks BitmapInSampleSizeCalculator for a sample size from reqWidth and reqHeight,
 * decodes again with that size and passes the bitmap to saveBitmap. A missing descriptor, a null
 * decode, an IOException or an OutOfMemoryError all give false instead of throwing.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import `in`.obbelio.customwidget.image.BitmapInSampleSizeCalculator
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@Suppress("unused", "SameParameterValue")
class ImageUtils(
    val context: Context,
    val uri: Uri,
    val reqWidth: Int,
    val reqHeight: Int,
    val outputFile: File
) {

    fun saveBitmap(bitmap: Bitmap, file: File): Boolean {
        // Any existing file is removed before the stream reopens it for writing.
        if (file.exists()) {
            file.delete()
        }
        try {
            // use closes the stream even when compress or flush throws.
            FileOutputStream(file).use { bal ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, bal)//here 90 is that image quality and it ranges from 0 to 100 (from lowest to highest).

                bal.flush()
            }
        } catch (exception: IOException) {
            exception.printStackTrace()
            return false
        }

        return true

    }


    fun loadAndSaveBitmap(): Boolean {
        try {
            context.contentResolver
                .openFileDescriptor(uri, "r")?.use {
                    val fileDescriptor = it.fileDescriptor
                    val options = BitmapFactory.Options()
                    // This first pass only fills in the image dimensions in options and does not
                    // allocate pixels, which the sample size calculation needs.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
                    options.inSampleSize =
                        BitmapInSampleSizeCalculator.calculateInSampleSize(
                            options,
                            reqWidth,
                            reqHeight
                        )
                    // This must be reset before the second decode, otherwise that decode would
                    // also return no bitmap and the method would return false.
                    options.inJustDecodeBounds = false
                    try {
                        val bitmap = BitmapFactory.decodeFileDescriptor(
                            fileDescriptor,
                            null,
                            options
                        ) ?: return false


                        // The result of the save is the result of the whole load.
                        return saveBitmap(bitmap, outputFile)
                    } catch (exception: OutOfMemoryError) {
                        exception.printStackTrace()
                        return false
                    }


                }
                ?: return false
        } catch (exception: IOException) {
            exception.printStackTrace()
            return false

        }
    }
}
