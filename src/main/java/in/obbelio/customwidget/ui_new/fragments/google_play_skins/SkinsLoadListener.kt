/*
 * Turns a Firestore query result into the skin list shown on screen. An empty result falls back to
 * a zipped JSON asset chosen by paidOnly. Otherwise each document is mapped and kept only when its
 * paid flag equals paidOnly. Every entry becomes a GooglePlaySkinItem with its installed state,
 * and the list and loading flag are posted to the view model before the load time may be stored.
 */
package `in`.obbelio.customwidget.ui_new.fragments.google_play_skins

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.Gson
import `in`.sytatra.core_module.CoreUtils
import `in`.obbelio.customwidget.MyApplication
import org.apache.commons.io.IOUtils
import java.io.IOException
import java.io.StringWriter
import java.util.zip.ZipInputStream

class SkinsLoadListener(
        private val viewModel: GooglePlaySkinsViewModel,
        private val context : Context,
        private val paidOnly: Boolean,
        private val prefs : SharedPreferences
) : OnSuccessListener<QuerySnapshot> {
    override fun onSuccess(result: QuerySnapshot?) {
        val googlePlaySkinInfoList: List<GooglePlaySkinsViewModel.GooglePlaySkinInfo>
        // A null result throws here, before any asset fallback.
        Log.d("UCCW", "GooglePlaySkinsViewModel: result: ${result!!.isEmpty}")

        if (result!!.isEmpty) {

            // Nothing came back from Firestore: fall back to the zipped list bundled in the assets
            val fileName = if (paidOnly) "googleplayskins_paid.txt"
           
            else "googleplayskins_free.txt"

            var googlePlaySkinInfoJsonString: String? = null
            var zipInputStream: ZipInputStream? = null
            try {
                zipInputStream = ZipInputStream(context.assets.open(fileName))
                // Only the first zip entry is read, and the copy stops at that entry's end. An
                // asset with no entry fails the !! below, which the generic catch swallows,
                // leaving the string null.
                val zipEntry = zipInputStream.nextEntry
                Log.d("file_explorer_2", "FileUtils.loadAssetZipAsString - zipentry name: ${zipEntry!!.name}")
                val writer = StringWriter()
                IOUtils.copy(zipInputStream, writer, "UTF-8")
                googlePlaySkinInfoJsonString = writer.toString()
            } catch (ex: IOException) {
                Log.e("file_explorer_2", "Error opening asset " + fileName)
            } catch (e : Exception){}


            finally {
                try {
                    zipInputStream?.close()
                } catch (e: IOException) {
                }

            }
            
            

            val list =
                    Gson().fromJson(googlePlaySkinInfoJsonString, Array<GooglePlaySkinsViewModel.GooglePlaySkinInfo>::class.java)
            googlePlaySkinInfoList = list.toList()
        } else {
                val googlePlaySkinInfos =
                        result!!.map { it.toObject(GooglePlaySkinsViewModel.GooglePlaySkinInfo::class.java) }
                // Only Firestore documents are filtered by paid; the asset list is used as read.
                googlePlaySkinInfoList =
                        googlePlaySkinInfos.filter { it.paid == paidOnly }
        }

        val list = googlePlaySkinInfoList.map {
            Log.d("UCCW", "GooglePlaySkinsViewModel: appid: ${it.app_id}")
            GooglePlaySkinItem(
                    it.name,
                    it.app_id,
                    it.paid,
                    CoreUtils.isPackageInstalled(MyApplication.appContext, it.app_id),
                    it.image_urls
            )
        }.toMutableList()
        
        val isYouAppInstalled = CoreUtils.isPackageInstalled(context, "com.example.makecustomwidgets")
        // Drops any item whose app_id is this package, but only when that package is installed on
        // the device.
        list.removeAll(RemoveWidgetsByYouAppInfoIfInstalled("com.example.makecustomwidgets", isYouAppInstalled))
        // postValue lets the update come from any thread, and observers receive it on the main
        // thread.
        viewModel.skins.postValue(list)
        viewModel.loading.postValue(false)
        // An empty list or a cache read leaves the stored timestamp unchanged, so it never
        // postpones the next server query by a week.
        if (list.isNotEmpty() && !result.metadata.isFromCache) {
                prefs.edit().putLong("frstrsknspldtm", System.currentTimeMillis()).apply()
        }
    }
}
