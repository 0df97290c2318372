/*
 * Maps numeric object ids from the old widget model to localized display names. The constructor
 * resolves every label into the names table at once: plain resources directly, combined resources
 * through MyStringUtils, and numbered labels through ResourceTextFormatter. getOldObjectName turns
 * an old id into a table index and returns the not-used string when that index falls outside the
 * table, so any int is accepted. The table order and the ids stored in old widget data share one
 * offset convention, so they must stay in step.
 */
package in.obbelio.customwidget.uccw_model.old_model_related;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.ResourceTextFormatter;
import in.obbelio.customwidget.util.MyStringUtils;


/**
 * The constructor builds all 118 labels, so each new instance repeats that work, while later
 * lookups are plain array reads.
 */
public class OldObjectsInfo {

    /**
     * Kept for getOldObjectName, which resolves the not-used fallback from it on each miss instead
     * of storing it in the table.
     */
    public Context context;
    /**
     * The index is the old id plus one, so index 0 belongs to id -1. The field is public and not
     * final, so replacing the array or any entry changes every later lookup, and its length sets
     * the bound that the caught exception enforces.
     */
    public String[] names;

    /**
     * A null context would throw NullPointerException on the first getString, before the table
     * exists. Each numbered label gets its own new StringBuilder because ResourceTextFormatter
     * appends to the builder it receives. With one shared builder, every label would start with
     * all the earlier ones, so the second static text entry would carry the first one's text in
     * front of it.
     */
    public OldObjectsInfo(@NonNull Context context) {
        this.context = context;

        // The table holds 118 names, indexes 0 to 117, and the trailing comments give each
        // position. Indexes 51 to 57 repeat the resources used at 5, 6, 8, 4, 3, 2 and 1, so two
        // positions can show the same label. Numbered runs are split across the table. Resource
        // R.string.shape runs 1 to 5 at 40 to 44 and then 6 to 20 at 78 to 92. Resource R.string.static_text
        // runs 1 to 2 at 9 to 10 and then 3 to 7 at 62 to 66. Resource R.string.image covers 1 to 4 at
        // 46 to 49, R.string.gmail covers 1 to 5 at 68 to 72, and R.string.tasker_variable covers 1 to 20 at 93 to
        // 112. The groups at 20, 25, 30, 35 and 113 each hold five entries built from the same
        // five prefix combinations. Only the final resource or the appended number changes between
        // groups. A new numbered item has to go at the end, not beside its siblings, or existing
        // ids will resolve to the wrong name. Every string is resolved once here, so a locale
        // change later does not update the labels of this instance.
        names = new String[]{ //0
                context.getString(R.string.background),
                context.getString(R.string.year),
                context.getString(R.string.month),
                context.getString(R.string.day_of_the_week),
                context.getString(R.string.day_of_the_month),
                context.getString(R.string.hour), //5
                context.getString(R.string.minute),
                context.getString(R.string.time_separater),
                context.getString(R.string.ampm),
                ResourceTextFormatter.format(context, new int[]{R.string.static_text}, new StringBuilder(), 1),
                ResourceTextFormatter.format(context, new int[]{R.string.static_text}, new StringBuilder(), 2), //10
                context.getString(R.string.analog_clock),
                context.getString(R.string.battery_level),
                context.getString(R.string.battery_status),
                context.getString(R.string.week_bar),
                context.getString(R.string.current_temp), //15
                context.getString(R.string.current_weather_condition),
                context.getString(R.string.current_humidity),
                context.getString(R.string.current_wind_condition),
                MyStringUtils.getStringResources(context, R.string.current_weather_condition, R.string.icon),
                MyStringUtils.getStringResources(context, R.string.day, R.string.today), //20
                MyStringUtils.getStringResources(context, R.string.min_temp, R.string.today),
                MyStringUtils.getStringResources(context, R.string.max_temp, R.string.today),
                MyStringUtils.getStringResources(context, R.string.weather_condition, R.string.today),
                MyStringUtils.getStringResources(context, R.string.weather_condition, R.string.icon, R.string.today),
                MyStringUtils.getStringResources(context, R.string.day, R.string.tomorrow), //25
                MyStringUtils.getStringResources(context, R.string.min_temp, R.string.tomorrow),
                MyStringUtils.getStringResources(context, R.string.max_temp, R.string.tomorrow),
                MyStringUtils.getStringResources(context, R.string.weather_condition, R.string.tomorrow),
                MyStringUtils.getStringResources(context, R.string.weather_condition, R.string.icon, R.string.tomorrow),
                ResourceTextFormatter.format(context, new int[]{R.string.day}, new StringBuilder(), 3), //30
                ResourceTextFormatter.format(context, new int[]{R.string.min_temp, R.string.day}, new StringBuilder(), 3),
                ResourceTextFormatter.format(context, new int[]{R.string.max_temp, R.string.day}, new StringBuilder(), 3),
                ResourceTextFormatter.format(context, new int[]{R.string.weather_condition, R.string.day}, new StringBuilder(), 3),
                ResourceTextFormatter.format(context, new int[]{R.string.weather_condition, R.string.icon, R.string.day}, new StringBuilder(), 3),
                ResourceTextFormatter.format(context, new int[]{R.string.day}, new StringBuilder(), 4), //35
                ResourceTextFormatter.format(context, new int[]{R.string.min_temp, R.string.day}, new StringBuilder(), 4),
                ResourceTextFormatter.format(context, new int[]{R.string.max_temp, R.string.day}, new StringBuilder(), 4),
                ResourceTextFormatter.format(context, new int[]{R.string.weather_condition, R.string.day}, new StringBuilder(), 4),
                ResourceTextFormatter.format(context, new int[]{R.string.weather_condition, R.string.icon, R.string.day}, new StringBuilder(), 4),

                //40
                ResourceTextFormatter.format(context, new int[]{R.string.shape}, new StringBuilder(), 1),
                ResourceTextFormatter.format(context, new int[]{R.string.shape}, new StringBuilder(), 2),
                ResourceTextFormatter.format(context, new int[]{R.string.shape}, new StringBuilder(), 3),
                ResourceTextFormatter.format(context, new int[]{R.string.shape}, new StringBuilder(), 4),
                ResourceTextFormatter.format(context, new int[]{R.string.shape}, new StringBuilder(), 5),

                //45
                context.getString(R.string.bar),
                ResourceTextFormatter.format(context, new int[]{R.string.image}, new StringBuilder(), 1),
                ResourceTextFormatter.format(context, new int[]{R.string.image}, new StringBuilder(), 2),
                ResourceTextFormatter.format(context, new int[]{R.string.image}, new StringBuilder(), 3),
                ResourceTextFormatter.format(context, new int[]{R.string.image}, new StringBuilder(), 4),

                context.getString(R.string.series_clock), //50
                context.getString(R.string.hour), //51
                context.getString(R.string.minute), //52
                context.getString(R.string.ampm), //53
                context.getString(R.string.day_of_the_month), //54
                context.getString(R.string.day_of_the_week), //55
                context.getString(R.string.month), //56
                context.getString(R.string.year), //57
                context.getString(R.string.pie), //58
                context.getString(R.string.missed_calls), //59
                context.getString(R.string.sms), //60
                context.getString(R.string.week_number), //61
                ResourceTextFormatter.format(context, new int[]{R.string.static_text}, new StringBuilder(), 3),
                ResourceTextFormatter.format(context, new int[]{R.string.static_text}, new StringBuilder(), 4),
                ResourceTextFormatter.format(context, new int[]{R.string.static_text}, new StringBuilder(), 5),
                ResourceTextFormatter.format(context, new int[]{R.string.static_text}, new StringBuilder(), 6),
                ResourceTextFormatter.format(context, new int[]{R.string.static_text}, new StringBuilder(), 7),

                context.getString(R.string.next_alarm_time), //67
                ResourceTextFormatter.format(context, new int[]{R.string.gmail}, new StringBuilder(), 1),
                ResourceTextFormatter.format(context, new int[]{R.string.gmail}, new StringBuilder(), 2),
                ResourceTextFormatter.format(context, new int[]{R.string.gmail}, new StringBuilder(), 3),
                ResourceTextFormatter.format(context, new int[]{R.string.gmail}, new StringBuilder(), 4),
                ResourceTextFormatter.format(context, new int[]{R.string.gmail}, new StringBuilder(), 5),

                context.getString(R.string.location), //73
                context.getString(R.string.time), //74
                context.getString(R.string.date), //75
                context.getString(R.string.next_calendar_event), //76
                MyStringUtils.getStringResources(context, R.string.next_calendar_event, R.string.time), //77

                ResourceTextFormatter.format(context, new int[]{R.string.shape}, new StringBuilder(), 6),
                ResourceTextFormatter.format(context, new int[]{R.string.shape}, new StringBuilder(), 7),
                ResourceTextFormatter.format(context, new int[]{R.string.shape}, new StringBuilder(), 8),
                ResourceTextFormatter.format(context, new int[]{R.string.shape}, new StringBuilder(), 9),
                ResourceTextFormatter.format(context, new int[]{R.string.shape}, new StringBuilder(), 10),
                ResourceTextFormatter.format(context, new int[]{R.string.shape}, new StringBuilder(), 11),
                ResourceTextFormatter.format(context, new int[]{R.string.shape}, new StringBuilder(), 12),
                ResourceTextFormatter.format(context, new int[]{R.string.shape}, new StringBuilder(), 13),
                ResourceTextFormatter.format(context, new int[]{R.string.shape}, new StringBuilder(), 14),
                ResourceTextFormatter.format(context, new int[]{R.string.shape}, new StringBuilder(), 15),
                ResourceTextFormatter.format(context, new int[]{R.string.shape}, new StringBuilder(), 16),
                ResourceTextFormatter.format(context, new int[]{R.string.shape}, new StringBuilder(), 17),
                ResourceTextFormatter.format(context, new int[]{R.string.shape}, new StringBuilder(), 18),
                ResourceTextFormatter.format(context, new int[]{R.string.shape}, new StringBuilder(), 19),
                ResourceTextFormatter.format(context, new int[]{R.string.shape}, new StringBuilder(), 20),
                ResourceTextFormatter.format(context, new int[]{R.string.tasker_variable}, new StringBuilder(), 1), //93
                ResourceTextFormatter.format(context, new int[]{R.string.tasker_variable}, new StringBuilder(), 2),
                ResourceTextFormatter.format(context, new int[]{R.string.tasker_variable}, new StringBuilder(), 3),
                ResourceTextFormatter.format(context, new int[]{R.string.tasker_variable}, new StringBuilder(), 4),
                ResourceTextFormatter.format(context, new int[]{R.string.tasker_variable}, new StringBuilder(), 5),
                ResourceTextFormatter.format(context, new int[]{R.string.tasker_variable}, new StringBuilder(), 6),
                ResourceTextFormatter.format(context, new int[]{R.string.tasker_variable}, new StringBuilder(), 7),
                ResourceTextFormatter.format(context, new int[]{R.string.tasker_variable}, new StringBuilder(), 8),
                ResourceTextFormatter.format(context, new int[]{R.string.tasker_variable}, new StringBuilder(), 9),
                ResourceTextFormatter.format(context, new int[]{R.string.tasker_variable}, new StringBuilder(), 10),
                ResourceTextFormatter.format(context, new int[]{R.string.tasker_variable}, new StringBuilder(), 11),
                ResourceTextFormatter.format(context, new int[]{R.string.tasker_variable}, new StringBuilder(), 12),
                ResourceTextFormatter.format(context, new int[]{R.string.tasker_variable}, new StringBuilder(), 13),
                ResourceTextFormatter.format(context, new int[]{R.string.tasker_variable}, new StringBuilder(), 14),
                ResourceTextFormatter.format(context, new int[]{R.string.tasker_variable}, new StringBuilder(), 15),
                ResourceTextFormatter.format(context, new int[]{R.string.tasker_variable}, new StringBuilder(), 16),
                ResourceTextFormatter.format(context, new int[]{R.string.tasker_variable}, new StringBuilder(), 17),
                ResourceTextFormatter.format(context, new int[]{R.string.tasker_variable}, new StringBuilder(), 18),
                ResourceTextFormatter.format(context, new int[]{R.string.tasker_variable}, new StringBuilder(), 19),
                ResourceTextFormatter.format(context, new int[]{R.string.tasker_variable}, new StringBuilder(), 20),
                ResourceTextFormatter.format(context, new int[]{R.string.day}, new StringBuilder(), 5), //113
                ResourceTextFormatter.format(context, new int[]{R.string.min_temp, R.string.day}, new StringBuilder(), 5), //114
                ResourceTextFormatter.format(context, new int[]{R.string.max_temp, R.string.day}, new StringBuilder(), 5),
                ResourceTextFormatter.format(context, new int[]{R.string.weather_condition, R.string.day}, new StringBuilder(), 5),
                ResourceTextFormatter.format(context, new int[]{R.string.weather_condition, R.string.icon, R.string.day}, new StringBuilder(), 5)
        };
    }

    /**
     * Worked examples: id -1 gives index 0, the background label; id 14 gives index 15, current
     * temperature; id 116 gives index 117, the last entry; id 117 gives index 118, past the end,
     * so the not-used string comes back.
     */
    public String getOldObjectName(int oldID) {
        // Old ids are offset by one in the names table

        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.old_model_related.OldObjectsInfo.getOldObjectName: id: "+oldID);

        // Plain int addition: Integer.MAX_VALUE wraps to Integer.MIN_VALUE. That result and any id
        // below -1 give a negative index, which lands in the catch below like a too-large one.
        int index = oldID + 1;
        // Bounds are enforced by catching the array access exception rather than by comparing with
        // names.length, so negative and too-large indexes share one fallback path.
        try {
            // Ids 50 to 56 reach the repeated entries, so ids 4 and 50 both return the hour label
            // and callers cannot tell them apart by name.
            String name = names[index];
            Log.d("uccw3.0", "in.obbelio.customwidget.uccw.old_model_related.OldObjectsInfo.getOldObjectName: name of object: "+name);
            return name;
        } catch (ArrayIndexOutOfBoundsException e) {
            // Only the exception type is logged here; the id was already logged when the method
            // was entered.
            Log.d("uccw3.0", "in.obbelio.customwidget.uccw.old_model_related.OldObjectsInfo.getOldObjectName: ArrayIndexOutOfBoundsException");
            // Looked up on every miss and not cached. Returning it instead of rethrowing gives
            // callers a displayable string for any id.
            return context.getString(R.string.not_used);
        }
    }
}
