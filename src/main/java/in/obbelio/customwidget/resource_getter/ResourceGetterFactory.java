/*
 * Picks the resource loader for a skin from its flags, defaulting to local files.
 */
package in.obbelio.customwidget.resource_getter;

import android.content.Context;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.uccw_model.UccwSkinInfo;

public class ResourceGetterFactory {
    @NonNull
    public static ResourceGetter create(Context context, @NonNull UccwSkinInfo skinInfo){
        // Checked before isApk3Skin, so a skin that reports both gets the ApkSkinResourceGetter.
        if (skinInfo.isApkSkin()) {
            return new ApkSkinResourceGetter(context, skinInfo.getPackageNameOfApkSkin());
        }

        if (skinInfo.isApk3Skin()) {
            return new Apk3SkinResourceGetter(context, skinInfo.getPackageNameOfApkSkin());
        }

        return new LocalSkinResourceGetter(context);
    }
}
