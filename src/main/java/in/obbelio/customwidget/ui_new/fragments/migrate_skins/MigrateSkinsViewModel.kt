/*
 * Copies the entries of a user-picked document tree into the local skins folder, and sends any
 * file or folder whose name already exists there to localSkinsTempDir instead. The .uccw skins
 * gathered in that temp folder are then copied under their own name, or that name plus "2" if a
 * local skin already has it, and the temp folder is deleted. After that, the skins that
 * QuerySkinsHelper returns are saved again with their local directory set. Progress is posted to
 * statusMessage and isMigrating from an IO coroutine, and RestoreSkinsViewModel also calls the
 * companion helpers.
 */
package `in`.obbelio.customwidget.ui_new.fragments.migrate_skins

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.UccwSkinInflator
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.QuerySkinsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils
import java.io.File
import java.io.IOException

class MigrateSkinsViewModel(
    val app: Application
) : AndroidViewModel(app) {

    /**
     * Written with postValue from a background thread, so observers read it on the main thread,
     * and quick successive values may merge into the last one.
     */
    val statusMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * Set to true when migrateSkins starts and back to false only after every step has finished.
     */
    val isMigrating: MutableLiveData<Boolean> = MutableLiveData()

    companion object {
        // Inflates each installed skin again, points its skinDirectory at getLocalSkinFolder for
        // its name, and saves it. statusMessage gets each skin name before that skin is saved.
        fun processInstalledSkins(context: Context, statusMessage: (String) -> Unit) {
            val skins = QuerySkinsHelper.loadInstalledSkins(
                context, 1, "", 1, false
            )
            for (skin in skins) {
                val uccw = UccwSkinInflator(context)
                    .inflateSkin(skin.skinInfo)!!
                statusMessage(uccw.skinInfo.skinName)

                val skinDir = UccwFileUtils.getLocalSkinFolder(
                    uccw.skinInfo.skinName
                )
                uccw.setSkinDirectory(skinDir.absolutePath)
                uccw.save()
            }
        }

        // For each .uccw file directly in localSkinsTempDir, inflates the skin, copies it under a
        // chosen name, and copies the folder with the same base name next to it. For example,
        // "Clock.uccw" becomes "Clock2" when a local "Clock" exists: folder Clock is copied to
        // Clock2 and Clock_thumb.png is renamed to Clock2_thumb.png. If no local "Clock" exists,
        // the name stays "Clock".
        fun copyDuplicateSkins(context: Context, localSkinsTempDir: File) {
            // list() returns null when the path is not a readable directory, so a missing temp
            // folder yields an empty loop.
            val uccwFiles = localSkinsTempDir.list()
                ?.filter { it.endsWith(".uccw") }
                ?: emptyList()

            for (uccwFileName in uccwFiles) {
                val absolutePath = File(localSkinsTempDir, uccwFileName).absolutePath
                context.logMessage("MigrateSkinsViewModel: copyDuplicateSkinsWithNewName uccwFileName: $uccwFileName, absolutePath: $absolutePath"
                )
                val uccw = UccwSkinInflator(context)
                    .inflateSkin(UccwSkinInfo.general(absolutePath))!!

                context.logMessage("MigrateSkinsViewModel: copyDuplicateSkinsWithNewName uccw ${uccw.skinInfo.skinName}"
                )

                val suffix = if (UccwSkinInfo.local(uccwFileName)!!.skinExists()) "2" else ""
                val newSkinName = uccwFileName.removeSuffix(".uccw") + suffix
                uccw.copySkinTo(newSkinName)
                val sourceDir = File(localSkinsTempDir, uccwFileName.removeSuffix(".uccw"))
                val destDir = File(UccwFileUtils.getLocalSkinsDir(), newSkinName)
                // With overwrite set, files already in the destination folder are replaced rather
                // than raising an error.
                sourceDir.copyRecursively(destDir, overwrite = true)
                // renameTo signals failure by returning false, which is not checked, so a missing
                // thumbnail leaves the folder unchanged.
                try {
                    File(
                        destDir, uccwFileName.removeSuffix(".uccw") + "_thumb.png"
                    ).renameTo(
                        File(destDir, "${newSkinName}_thumb.png")
                    )
                } catch (_: Exception) {
                }
            }
            // Deletes the temp folder with everything in it, including files that are not .uccw.
            localSkinsTempDir.deleteRecursively()
        }
    }

    /**
     * Runs in viewModelScope on Dispatchers.IO, so clearing the view model cancels the work. The
     * order is fixed: copy the top-level entries, resolve the diverted skins, save the installed
     * skins again, post done, then call onComplete.
     */
    fun migrateSkins(treeUri: Uri, onComplete: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            isMigrating.postValue(true)

            val pickedDir = DocumentFile.fromTreeUri(app, treeUri)!!
            val contentList = pickedDir.listFiles()

            for (docFileOrFolder in contentList) {
                if (docFileOrFolder.isDirectory) {
                    val dirName = docFileOrFolder.name!!
                    var newDir = File(UccwFileUtils.getLocalSkinsDir(), dirName)
                    // An existing local folder with this name is not overwritten. The copy goes to
                    // the temp folder, and copyDuplicateSkins later copies it under the skin's new
                    // name.
                    if (newDir.exists()) {
                        newDir = File(UccwFileUtils.localSkinsTempDir, dirName)
                    }
                    UccwFileUtils.ensureDirExists(newDir)

                    for (docFileOrFolderNested in docFileOrFolder.listFiles()) {
                        val fileName = docFileOrFolderNested.name!!
                        val file = File(newDir, fileName)

                        app.logMessage("Migrating skins: Copying nested files: " + fileName + " to " + newDir
                        )

                        try {
                            statusMessage.postValue("Moving file: " + fileName)
                            // Commons IO creates any missing parent folders for the target and
                            // closes the input stream once the copy is done.
                            FileUtils.copyInputStreamToFile(
                                app.contentResolver.openInputStream(docFileOrFolderNested.uri),
                                file
                            )
                        } catch (e: IOException) {
                            app.logMessage("Migrating skins: Error copying nested file " + fileName + " to " + newDir + ": " + e
                            )
                        }

                    }

                } else {
                    val fileName = docFileOrFolder.name!!

                    val parent = UccwFileUtils.getLocalSkinsDir()
                    var file = File(parent, fileName)

                    // A name clash sends the file to the temp folder, where copyDuplicateSkins
                    // picks it up if it ends in .uccw.
                    if (file.exists()) {
                        file = File(UccwFileUtils.localSkinsTempDir, fileName)
                    }

                    try {
                        statusMessage.postValue("Moving file: " + fileName)
                        FileUtils.copyInputStreamToFile(
                            app.contentResolver.openInputStream(docFileOrFolder.uri), file
                        )
                    } catch (e: IOException) {
                        app.logMessage("Migrating skins: Error copying file " + fileName + " to " + parent + ": " + e
                        )
                    }
                }
            }

            // Runs only after the copy loop, so the temp folder already holds every diverted
            // entry.
            copyDuplicateSkins(app, UccwFileUtils.localSkinsTempDir)

            processInstalledSkins(app) {
                statusMessage.postValue("${app.getString(R.string.update_skin)} $it")
            }

            statusMessage.postValue(app.getString(R.string.done))
            isMigrating.postValue(false)

            // onComplete is called on the main thread, after the final status and isMigrating
            // values have been posted.
            withContext(Dispatchers.Main) {
                onComplete()
            }
        }
    }
}
