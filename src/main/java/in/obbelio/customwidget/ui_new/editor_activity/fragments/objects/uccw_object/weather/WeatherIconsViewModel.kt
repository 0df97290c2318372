/*
 * Builds the icon sets for the picker and imports a user-chosen folder of icons into app storage,
 * both on the IO dispatcher in viewModelScope. refreshWeatherIcons posts a list that starts with
 * the bundled asset set, followed by one entry per folder in the weather icons directory.
 * copyWeatherIcons mirrors a document tree into a folder of the same name there. It reports
 * progress through isLoading and the destination path through a callback.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.weather

import android.app.Application
import android.net.Uri

import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File
import java.io.IOException

import org.apache.commons.io.FileUtils

class WeatherIconsViewModel(val app: Application) : AndroidViewModel(app) {

    val weatherIcons =  MutableLiveData<List<WeatherIconItem>>()
    val isLoading = MutableLiveData<Boolean>()

    fun refreshWeatherIcons(){
        viewModelScope.launch(Dispatchers.IO){
            // Each name that passes the directory filter becomes a custom set of that folder's
            // files that pass the image filter. A folder whose listing returns null gives an empty
            // image list.
            val customWeatherIcons = UccwFileUtils.getWeatherIconsDir().list(ImageFileFilter.directoryFilter)
                .map {
                    val dir = File(UccwFileUtils.getWeatherIconsDir(), it)
                    WeatherIconItem.CustomWeatherIconItem(
                        it,
                        dir.absolutePath,
                        (dir.list(ImageFileFilter.imageFilter) ?: emptyArray()).map { File(dir, it).absolutePath })
                }

            // Bundled icons are addressed by asset URLs, which the image adapter recognizes by
            // prefix and loads as URIs rather than files. A null asset listing gives an empty
            // default set.
            val defaultWeatherImages = app.assets.list("weather_icons")?.toList()?.map { "file:///android_asset/weather_icons/$it" } ?: listOf()
            defaultWeatherImages.forEach { app.logMessage("WeatherIconsViewModel: Default WeatherIconItem: $it")}

            // The default set is always first, so custom sets start at index 1.
            val list = mutableListOf<WeatherIconItem>(
                WeatherIconItem.DefaultWeatherIconItem(defaultWeatherImages)
            )
            list.addAll(customWeatherIcons)

            weatherIcons.postValue(list)
        }
    }

    /**
     * onResult runs on the IO thread rather than the main thread. It receives the destination path
     * even when some copies failed.
     */
    fun copyWeatherIcons(sourceUri: Uri, onResult: (result: String?) -> Unit){
        viewModelScope.launch(Dispatchers.IO){
            isLoading.postValue(true)
            val tree = DocumentFile.fromTreeUri(app, sourceUri)!!

            // The source tree's name becomes the destination folder name, so importing a second
            // tree with the same name replaces the first one's files.
            val weatherIconsDir = File(UccwFileUtils.getWeatherIconsDir(), tree.name!!)
            app.logMessage("copyWeatherIcons: weatherIconsDir: $weatherIconsDir")
            if (!weatherIconsDir.exists()) UccwFileUtils.ensureDirExists(weatherIconsDir)

            // Only subfolders and files whose MIME type starts with image/ are kept; all other
            // entries are skipped.
            val docList = tree.listFiles().filter { it.isDirectory || it.type?.startsWith("image/") == true }

            // Remove the previously copied icons before copying the new ones
            try {
                // A cleaning failure is only logged, so old files can remain alongside the new
                // copies.
                FileUtils.cleanDirectory(weatherIconsDir)
            }catch (e: IOException){
                app.logMessage("copyWeatherIcons: Error cleaning weatherIconsDir dir: $weatherIconsDir")
            }

            for (doc in docList){
                if (doc.isDirectory){
                    // Subfolders are copied one level deep: only image files directly inside them
                    // are copied, and folders nested deeper are ignored.
                    val dir = File(weatherIconsDir, doc.name!!).apply { UccwFileUtils.ensureDirExists(this) }
                    val inDocList = doc.listFiles().filter { it.type?.startsWith("image/") == true }
                    for (inDoc in inDocList){
                        val name = inDoc.name!!
                        val outFile = File(dir, name)
                        app.logMessage("copyWeatherIcons: Copying image $name to $dir")
                        try {
                            FileUtils.copyInputStreamToFile(
                                app.contentResolver.openInputStream(inDoc.uri),
                                outFile
                            )
                        }catch (e: IOException){
                            app.logMessage("copyWeatherIcons: Error copying image $name to $dir: $e")
                        }
                    }
                }else{
                    val name = doc.name!!
                    val outFile = File(weatherIconsDir, name)
                    app.logMessage("copyWeatherIcons: Copying image $name to $weatherIconsDir")
                    try {
                        FileUtils.copyInputStreamToFile(
                            app.contentResolver.openInputStream(doc.uri),
                            outFile
                        )
                    }catch (e: IOException){
                        app.logMessage("copyWeatherIcons: Error copying image $name to $weatherIconsDir: $e")
                    }
                }
            }
            onResult(weatherIconsDir.absolutePath)
            // isLoading is set to false only after onResult returns.
            isLoading.postValue(false)
        }
    }
}
