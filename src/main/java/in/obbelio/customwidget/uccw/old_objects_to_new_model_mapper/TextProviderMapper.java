/*
 * Converts an old widget object's numeric id into a new text-provider id. For some ids the
 * object's format string also decides the result. getTextProviderId first checks a fixed table of
 * ids. Ids it does not match go to getTextProviderForTimeDateObjects, which picks a date or time
 * variant from the format string. Any id matched by neither method ends at 0.
 */
package in.obbelio.customwidget.uccw.old_objects_to_new_model_mapper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import in.obbelio.customwidget.uccw.old_model_related.OldWidgetObject;

public class TextProviderMapper {

    /**
     * The format is read before the switch, so formatImplementation must be non-null even for ids
     * that never use the format.
     */
    public static int getTextProviderId(@NonNull OldWidgetObject oldWidgetObject) {
        int oldObjectId = oldWidgetObject.id;
        String format = oldWidgetObject.formatImplementation.format;

        switch (oldObjectId) {
            // Id 5 is the only table entry that looks at the format: "minute_text" gives 59, and
            // any other format falls through to the id 51 branch and gives 14.
            case 5:
                if ("minute_text".equals(format))
                    return 59;
                // falls through
            case 51:
                return 14;
            case 6:
                return 15;
            case 7:
            case 52:
                return 16;
            case 8:
            case 9:
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
                // These ids return 0, the same value as the final fallback for unknown ids.
                return 0;
            case 11:
                return 22;
            case 12:
                return 23;
            case 14:
                return 24;
            case 15:
                return 25;
            case 16:
                return 26;
            case 17:
                return 27;
            case 19:
                return 28;
            case 20:
                return 29;
            case 21:
                return 30;
            case 22:
                return 31;
            case 24:
                return 32;
            case 25:
                return 33;
            case 26:
                return 34;
            case 27:
                return 35;
            case 29:
                return 36;
            case 30:
                return 37;
            case 31:
                return 38;
            case 32:
                return 39;
            case 34:
                return 40;
            case 35:
                return 41;
            case 36:
                return 42;
            case 37:
                return 43;
            case 49:
                return 17;
            case 58:
                return 48;
            case 59:
                return 49;
            case 60:
                return 18;
            case 66:
                return 50;
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
                return 51;
            case 72:
                return 52;
            case 73:
                return 19;
            case 74:
                return 20;
            case 75:
                return 53;
            case 76:
                return 54;
            case 92:
            case 93:
            case 94:
            case 95:
            case 96:
            case 97:
            case 98:
            case 99:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
                // The twenty ids from 92 to 111 all share provider 21.
                return 21;
            case 112:
                return 44;
            case 113:
                return 45;
            case 114:
                return 46;
            case 115:
                return 47;
        }

        // Ids missing from the table reach this call, including 0 to 4, 50 and 53 to 56, which
        // resolve by format; all others return 0 there.
        return getTextProviderForTimeDateObjects(oldObjectId, format);
    }

    /**
     * Each comparison calls equals on a literal, so a null format matches nothing and yields each
     * group's default: 2, 5, 7, 8 or 13.
     */
    public static int getTextProviderForTimeDateObjects(int oldObjectId, @Nullable String format) {
        switch (oldObjectId) {
            case 0:
            case 56:
                // For example, "%tY" gives 1, "year_text" gives 57, and "%ty" or null gives 2.
                return "%tY".equals(format) ? 1 : "year_text".equals(format) ? 57 : 2;
            case 1:
            case 55:
                // "%tB", "%TB" or "month_text" gives 3; "%tb" or "%Tb" gives 4; any other format
                // gives 5.
                return !"%tB".equals(format) && !"%TB".equals(format) && !"month_text".equals(format)
                        ? !"%tb".equals(format) && !"%Tb".equals(format) ? 5 : 4 : 3;
            case 2:
            case 54:
                return !"%tA".equals(format) && !"%TA".equals(format)
                        && !"day_of_the_week_text".equals(format) ? 7 : 6;
            case 3:
            case 53:
                // "%te" gives 9, "day_of_the_month_text" gives 56, and anything else gives 8.
                return "%te".equals(format) ? 9 : "day_of_the_month_text".equals(format) ? 56 : 8;
            case 4:
            case 50:
                // The checks run in order: "%tH" gives 10, "%tI" 11, "%tk" 12, "hour_text" 58, and
                // any other format, such as "%tl", gives 13.
                return "%tH".equals(format) ? 10
                        : "%tI".equals(format) ? 11
                        : "%tk".equals(format) ? 12
                        : "hour_text".equals(format) ? 58 : 13;
        }

        return 0;
    }
}
