package in.sytatra.basemodule.utils;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

public class BaseAndroidUtils
    {
    private BaseAndroidUtils()
        {
        }

    public static boolean isAndroidVersionBelow(int versionCodeToCheck)
        {
        return Build.VERSION.SDK_INT < versionCodeToCheck;
        }

    public static boolean isAndroidVersionIsAtLeast(int versionCodeToCheck)
            {
            return Build.VERSION.SDK_INT >= versionCodeToCheck;
            }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        // When the model already starts with the manufacturer, only the model is used, so the name
        // is not repeated. The check is case-sensitive.
        return (model.startsWith(manufacturer))
                ? capitalize(model)
                : capitalize(manufacturer) + " " + model;
    }

    private static String capitalize(String s) {
        // Null or empty input gives "" instead of throwing.
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return        An int value to represent px equivalent to dp depending on device density
     */
    public static int dpToPx(int dp)
        {
        // Uses the system display density, and the cast truncates: 3 dp at density 1.5 gives 4,
        // from 4.5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
        }

    /**
     * This method converts device specific pixels to density independent pixels.
     *
     * @param px      A value in px (pixels) unit. Which we need to convert into dp
     * @return        An int value to represent dp equivalent to px value
     */
    public static int pxToDp(int px)
        {
        // Truncates as well: 5 px at density 2 gives 2, from 2.5.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
        }

    }
