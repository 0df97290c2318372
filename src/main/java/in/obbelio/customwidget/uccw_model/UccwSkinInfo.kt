/*
 * Identifies one widget skin by a type code, a skin file name and, for apk-based skins, an
 * installed package name, plus a widget id. The companion factories set the type code, and
 * skinExists, thumbnail, delete and the is* properties branch on that code. The code decides
 * whether the skin is a file under the local skins directory or lives inside an installed package.
 * Jackson maps the type, file name and package fields to JSON keys. The Parcel constructor and
 * writeToParcel move all four fields in one fixed order, and makeCopy gives a caller its own
 * instance.
 */
package `in`.obbelio.customwidget.uccw_model

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

import `in`.obbelio.customwidget.uccw_model.new_model.ProguardObfuscationSafe
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.util.MyFileUtils

import java.io.File
import java.text.Collator

import org.apache.commons.io.FilenameUtils
import org.apache.commons.lang3.StringUtils

class UccwSkinInfo : Comparable<UccwSkinInfo>, Parcelable, ProguardObfuscationSafe {
    /**
     * Skin type of this skin: 0 local, 1 apk, 2 general local, 3 error, 4 temp, 5 apk3, 6 apk label
     */
    @set:JsonProperty("skin_type")
    @get:JsonProperty("skin_type")
    var skinType = 0
    /**
     * Name of the skin file including extension
     */
    @set:JsonProperty("skin_file_name")
    @get:JsonProperty("skin_file_name")
    var skinFilePath: String? = null
    /**
     * Package name of the apk skin
     */
    @set:JsonProperty("skin_package_name")
    @get:JsonProperty("skin_package_name")
    var packageNameOfApkSkin: String? = null
    /**
     * Widget id of the widget being created
     */
    @JvmField
    var widgetIdOfApkSkin = 0

    /**
     * Creates UccwSkinInfo with skin type set to local (0)
     */
    @Keep
    constructor() {}

    /**
     * Creates UccwSkinInfo with the supplied values. No verification is done.
     * @param id .uccw file/ apk package name
     * @param skinType Skin type
     */
    private constructor(id: String?, skinType: Int, packageName: String?) {
        // Reached only through the companion factories and makeCopy, so every type code set here
        // comes from one of them.
        skinFilePath = id
        this.skinType = skinType
        packageNameOfApkSkin = packageName
    }

    /**
     * Constructor used by creator
     */
    constructor(`in`: Parcel) {
        // Reads file path, type, package name and widget id, the same order writeToParcel writes
        // them. Changing one order without the other shifts every later field.
        skinFilePath = `in`.readString()
        skinType = `in`.readInt()
        packageNameOfApkSkin = `in`.readString()
        widgetIdOfApkSkin = `in`.readInt()
    }

    /**
     * Reads the integer manifest meta-data entry under the in.obbelio.uccwtheme key of the skin's
     * package. A missing package, a missing bundle or key, or a non-Int value all fall through to
     * the default of 2.
     */
    fun apkSkinVersion(context: Context): Int {
        try {
            val ai = context.packageManager
                .getApplicationInfo(packageNameOfApkSkin, PackageManager.GET_META_DATA)
            val bundle = ai.metaData
            if (bundle != null && bundle.containsKey("in.obbelio.uccwtheme")) {
                return ai.metaData.get("in.obbelio.uccwtheme") as Int
            }
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (cast: ClassCastException) {
        }
        return 2
    }

    /**
     * Delete skin file/ uninstall apk skin
     */
    fun delete(context: Context) {
        // A local skin removes both the folder named by its base name and the skin file itself.
        // For example, skinFilePath "clock.uccw" deletes the folder "clock" and the file
        // "clock.uccw" in the local skins directory. General, error and temp types do nothing
        // here.
        if (isLocalSkin) {
            //delete file
            MyFileUtils.deleteRecursively(File(UccwFileUtils.getLocalSkinsDir(), skinName))
            File(UccwFileUtils.getLocalSkinsDir(), skinFilePath).delete()
        } else if (isApkSkin || isApk3Skin || isApkLabel) {
            deleteCacheDataForApkSkins(context)
            Log.d("uccw3.0", "UccwSkinInfo.delete: ")
            val packageURI = Uri.parse("package:$packageNameOfApkSkin")
            val uninstallIntent =
                Intent(Intent.ACTION_DELETE, packageURI)
            context.startActivity(uninstallIntent)
        }
    }

    fun deleteCacheDataForApkSkins(context: Context?) {
        // Needs a non-null context and package name, since the !! operators throw
        // NullPointerException otherwise. It removes the local copy of the skin's apk file, then
        // the package's external directory.
        val apkFile = UccwFileUtils.getLocalApkSkinFile(context!!, this)
        if (apkFile.exists()) apkFile.delete()
        MyFileUtils.deleteRecursively(UccwFileUtils.getExternalPackageDir(context, packageNameOfApkSkin!!))
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is UccwSkinInfo) return false
        val that = o
        if (skinType != that.skinType) return false
        // Null-aware comparison of package names: two nulls match, and a null never matches a
        // non-null.
        if (if (packageNameOfApkSkin != null) packageNameOfApkSkin != that.packageNameOfApkSkin else that.packageNameOfApkSkin != null) return false
        return if (widgetIdOfApkSkin != that.widgetIdOfApkSkin) false else skinFilePath == that.skinFilePath
    }

    /**
     * Get directory of this skin, only for local skins
     */
    fun getSkinFolder(): File? {
        return if (isLocalSkin) {
            UccwFileUtils.getLocalSkinFolder(skinName)
        } else null
    }

    /**
     * Get name of skin
     */
    @get:JsonIgnore
    val skinName: String
        get() = FilenameUtils.getBaseName(skinFilePath)

    /**
     * Thumbnail path of this skin, null if not applicable
     */
    @get:JsonIgnore
    val thumbnail: String?
        get() {
            // A local skin resolves its thumbnail through the helper from the file name. An apk
            // skin strips ".uccw" and an apk3 skin strips ".uccw.jet", then joins that name with
            // the thumbnail name. For example, "pkg.uccw" gives a path inside "pkg". removeEnd
            // leaves the text unchanged when the suffix is absent.
            if (isLocalSkin) {
                return UccwFileUtils.getThumbnailPath(skinFilePath)
            } else if (isApkSkin) {
                val packageNameOnly = StringUtils.removeEnd(skinFilePath, ".uccw")
                val thumbnailName = UccwFileUtils.getThumbnailName(packageNameOnly)
                return File(packageNameOnly, thumbnailName).toString()
            } else if (isApk3Skin) {
                val packageNameOnly = StringUtils.removeEnd(skinFilePath, ".uccw.jet")
                val thumbnailName = UccwFileUtils.getThumbnailName(packageNameOnly)
                return File(packageNameOnly, thumbnailName).toString()
            }
            return null
        }

    override fun hashCode(): Int {
        // A null skinFilePath hashes to 0 through Kotlin's nullable hashCode. widgetIdOfApkSkin is
        // left out, which still agrees with equals because infos that are equal always hash alike.
        var result = skinFilePath.hashCode()
        result = 31 * result + skinType
        result = 31 * result + (packageNameOfApkSkin?.hashCode() ?: 0)
        return result
    }

    @get:JsonIgnore
    val isApk3Skin: Boolean
        get() = skinType == 5

    @get:JsonIgnore
    val isApkLabel: Boolean
        get() = skinType == 6

    @get:JsonIgnore
    val isApkSkin: Boolean
        get() = skinType == 1

    @get:JsonIgnore
    val isGeneralLocalSkin: Boolean
        get() = skinType == 2

    @get:JsonIgnore
    val isLocalSkin: Boolean
        get() = skinType == 0

    fun isPackageInstalled(context: Context?): Boolean {
        // Only types 1 and 5 are looked up; every other type, including label 6, reports
        // installed. The returned PackageInfo is discarded, and only the missing-package exception
        // turns the answer to false.
        if (!isApkSkin && !isApk3Skin) return true
        val packageManager = context!!.packageManager
        return try {
            packageManager.getPackageInfo(packageNameOfApkSkin, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun makeCopy(): UccwSkinInfo {
        val info = UccwSkinInfo(skinFilePath, skinType, packageNameOfApkSkin)
        // The widget id is copied only when it is positive, so a zero or negative id stays 0 in
        // the copy.
        if (widgetIdOfApkSkin > 0) {
            info.widgetIdOfApkSkin = widgetIdOfApkSkin
        }
        return info
    }

    @get:JsonIgnore
    val isTempSkin: Boolean
        get() = skinType == 4

    /**
     * Check if skin exists or not, does not check for integrity of the skin
     */
    fun skinExists(): Boolean {
        // A general local skin is checked through the helper's skin file, and a local skin as a
        // file in the local skins directory. Apk and apk3 skins report true without looking at the
        // package. Label, error and temp types report false.
        return when (skinType) {
            2 -> {
                UccwFileUtils.getSkinFile(this).exists()
            }
            1, 5 -> {
                true
            }
            0 -> {
                File(UccwFileUtils.getLocalSkinsDir(), skinFilePath).exists()
            }
            else -> {
                false
            }
        }
    }

    override fun toString(): String {
        return "UccwSkinInfo{" +
                "\n" + "\"mSkinFilePath\": \"" + skinFilePath + "\",\n" + "\"mSkinType\": \"" + skinType + "\",\n" + "\"mPackageNameOfApkSkin\": \"" + packageNameOfApkSkin + '\"' + "\n" + "\"widgetid\": \"" + widgetIdOfApkSkin + "\"," +
                '}'
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(skinFilePath)
        parcel.writeInt(skinType)
        parcel.writeString(packageNameOfApkSkin)
        parcel.writeInt(widgetIdOfApkSkin)
    }

    override fun compareTo(another: UccwSkinInfo): Int {
        // Orders entries by skinFilePath using the default locale's Collator, so locale text rules
        // decide the order, not raw char codes. A Collator is fetched on each comparison.
        val comparator = Collator.getInstance()
        return comparator.compare(skinFilePath, another.skinFilePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    interface SkinType

    companion object {

        /**
         * Create skin info of local type
         *
         * @param localSkinFileName id of file of the skin
         */
        @JvmStatic
        fun local(localSkinFileName: String?): UccwSkinInfo? {
            // The factories differ only in the type code given to the private constructor: local
            // 0, apk 1, apk3 5, error 3, label 6, general 2 and temp 4.
            return UccwSkinInfo(localSkinFileName, 0, null)
        }

        @JvmStatic
        fun apk(skinFilePath: String?, packageName: String?): UccwSkinInfo {
            return UccwSkinInfo(skinFilePath, 1, packageName)
        }

        @JvmStatic
        fun apk3(skinFilePath: String?, packageName: String?): UccwSkinInfo {
            return UccwSkinInfo(skinFilePath, 5, packageName)
        }

        @JvmStatic
        fun error(): UccwSkinInfo? {
            return UccwSkinInfo(null, 3, null)
        }

        private fun getApkSkinAppName(context: Context, packageName: String?): String {
            val pm = context.packageManager
            var ai: ApplicationInfo? = null
            try {
                ai = pm.getApplicationInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
            }
            // Falls back to "---" when the package is not found; otherwise the application label
            // is cast to String.
            return (if (ai != null) pm.getApplicationLabel(ai) else "---") as String
        }

        @JvmStatic
        fun apkSkinLabel(context: Context, packageName: String?): UccwSkinInfo {
            // For type 6 the app label is stored in skinFilePath, so compareTo sorts these entries
            // by label and skinName is the label's base name.
            return UccwSkinInfo(getApkSkinAppName(context, packageName),
                    6, packageName)
        }

        @JvmStatic
        fun general(skinFileName: String?): UccwSkinInfo? {
            return UccwSkinInfo(skinFileName, 2, null)
        }

        @JvmStatic
        fun temp(skinFileName: String?): UccwSkinInfo? {
            return UccwSkinInfo(skinFileName, 4, null)
        }

        /**
         * Returns natural order of skin
         */
        @JvmStatic
        fun getSkinTypeNaturalOrder(skinType: Int): Int {
            // Maps a type code to a sort rank: label 6 gives 1, apk 1 gives 2 and apk3 5 gives 3.
            // Every other code, local included, gives 0.
            var result = 0
            when (skinType) {
                1 -> result = 2
                5 -> result = 3
                6 -> result = 1
            }
            return result
        }

        /**
         * Creator required for instance state saving
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UccwSkinInfo> = object : Parcelable.Creator<UccwSkinInfo> {
            override fun createFromParcel(`in`: Parcel): UccwSkinInfo {
                return UccwSkinInfo(`in`)
            }

            override fun newArray(size: Int): Array<UccwSkinInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
