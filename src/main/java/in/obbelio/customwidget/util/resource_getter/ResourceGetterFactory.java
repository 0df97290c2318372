/*
 * Chooses the resource reader for a skin. isApkSkin is tested first, so a skin that reports both
 * kinds gets the plain APK reader, and anything else is treated as local files.
 */
package in.obbelio.customwidget.util.resource_getter;

import android.content.Context;

import in.obbelio.customwidget.uccw.UccwSkinInfo;

public class ResourceGetterFactory {

    public static ResourceGetter get(Context context, UccwSkinInfo skinInfo) {
        return skinInfo.isApkSkin() ?
                new ApkSkinResourceGetter(context, skinInfo.getPackageNameOfApkSkin()) :
                skinInfo.isApk3Skin() ?
                        new Apk3SkinResourceGetter(context, skinInfo.getPackageNameOfApkSkin()) :
                new LocalSkinResourceGetter(context);
    }
}
