/*
 * List row that carries a UccwObject alongside its display text. The constructors are private, so
 * rows come only from the static builders. getItem labels a row with the object's name and type.
 * getItemWithSecondaryText adds a second line. getEmptyListItem makes a row with no object
 * attached.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import in.obbelio.customwidget.uccw.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw.new_model.properties.UccwObjectProperties;

public class UccwObjectItem extends ListItem
{
    /**
     * Set by the builders after construction, and stays null for rows made by getEmptyListItem.
     */
    private UccwObject uccwObject;
    
    private UccwObjectItem(final String s, final String s2, final ListItem$Operation operation) {
        super(s, s2, operation);
    }
    
    private UccwObjectItem(final String s, final ListItem$Operation operation) {
        super(s, operation);
    }
    
    public UccwObject getUccwObject() {
        return this.uccwObject;
    }
    
    public void setUccwObject(final UccwObject uccwObject) {
        this.uccwObject = uccwObject;
    }
    
    public static UccwObjectItem getItem(final UccwObject uccwObject, final ListItem$Operation operation) {
        final UccwObjectProperties properties = uccwObject.getProperties();
        final String uccwObjectType = UccwObjectFactory.getUccwObjectType(uccwObject.getUccwSkin().getContext(), properties);
        final StringBuilder sb = new StringBuilder();
        sb.append(properties.getName());
        // The type suffix is added only when it differs from the name. For example, name Clock
        // with type Text gives Clock (Text), while name Text with type Text gives just Text.
        if (!properties.getName().equals(uccwObjectType)) {
            sb.append(" (").append(uccwObjectType).append(")");
        }
        final UccwObjectItem uccwObjectItem = new UccwObjectItem(sb.toString(), operation);
        uccwObjectItem.setUccwObject(uccwObject);
        return uccwObjectItem;
    }
    
    public static UccwObjectItem getItemWithSecondaryText(final UccwObject uccwObject, final String s, final ListItem$Operation operation) {
        final String name = uccwObject.getProperties().getName();
        final StringBuilder sb = new StringBuilder();
        String s2 = s;
        // A null secondary string becomes empty, so the row's second text is never null; the
        // StringBuilder only copies it.
        if (s == null) {
            s2 = "";
        }
        final UccwObjectItem uccwObjectItem = new UccwObjectItem(name, sb.append(s2).toString(), operation);
        uccwObjectItem.setUccwObject(uccwObject);
        return uccwObjectItem;
    }
    
    /**
     * No object is attached here, so getUccwObject returns null for such rows.
     */
    public static UccwObjectItem getEmptyListItem(final String s, final ListItem$Operation operation) {
        return new UccwObjectItem(s, operation);
    }
}
