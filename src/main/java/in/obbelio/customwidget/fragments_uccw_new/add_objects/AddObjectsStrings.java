/*
 * Appends a fragment's localized string resource and then a color suffix to a caller-supplied
 * builder, and returns the builder's whole text, including anything already in it.
 */
package in.obbelio.customwidget.fragments_uccw_new.add_objects;

public final class AddObjectsStrings {

    public static String appendResource(AddObjectsFragment addObjectsFragment,
                                        int stringResourceId, StringBuilder builder, String color) {
        builder.append(addObjectsFragment.getString(stringResourceId));
        builder.append(color);
        return builder.toString();
    }
}
