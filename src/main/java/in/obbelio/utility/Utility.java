/*
 * Static helpers used across the app: external storage checks, battery readings from the sticky
 * battery broadcast, grid arithmetic for laying out items in rows, path and name handling for font
 * and skin files, asset lookups, and opening the Play Store. The methods share no state, and each
 * reads the system or its arguments on every call.
 */
package in.obbelio.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.Toast;

import in.obbelio.customwidget.AppConstants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Utility {

    public static boolean isSDcardAvailable() {
        String state = Environment.getExternalStorageState();
        // A read-only mount counts as available.
        return state.contentEquals(Environment.MEDIA_MOUNTED)
                || state.contentEquals(Environment.MEDIA_MOUNTED_READ_ONLY);
    }

    public static void finishActivityIfNoSdCard(Activity activity){
        if(!Utility.isSDcardAvailable()){
            // The toast is shown before the activity finishes, so the user sees why it closed.
            Toast.makeText(activity, 2131231307, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    public static int getBatteryLevel(Context context) {
        Intent intent = Utility.getBatteryChangedIntent(context);
        // Returns the raw level extra, or 0 when it is absent; it is not scaled by EXTRA_SCALE.
        return intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
    }

    public static int getBatteryStatus(Context context)
    {
        Intent intent = Utility.getBatteryChangedIntent(context);
        return intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
    }

    private static Intent getBatteryChangedIntent(Context context) {
        // Registering a null receiver returns the current sticky battery intent without keeping a
        // registration; the application context is used so no activity is tied to it.
        return context.getApplicationContext().registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    //item position starts from 0
    //if item position is -ve then return -1;
    public static int getRowNumber(int itemsPerRow, int itemPosition) {
        if(itemPosition < 0)
        {
            return -1;
        }
        // Integer division gives a zero-based row; with 3 per row, position 7 is in row 2.
        // itemsPerRow must be non-zero.
        return itemPosition/itemsPerRow;
    }

    // number of rows needed, counting a partially filled last row
    public static int getNoOfRows(int numberOfItems, int itemsPerRow) {

        if(numberOfItems < 0)
        {
            return -1;
        }

        if(numberOfItems == 0 || itemsPerRow == 0) {
            return 0;
        }

        int rows = numberOfItems / itemsPerRow;

        // This rounds up when the last row is partial; 7 items at 3 per row gives 2, then 3.
        if(rows * itemsPerRow < numberOfItems)
        {
            rows++;
        }
        return rows;
    }

    public static <T> boolean hasDuplicates(ArrayList<T> inputList) {
        Set<T> set = new HashSet<T>();
        // Duplicates are judged by equals and hashCode of the element type.
        set.addAll(inputList);
        if(set.size() < inputList.size()){
            return true;
        }
        return false;
    }


    public static void logArrayList(ArrayList<String> list)
    {
    }

    public static ProgressDialog getProgressDialog(Context context) {
        // Shows an indeterminate dialog immediately; the caller must dismiss it.
        return ProgressDialog.show(context, "", context.getResources().getString(2131231074), true);
    }

    public static CharSequence[] getCustomTextOptions(Context context)
    {
        return new CharSequence[] {context.getResources().getText(2131231090),
                context.getResources().getText(2131231091),
                context.getResources().getText(2131231254),
                context.getResources().getText(2131231281)};
    }

    public static String getNewAddress(String skinFolderAddress, String filePath) {
        // A null path appends ";". Otherwise the file name after the last "/" is appended, or the
        // whole path if there is no "/". ("skins/a/", "/sd/fonts/x.ttf") gives "skins/a/x.ttf",
        // since no separator is inserted.
        String newFontAddress = skinFolderAddress + (filePath == null ?
                ";" : filePath.length() == filePath.lastIndexOf("/") ?
                        "" : filePath.substring(filePath.lastIndexOf("/")+1));
        return newFontAddress;
    }

    public static String getProperFontFileAddress(String fontFile) {
        String newFontFile;
        // A bare file name gets FONT_ADDRESS_PREFIX; anything containing a separator is returned
        // unchanged.
        if(!fontFile.contains(File.separator))
        {
            newFontFile = AppConstants.FONT_ADDRESS_PREFIX + fontFile;
        } else
        {
            newFontFile = fontFile;
        }
        return newFontFile;
    }

    public static String getNewApkFileCompliantName(String skinName) {
        // "My Skin/v2" becomes "my_skin_v2".
        return skinName.replace(File.separator, "_").replace(' ', '_').toLowerCase();
    }

    public static boolean isFileExistsInAssets(Context context,
                                               String assetsFolderName, String fileName) {
        try {
            // An I/O error or a null listing counts as "not found".
            return Arrays.asList(context.getAssets().list(assetsFolderName)).contains(fileName);
        } catch (IOException | NullPointerException ex) {
            return false;
        }
    }

    public static String getFileNameWithoutExtension(String fileName)
    {
        if(fileName == null)
        {
            return null;
        }
        // A name without a dot is returned as is; "a.b.ttf" gives "a.b", since only the last
        // extension is removed.
        if(fileName.lastIndexOf(".") < 0)
        {
            return fileName;
        }
        return fileName.substring(0, fileName.lastIndexOf("."));
    }

    public static void openGooglePlayForUccwSkins(Context context) {
        // The market: URI opens the store app; the web URL is the fallback when no app handles
        // that scheme.
        try {
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=uccw%20skin&c=apps")));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/search?q=uccw%20skin&c=apps")));
        }
    }

}
