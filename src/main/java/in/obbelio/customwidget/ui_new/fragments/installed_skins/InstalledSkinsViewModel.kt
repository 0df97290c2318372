/*
 * Holds the state of the installed skins screen and reloads the skin list whenever it changes.
 * loadSkins sets loading, queries skins on the IO dispatcher using the current filterType and
 * searchQuery, then posts an InstalledSkinsInfo and clears loading. Search text goes through a
 * conflated channel and is debounced into searchQuery, but a new query does not reload by itself.
 * copySkin and deleteSkin change files on IO and then call loadSkins, except for APK skins, which
 * are handed to the system uninstaller.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_model.UccwSkinInflator
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.util.MyFileUtils
import `in`.obbelio.customwidget.util.MyGeneralUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InstalledSkinsViewModel : ViewModel() {

    val loading = MutableLiveData<Boolean>()

    val filterType = MutableLiveData<Int>()

    private val searchChannel = ConflatedBroadcastChannel<String>()

    /**
     * The conflated channel keeps only the newest text, and debounce emits it after 300 ms of
     * quiet, so typing "a", "ab", "abc" quickly yields only "abc".
     */
    val searchQuery: LiveData<String> = searchChannel.asFlow().debounce(300L).asLiveData()

    val skinsInfo = MutableLiveData<InstalledSkinsInfo>()

    var tutorial = Tutorial.ZERO


    fun loadSkins(
        context: Context,
        shouldRefresh: Boolean = true
    ) {
        loading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            // 300 dp converted to pixels for the device density is passed as numOfRows.
            val numOfRows = MyGeneralUtils.dpToPx(context, 300)
            // Is false while the tutorial is at ZERO, PUT_WIDGET_ON_HOMESCREEN or
            // EDIT_APK_WIDGETS; that case sets -1 instead of 0 in InstalledSkinsInfo.
            val tutorialPassed = tutorial !in listOf(
                Tutorial.ZERO, Tutorial.PUT_WIDGET_ON_HOMESCREEN,
                Tutorial.EDIT_APK_WIDGETS
            )
            // A filter not yet set counts as 0 and a missing query as "".
            val skins = QuerySkinsHelper
                .loadInstalledSkins(context,
                    filterType.value ?: 0,
                    searchQuery.value ?: "", numOfRows,
                    shouldRefresh, tutorialPassed
                ).toList()
            val installedSkinsInfo = InstalledSkinsInfo(skins, if (!tutorialPassed) { -1 } else { 0 })
            // postValue is used because this runs on an IO thread.
            skinsInfo.postValue(installedSkinsInfo)
            loading.postValue(false)
        }
    }



    fun copySkin(
        context: Context,
        skinInfo: UccwSkinInfo,
        newSkinName: String,
        onSkinCopied: (UccwSkinInfo) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // If inflateSkin returns null, nothing is copied, but the list is still reloaded.
            UccwSkinInflator(context).inflateSkin(skinInfo)?.copySkinTo(newSkinName)
            // loadSkins starts its own coroutine, so the callback below can run before the
            // refreshed list is posted.
            loadSkins(context)
            withContext(Dispatchers.Main) {
                // Looks the copy up by name plus ".uccw" and calls back on the main thread only
                // when it is found.
                UccwSkinInfo.local(newSkinName + ".uccw")?.let { onSkinCopied(it) }
            }
        }
    }

    fun deleteSkin(context: Context,
                   skinInfo: UccwSkinInfo) {
        viewModelScope.launch(Dispatchers.IO) {
            val refreshListener = {
                loadSkins(context)
            }
            // A local skin loses its folder named after skinName and its file at skinFilePath;
            // only this branch reloads the list.
            if (skinInfo.isLocalSkin) {
                MyFileUtils.deleteRecursively(
                    File(
                        UccwFileUtils.getLocalSkinsDir(),
                        skinInfo.skinName
                    )
                )
                File(
                    UccwFileUtils.getLocalSkinsDir(),
                    skinInfo.skinFilePath
                ).delete()
                refreshListener()
            } else if (skinInfo.isApkLabel ||
                skinInfo.isApkSkin || skinInfo.isApk3Skin
            ) {
                val localApkSkinsFile = UccwFileUtils.getLocalApkSkinFile(context, skinInfo)
                if (localApkSkinsFile.exists()) {
                    localApkSkinsFile.delete()
                }
                // Requires packageNameOfApkSkin to be non-null; otherwise `!!` throws.
                MyFileUtils.deleteRecursively(
                    UccwFileUtils.getExternalPackageDir(
                        context,
                        skinInfo.packageNameOfApkSkin!!
                    )
                )

                // Ask the system to uninstall the skin's package
                val intent = Intent(Intent.ACTION_DELETE)
                intent.data = Uri.parse("package:" + skinInfo.packageNameOfApkSkin)
                context.startActivity(intent)
            }
        }
    }

    fun setSearchQuery(newText: String) {
        viewModelScope.launch {
            searchChannel.send(newText)
        }
    }
}
