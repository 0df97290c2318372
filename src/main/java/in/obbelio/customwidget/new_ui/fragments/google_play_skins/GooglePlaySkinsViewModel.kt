/*
 * Loads the skins for one tier, paid or free, on an IO coroutine and publishes them through live
 * data for a screen to observe. It reads Firestore from the local cache alone while the stored
 * fetch stamp is under seven days old, and otherwise uses the default source. An empty snapshot
 * falls back to a zipped JSON asset bundled for that tier. Each record becomes a
 * GooglePlaySkinItem that also records whether its app is installed. Failures are only logged, so
 * neither live value changes then.
 */
package `in`.obbelio.customwidget.new_ui.fragments.google_play_skins

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import com.google.gson.Gson
import `in`.sytatra.core_module.CoreDateTimeUtils
import `in`.sytatra.core_module.CoreUtils
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.uccw_model.new_model.ProguardObfuscationSafe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.io.IOUtils
import java.io.IOException
import java.io.StringWriter
import java.util.zip.ZipInputStream

class GooglePlaySkinsViewModel : ViewModel() {

    /**
     * Holds only the requested tier's items and is replaced whole on each successful load.
     */
    val skins = MutableLiveData<List<GooglePlaySkinItem>>()
    /**
     * Set to false after a successful load only; nothing here ever sets it to true.
     */
    val isLoading = MutableLiveData<Boolean>()

    fun loadGooglePlaySkins(context: Context, paid: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val lastFetchTime = prefs.getLong("frstrsknspldtm", 0)
            // Example: a stamp from 3 days ago gives CACHE and one from 8 days ago gives DEFAULT.
            // The stamp defaults to 0, so the first run always asks the server.
            val useCacheOnly = (System.currentTimeMillis() - lastFetchTime) <= CoreDateTimeUtils.daysInMillis(7)
            val source = if (useCacheOnly) Source.CACHE else Source.DEFAULT

            Log.d("UCCW", "GooglePlaySkinsViewModel: source: $source")
            FirebaseFirestore.getInstance().collection(DOCUMENT_NAME).get(source).addOnSuccessListener { result ->
                Log.d("UCCW", "GooglePlaySkinsViewModel: result: ${result.isEmpty}")
                // An empty snapshot, including a cache read with nothing stored, switches to the
                // bundled asset.
                val list = if (result.isEmpty) {
                    val assetFileName = if (paid) "googleplayskins_paid.txt" else "googleplayskins_free.txt"
                    val json = loadAsset(context, assetFileName)
                    // The asset is already chosen per tier, so no paid filter is applied here,
                    // unlike the server branch.
                    Gson().fromJson(json, Array<GooglePlaySkinInfo>::class.java).toList()
                } else {
                    // The server collection mixes both tiers, so records are kept only when their
                    // paid flag matches the request.
                    result.map { it.toObject(GooglePlaySkinInfo::class.java) }.filter { it.paid == paid }
                }.map {
                    // The install check runs once per load, so the flag can go stale until the
                    // next load.
                    GooglePlaySkinItem(it.name, it.app_id, it.paid, isInstalled = CoreUtils.isAppInstalled(MyApplication.appContext(), it.app_id), it.image_urls)
                }
                skins.value = list
                isLoading.value = false
                // Only a non-empty list read from the server restarts the seven-day cache-only window;
                // an empty one or a cache read leaves the stamp as it is.
                if (list.isNotEmpty() && !result.metadata.isFromCache) prefs.edit().putLong("frstrsknspldtm", System.currentTimeMillis()).apply()
            }.addOnFailureListener {
                Log.d("UCCW", "GooglePlaySkinsViewModel: exception: $it")
            }
        }
    }

    /** Reads the first entry of a zipped asset as UTF-8 text, or returns null when it cannot be read. */
    private fun loadAsset(context: Context, name: String): String? {
        // This is declared outside the try so that finally can close it even when a later step
        // throws.
        var stream: ZipInputStream? = null
        try {
            stream = ZipInputStream(context.assets.open(name))
            // Only this first entry is read, and the copy below stops at that entry's end.
            val nextEntry = stream.nextEntry
            Log.d("file_explorer_2", "FileUtils.loadAssetZipAsString - zipentry name: " + nextEntry.name)
            val writer = StringWriter()
            IOUtils.copy(stream, writer, "UTF-8")
            return writer.toString()
        } catch (e: IOException) {
            Log.e("file_explorer_2", "Error opening asset $name")
        } catch (e: Exception) {
            // any other failure, such as an archive without entries, yields no content
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                // nothing to do if closing fails
            }
        }
        // This is reached only after one of the catches above.
        return null
    }

    companion object {
        private const val DOCUMENT_NAME = "google_play_skins"
    }

    /**
     * Firestore's toObject needs a no-argument constructor, which the defaults on every parameter
     * provide. The property names must match the keys in Firestore and in the asset JSON.
     */
    @Keep
    data class GooglePlaySkinInfo(
        val name: String = "",

        val app_id: String = "",

        val paid: Boolean = false,

        val image_urls: List<String> = emptyList()

    ) : ProguardObfuscationSafe
}
