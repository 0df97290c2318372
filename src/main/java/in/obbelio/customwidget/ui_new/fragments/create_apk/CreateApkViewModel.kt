/*
 * Holds the state of the apk-creation screen as LiveData: installed skins with selection flags,
 * the selected skinInfos and their count, and build progress. loadSkins fills skins once in the
 * background, and toggleSkinSelection rebuilds the list and both derived values. createApk passes
 * the current skinInfos to a CreateApkTask on the IO dispatcher, so no build starts until a
 * selection has produced skinInfos. Every update uses postValue, so the values can be set from
 * background coroutines.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.ui_new.fragments.create_apk.pick_skins.SelectSkinForApkItem
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.QuerySkinsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateApkViewModel : ViewModel() {

    /**
     * True while skins are loading; it is set before the background query starts and cleared after
     * skins is posted.
     */
    val uiState = MutableLiveData<Boolean>()

    val skins = MutableLiveData<List<SelectSkinForApkItem>>()
    val skinInfos = MutableLiveData<List<CreateApkSkinInfoItem>>()
    val selectedCount = MutableLiveData<Int>()
    val message = MutableLiveData<String>()

    val apkInfo = MutableLiveData<CreateApkFragmentPrefsComponent.ApkInfo>()
    val apkProgress = MutableLiveData<ApkCreationProgress>()
    val statusMessage = MutableLiveData<String>()

    /**
     * Indicates if the [skins] have been loaded previously
     */
    private var skinsLoaded: Boolean = false

    fun loadSkins(context: Context) {
        if (skinsLoaded) {
            return
        }

        uiState.postValue(true)

        viewModelScope.launch(Dispatchers.Default) {
            val density = Resources.getSystem().displayMetrics.density
            // The preview height is 300 dp converted to pixels; at a density of 2.0 this gives
            // 600.
            val desiredPreviewHeight = (300 * density).toInt()

            val querySkinItems = QuerySkinsHelper.loadInstalledSkins(
                context,
                1,
                "",
                desiredPreviewHeight,
                false
            )

            skins.postValue(querySkinItems.map { SelectSkinForApkItem(it, false) })

            uiState.postValue(false)

            skinsLoaded = true
        }
    }

    fun createApk(
        context: Context,
        info: CreateApkFragmentPrefsComponent.ApkInfo,
        onResult: (outputFilePath: String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            CreateApkTask(this@CreateApkViewModel, context, info, onResult).run()
        }
    }

    fun toggleSkinSelection(selectSkinForApkItem: SelectSkinForApkItem) {
        viewModelScope.launch(Dispatchers.Default) {
            // Items are recreated rather than changed in place; the clicked item is matched by
            // equality and gets its flag flipped.
            val list = (skins.value ?: return@launch).map {
                if (it == selectSkinForApkItem) {
                    SelectSkinForApkItem(
                        it.installedSkinItem,
                        !it.isSelected
                    )
                } else {
                    SelectSkinForApkItem(
                        it.installedSkinItem,
                        it.isSelected
                    )
                }
            }

            skins.postValue(list)

            // Only selected items feed skinInfos and selectedCount, and createApk later reads
            // skinInfos.
            val skinInfosValue = list.filter { it.isSelected }.map { CreateApkSkinInfoItem(it.installedSkinItem.skinInfo) }

            skinInfos.postValue(skinInfosValue)

            selectedCount.postValue(skinInfosValue.size)
        }
    }
}
