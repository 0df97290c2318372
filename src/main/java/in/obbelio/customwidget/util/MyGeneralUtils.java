package in.obbelio.customwidget.util;

import android.content.Context;
import android.util.TypedValue;

public class MyGeneralUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** The text as a decimal number; text that is no number gives 0. */
    public static int parseInt(CharSequence s) {
        try {
            return Integer.parseInt(s.toString().trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
