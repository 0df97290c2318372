/*
 * Holds the installed-skins screen state (loading flag, type filter, debounced search query,
 * loaded skin list) and runs skin loading, copying and deletion in viewModelScope. Search text
 * flows from setSearchQuery through a conflated channel, a 300 ms debounce and asLiveData into
 * searchQueryLiveData. loadSkins reads the current filter and query values, queries
 * QuerySkinsHelper on the Default dispatcher and posts the result. Copying and deleting a local
 * skin end by calling loadSkins, so observers get a refreshed list.
 */
package `in`.obbelio.customwidget.new_ui.fragments.installed_skins

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.new_ui.fragments.help.Tutorial
import `in`.obbelio.customwidget.uccw_model.UccwSkinInflator
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.util.MyFileUtils
import `in`.obbelio.customwidget.util.MyGeneralUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class InstalledSkinsViewModel : ViewModel() {

    /**
     * Set to true synchronously when a load starts and posted back to false once the result has
     * been posted.
     */
    val loadingLiveData = MutableLiveData<Boolean>()

    val skinTypeFilterLiveData = MutableLiveData<Int>()

    /**
     * Conflated, so only the latest query is held for the flow below.
     */
    private val searchQueryChannel = ConflatedBroadcastChannel<String>()

    @OptIn(FlowPreview::class)
    val searchQueryLiveData: LiveData<String> = searchQueryChannel.asFlow().debounce(300).asLiveData()

    val skinsInfoLiveData = MutableLiveData<InstalledSkinsInfo>()

    var tutorial = Tutorial.ZERO

    fun loadSkins(context: Context, reload: Boolean = true) {
        // setValue must run on the main thread, so loadSkins must be called from it.
        loadingLiveData.value = true

        viewModelScope.launch(Dispatchers.Default) {
            // Remote preview images are requested at 300 dp converted to pixels.
            val remoteImageSize = MyGeneralUtils.dpToPx(context,300)

            // TODO: Find a better way to show skin selection for tutorial case 1
            val showSkinSelectionDialog = tutorial !in listOf(
                Tutorial.ZERO,
                Tutorial.PUT_WIDGET_ON_HOMESCREEN,
                Tutorial.EDIT_APK_WIDGETS
            )

            // A missing filter becomes 0 and a missing query becomes an empty string.
            val skins = QuerySkinsHelper.listInstalledSkins(
                context,
                skinTypeFilterLiveData.value ?: 0,
                searchQueryLiveData.value ?: "",
                remoteImageSize,
                reload,
                showSkinSelectionDialog
            )

            // The second argument is 0 when the selection dialog is shown and -1 otherwise.
            skinsInfoLiveData.postValue(InstalledSkinsInfo(skins, if (showSkinSelectionDialog) 0 else -1))
            loadingLiveData.postValue(false)
        }
    }


    /**
     * Returns right after launching. The coroutine saves the inflated skin under skinName, reloads
     * the list, then looks up the local skin skinName + ".uccw" and invokes the callback only if
     * it is found.
     */
    suspend fun copySkin(
        context: Context, skinInfo: UccwSkinInfo, skinName: String,
        callback: (uccwSkinInfo: UccwSkinInfo) -> Unit
    ) {
        viewModelScope.launch {
            val uccwSkinInflator = UccwSkinInflator(context)
            uccwSkinInflator.inflate(skinInfo).saveAs(skinName)
            loadSkins(context)

            withContext(Dispatchers.Main) {
                UccwSkinInfo.local(skinName + ".uccw")?.let { callback(it) }
            }
        }
    }

    /**
     * Local skins lose their directory and file and the list is reloaded. APK-based skins lose
     * their base APK file and icon directory, then the system uninstall screen is opened, without
     * a reload here.
     */
    fun deleteSkin(context: Context, skinInfo: UccwSkinInfo) {
        viewModelScope.launch {
            val callback = {
                loadSkins(context)
            }

            if (skinInfo.isLocalSkin) {
                MyFileUtils.deleteDirectory(File(UccwFileUtils.getLocalSkinsDir(), skinInfo.skinName))
                File(UccwFileUtils.getLocalSkinsDir(), skinInfo.skinFilePath).delete()
                callback()
            } else if (skinInfo.isApkLabel || skinInfo.isApkSkin || skinInfo.isApk3Skin) {
                val baseApkFile = UccwFileUtils.getBaseApkFile(context, skinInfo)
                if (baseApkFile.exists()) {
                    baseApkFile.delete()
                }
                //Delete icon
                val outputDir =
                    UccwFileUtils.getApkSkinIconDir(context, skinInfo.packageNameOfApkSkin)
                MyFileUtils.deleteDirectory(outputDir!!)

                // Ask the system to uninstall the apk skin
                val intent2 = Intent(Intent.ACTION_DELETE)
                intent2.data = Uri.parse("package:" + skinInfo.packageNameOfApkSkin)
                context.startActivity(intent2)
            }
        }
    }

    fun setSearchQuery(query: String) {
        viewModelScope.launch {
            searchQueryChannel.send(query)
        }
    }

}
