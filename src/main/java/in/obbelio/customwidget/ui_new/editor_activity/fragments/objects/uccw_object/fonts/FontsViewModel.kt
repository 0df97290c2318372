/*
 * Builds the font list for the editor and keeps a local cache directory in step with a user-chosen
 * document tree. setFontsDir saves the tree URI and calls refreshFonts. refreshFonts copies
 * .ttf/.otf documents into the cache when the counts differ, then calls refreshItems. refreshItems
 * lists the system default, bundled asset fonts and cached fonts, and posts them as FontItems.
 * Both run on the IO dispatcher under fontsCacheLock, so a rebuild does not read the cache while
 * refreshFonts is clearing or refilling it.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.fonts

import android.app.Application
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Font
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.apache.commons.io.FileUtils

class FontsViewModel(app: Application) : AndroidViewModel(app) {

    private val application = app

    val fontItems = MutableLiveData<List<FontItem>>()
    val repository = FontsRepository(app)
    var tutorialMode: Boolean = false
    /**
     * Serialises cache writes in refreshFonts with cache reads in refreshItems.
     */
    private val fontsCacheLock = Mutex()

    init {
        refreshItems()
    }

    /**
     * Adds one Font per .ttf/.otf name in the directory, passing only the file name and not a full
     * path. A missing directory or a null listing adds nothing.
     */
    private fun loadFontsFrom(fontsDir: File, fontsList: MutableList<Font>) {
        if (fontsDir.exists()) {
            val list = fontsDir.list(FontFileFilter.fontFileFilter)
            if (list != null) {
                for (fileName in list) {
                    fontsList.add(Font.fromFilePath(fileName))
                }
            }
        }
    }

    fun refreshFonts() {
        viewModelScope.launch(Dispatchers.IO) {
            fontsCacheLock.withLock {
            // first() reads the stored value once. A blank value means no tree was chosen, and
            // nothing happens.
            val chosenDirUriString = repository.fontsDir.first()
            if (chosenDirUriString.isNotBlank()) {
                val fontsCacheDir: File = UccwFileUtils.outputFontsDir
                val chosenDir: DocumentFile = DocumentFile.fromTreeUri(
                    application,
                    Uri.parse(chosenDirUriString)
                )!!
                val fontsList = chosenDir.listFiles().filter {
                    it.type in listOf("font/ttf", "font/otf")
                }
                var fontsInCache: List<String> =
                    fontsCacheDir.list(FontFileFilter.nonDirectoryFilter)?.toList() ?: listOf()
                // Only the counts are compared. With 3 fonts in the tree and 3 cached files
                // nothing is copied, while 3 against 2 clears the cache and copies all 3 again.
                if (fontsList.size != fontsInCache.size) {
                    application.logMessage("RefreshFonts: fonts don't match refreshing fonts fontsList.size: ${fontsList.size}, fontsInCache.size: ${fontsInCache.size}")
                    try {
                        // A cleaning failure is logged, and copying still goes ahead.
                        FileUtils.cleanDirectory(fontsCacheDir)
                    } catch (e: IOException) {
                        application.logMessage("RefreshFonts: Error cleaning fonts cache dir: $e")
                    }
                    for (documentFile in fontsList) {
                        val fileName = documentFile.name
                        val destinationFile = File(fontsCacheDir, fileName)
                        application.logMessage("RefreshFonts: Copying font $fileName to fonts cache dir")
                        try {
                            FileUtils.copyInputStreamToFile(
                                application.contentResolver.openInputStream(documentFile.uri),
                                destinationFile
                            )
                        } catch (e: IOException) {
                            application.logMessage("RefreshFonts: Error copying font $fileName to fonts cache dir: $e")
                        }
                    }
                    // This only launches a new coroutine, which waits for fontsCacheLock, so the
                    // rebuild runs after this block releases the non-reentrant lock.
                    refreshItems()
                }
            }
            }
        }
    }


    fun refreshItems() {
        viewModelScope.launch(Dispatchers.IO) {
            fontsCacheLock.withLock {
            val fonts: MutableList<Font> = ArrayList()

            //add default font
            fonts.add(Font.empty().apply {
                // The first item is always the system default font, with its path taken from a
                // string resource.
                path = application.getString(R.string.uccw_system_default_font)
            })

            try {
                // add fonts from assets/fonts
                val assetFonts = application.assets.list("fonts")
                if (assetFonts != null) {
                    for (fontFile in assetFonts) {
                        // Asset fonts get 1 as the first argument and a path relative to the
                        // assets root, such as fonts/Name.ttf.
                        fonts.add(Font(1, "fonts" + File.separator + fontFile))
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // add fonts from external fonts dir
            val externalFonts: MutableList<Font> = ArrayList()
            loadFontsFrom(
                UccwFileUtils.outputFontsDir,
                externalFonts
            )
            // The older directory is read only when the current cache yields no fonts, so the two
            // sources are never merged.
            if (externalFonts.isEmpty()) {
                //Getting from old dir
                application.logMessage("getExternalFonts: adding fonts from older fonts dir")
                loadFontsFrom(
                    UccwFileUtils.fontsDir,
                    externalFonts
                )
            }
            fonts.addAll(externalFonts)

            val items = fonts.map {
                FontItem(it, tutorialMode)
            }
            // postValue is needed because this runs off the main thread. The order is default,
            // then assets, then external fonts.
            fontItems.postValue(items)
            }
        }
    }

    fun setFontsDir(uri: Uri) {
        viewModelScope.launch {
            repository.setFontsDir(uri.toString())
            // Runs after the save completes, so refreshFonts reads the new URI.
            refreshFonts()
        }
    }

    companion object
}
