/*
 * Describes one row of an object picker list: a heading, a separator, or a text row that carries
 * the object type it stands for. Instances come only from the three factory methods, which set the
 * row code and give headings and separators ObjectType.NONE. Separators also carry null text.
 */
package in.obbelio.customwidget.uccw.new_model.objects;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class UccwObjectSelectorItem {

    /**
     * MAX is one greater than the highest row code, SEPARATOR.
     */
    public interface Type {
        int HEADING = 0;
        int TEXT = 1;
        int SEPARATOR = 2;
        int MAX = 3;
    }

    private int type;
    private UccwObjectFactory.ObjectType objectType;
    private String text;

    @NonNull
    public static UccwObjectSelectorItem text(UccwObjectFactory.ObjectType objectType, String text){
        return new UccwObjectSelectorItem(Type.TEXT, objectType, text);
    }

    @NonNull
    public static UccwObjectSelectorItem heading(String text){
        return new UccwObjectSelectorItem(Type.HEADING, UccwObjectFactory.ObjectType.NONE, text);
    }

    @Nullable
    public static UccwObjectSelectorItem separator(){
        return new UccwObjectSelectorItem(Type.SEPARATOR, UccwObjectFactory.ObjectType.NONE, null);
    }

    private UccwObjectSelectorItem(int type, UccwObjectFactory.ObjectType objectType, String text){
        this.type = type;
        this.objectType = objectType;
        this.text = text;
    }

    public int getType() {
        return type;
    }

    /**
     * This returns the object type, not an object; it is NONE for headings and separators.
     */
    public UccwObjectFactory.ObjectType getUccwObject() {
        return objectType;
    }

    public String getText() {
        return text;
    }

    public boolean isHeading(){
        return type == Type.HEADING;
    }

    public boolean isSeparator(){
        return type == Type.SEPARATOR;
    }
}
