/*
 * Maps an old widget object's id, and for some ids its format string, to an integer text provider
 * id. getProviderId returns fixed values for the ids it lists and sends all other ids to
 * getFormatCode. Ids 5 and 51 can break out of the switch and then get 14. getFormatCode handles
 * the paired date and time ids, choosing a provider from an exact match on the format string and
 * otherwise falling back to one value per group.
 */
package in.obbelio.customwidget.uccw_model.old_objects_to_new_model_mapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.obbelio.customwidget.uccw_model.old_model_related.OldWidgetObject;

public class TextProviderMapper {

    /**
     * The format may be null; every comparison calls equals on the literal, so a null format
     * simply matches nothing.
     */
    public static int getProviderId(@NonNull OldWidgetObject oldObject) {
        String formatString = oldObject.formatImplementation.format;

        switch (oldObject.id) {
            // Id 5 returns 59 only for the format "minute_text"; any other format breaks out and
            // gets 14.
            case 5:
                if ("minute_text".equals(formatString)) {
                    return 59;
                }
                break;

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

            // Id 51 has no provider of its own and falls through to 14.
            case 51:
                break;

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
                return 21;

            case 112:
                return 44;

            case 113:
                return 45;

            case 114:
                return 46;

            case 115:
                return 47;


            // Ids not listed here, such as 0 to 4, 50 and 53 to 56, go to getFormatCode; its
            // default of 0 covers all remaining ids, e.g. id 10 yields 0.
            default:
                return getFormatCode(oldObject.id, formatString);

        }

        // This line is reached only through a break, from id 5 without "minute_text" or from id
        // 51.
        return 14;
    }

    // Date and time objects pick their provider from the old format string
    public static int getFormatCode(int oldObjectId, @Nullable String format) {
        // Each case pairs an id below 5 with one in the 50s, e.g. 0 with 56 and 4 with 50, and
        // both ids in a pair get the same mapping.
        switch (oldObjectId) {
            case 0:
            case 56:
                // Format checks are exact and case sensitive: for ids 0 and 56, "%tY" gives 1,
                // "year_text" gives 57, and any other format, including null, gives 2.
                if ("%tY".equals(format)) {
                    return 1;
                } else if ("year_text".equals(format)) {
                    return 57;
                }

                return 2;

            case 1:
            case 55:
                // Both %tB and %TB map to 3 and %Tb maps to 4; TextObjectMapper separately sets
                // case value 2 for the %TB and %Tb forms.
                if ("%tB".equals(format) || "%TB".equals(format) || "month_text".equals(format)) {
                    return 3;

                } else if ("%tb".equals(format) || "%Tb".equals(format)) {
                    return 4;
                }
                return 5;

            case 2:
            case 54:
                if ("%tA".equals(format) ||
                        "%TA".equals(format) ||
                        "day_of_the_week_text".equals(format)) {
                    return 6;
                }
                return 7;

            case 3:
            case 53:
                if ("%te".equals(format)) {
                    return 9;
                } else if ("day_of_the_month_text".equals(format)) {
                    return 56;
                }

                return 8;

            // E.g. id 50 with "%tI" returns 11, while an unknown or null format returns 13.
            case 4:
            case 50:
                if ("%tH".equals(format)) {
                    return 10;
                } else if ("%tI".equals(format)) {
                    return 11;
                } else if ("%tk".equals(format)) {
                    return 12;
                } else if ("hour_text".equals(format)) {
                    return 58;
                }

                return 13;

            // Ids outside these groups get provider 0.
            default:
                return 0;
        }

    }

}
