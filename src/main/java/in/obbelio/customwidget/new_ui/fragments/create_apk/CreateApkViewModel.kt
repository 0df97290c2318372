/*
 * Loads the installed skins on an IO coroutine into a list of unselected items, lets the user
 * toggle items, and builds an APK from the toggled skins. Each toggle rebuilds the whole list,
 * then derives selectedSkinInfos and selectedCount from it. createApk reads selectedSkinInfos, so
 * it returns without building until a toggle has posted a value. Build progress and errors go to
 * the progress LiveData, and the finished path goes to the callback on the main thread.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_apk

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.new_ui.fragments.create_apk.pick_skins.SelectSkinForApkItem
import `in`.obbelio.customwidget.new_ui.fragments.installed_skins.QuerySkinsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * used to create apk
 */
class CreateApkViewModel : ViewModel() {

    val skins = MutableLiveData<List<SelectSkinForApkItem>>()
    val selectedSkinInfos = MutableLiveData<List<CreateApkSkinInfoItem>>()
    val selectedCount = MutableLiveData<Int>()
    val apkPath = MutableLiveData<String>()
    val apkInfo = MutableLiveData<CreateApkFragmentPrefsComponent.ApkInfo>()
    var skinsLoaded = false
    val progress = MutableLiveData<ApkCreationProgress>()
    val loading = MutableLiveData<Boolean>()

    fun getSkinsForApkCreation(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val density = Resources.getSystem().displayMetrics.density
            // Converts 300 density-independent units to pixels, so a density of 2.0 gives 600.
            val widthInPixels = (300 * density).toInt()
            val installedSkinItems = QuerySkinsHelper.listInstalledSkins(
                context,
                1,
                "",
                widthInPixels,
                false
            )
            val list = installedSkinItems.map {
                SelectSkinForApkItem(
                    installedSkinItem = it,
                    isSelected = false
                )
            }
            skins.postValue(list)
            loading.postValue(false)
            // The flag is set only after the list and the loading state have been posted.
            skinsLoaded = true
        }
    }

    fun createApk(
        context: Context,
        apkInfo: CreateApkFragmentPrefsComponent.ApkInfo,
        callback: (String) -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val selectedSkins = selectedSkinInfos.value?.map {
                it.skinInfo
            } ?: return@launch
            val apkCreator = ApkCreator(context, selectedSkins, apkInfo, object :
                ApkCreator.Listener {
                override fun onProgress(apkCreationProgress: ApkCreationProgress) {
                    progress.postValue(apkCreationProgress)
                }

                override fun onApkReady(apkPath: String) {
                    // The caller gets the finished apk on the main thread
                    viewModelScope.launch(Dispatchers.Main) {
                        callback(apkPath)
                    }
                }

                override fun onError(error: String) {
                    // Errors go through the same progress LiveData, as an ApkCreationProgress
                    // built from 0 and the error text.
                    progress.postValue(ApkCreationProgress(0, error))
                }
            })
            apkCreator.run()
        }
    }

    fun updateSelectionInSkinsForApkCreation(
        skin: SelectSkinForApkItem,
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            // Returns without doing anything if the skins have not loaded yet.
            val oldSkins = skins.value ?: return@launch
            val newSkins = oldSkins.map {
                // Matching uses ==, so every element equal to the tapped skin flips its selection,
                // and the rest are copied unchanged.
                if (it == skin) SelectSkinForApkItem(it.installedSkinItem, !it.isSelected)
                else SelectSkinForApkItem(it.installedSkinItem, it.isSelected)
            }

            skins.postValue(newSkins)

            val selectedSkins = newSkins.filter {
                it.isSelected
            }.map {
                CreateApkSkinInfoItem(it.installedSkinItem.skinInfo)
            }

            selectedSkinInfos.postValue(selectedSkins)
            // The count and the infos come from the same filtered list, so they stay consistent
            // with each other.
            selectedCount.postValue(selectedSkins.size)
        }
    }

}
