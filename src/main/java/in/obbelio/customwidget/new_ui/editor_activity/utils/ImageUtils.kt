/*
 * Decodes an image behind a content Uri at a reduced size chosen for the target width and height,
 * then writes it to outputFile as PNG. decodeAndSave opens the Uri through the content resolver
 * and reads only the image bounds first. BitmapInSampleSizeCalculator picks inSampleSize from
 * those bounds, and the full bitmap is decoded and handed to the saveTo extension. A missing
 * descriptor, an IOException, an OutOfMemoryError or a null decode all end as false.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import `in`.obbelio.customwidget.image.BitmapInSampleSizeCalculator
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ImageUtils(
    val context: Context,
    val uri: Uri,
    val width: Int,
    val height: Int,
    val outputFile: File){


    /**
     * Try to save image to file and return true if successful
     */
    fun Bitmap.saveTo(file: File): Boolean{
        if(file.exists()){
            file.delete()
        }
        return try {
            FileOutputStream(file).use {
                compress(Bitmap.CompressFormat.PNG,90,it)
                it.flush()
                true
            }
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    fun decodeAndSave(): Any? {
        //get file descriptor from the uri
        try {
            context.contentResolver.openFileDescriptor(uri,"r")?.use {
                val fileDescriptor = it.fileDescriptor

                val options = BitmapFactory.Options().apply {
                    // First decode with inJustDecodeBounds=true to check dimensions
                    inJustDecodeBounds = true
                }
                // With inJustDecodeBounds set, this call allocates no pixels and only fills
                // outWidth and outHeight for the sample-size calculation.
                BitmapFactory.decodeFileDescriptor(fileDescriptor,null,options)
                // Calculate inSampleSize
                options.inSampleSize = BitmapInSampleSizeCalculator.calculateInSampleSize(options, width, height)

                // Decode bitmap with inSampleSize set
                options.inJustDecodeBounds = false

                try {
                    val image = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
                        ?: return false
                    return image.saveTo(outputFile)
                } catch (e: OutOfMemoryError) {
                    // After an OutOfMemoryError is caught, execution falls through to the final
                    // return false.
                    e.printStackTrace()
                }
            }

        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
        return false
    }
    companion object
}
