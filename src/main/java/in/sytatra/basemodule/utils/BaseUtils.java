/*
 * Shows the module's dialog fragments, decides whether to offer an app update, reads package
 * information, and starts share and store intents. Each dialog helper gets its transaction from
 * getFragmentTransaction with the same tag it then passes to show, so an earlier dialog with that
 * tag is dropped first. The update check weighs the installed version code against the values kept
 * by BasePrefsUtils. Share helpers all go through buildShareIntent.
 */
package in.sytatra.basemodule.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import in.sytatra.basemodule.R;
import in.sytatra.basemodule.fragments.AboutDialog;
import in.sytatra.basemodule.fragments.EulaDialog;
import in.sytatra.basemodule.fragments.HelpDialog;
import in.sytatra.basemodule.fragments.MissingAdUnitsDialog;
import in.sytatra.basemodule.fragments.UpdateAppDialog;

public class BaseUtils
    {
    public static void showAdUnitsMissingAlertDialog(AppCompatActivity activity)
        {
        FragmentTransaction ft = getFragmentTransaction(activity, "dMisAd");

        // Create and show the dialog.
        MissingAdUnitsDialog newFragment = new MissingAdUnitsDialog();
        newFragment.show(ft, "dMisAd");
        }

    public static void showAbout(AppCompatActivity activity)
        {
        FragmentTransaction fragmentTransaction = getFragmentTransaction(activity, "dialog_about");

        // Create and show the dialog.
        AboutDialog aboutDialog = new AboutDialog();
        aboutDialog.show(fragmentTransaction, "dialog_about");
        }

    public static void showEula(FragmentActivity activity, boolean isShowAccept)
        {
        FragmentTransaction fragmentTransaction = getFragmentTransaction(activity, "dialog_eula");

        // Create and show the dialog.
        final Bundle args = new Bundle();
        // The accept flag travels in the fragment's arguments under is_show_accept, which the
        // framework keeps when the fragment is recreated.
        args.putBoolean("is_show_accept", isShowAccept);
        EulaDialog eulaDialog = new EulaDialog();
        eulaDialog.setArguments(args);
        eulaDialog.show(fragmentTransaction, "dialog_eula");
        }

    public static void showHelp(AppCompatActivity activity)
        {
        FragmentTransaction fragmentTransaction = getFragmentTransaction(activity, "dialog_help");

        // Create and show the dialog.
        HelpDialog helpFragment = new HelpDialog();
        helpFragment.show(fragmentTransaction, "dialog_help");
        }

    public static void showUpdateDialogIfUpdateAvailable(AppCompatActivity activity, long latestVersion, String updateInfo)
        {
        // getAppVersionCode returns 0 when the lookup fails, and then any positive latestVersion
        // counts as newer.
        int currentVersion = BaseUtils.getAppVersionCode(activity);

        BasePrefsUtils basePrefsUtils = new BasePrefsUtils(activity);

        // All three checks must pass. Latest 12 over installed 10, with 11 saved as ignored and
        // the reminder time already past, shows the dialog; ignoring 12, or a future reminder
        // time, suppresses it.
        if (latestVersion > currentVersion && !basePrefsUtils.appVersionIgnoredByUser(latestVersion) && basePrefsUtils.isTimeToRemindNewAppUpdate(latestVersion))
            {
            FragmentTransaction fragmentTransaction = getFragmentTransaction(activity, "dialog_update_app");

            // Create and show the dialog.
            final Bundle args = new Bundle();
            // The version and text reach the dialog through its arguments under param1 and param2.
            args.putLong("param1", latestVersion);
            args.putString("param2", updateInfo);
            UpdateAppDialog updateDialog = new UpdateAppDialog();
            updateDialog.setArguments(args);
            updateDialog.show(fragmentTransaction, "dialog_update_app");
            }
        }

    /**
     * The transaction is returned uncommitted. DialogFragment.show then adds and commits it, so
     * removing the old tagged fragment, adding the new one and the back-stack entry happen
     * together, and Back undoes them as one step.
     */
    public static FragmentTransaction getFragmentTransaction(FragmentActivity activity, String frgDialogNameTag)
        {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Remove any fragment already shown with this tag before showing a new one.
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag(frgDialogNameTag);
        if (prev != null)
            {
            ft.remove(prev);
            }
        ft.addToBackStack(null);
        return ft;
        }

    public static void showMoreApps(Context context)
    {
        String pubName = "SamplePublisher";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens a store search by publisher through a market URI. An ActivityNotFoundException
        // from startActivity is not caught here and reaches the caller.
        intent.setData(Uri.parse("market://search?q=pub:" + pubName));
        context.startActivity(intent);
    }

    public static int getAppVersionCode(Context context)
        {
        return getAppVersionCode(context, context.getPackageName());
        }

    /**
     * Returns 0 instead of throwing when the package is unknown or any other exception occurs.
     */
    public static int getAppVersionCode(Context context, String packageName)
        {
        int appVersion = 0;
        try
            {
            // Flags 0 fetch only basic package info, which is enough because only versionCode is
            // read.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,0);
            appVersion = packageInfo.versionCode;
            }
        catch (PackageManager.NameNotFoundException e)
            {

            }
        catch (Exception ex)
            {

            }
        return appVersion;
        }

    public static String getVersionName(FragmentActivity activity)
        {
        PackageManager manager = activity.getPackageManager();
        PackageInfo info;
        String version = "";
        try
            {
            info = manager.getPackageInfo(activity.getPackageName(), 0);
            version = info.versionName;
            }
        catch (PackageManager.NameNotFoundException e)
            {}
        return version;
        }

    public static String getApplicationName(Context context)
    {
        // labelRes is the resource id of the application label, so this needs the label declared
        // as a string resource.
        return context.getString(context.getApplicationInfo().labelRes);
    }

    public static void shareApp(final Context context, String shareText)
    {
        try
        {
            // The subject is the app name and the body comes from getAppShareText. If no app
            // accepts the intent, a toast appears instead.
            Intent intent = buildShareIntent(getApplicationName(context), getAppShareText(context, shareText));
            context.startActivity(intent);
        }
        catch (ActivityNotFoundException exception)
        {
            Toast.makeText(context, "No app found to share content!", Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareAppOnWhatsapp(Context context, String shareText)
    {
        Intent intent = buildShareIntent(getApplicationName(context), getAppShareText(context, shareText));
        // setPackage limits the intent to that one package, so startActivity throws when it is
        // absent, and the catch turns that into a toast.
        intent.setPackage("com.whatsapp");
        try
        {
            context.startActivity(intent);
        }
        catch (ActivityNotFoundException exception)
        {
            Toast.makeText(context, "WhatsApp not installed!", Toast.LENGTH_SHORT).show();
        }
    }

    public static String getAppShareText(Context context, String shareText)
    {
        StringBuilder stringBuilder = new StringBuilder();
        // The shareText resource is formatted with the app name, then a newline. A null shareText
        // is replaced by a store details link ending in this app's package name.
        stringBuilder.append(context.getString(R.string.shareText, getApplicationName(context))).append("\n");
        if (shareText != null)
        {
            stringBuilder.append(shareText);
        }
        else
        {
            stringBuilder.append("https://play.google.com/store/apps/details?id=").append(context.getPackageName().toString());
        }

        return stringBuilder.toString();
    }

    /**
     * Builds an ACTION_SEND intent of type text/plain with subject and text extras; any app
     * accepting plain text can handle it.
     */
    private static Intent buildShareIntent(String emailSubject, String emailBody)
    {
        Intent myIntent = new Intent();
        myIntent.setAction(Intent.ACTION_SEND);
        myIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        myIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
        myIntent.setType("text/plain");
        return myIntent;
    }

    public static void shareContent(Context context, String emailSubject, String emailBody)
    {
        Intent intent = buildShareIntent(emailSubject, emailBody);
        context.startActivity(intent);
    }

    public static boolean isWhatsAppInstalled(Context context)
    {
        return isPackageInstalled(context, "com.whatsapp");
    }

    public static boolean isPackageInstalled(Context context, String packageName)
    {
        PackageManager pm = context.getPackageManager();

        boolean installed = false;
        try
        {
            // Only whether this call throws matters: NameNotFoundException means the package is
            // not installed.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            installed = false;
        }

        return installed;
    }

    public static void openGooglePlayPage(Context context)
    {
        String packageName = context.getPackageName();
        try
        {
            // If no app handles market URIs, the exception is swallowed and nothing opens.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        }
        catch (ActivityNotFoundException anfe)
        {
        }

    }
}
