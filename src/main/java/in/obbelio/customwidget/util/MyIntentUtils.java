package in.obbelio.customwidget.util;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import in.obbelio.customwidget.EditorActivity2;
import in.obbelio.customwidget.uccw_skins_helper.UccwUtils;

public class MyIntentUtils {

    /** Lets the user pick an image; the result comes to the fragment under the request code. */
    @SuppressWarnings("deprecation")
    public static void pickImage(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            fragment.startActivityForResult(Intent.createChooser(intent, null), requestCode);
        } catch (ActivityNotFoundException e) {
            Log.d("uccw3.0", "MyIntentUtils.pickImage: " + e);
        }
    }

    public static void startImagePicker(Fragment fragment, int requestCode) {
        pickImage(fragment, requestCode);
    }

    public static void startPickBackgroundImageActivity(Fragment fragment, int requestCode) {
        pickImage(fragment, requestCode);
    }

    /** Opens the address in a browser; spaces are escaped as %20. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replace(" ", "%20")));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d("uccw3.0", "MyIntentUtils.openUrl: " + e);
        }
    }

    /**
     * The widget id in the data URI makes each widget's intent distinct, so pending intents of
     * different widgets don't replace each other's extras.
     */
    public Intent setWidgetData(Intent intent, int appWidgetId) {
        intent.setData(Uri.withAppendedPath(Uri.parse("URI_SCHEME://mWidget/id/"),
                String.valueOf(appWidgetId)));
        return intent;
    }

    /**
     * Opens the skin editor on the skin of the widget with this id; the skin info goes under the
     * key EditorActivity2 reads.
     */
    public PendingIntent getEditSkinPendingIntent(Context context, int appWidgetId) {
        Intent intent = setWidgetData(new Intent(context, EditorActivity2.class), appWidgetId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("stskmt", UccwUtils.getApkSkinInfo(appWidgetId));
        return PendingIntent.getActivity(context, appWidgetId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
