/*
 * Holds the list of available widget skins and fills it on a background task, once at construction
 * and again on each reload. loadSkins builds the list from two sources, chosen by mode: .uccw
 * files in the skins directory, and skins bundled in installed packages that declare the theme
 * meta-data key. It needs the permission check to pass before it reads local files. Local skins
 * come first in the result, followed by package skins in the order the package scan found them.
 */
package in.obbelio.customwidget.skins_manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import in.obbelio.customwidget.permisssions.PermissionsHelper;
import in.obbelio.customwidget.uccw_model.ApkSkinsLister;
import in.obbelio.customwidget.uccw_model.UccwSkinInfo;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;
import in.obbelio.customwidget.util.MyFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class SkinsLiveData extends MutableLiveData<List<UccwSkinInfo>> {

    public final Context context;
    /**
     * Any value other than 0, 1 or 2 makes loadSkins return an empty list.
     */
    public final int mode;

    public SkinsLiveData(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        // Loading starts at once, so observers see no value until the background task delivers its
        // list.
        new SkinsLiveData$1(this).execute(new Void[0]);
    }

    /**
     * Must not be called on the main thread.
     */
    @NonNull
    public final List<UccwSkinInfo> loadSkins(@NonNull Context context) {
        List<UccwSkinInfo> skins = new ArrayList<>();
        // Mode 1 lists local skin files, mode 2 lists skins from apks, mode 0 lists both
        if ((mode == 1 ||
                mode == 0)
                && PermissionsHelper.hasPermission(context, 0)) {
            File customWidgetDir = UccwFileUtils.getSkinsDirectory();
            if (customWidgetDir.exists()) {
                // Listing may return null, for example when the directory can't be read. In that
                // case no local skins are added.
                String[] uccwFileNames = MyFileUtils.listFileNames(customWidgetDir, ".uccw", 0);
                if (uccwFileNames != null) {
                    for (String filePath : uccwFileNames) {
                        if (UccwUtils.isSupported(FilenameUtils.g(filePath))) {
                            skins.add(UccwSkinInfo.local(filePath));
                        }
                    }
                }
            }
        }

        if (mode == 2 ||
                mode == 0) {
            PackageManager packageManager = context.getPackageManager();
            List<ApplicationInfo> applicationInfoList = new ArrayList<>();
            if (packageManager != null) {
                try {
                    // Any exception thrown during the scan is swallowed. The theme list then keeps
                    // only the packages collected before the failure.
                    for (ApplicationInfo applicationInfo : packageManager
                            .getInstalledApplications(PackageManager.GET_META_DATA)) {
                        if (applicationInfo != null &&
                                applicationInfo.metaData != null &&
                                applicationInfo.
                                        metaData.
                                        containsKey("in.obbelio.uccwtheme")) {
                            applicationInfoList.add(applicationInfo);
                        }
                    }
                } catch (Exception e) {
                    //Do nothing
                }
            }

            // Only the package names are kept. Each package is looked up again below, so a package
            // removed since the scan is skipped through NameNotFoundException.
            String[] themePackages = new String[applicationInfoList.size()];
            int i = 0;
            for (ApplicationInfo applicationInfo : applicationInfoList) {
                themePackages[i] = applicationInfo.packageName;
                i++;
            }

            for (String themePackage : themePackages) {
                try {
                    ApplicationInfo whatsNewAppInfo =
                            context.getPackageManager().getApplicationInfo(
                                    themePackage, PackageManager.GET_META_DATA);
                    if (whatsNewAppInfo == null || whatsNewAppInfo.metaData == null) {
                        continue;
                    }
                    // The integer stored under the key picks the format. Version 3 hands the
                    // package to ApkSkinsLister. Any other value falls through to scanning the
                    // package's root assets for .uccw files.
                    int version =
                            (Integer) whatsNewAppInfo.
                                    metaData.
                                    get("in.obbelio.uccwtheme");
                    if (version == 3) {
                        ApkSkinsLister.addSkins(context, skins, themePackage);
                        continue;
                    }
                } catch (PackageManager.NameNotFoundException ex) {
                    continue;
                }
                try {
                    // Opens a context for the other package so its bundled assets can be read.
                    Context packageContext = context.createPackageContext(themePackage, 0);
                    String[] fileNames = packageContext.getAssets().list("");
                    int i1 = 0;
                    for (String fileName : fileNames) {
                        if (fileName.endsWith(".uccw")) {
                            // A label entry goes in before the first skin of each package. For
                            // example, assets a.uccw and b.uccw give label, a, b. A package with
                            // no .uccw assets adds nothing, not even a label.
                            if (i1 == 0) { // First time
                                skins.add(UccwSkinInfo.
                                        apkSkinLabel(context, themePackage));
                            }
                            ++i1;
                            skins.add(UccwSkinInfo.apk(fileName, themePackage));
                        }
                    }
                } catch (PackageManager.NameNotFoundException ex) {
                    //Do nothing
                } catch (IOException ex) {
                    //Do nothing
                }
            }
        }
        return skins;
    }

    /**
     * Starts a fresh task, and its list reaches this object by the same path as the initial load.
     */
    public void reload() {
        new SkinsLiveData$1(this).execute(new Void[0]);
    }
}
