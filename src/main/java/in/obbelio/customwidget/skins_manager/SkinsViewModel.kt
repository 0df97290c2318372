/*
 * Builds the list of available skins on a background coroutine, filtered by skinsViewModelType,
 * and publishes it through skins and loading. Local skins come from ".uccw" files in the local
 * skins directory, which is read only when permission 0 is granted. Skins from installed apps are
 * then appended by ApkSkinsLister, so local entries come first in the list.
 */
package `in`.obbelio.customwidget.skins_manager

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.permisssions.PermissionsHelper
import `in`.obbelio.customwidget.uccw_model.ApkSkinsLister
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.uccw_skins_helper.UccwUtils
import `in`.obbelio.customwidget.util.MyFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.io.FilenameUtils

/**
 * skinsViewModelType takes a SkinsViewModelType constant; any other value matches neither branch
 * and yields an empty list.
 */
class SkinsViewModel(application: Application, private val skinsViewModelType: Int) : AndroidViewModel(application) {

    val skins = MutableLiveData<List<UccwSkinInfo>>()

    val loading = MutableLiveData<Boolean>()

    init {
        loading.k(true)

        // The listing runs once, from init, so it reflects the state at creation; nothing here
        // refreshes it later.
        viewModelScope.launch(Dispatchers.b) {
            val skinsList = ArrayList<UccwSkinInfo>()

            //Local
            if (skinsViewModelType == SkinsViewModelType.ALL || skinsViewModelType == SkinsViewModelType.LOCAL) {
                // Without this permission the local directory isn't read at all, so with ALL only
                // skins from apps are listed.
                val permissionGranted = PermissionsHelper.isPermissionGranted(application, 0)
                if (permissionGranted) {
                    val localSkinsDir = UccwFileUtils.getLocalSkinsDir()

                    if (localSkinsDir.exists()) {
                        val skinNames = MyFileUtils.listFileNames(localSkinsDir,
                                ".uccw", 0)
                        if (skinNames != null) {
                            for (skinName in skinNames) {
                                // A file is listed only if isValidSkinName accepts the derived
                                // name and UccwSkinInfo.local returns an entry; any other file is
                                // skipped without notice.
                                val skinNameWithoutExtension: String =
                                        FilenameUtils.j(skinName)
                                if (UccwUtils.isValidSkinName(skinNameWithoutExtension)) {
                                    val skin = UccwSkinInfo.local(skinName)
                                    if (skin != null)
                                        skinsList.add(skin)
                                }
                            }
                        }
                    }
                }
            }

            if (skinsViewModelType == SkinsViewModelType.ALL || skinsViewModelType ==
                    SkinsViewModelType.APK) {
                // The lister adds to the same list, after any local entries.
                ApkSkinsLister.addUccwThemeApks(getApplication(), skinsList)
            }

            skins.k(skinsList)
            loading.k(false)
        }
    }
}
