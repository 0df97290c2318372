/*
 * Home-screen widget provider that also exchanges its skin configuration through
 * BuzzConfigDataHelper. onReceive passes any intent that BuzzConfigDataHelper.b accepts to a
 * helper created on first use. onGetConfigData exports the widget's skin as a zip written to a
 * stream, and onSetConfigData reads such a zip from a stream and installs it for the widget. Both
 * paths stage the zip in the one file returned by BuzzLauncherUtils.getBuzzLauncherFile. A change
 * of options queues a refresh through HomescreenWidgetsUpdateService.
 */
package in.obbelio.customwidget;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.buzz.BuzzConfigDataHelper;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.buzz_launcher.BuzzLauncherUtils;
import in.obbelio.customwidget.homescreen_widgets_update.HomescreenWidgetsUpdateService;
import in.obbelio.customwidget.uccw_model.new_model.ProguardObfuscationSafe;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_skins_helper.UccwFileUtils;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;
import in.obbelio.customwidget.uzip.UccwZipCreater;
import in.obbelio.customwidget.uzip.UzipOpener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class CustomWidget1x1 extends AppWidgetProvider implements
        ProguardObfuscationSafe,
        BuzzConfigDataHelper.ConfigDataListener {

    /**
     * Created on the first matching broadcast and reused after that; its field a is set to this
     * provider.
     */
    private BuzzConfigDataHelper helper;

    /**
     * Builds the skin for appWidgetId, zips it into the staging file without a thumbnail, then
     * copies the whole file into outputStream. Any failure is only logged, so the caller may get
     * no bytes, and the stream is left open for the caller to close.
     */
    @Override
    public void onGetConfigData(@NonNull Context context, int appWidgetId, @NonNull OutputStream outputStream) {
        Log.d("uccw3.0", "Uccw_1x1.onGetConfigurationData pkg: " +
                context.getPackageName());

        UccwSkin uccwSkin = UccwUtils.inflateApkSkin(appWidgetId, context);

        try {
            File file = BuzzLauncherUtils.getBuzzLauncherFile(context);
            // Any old staging file is removed first so the zip is written from scratch.
            if (file.exists()) {
                file.delete();
            }
            // the temp folder may not exist yet
            FileUtils.forceMkdirParent(file);
            UccwZipCreater uccwZipCreater =
                    new UccwZipCreater(uccwSkin, file.toString(), 2);
            uccwZipCreater.includeThumbnail = false;
            uccwZipCreater.createZip();

            FileInputStream fileInputStream = null;
            byte[] buffer;
            try {
                fileInputStream = FileUtils.openInputStream(file);
                // The whole zip is read into memory, sized by file.length(), before it is written
                // out.
                buffer = IOUtils.toByteArray(fileInputStream, file.length());
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            outputStream.write(buffer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSetConfigData(@NonNull Context context, int appWidgetId, @NonNull InputStream inputStream) {
        Log.d("uccw3.0", "Uccw_1x1.onSetConfigurationData");

        // Locking on this stops two set requests on the same provider instance from writing the
        // shared staging file at the same time.
        synchronized (this) {
            File buzzFile = BuzzLauncherUtils.getBuzzLauncherFile(context);



            Log.d("uccw3.0", "CustomWidget1x1.onSetConfigData - buzz file:" + buzzFile);

            if (buzzFile.exists()) {
                buzzFile.delete();
            }

            try {
                boolean made = true;
                try {
                    // A failed copy returns false at once, before anything is installed.
                    FileUtils.copyInputStreamToFile(inputStream, buzzFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    made = false;
                }

                if (!made) {
                    return false;
                }
                Log.d("uccw3.0", "CustomWidget1x1.onSetConfigData - inputstream copied to file");

                UzipOpener.Builder builder = new UzipOpener.Builder();

                // The skin is installed into the directory that UccwFileUtils.getBuzzWidgetDir
                // gives for this appWidgetId.
                File destinationDir = UccwFileUtils.getBuzzWidgetDir(context, appWidgetId);

                builder.context = context;
                builder.uzipFile = buzzFile;
                builder.destDir = destinationDir;
                builder.widgetId = appWidgetId;


                builder.build().install();

                // The staging cache is cleared only after a successful install; if an exception is
                // thrown, the cache stays and false is returned.
                UccwFileUtils.cleanBuzzLauncherCache(context);


                return true;

            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
    }

    /**
     * These helper notifications are accepted and ignored.
     */
    @Override
    public void onErrorOverSize(Context context, int appWidgetId) {

    }

    @Override
    public void onChangeSourceBounds(Context context, int appWidgetId, Rect bounds) {

    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onAppWidgetOptionsChanged(@NonNull Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);


        Log.d("uccw3.0", ".onAppWidgetOptionsChanged: ");
        int updateType = HomescreenWidgetsUpdateService.updateTypeAll;
        // Queues work on HomescreenWidgetsUpdateService, carrying this widget's id and the update
        // type extra, instead of updating views here.
        Intent intent = new Intent();
        intent.putExtra("app_widget_update_type", 4);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        HomescreenWidgetsUpdateService.enqueueUpdate(context, intent);

    }

    @Override
    public void onReceive(Context context, @NonNull Intent intent) {

        // super runs first so the standard widget callbacks still fire; only intents accepted by
        // BuzzConfigDataHelper.b get the extra handling.
        super.onReceive(context, intent);

        if(BuzzConfigDataHelper.b(intent))
        {
            if(helper==null){
                helper = new BuzzConfigDataHelper();
                helper.a = this;
            }
            Log.d("uccw3.0", "in.obbelio.customwidget.app_widget_providers.Uccw_1x1.onReceive");
            helper.c(context, this, intent);
        }
    }
}
