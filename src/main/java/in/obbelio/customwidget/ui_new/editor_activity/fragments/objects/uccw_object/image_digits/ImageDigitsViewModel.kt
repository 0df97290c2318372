/*
 * Lists the available image-digit sets and imports new ones from a document tree the user picks,
 * with each job running on the IO dispatcher in viewModelScope. Listing combines the bundled asset
 * set with each subfolder of the image-digits directory and posts the result to
 * imageDigitsFolders. Importing copies image files from the tree into a folder of the same name
 * there. It posts loading around the copy and reports the target path through the callback.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.image_digits

import android.app.Application
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.io.FileUtils

class ImageDigitsViewModel(app: Application) : AndroidViewModel(app) {

    private val application: Application = app

    /**
     * Posted from the IO coroutine in refreshImageDigitsFolders, so observers receive it on the
     * main thread.
     */
    val imageDigitsFolders: MutableLiveData<List<ImageDigitsItem>> = MutableLiveData()

    /**
     * Set true at the start of copyImageDigitIcons and false only after its callback has run.
     */
    val loading: MutableLiveData<Boolean> = MutableLiveData()

    fun refreshImageDigitsFolders() {
        viewModelScope.launch(Dispatchers.IO) {
            // Only direct subdirectories of the image-digits directory become custom sets; a
            // folder a holding 0.png and 1.png gives an item with name a, the folder's absolute
            // path and the two files' absolute paths.
            val customImageDigitsFolders = UccwFileUtils.getImageDigitsDir()
                .list { dir, name ->
                    File(dir, name).isDirectory
                }
                .map { folderName ->
                    val folder =
                        File(UccwFileUtils.getImageDigitsDir(), folderName)
                    // File.list returns null when the folder cannot be read, and that becomes an
                    // empty image list here.
                    val images = (folder
                        .list { dir, name ->
                            File(dir, name).isFile
                        }
                        ?: emptyArray())
                        .map { imageName ->
                            File(
                                folder,
                                imageName
                            ).absolutePath
                        }
                    ImageDigitsItem.CustomImageDigitsItem(
                        folderName, folder.absolutePath, images
                    )
                }
            val defaultImageDigitsFolder =
                ImageDigitsItem.DefaultImageDigitsItem(
                    application.assets
                        .list("imageFonts")
                        ?.toMutableList()
                        ?.map { imageName ->
                            "file:///android_asset/imageFonts/$imageName"
                        }
                        .orEmpty()
                )
            // The bundled set goes in first, so it always sits at index 0 ahead of the custom
            // sets.
            val folders = mutableListOf<ImageDigitsItem>(
                defaultImageDigitsFolder
            ).apply {
                addAll(customImageDigitsFolders)
            }
            imageDigitsFolders.postValue(folders)
        }
    }

    fun copyImageDigitIcons(
        uri: Uri, callback: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)
            // The tree's name becomes the target folder name, so importing a tree with the same
            // name again writes into the same folder.
            val documentTreeDir = DocumentFile.fromTreeUri(application, uri)!!
            val imageDigitsDir = File(
                UccwFileUtils.getImageDigitsDir(), documentTreeDir.name
            )

            application.logMessage(
                "copyImageDigitsDir: imageDigitsDir: $imageDigitsDir"
            )
            if (!imageDigitsDir.exists()) {
                UccwFileUtils.ensureDirExists(imageDigitsDir)
            }
            // Kept entries are directories and files whose MIME type starts with image/; files
            // with no type are dropped.
            documentTreeDir.listFiles().filter { file ->
                if (file.isDirectory) {
                    true
                } else {
                    file.type?.startsWith("image/") ?: false
                }
            }.also { files ->
                try {
                    // Emptying the target first makes a re-import replace the earlier contents
                    // instead of merging with them; if cleaning fails, this is only logged and
                    // copying still goes ahead.
                    FileUtils.cleanDirectory(imageDigitsDir)
                } catch (e: IOException) {
                    application.logMessage(
                        "copyImageDigitsDir: Error cleaning imageDigitsDir dir: $imageDigitsDir"
                    )
                }
                files.forEach { file ->
                    // Is it a dir? If yes, copy the dir
                    if (file.isDirectory) {
                        val dirName = file.name
                        val dirFile = File(imageDigitsDir, dirName)
                        UccwFileUtils.ensureDirExists(dirFile)

                        // Directories carry no image MIME type, so only image files one level down
                        // are copied and deeper folders are skipped.
                        file.listFiles().filter { file ->
                            file.type?.startsWith("image/") ?: false
                        }.forEach { file ->
                            val name = file.name
                            val targetFile = File(dirFile, name)
                            application.logMessage(
                                "copyImageDigitsDir: Copying image $name to $dirFile"
                            )
                            //copy file
                            try {
                                // An IOException while opening or copying a single image is
                                // logged, and the loop continues with the next file.
                                val inputStream = application.contentResolver
                                    .openInputStream(file.uri)
                                FileUtils.copyInputStreamToFile(inputStream, targetFile)
                            } catch (e: IOException) {
                                application.logMessage(
                                    "copyImageDigitsDir: Error copying image $name to " +
                                            "$dirFile: $e"
                                )
                            }
                        }
                    }
                    // Else, just copy file
                    else {
                        val name = file.name
                        val targetFile = File(imageDigitsDir, name)
                        application.logMessage(
                            "copyImageDigitsDir: Copying image $name to $imageDigitsDir"
                        )
                        //copy file
                        try {
                            val inputStream = application.contentResolver
                                .openInputStream(file.uri)
                            FileUtils.copyInputStreamToFile(inputStream, targetFile)
                        } catch (e: IOException) {
                            application.logMessage(
                                "copyImageDigitsDir: Error copying image $name to " +
                                        "$imageDigitsDir: $e"
                            )
                        }
                    }
                }
            }
            // The callback is invoked on the IO dispatcher with the target folder's absolute path,
            // before loading goes back to false.
            callback(imageDigitsDir.absolutePath)
            loading.postValue(false)
        }
    }
}
