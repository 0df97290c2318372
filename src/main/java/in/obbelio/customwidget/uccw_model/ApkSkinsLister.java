/*
 * Collects the skins that other installed apps ship for this widget. addUccwThemeApks finds
 * packages whose manifest meta-data has the "in.obbelio.uccwtheme" key and reads its integer
 * version. Version 3 packages are queried through a content provider by addProviderSkins, which
 * keeps names ending in ".uccw.jet". Other packages have their root asset folder scanned for
 * ".uccw" files. Both paths append to the caller's list and insert an apkSkinLabel entry just
 * before the first skin of each package, so a package with no matching files adds nothing.
 */
package in.obbelio.customwidget.uccw_model;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ApkSkinsLister {

    /**
     * Queries the provider of the given package for its file_names column and appends one entry
     * per matching name. A null cursor or an empty result leaves the list unchanged.
     */
    public static void addProviderSkins(Context context, @NonNull List<UccwSkinInfo> list, String packageName) {
        //<authorities>.uccw_skin_assets_provider
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(Uri.parse("content://"
                        + packageName + ".uccw_skin_assets_provider/"),
                new String[]{"file_names"},
                null, null, null);

        if (cursor != null && cursor.moveToFirst()){
            int fileIndex = 0;
            while (!cursor.isAfterLast()) {
                // Column 0 is the only column in the projection, file_names.
                String fileName = cursor.getString(0);
                if(fileName.endsWith(".uccw.jet")) {
                    // fileIndex counts matching names, not rows, so the label lands just before
                    // the first match. For example, rows a.png, b.uccw.jet and c.uccw.jet add the
                    // label, then b, then c.
                    if(fileIndex++ == 0)
                        list.add(UccwSkinInfo.apkSkinLabel(context, packageName));

                    list.add(UccwSkinInfo.apk3(fileName, packageName));
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
    }

    /**
     * Finds apps whose manifest meta-data has the key "in.obbelio.uccwtheme". Version 3 apps
     * list their skins through addProviderSkins. Any other version lists the ".uccw" files found
     * in its assets.
     */
    public static void addUccwThemeApks(@NonNull Context context, @NonNull List<UccwSkinInfo> skins) {
        PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> possibleSkinApks = new ArrayList<>();
        // An exception anywhere in this block is only logged. If it comes from
        // getInstalledApplications, no packages are scanned. If it comes from the loop, only the
        // apps collected so far are scanned.
        if (packageManager != null) {
            try {
                List<ApplicationInfo> list =
                        packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                Log.d("uccw3.0", "getUccwThemeApplicationInfos installedApplications " + list.size());
                for (ApplicationInfo applicationInfo : list) {
                    // Apps without a meta-data bundle cannot carry the theme key, so they are
                    // skipped before containsKey is reached.
                    if(applicationInfo == null || applicationInfo.metaData == null)
                        continue;

                    Log.d("uccw3.0", "getUccwThemeApplicationInfos meta " + applicationInfo
                            .metaData.get("in.obbelio.uccwtheme"));
                    if (applicationInfo.metaData.containsKey("in.obbelio.uccwtheme"))
                        possibleSkinApks.add(applicationInfo);
                }
            } catch (Exception e) {
                Log.d("uccw3.0", "getUccwThemeApplicationInfos " + e);
            }
        }

        // Only the package names are kept; each package's ApplicationInfo is fetched again below
        // with GET_META_DATA to read its version.
        String[] applicationPackageNames = new String[possibleSkinApks.size()];

        int i = 0;

        for(ApplicationInfo applicationInfo : possibleSkinApks){
            applicationPackageNames[i] = applicationInfo.packageName;
            i++;
        }

        for (String packageName : applicationPackageNames) {

            Bundle metaData;
            ApplicationInfo applicationInfo;
            try {
                applicationInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                if(applicationInfo ==  null)
                    continue;
                metaData = applicationInfo.metaData;
                if(metaData == null)
                    continue;
                // The meta-data value must be stored as an integer for this unboxing cast to pass.
                // A missing or non-integer value throws out of the method, because only
                // NameNotFoundException is caught here.
                int uccwSkinVersion = (int) metaData.get("in.obbelio.uccwtheme");
                // Version 3 skins come only from the provider, and the continue skips the asset
                // scan for that package.
                if(uccwSkinVersion == 3) {
                    addProviderSkins(context, skins, packageName);
                    continue;
                }

            } catch (PackageManager.NameNotFoundException ignored) {
                // A package that was uninstalled between the two lookups is skipped.
                continue;
            }

            try {
                // Opens the other package's assets through a package context created with flags 0.
                // list("") returns only the entries of the asset root, so files in subfolders
                // never match.
                AssetManager assetManager = context.createPackageContext(packageName, 0).getAssets();
                String[] files = assetManager.list("");

                int skinNumber = 0;
                for (String asset : files) {
                    if (asset.endsWith(".uccw")) {
                        // This uses the same first-match rule as addProviderSkins, so the label is
                        // added once per package, before its first ".uccw" asset.
                        if(skinNumber++ == 0)
                            skins.add(UccwSkinInfo.apkSkinLabel(context, packageName));

                        skins.add(UccwSkinInfo.apk(asset, packageName));
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            } catch (IOException ignored) {
            }
        }
    }

}
