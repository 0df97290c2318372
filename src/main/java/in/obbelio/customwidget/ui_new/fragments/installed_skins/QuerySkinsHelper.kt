/*
 * Collects installed skins and turns them into list rows. `loadInstalledSkins` gathers local
 * `.uccw` files, skins from other apps, or both, optionally narrows them by name, and wraps each
 * one in an `InstalledSkinItem` whose layout follows its skin type. A name match from an app pulls
 * in every skin of that app's package, and a filtered result is reordered by package, then by
 * type.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins

import android.content.Context
import android.text.TextUtils
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.permisssions.PermissionsManager
import `in`.obbelio.customwidget.uccw_model.ApkSkinsLister
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.uccw_skins_helper.UccwUtils
import `in`.obbelio.customwidget.util.MyFileUtils
import `in`.obbelio.customwidget.util.MyGeneralUtils
import org.apache.commons.io.FilenameUtils
import org.apache.commons.lang3.StringUtils
import java.io.File
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale
import java.util.regex.Pattern

object QuerySkinsHelper{

    /**
     * Tries suffixes 2 to 99 in order: "Clock" gives "Clock2" unless that file exists, then
     * "Clock3", and so on. If Clock2 through Clock99 all exist, "Clock100" is returned without
     * checking.
     */
    fun findAvailableSkinName(skinName: String): String {
        var updatedSkinName: String
        var i = 2
        while (i < 100) {
            updatedSkinName = skinName + i
            if (!File(UccwFileUtils.getLocalSkinPath(updatedSkinName)).exists()) {
                updatedSkinName = skinName + i
                return updatedSkinName
            }
            i++
        }
        updatedSkinName = skinName + "100"
        return updatedSkinName
    }

    /**
     * Location 1 counts local skins only, and the empty filter skips filtering; the 1dp thumbnail
     * size only matters for building rows that are counted and discarded.
     */
    fun countInstalledSkins(context: Context): Int =
        loadInstalledSkins(
            context = context,
            location = 1,
            skinNamesFilter = "",
            apkThumbSize = MyGeneralUtils.dpToPx(context, 1),
            startWidgetOnClick = false
        ).size

    /**
     * `location` 0 loads both sources, 1 loads local skins only and 2 loads app skins only; any
     * other value yields an empty list.
     */
    fun loadInstalledSkins(
        context: Context,
        location: Int,
        skinNamesFilter: String,
        apkThumbSize: Int,
        startWidgetOnClick: Boolean,
        onBoardingOpen: Boolean = false
    ): List<InstalledSkinItem> {
        // This is a `var` because the filter branch replaces it with a new, deduplicated list.
        var foundSkinsInfo: MutableList<UccwSkinInfo> = ArrayList()
        //local skins
        if (location == 0 || location == 1) {
            // Local skins are read only when storage access is granted and the skins directory
            // exists. A null listing adds nothing.
            if (PermissionsManager.hasStoragePermission(context)){
                val localSkinDir: File = UccwFileUtils.getLocalSkinsDir()
                if (localSkinDir.exists()) {
                    val fileNames: Array<String>? =
                        MyFileUtils.listFileNames(localSkinDir, ".uccw", 0)
                    if (fileNames != null) {
                        for (fileName in fileNames) {
                            val skinName: String = FilenameUtils.getBaseName(fileName)
                            // Files with invalid names, and files for which `UccwSkinInfo.local`
                            // returns null, are skipped silently.
                            if (UccwUtils.isValidSkinName(skinName)) {
                                val skinInfo: UccwSkinInfo? = UccwSkinInfo.local(fileName)
                                if (skinInfo != null) {
                                    foundSkinsInfo.add(skinInfo)
                                }
                            }
                        }
                    }
                }
            }
        }

        //skins in other apps
        if (location == 0 || location == 2) {
            // App skins are appended after local ones, so an unfiltered result keeps local skins
            // first.
            ApkSkinsLister.addUccwThemeApks(
                context,
                foundSkinsInfo
            )
        }

        // A null or empty filter leaves the list and its order as collected.
        if (!StringUtils.isEmpty(skinNamesFilter)) {
            val filteredPackages: MutableSet<String> =
                LinkedHashSet()
            val filteredSkinsInfo: MutableList<UccwSkinInfo> =
                ArrayList()
            for (skinInfo in foundSkinsInfo) {
                try {
                    // `\b` anchors the quoted filter at a word start, case-insensitively: "clo"
                    // matches "Big Clock" but not "Aclock".
                    val pattern = Pattern.compile("\\b" + Pattern.quote(skinNamesFilter), Pattern.CASE_INSENSITIVE)
                    if (pattern.matcher(skinInfo.skinName
                            .lowercase(Locale.getDefault())).find()
                    ) {
                        filteredSkinsInfo.add(skinInfo)
                        // The package of every matched app skin is recorded, so its sibling skins
                        // can be added below.
                        if (skinInfo.isApkLabel || skinInfo.isApkSkin || (skinInfo.isApk3Skin)) {
                            val packageName = skinInfo.packageNameOfApkSkin
                            if (!TextUtils.isEmpty(packageName)) {
                                filteredPackages.add(packageName!!)
                            }
                        }
                    }
                } catch (ignored: NullPointerException) {
                }
            }
            // search for all skins matching that packages in fullarrayList
            for (packageName in filteredPackages) {
                // Each skin from a matched package is removed and re-added, so it appears once,
                // including siblings whose names did not match.
                for (skinInfo in foundSkinsInfo) {
                    if (packageName == skinInfo.packageNameOfApkSkin) {
                        if (filteredSkinsInfo.contains(skinInfo)) {
                            filteredSkinsInfo.remove(skinInfo)
                        }
                        filteredSkinsInfo.add(skinInfo)
                    }
                }
            }
            // The HashSet removes duplicates but scrambles the order. Both sorts are stable, so
            // sorting by type and then by package leaves the skins grouped by package with type
            // order inside each group.
            foundSkinsInfo = ArrayList(HashSet(filteredSkinsInfo))
            Collections.sort(foundSkinsInfo, SkinTypeComparator())
            Collections.sort(
                foundSkinsInfo,
                PackageComparator()
            )
        }
        val installedSkinItems: MutableList<InstalledSkinItem> =
            ArrayList(foundSkinsInfo.size)
        for (skinInfo in foundSkinsInfo) {
            // Type 0 gets the local layout and is the only type that can show the touch animation.
            // Types 1 and 5 share one app layout, and every other type uses `item_apk_skin`.
            val installedSkinItem: InstalledSkinItem = when(skinInfo.skinType){
                0 -> {
                    InstalledSkinItem(
                        layout = R.layout.list_item_local_skin,
                        skinInfo = skinInfo,
                        apkThumbSize = apkThumbSize,
                        showSkinOptions = startWidgetOnClick,
                        showTouchAnim = onBoardingOpen
                    )
                }
                1,
                5 ->{
                    InstalledSkinItem(
                        layout = R.layout.list_item_apk_skin,
                        skinInfo = skinInfo,
                        apkThumbSize = apkThumbSize,
                        showSkinOptions = startWidgetOnClick
                    )
                }
                else -> {
                    InstalledSkinItem(
                        layout = R.layout.item_apk_skin,
                        skinInfo = skinInfo,
                        apkThumbSize = apkThumbSize,
                        showSkinOptions = startWidgetOnClick
                    )
                }
            }
            installedSkinItems.add(installedSkinItem)
        }
        return installedSkinItems
    }

    class SkinTypeComparator : Comparator<UccwSkinInfo> {
        override fun compare(o1: UccwSkinInfo, o2: UccwSkinInfo): Int {
            // Sorts ascending by the natural-order rank of each skin type.
            return UccwSkinInfo.getSkinTypeNaturalOrder(o1.skinType) - UccwSkinInfo.getSkinTypeNaturalOrder(o2.skinType)
        }
    }

    class PackageComparator : Comparator<UccwSkinInfo> {
        override fun compare(o1: UccwSkinInfo, o2: UccwSkinInfo): Int {
            // A null package counts as "", so local skins sort ahead of every named package.
            val package1: String = o1.packageNameOfApkSkin ?: ""
            val package2: String = o2.packageNameOfApkSkin ?: ""
            return package1.compareTo(package2)
        }
    }
}
