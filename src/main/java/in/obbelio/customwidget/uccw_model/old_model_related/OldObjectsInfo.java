package in.obbelio.customwidget.uccw_model.old_model_related;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.uccw_model.new_model.text_providers.ResourceTextFormatter;
import in.obbelio.customwidget.util.MyStringUtils;


/**
 * Maps ids of objects from the older widget format to display names.
 */
public class OldObjectsInfo {

    public Context context;
    /**
     * The position of each name is its lookup key. Inserting, removing or reordering an entry
     * shifts every later name to a different id.
     */
    public String[] names;

    public OldObjectsInfo(@NonNull Context context) {
        this.context = context;

        // The table holds 118 names, indexes 0 to 117, and the trailing comments give each
        // position. Indexes 51 to 57 repeat the resources used at 5, 6, 8, 4, 3, 2 and 1, so two
        // positions can show the same label. Numbered runs are split across the table. Resource
        // 2131886683 runs 1 to 5 at 40 to 44 and then 6 to 20 at 78 to 92. Resource 2131886715
        // runs 1 to 2 at 9 to 10 and then 3 to 7 at 62 to 66. Resource 2131886404 covers 1 to 4 at
        // 46 to 49, 2131886354 covers 1 to 5 at 68 to 72, and 2131886734 covers 1 to 20 at 93 to
        // 112. The groups at 20, 25, 30, 35 and 113 each hold five entries built from the same
        // five prefix combinations. Only the final resource or the appended number changes between
        // groups. A new numbered item has to go at the end, not beside its siblings, or existing
        // ids will resolve to the wrong name. Every string is resolved once here, so a locale
        // change later does not update the labels of this instance.
        names = new String[]{ //0
                context.getString(2131886169),
                context.getString(2131886835),
                context.getString(2131886492),
                context.getString(2131886271),
                context.getString(2131886270),
                context.getString(2131886384), //5
                context.getString(2131886485),
                context.getString(2131886752),
                context.getString(2131886142),
                ResourceTextFormatter.format(context, new int[]{2131886715}, new StringBuilder(), 1),
                ResourceTextFormatter.format(context, new int[]{2131886715}, new StringBuilder(), 2), //10
                context.getString(2131886143),
                context.getString(2131886186),
                context.getString(2131886187),
                context.getString(2131886824),
                context.getString(2131886262), //15
                context.getString(2131886263),
                context.getString(2131886261),
                context.getString(2131886264),
                MyStringUtils.getStringResources(context, 2131886263, 2131886400),
                MyStringUtils.getStringResources(context, 2131886269, 2131886757), //20
                MyStringUtils.getStringResources(context, 2131886483, 2131886757),
                MyStringUtils.getStringResources(context, 2131886474, 2131886757),
                MyStringUtils.getStringResources(context, 2131886817, 2131886757),
                MyStringUtils.getStringResources(context, 2131886817, 2131886400, 2131886757),
                MyStringUtils.getStringResources(context, 2131886269, 2131886758), //25
                MyStringUtils.getStringResources(context, 2131886483, 2131886758),
                MyStringUtils.getStringResources(context, 2131886474, 2131886758),
                MyStringUtils.getStringResources(context, 2131886817, 2131886758),
                MyStringUtils.getStringResources(context, 2131886817, 2131886400, 2131886758),
                ResourceTextFormatter.format(context, new int[]{2131886269}, new StringBuilder(), 3), //30
                ResourceTextFormatter.format(context, new int[]{2131886483, 2131886269}, new StringBuilder(), 3),
                ResourceTextFormatter.format(context, new int[]{2131886474, 2131886269}, new StringBuilder(), 3),
                ResourceTextFormatter.format(context, new int[]{2131886817, 2131886269}, new StringBuilder(), 3),
                ResourceTextFormatter.format(context, new int[]{2131886817, 2131886400, 2131886269}, new StringBuilder(), 3),
                ResourceTextFormatter.format(context, new int[]{2131886269}, new StringBuilder(), 4), //35
                ResourceTextFormatter.format(context, new int[]{2131886483, 2131886269}, new StringBuilder(), 4),
                ResourceTextFormatter.format(context, new int[]{2131886474, 2131886269}, new StringBuilder(), 4),
                ResourceTextFormatter.format(context, new int[]{2131886817, 2131886269}, new StringBuilder(), 4),
                ResourceTextFormatter.format(context, new int[]{2131886817, 2131886400, 2131886269}, new StringBuilder(), 4),

                //40
                ResourceTextFormatter.format(context, new int[]{2131886683}, new StringBuilder(), 1),
                ResourceTextFormatter.format(context, new int[]{2131886683}, new StringBuilder(), 2),
                ResourceTextFormatter.format(context, new int[]{2131886683}, new StringBuilder(), 3),
                ResourceTextFormatter.format(context, new int[]{2131886683}, new StringBuilder(), 4),
                ResourceTextFormatter.format(context, new int[]{2131886683}, new StringBuilder(), 5),

                //45
                context.getString(2131886176),
                ResourceTextFormatter.format(context, new int[]{2131886404}, new StringBuilder(), 1),
                ResourceTextFormatter.format(context, new int[]{2131886404}, new StringBuilder(), 2),
                ResourceTextFormatter.format(context, new int[]{2131886404}, new StringBuilder(), 3),
                ResourceTextFormatter.format(context, new int[]{2131886404}, new StringBuilder(), 4),

                context.getString(2131886679), //50
                context.getString(2131886384), //51
                context.getString(2131886485), //52
                context.getString(2131886142), //53
                context.getString(2131886270), //54
                context.getString(2131886271), //55
                context.getString(2131886492), //56
                context.getString(2131886835), //57
                context.getString(2131886591), //58
                context.getString(2131886488), //59
                context.getString(2131886706), //60
                context.getString(2131886825), //61
                ResourceTextFormatter.format(context, new int[]{2131886715}, new StringBuilder(), 3),
                ResourceTextFormatter.format(context, new int[]{2131886715}, new StringBuilder(), 4),
                ResourceTextFormatter.format(context, new int[]{2131886715}, new StringBuilder(), 5),
                ResourceTextFormatter.format(context, new int[]{2131886715}, new StringBuilder(), 6),
                ResourceTextFormatter.format(context, new int[]{2131886715}, new StringBuilder(), 7),

                context.getString(2131886537), //67
                ResourceTextFormatter.format(context, new int[]{2131886354}, new StringBuilder(), 1),
                ResourceTextFormatter.format(context, new int[]{2131886354}, new StringBuilder(), 2),
                ResourceTextFormatter.format(context, new int[]{2131886354}, new StringBuilder(), 3),
                ResourceTextFormatter.format(context, new int[]{2131886354}, new StringBuilder(), 4),
                ResourceTextFormatter.format(context, new int[]{2131886354}, new StringBuilder(), 5),

                context.getString(2131886443), //73
                context.getString(2131886751), //74
                context.getString(2131886268), //75
                context.getString(2131886538), //76
                MyStringUtils.getStringResources(context, 2131886538, 2131886751), //77

                ResourceTextFormatter.format(context, new int[]{2131886683}, new StringBuilder(), 6),
                ResourceTextFormatter.format(context, new int[]{2131886683}, new StringBuilder(), 7),
                ResourceTextFormatter.format(context, new int[]{2131886683}, new StringBuilder(), 8),
                ResourceTextFormatter.format(context, new int[]{2131886683}, new StringBuilder(), 9),
                ResourceTextFormatter.format(context, new int[]{2131886683}, new StringBuilder(), 10),
                ResourceTextFormatter.format(context, new int[]{2131886683}, new StringBuilder(), 11),
                ResourceTextFormatter.format(context, new int[]{2131886683}, new StringBuilder(), 12),
                ResourceTextFormatter.format(context, new int[]{2131886683}, new StringBuilder(), 13),
                ResourceTextFormatter.format(context, new int[]{2131886683}, new StringBuilder(), 14),
                ResourceTextFormatter.format(context, new int[]{2131886683}, new StringBuilder(), 15),
                ResourceTextFormatter.format(context, new int[]{2131886683}, new StringBuilder(), 16),
                ResourceTextFormatter.format(context, new int[]{2131886683}, new StringBuilder(), 17),
                ResourceTextFormatter.format(context, new int[]{2131886683}, new StringBuilder(), 18),
                ResourceTextFormatter.format(context, new int[]{2131886683}, new StringBuilder(), 19),
                ResourceTextFormatter.format(context, new int[]{2131886683}, new StringBuilder(), 20),
                ResourceTextFormatter.format(context, new int[]{2131886734}, new StringBuilder(), 1), //93
                ResourceTextFormatter.format(context, new int[]{2131886734}, new StringBuilder(), 2),
                ResourceTextFormatter.format(context, new int[]{2131886734}, new StringBuilder(), 3),
                ResourceTextFormatter.format(context, new int[]{2131886734}, new StringBuilder(), 4),
                ResourceTextFormatter.format(context, new int[]{2131886734}, new StringBuilder(), 5),
                ResourceTextFormatter.format(context, new int[]{2131886734}, new StringBuilder(), 6),
                ResourceTextFormatter.format(context, new int[]{2131886734}, new StringBuilder(), 7),
                ResourceTextFormatter.format(context, new int[]{2131886734}, new StringBuilder(), 8),
                ResourceTextFormatter.format(context, new int[]{2131886734}, new StringBuilder(), 9),
                ResourceTextFormatter.format(context, new int[]{2131886734}, new StringBuilder(), 10),
                ResourceTextFormatter.format(context, new int[]{2131886734}, new StringBuilder(), 11),
                ResourceTextFormatter.format(context, new int[]{2131886734}, new StringBuilder(), 12),
                ResourceTextFormatter.format(context, new int[]{2131886734}, new StringBuilder(), 13),
                ResourceTextFormatter.format(context, new int[]{2131886734}, new StringBuilder(), 14),
                ResourceTextFormatter.format(context, new int[]{2131886734}, new StringBuilder(), 15),
                ResourceTextFormatter.format(context, new int[]{2131886734}, new StringBuilder(), 16),
                ResourceTextFormatter.format(context, new int[]{2131886734}, new StringBuilder(), 17),
                ResourceTextFormatter.format(context, new int[]{2131886734}, new StringBuilder(), 18),
                ResourceTextFormatter.format(context, new int[]{2131886734}, new StringBuilder(), 19),
                ResourceTextFormatter.format(context, new int[]{2131886734}, new StringBuilder(), 20),
                ResourceTextFormatter.format(context, new int[]{2131886269}, new StringBuilder(), 5), //113
                ResourceTextFormatter.format(context, new int[]{2131886483, 2131886269}, new StringBuilder(), 5), //114
                ResourceTextFormatter.format(context, new int[]{2131886474, 2131886269}, new StringBuilder(), 5),
                ResourceTextFormatter.format(context, new int[]{2131886817, 2131886269}, new StringBuilder(), 5),
                ResourceTextFormatter.format(context, new int[]{2131886817, 2131886400, 2131886269}, new StringBuilder(), 5)
        };
    }

    /**
     * Valid ids run from -1 to 116, and anything outside that range gets the not-used label
     * instead of an exception.
     */
    public String getOldObjectName(int oldID) {
        // Old ids are offset by one in the names table

        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.old_model_related.OldObjectsInfo.getOldObjectName: id: "+oldID);

        // Id -1 maps to index 0, and id 116 maps to the last index, 117.
        int index = oldID + 1;
        try {
            String name = names[index];
            Log.d("uccw3.0", "in.obbelio.customwidget.uccw.old_model_related.OldObjectsInfo.getOldObjectName: name of object: "+name);
            return name;
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.d("uccw3.0", "in.obbelio.customwidget.uccw.old_model_related.OldObjectsInfo.getOldObjectName: ArrayIndexOutOfBoundsException");
            return context.getString(R.string.not_used);
        }
    }
}
