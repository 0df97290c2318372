/*
 * Collects UCCW skins from a local folder, from installed apks, or from both, into one list of
 * UccwSkinInfo. It can narrow that list by a name filter and then wraps each entry in an
 * InstalledSkinItem whose layout depends on the skin's type. When a filter is given, the matches
 * are widened to every skin of the same apk package, deduplicated, and re-sorted so that skins
 * group by package and, inside a package, by type order. The same lister is reused to count local
 * skins, and a separate helper picks the next free numbered skin name.
 */
package `in`.obbelio.customwidget.new_ui.fragments.installed_skins

import android.content.Context
import android.text.TextUtils
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.permisssions.PermissionsHelper
import `in`.obbelio.customwidget.uccw_model.ApkSkinsLister
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.uccw_skins_helper.UccwUtils
import `in`.obbelio.customwidget.util.MyFileUtils
import `in`.obbelio.customwidget.util.MyGeneralUtils
import java.io.File
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import org.apache.commons.io.FilenameUtils
import org.apache.commons.lang3.StringUtils

object QuerySkinsHelper {

    /**
     * skinType 0 gathers both sources, 1 only the local folder and 2 only the apk lister. Any
     * other value runs neither branch and returns an empty list.
     */
    fun listInstalledSkins(
        context: Context,
        skinType: Int,
        skinNamesFilter: String,
        apkThumbSize: Int,
        showSkinOptions: Boolean,
        showTouchAnim: Boolean = false
    ): List<InstalledSkinItem> {
        // Declared as var because the filtering branch replaces it with a deduplicated, sorted
        // copy.
        var availableUccwSkins = ArrayList<UccwSkinInfo>()
        // local uccw skins
        if (skinType == 1 || skinType == 0) {
            if (PermissionsHelper.b(context, 0)) {
                val localUccwSkinFolder: File = UccwFileUtils.y()
                if (localUccwSkinFolder.exists()) {
                    val localUccwSkins: Array<String>? = MyFileUtils.b(
                        localUccwSkinFolder,
                        ".uccw", 0
                    )
                    if (localUccwSkins != null) {
                        for (localUccwSkin: String in localUccwSkins) {
                            if (UccwUtils.e(
                                    FilenameUtils.j(
                                        localUccwSkin
                                    )
                                )
                            ) {
                                // A null result from UccwSkinInfo.local skips that file, so the
                                // list never holds nulls.
                                val uccwSkinInfo: UccwSkinInfo = UccwSkinInfo.local(
                                    localUccwSkin
                                ) ?: continue
                                availableUccwSkins.add(uccwSkinInfo)
                            }
                        }
                    }
                }
            }
        }

        // installed uccw skins
        if (skinType == 2 || skinType == 0) {
            // The same list is handed over, so apk skins are gathered into it after any local
            // ones.
            ApkSkinsLister.b(context, availableUccwSkins)
        }
        if (!StringUtils.b(skinNamesFilter)) {
            val installedApkPackageNames = LinkedHashSet<String>()
            val availableUccwSkinsFilter = ArrayList<UccwSkinInfo>()
            for (availableSkin in availableUccwSkins) {
                try {
                    // The filter is used as a regular expression after \b, so it must match at the
                    // start of a word: "clo" matches "my clock" but not "aclock". An invalid
                    // pattern throws on every skin, so nothing matches. A skin that throws
                    // NullPointerException is simply skipped.
                    val pattern = Pattern.compile("\\b$skinNamesFilter", Pattern.CASE_INSENSITIVE)
                    val matcher = pattern.matcher(
                        availableSkin.skinName.lowercase(Locale.getDefault())
                    )
                    val matchFound = matcher.find()
                    if (matchFound) {
                        availableUccwSkinsFilter.add(availableSkin)
                        if (availableSkin.isApkLabel() || availableSkin.isApkSkin()|| availableSkin.isApk3Skin()) {
                            if (!TextUtils.isEmpty(availableSkin.packageNameOfApkSkin)) {
                                installedApkPackageNames.add(availableSkin.packageNameOfApkSkin!!)
                            }
                        }
                    }
                } catch (e: NullPointerException) {
                } catch (e: PatternSyntaxException) {
                }
            }
            // every skin of a matched apk package is shown as well
            for (skinPackageName in installedApkPackageNames) {
                for (availableSkin in availableUccwSkins) {
                    if (skinPackageName == availableSkin.packageNameOfApkSkin) {
                        // Removing before adding means a skin that also matched directly is not
                        // listed twice at this stage.
                        if (availableUccwSkinsFilter.contains(availableSkin)) {
                            availableUccwSkinsFilter.remove(availableSkin)
                        }
                        availableUccwSkinsFilter.add(availableSkin)
                    }
                }
            }
            // The HashSet drops any remaining duplicates by equals/hashCode and loses the order,
            // which is why both sorts follow.
            availableUccwSkins =
                ArrayList(HashSet<UccwSkinInfo>(availableUccwSkinsFilter))
            Collections.sort(availableUccwSkins, SkinTypeComparator())
            // Collections.sort is stable, so sorting by package last keeps the type order inside
            // each package. For example, (pkgB, order 2), (pkgA, 1), (pkgB, 0) ends as pkgA, then
            // pkgB order 0, then pkgB order 2. Without a filter neither sort runs and the
            // collected order is kept.
            Collections.sort(availableUccwSkins, PackageComparator())
        }
        val installedSkins = ArrayList<InstalledSkinItem>(availableUccwSkins.size)
        for (uccwSkinInfo in availableUccwSkins) {
            // Type 0 gets the _n layout and is the only case that passes showTouchAnim. Types 1
            // and 5 share the plain layout, and every other type uses the _1 layout.
            val skinItem: InstalledSkinItem = when (uccwSkinInfo.skinType) {
                0 -> InstalledSkinItem(
                    R.layout.list_item_uccw_skin_installed_n,
                    uccwSkinInfo,
                    apkThumbSize,
                    showSkinOptions,
                    showTouchAnim
                )
                1, 5 -> InstalledSkinItem(
                    R.layout.list_item_uccw_skin_installed,
                    uccwSkinInfo,
                    apkThumbSize,
                    showSkinOptions
                )
                else -> InstalledSkinItem(
                    R.layout.list_item_uccw_skin_installed_1,
                    uccwSkinInfo,
                    apkThumbSize,
                    showSkinOptions
                )
            }
            installedSkins.add(skinItem)
        }
        return installedSkins
    }

    fun nextAvailableSkinName(skinName: String): String {
        val max = 99
        // Tries skinName2 through skinName99 and returns the first one whose File from
        // UccwFileUtils.q does not exist. With "Clock2" taken, it returns "Clock3". Numbering
        // starts at 2, so the bare name is never returned.
        for (i in 2..max) {
            if (!File(
                    UccwFileUtils.q(
                        skinName + i
                    )
                ).exists()
            ) {
                return skinName + i
            }
        }
        // When all 98 candidates exist, skinName100 is returned without checking it.
        return skinName + (max + 1)
    }

    fun countSkins(context: Context): Int {
        // Counts only local-folder skins (type 1), with an empty filter argument; the full item
        // list is built just to take its size.
        return listInstalledSkins(
            context,
            1,
            "",
            MyGeneralUtils.a(context, 1),
            false
        ).size
    }

    class SkinTypeComparator : Comparator<UccwSkinInfo> {
        override fun compare(lhs: UccwSkinInfo, rhs: UccwSkinInfo): Int {
            // Orders by each type's natural-order number, and the subtraction yields a negative,
            // zero or positive result.
            return UccwSkinInfo.getSkinTypeNaturalOrder(lhs.skinType) - UccwSkinInfo.getSkinTypeNaturalOrder(
                rhs.skinType
            )
        }
    }

    class PackageComparator : Comparator<UccwSkinInfo> {
        override fun compare(lhs: UccwSkinInfo, rhs: UccwSkinInfo): Int {
            // A null package compares as "", so skins without a package sort before any apk
            // package.
            val lhd = lhs.packageNameOfApkSkin ?: ""
            val lmn = rhs.packageNameOfApkSkin ?: ""
            return lhd.compareTo(lmn)
        }
    }
}
