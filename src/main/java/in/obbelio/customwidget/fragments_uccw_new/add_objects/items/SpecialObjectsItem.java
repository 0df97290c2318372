/*
 * Abstract base for list items that carry a context and a special type code; it keeps the title
 * here and also passes it to the parent as text.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects.items;

import android.content.Context;

public abstract class SpecialObjectsItem extends ObjectItem {

    public final String title;
    public final int specialType;
    public Context context;

    public SpecialObjectsItem(Context context, String title, int specialType, int icon) {
        super(title, icon);
        this.context = context;
        this.title = title;
        this.specialType = specialType;
    }
}
