/*
 * Identifies a skin by json path, integer type code and, for apk skins, package name. The type
 * codes are 0 local, 1 apk, 2 general, 3 error, 4 temp and 5 apk3. It is serialized by Jackson
 * under skin_file_name, skin_type and skin_package_name, and by Parcel in field order. equals and
 * hashCode use all three fields, while ordering uses only the path. The type code selects how
 * thumbnails, folders, existence checks, installation checks and deletion are resolved.
 */
package in.obbelio.customwidget.uccw;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import in.obbelio.customwidget.uccw.new_model.ProguardObfuscationSafe;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.util.MyAndroidUtils;
import in.obbelio.customwidget.util.MyFileUtils;

import java.io.File;
import java.text.Collator;

import org.apache.commons.io.FilenameUtils;

/**
 * Identifies a skin.
 * Contains the path of the json from which the skin data can be read
 * Contains the type of the skin
 * Contains the package name for the apk skin.
 */
public class UccwSkinInfo implements Parcelable, ProguardObfuscationSafe,
        Comparable<UccwSkinInfo> {

    /**
     * Rebuilds instances through the Parcel constructor, which reads fields in the order
     * writeToParcel writes them.
     */
    public static final Creator<UccwSkinInfo> CREATOR = new Creator<UccwSkinInfo>() {
        @Override
        @NonNull
        public UccwSkinInfo createFromParcel(@NonNull Parcel in) {
            return new UccwSkinInfo(in);
        }

        @Override
        @NonNull
        public UccwSkinInfo[] newArray(int size) {
            return new UccwSkinInfo[size];
        }
    };

    private String skinFilePath; // path of the skin's json file

    /**
     * One of 0 local, 1 apk, 2 general, 3 error, 4 temp, 5 apk3; every is*Skin check and switch in
     * this class compares against these codes.
     */
    private int skinType;

    /**
     * Only the apk and apk3 factories set it; the other factories leave it null.
     */
    private String packageNameOfApkSkin;

    /**
     * Lets Jackson create an instance and fill it through the setters annotated with the json
     * property names.
     */
    public UccwSkinInfo() {
    }

    @Nullable
    public static UccwSkinInfo local(String skinFileAddress) {
        return new UccwSkinInfo(skinFileAddress, 0, null);
    }
    @NonNull
    public static UccwSkinInfo apk(String skinFileAddress, String
            packageNameOfApkSkin) {
        return new UccwSkinInfo(skinFileAddress, 1, packageNameOfApkSkin);
    }

    @NonNull
    public static UccwSkinInfo apk3(String skinFileAddress, String
            packageNameOfApkSkin) {
        return new UccwSkinInfo(skinFileAddress, 5, packageNameOfApkSkin);
    }

    @Nullable
    public static UccwSkinInfo general(String skinFileAddress) {
        return new UccwSkinInfo(skinFileAddress, 2, null);
    }

    @Nullable
    public static UccwSkinInfo temp(String skinFileAddress) {
        return new UccwSkinInfo(skinFileAddress, 4, null);
    }

    @Nullable
    public static UccwSkinInfo error() {
        // An error info has a null path and type 3, so skinExists is false, getThumbnail is null
        // and delete does nothing.
        return new UccwSkinInfo(null, 3, null);
    }

    private UccwSkinInfo(String skinFileAddress, int skinType, String
            packageNameOfApkSkin) {
        this.skinFilePath = skinFileAddress;
        this.skinType = skinType;
        this.packageNameOfApkSkin = packageNameOfApkSkin;
    }


    @NonNull
    public UccwSkinInfo makeCopy(){
        return new UccwSkinInfo(skinFilePath, skinType,
                packageNameOfApkSkin);
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them: path, type, package.
     */
    public UccwSkinInfo(@NonNull Parcel in) {
        skinFilePath = in.readString();
        skinType = in.readInt();
        packageNameOfApkSkin = in.readString();
    }

    @JsonIgnore
    @Nullable
    public String getThumbnail(){
        // Only local, apk and apk3 skins have a thumbnail path; general, temp and error skins give
        // null.
        return isLocalSkin() ? UccwFileUtils.getLocalSkinThumbnailPath(skinFilePath) :
                isApkSkin() ? UccwFileUtils.getApkSkinThumbnailPath(skinFilePath) :
                        isApk3Skin() ? UccwFileUtils.getApk3SkinThumbnailPath(skinFilePath) :
                                null;
    }

    @JsonIgnore
    public boolean isLocalSkin(){
        return skinType == 0;
    }

    @JsonIgnore
    public boolean isApkSkin(){
        return skinType == 1;
    }

    @JsonIgnore
    public boolean isTempSkin(){
        return skinType == 4;
    }

    @JsonIgnore
    public boolean isApk3Skin(){
        return skinType == 5;
    }

    @JsonIgnore
    public boolean isGeneralLocalSkin() {
        return skinType == 2;
    }


    @Override
    public int compareTo(@NonNull UccwSkinInfo another) {
        // Compares only the path, using the default locale's Collator. Two infos with the same
        // path but different types therefore compare as 0 while equals returns false.
        return Collator.getInstance().compare(skinFilePath, another.skinFilePath);
    }


    @Override
    @NonNull
    public String toString() {
        return "UccwSkinInfo{" +
                "\n" + "\"mSkinFilePath\":" + " \"" + skinFilePath + "\"," +
                "\n" + "\"mSkinType\":" + " \"" + skinType + "\"," +
                "\n" + "\"mPackageNameOfApkSkin\":" + " \"" + packageNameOfApkSkin +
                "\"}";
    }

    /**
     * A local skin loses its resources directory, named after the skin, and then its json file.
     * Apk and apk3 skins clear their cached data and open the system uninstall screen for their
     * package. Other types are left untouched.
     */
    public void delete(@NonNull Context context) {
        if (skinType == 0) {
            MyFileUtils.deleteDirectory(new File(UccwFileUtils.getLocalSkinsDir(), getSkinName()));
            new File(UccwFileUtils.getLocalSkinsDir(), getSkinFilePath()).delete();
        } else if (skinType == 1
                || skinType == 5) {
            deleteCacheDataForApkSkins(context);
            Intent i = new Intent(Intent.ACTION_DELETE);
            // ACTION_DELETE with a "package:" URI asks the system to uninstall that package.
            i.setData(Uri
                    .parse("package:" + getPackageNameOfApkSkin()));
            context.startActivity(i);
        }
    }

    /**
     * Removes the local cached copy of the apk skin's json, then the whole data directory kept for
     * that package.
     */
    public void deleteCacheDataForApkSkins(Context context) {
        File skinFile = UccwFileUtils.getApkSkinLocalFile(context,
                getPackageNameOfApkSkin(), getSkinName());
        if (skinFile.exists())
            skinFile.delete();
        //We can delete the skinFile because it was just a cached file.
        MyFileUtils.deleteDirectory(UccwFileUtils.getApkSkinDataDirectory(context,
                getPackageNameOfApkSkin()));
    }

    @JsonProperty("skin_file_name")
    public String getSkinFilePath() {
        return skinFilePath;
    }

    @JsonIgnore
    public String getSkinName() {
        // FilenameUtils.getBaseName drops the directory and the extension, so "skins/clock.uccw"
        // gives "clock".
        return FilenameUtils.getBaseName(skinFilePath);
    }


    @JsonProperty("skin_file_name")
    public void setSkinFilePath(String skinFilePath) {
        this.skinFilePath = skinFilePath;
    }

    @JsonProperty("skin_type")
    public int getSkinType() {
        return skinType;
    }

    @JsonProperty("skin_type")
    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }

    @JsonProperty("skin_package_name")
    public String getPackageNameOfApkSkin() {
        return packageNameOfApkSkin;
    }

    @JsonProperty("skin_package_name")
    public void setPackageNameOfApkSkin(String packageNameOfApkSkin) {
        this.packageNameOfApkSkin = packageNameOfApkSkin;
    }

    @Nullable
    public File getSkinFolder() {
        return isLocalSkin() ? UccwFileUtils.getLocalSkinResourcesDir(getSkinName())
                : null;
    }

    public boolean isPackageInstalled(Context context){
        // Non-apk types count as installed without a lookup; apk and apk3 types ask the package
        // manager.
        return !isApkSkin() && !isApk3Skin() ?
                true :
                MyAndroidUtils.isPackageInstalled(context, packageNameOfApkSkin);
    }

    /**
     * Reads the integer meta-data "in.obbelio.uccwtheme". A missing package, a missing key or
     * a non-Integer value gives 2.
     */
    public int apkSkinVersion(@NonNull Context context) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo
                    (packageNameOfApkSkin, PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null
                    && applicationInfo.metaData.containsKey("in.obbelio.uccwtheme")) {
                return (Integer) (applicationInfo.metaData.get("in.obbelio.uccwtheme"));
            }
        } catch (PackageManager.NameNotFoundException
                | ClassCastException e) {
            //do nothing
        }
        //return this by default
        return 2;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the read order in the Parcel constructor; changing one requires
     * changing the other.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(skinFilePath);
        dest.writeInt(skinType);
        dest.writeString(packageNameOfApkSkin);
    }



    /**
     * Local normal/general skin: depends on the skin file
     * Apk skin: true
     * else - false
     */
    public boolean skinExists() {
        switch (skinType) {
            case 0:
                // The file lookups may return null, so null is checked before exists().
                File file = UccwFileUtils.getLocalSkinFile(this);
                return file != null && file.exists();
            case 2:
                File file1 = UccwFileUtils.getGeneralSkinFile(this);
                return file1 != null && file1.exists();
            case 1:
            case 5:
                return true;
            case 4:
            case 3:
            default:
                return false;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UccwSkinInfo)) return false;

        UccwSkinInfo that = (UccwSkinInfo) o;

        // Compares type, then package, then path, each null-safely, matching the fields hashCode
        // combines.
        if (skinType != that.skinType) return false;
        if (packageNameOfApkSkin != null ? !packageNameOfApkSkin.equals(that.packageNameOfApkSkin) :
                that.packageNameOfApkSkin != null)
            return false;
        return skinFilePath != null ? skinFilePath.equals(that.skinFilePath) :
                that.skinFilePath == null;

    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31. For a null path, type 1 and null package: 0,
        // then 31*0+1 = 1, then 31*1+0 = 31.
        int result = skinFilePath != null ? skinFilePath.hashCode() : 0;
        result = 31 * result + skinType;
        result = 31 * result + (packageNameOfApkSkin != null ? packageNameOfApkSkin.hashCode() : 0);
        return result;
    }
}
