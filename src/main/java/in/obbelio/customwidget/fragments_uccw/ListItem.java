/*
 * Describes one row of an editor settings list: a text row, a color swatch row, a switch row or a
 * separator, each carrying an Operation to run on click. Static factories pick a constructor, and
 * every chain ends in the four-argument constructor, which sets the type to SEPERATOR or
 * TEXT_WITH_SUMMARY. The color and switch constructors then overwrite that type. ListItemAdapter
 * reads the type through the is/has queries to choose and fill a row layout, and calls click()
 * when a switch toggles.
 */
package in.obbelio.customwidget.fragments_uccw;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ListItem {

    /**
     * These type codes double as adapter view types, so they must stay within 0 to 4 to fit
     * getViewTypeCount of 5.
     */
    public static final int TEXT = 0;
    public static final int TEXT_WITH_SUMMARY = 1;
    public static final int SEPERATOR = 2;
    public static final int COLOR = 3;
    public static final int SWITCH = 4;

    private String text, summary;
    /**
     * The TEXT default never survives construction, since every constructor path reassigns type.
     */
    private int type = TEXT;
    private Operation operation;
    private int color;
    private boolean selected;
    private int id = 0;

    /**
     * Despite the name, the item ends up typed TEXT_WITH_SUMMARY with a null summary, so
     * hasSummary is true for it.
     */
    @NonNull
    public static ListItem getText(String text, Operation operation) {
        return new ListItem(text, operation);
    }

    @NonNull
    public static ListItem getTextWithSummary(String text, String summary, Operation operation) {
        return new ListItem(text, summary, operation);
    }

    /**
     * Long and double summaries are stored as text; for example, 2.5 becomes "2.5".
     */
    @NonNull
    public static ListItem getTextWithSummary(String text, long summary, Operation operation) {
        return new ListItem(text, String.valueOf(summary), operation);
    }

    @NonNull
    public static ListItem getTextWithSummary(String text, double summary, Operation operation) {
        return new ListItem(text, String.valueOf(summary), operation);
    }

    @NonNull
    public static ListItem getColor(String text, int color, Operation operation) {
        return new ListItem(text, color, operation);
    }

    /**
     * A separator has no text, summary or operation, and the adapter disables its row.
     */
    @Nullable
    public static ListItem getSeparator() {
        return new ListItem(true, null, null, null);
    }

    @NonNull
    public static ListItem getSwitch(String text, boolean selected, Operation operation) {
        return new ListItem(text, selected, operation);
    }

    @NonNull
    public static ListItem getNullImplementation(String description) {
        // This is a text row whose click does nothing, for entries that only show a description.
        return ListItem.getText(description, new ListItem.Operation() {
            @Override
            public void click() {
                //Does Nothing
            }
        });
    }

    /**
     * Defaulting summary to null
     * @param text
     * @param operation
     */
    protected  ListItem(String text, Operation operation) {
        this(text, null, operation);
    }

    protected ListItem(String text, String summary, Operation operation) {
        this(false, text, summary, operation);
    }

    protected ListItem(String text, int color, Operation operation) {
        this(false, text, null, operation);
        // This overwrites the TEXT_WITH_SUMMARY type set by the delegated constructor, so it must
        // come after the this(...) call.
        this.type = COLOR;
        this.color = color;
    }

    private ListItem(String text, boolean selected, Operation operation) {
        this(false, text, null, operation);
        this.type = SWITCH;
        this.selected = selected;
    }

    /**
     * Navigates to a new fragment or toggles event
     */
    public interface Operation {
        //Navigation operation could be calling for a new fragment
        //like BackgroundPropertiesFragment
        void click();
    }

    public boolean isColor() {
        return type == COLOR;
    }

    public boolean isSeparator() {
        return type == SEPERATOR;
    }

    public boolean hasSummary() {
        return type == TEXT_WITH_SUMMARY;
    }

    public boolean isSwitch() {
        return type == SWITCH;
    }

    /**
     * @param isSeparator
     * @param text
     * @param summary
     * @param operation
     */
    protected ListItem(boolean isSeparator, String text, String summary, Operation operation) {
        // Non-separators start as TEXT_WITH_SUMMARY whether or not a summary was given.
        this.type = (isSeparator) ? SEPERATOR : TEXT_WITH_SUMMARY;
        this.text = text;
        this.summary = summary;
        this.operation = operation;
    }

    public String text() {
        return text;
    }

    public int color() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }


    public String summary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSummary(long summary) {
        this.summary = String.valueOf(summary);
    }

    public void setSummary(double summary) {
        this.summary = String.valueOf(summary);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void click() {
        // This runs the item's operation, so callers must supply a non-null Operation; separators
        // have none.
        operation.click();
    }

}
