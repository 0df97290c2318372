/*
 * Base class for one editable property row on an object-properties screen. Each subclass fixes a
 * command id, builds its list item in createItem, opens an editor in showEditor and writes the new
 * value into the properties object the fragment holds. The update helpers push a new value back
 * into a row that already exists: they find the row by its id in the fragment's adapter and ask
 * the adapter to redraw it. Commands sort by sortOrder, and the hook methods do nothing unless a
 * subclass overrides them.
 */
package in.obbelio.customwidget.fragments_uccw_new.object_commands;

import androidx.annotation.ColorInt;

import in.obbelio.customwidget.fragments_uccw_new.ObjectPropertiesFragment;
import in.obbelio.customwidget.recycler_view.ColorSummaryItem;
import in.obbelio.customwidget.recycler_view.EditorFragmentsAdapter;
import in.obbelio.customwidget.recycler_view.ImageSummaryItem;
import in.obbelio.customwidget.recycler_view.IncrementDecrementItem;
import in.obbelio.customwidget.recycler_view.OptionsItem;
import in.obbelio.customwidget.recycler_view.RecyclerViewItemWithId;
import in.obbelio.customwidget.recycler_view.TextSummaryItem;
import in.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties;

abstract public class ObjectCommand implements Comparable {

    /**
     * Commands left at 999 sort after any command given a smaller value.
     */
    public int sortOrder = 999;

    public ObjectPropertiesFragment fragment;

    /**
     * Id of the row this command creates. The update helpers find the row by this same id, so it
     * must match the id passed to the item.
     */
    public int commandId;

    public ObjectCommand(ObjectPropertiesFragment fragment, int commandId) {
        this.fragment = fragment;
        this.commandId = commandId;
    }

    public int getAltId() {
        return -1;
    }


    /**
     * Orders by ascending sortOrder, so 10 against 999 gives -1, and equal orders give 0. Passing
     * anything that is not an ObjectCommand throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        ObjectCommand command = (ObjectCommand)o;
        if (sortOrder < command.sortOrder)
            return -1;
        else if (sortOrder > command.sortOrder)
            return 1;
        else return 0;
    }

    public UccwObjectProperties getProperties() {
        return fragment.getObjectProperties();
    }

    public String getText2(int id) {
        return fragment.getString(id);
    }

    /**
     * Returns null by default; subclasses return the row for commandId.
     */
    public RecyclerViewItemWithId createItem() {
        return null;
    }

    public void showEditor() {

    }

    public void onAttach() {

    }

    public void onColorPicked(@ColorInt int color) {

    }

    public void onOptionSelected(int id) {

    }


    public boolean isVisible() {
        return true;
    }

    public void onRemove(){}

    /**
     * If the adapter is null nothing happens here, so any model change the caller made stays but
     * the row is not redrawn. The cast throws ClassCastException if the row with that id is not an
     * image item.
     */
    public void updateImageItem(int itemId, int imageId) {
        EditorFragmentsAdapter adapter;
        if((adapter = fragment.adapter) != null) {
            int position = adapter.getPositionOfId(itemId);
            ImageSummaryItem item = (ImageSummaryItem) adapter.getItemAt(position);
            item.showsImage = true;
            item.imageId = imageId;
            adapter.notifyItemChanged(position);
        }
    }

    public void updateIncrementItem(int itemId, int value) {
        EditorFragmentsAdapter adapter;
        if((adapter = fragment.adapter) != null) {
            int position = adapter.getPositionOfId(itemId);
            IncrementDecrementItem item = (IncrementDecrementItem) adapter.getItemAt(position);
            item.value = value;
            adapter.notifyItemChanged(position);
        }
    }

    public void updateOptionItem(int itemId, int value) {
        EditorFragmentsAdapter adapter;
        if((adapter = fragment.adapter) != null) {
            int position = adapter.getPositionOfId(itemId);
            OptionsItem item = (OptionsItem) adapter.getItemAt(position);
            item.optionsInfo.selectedOption = value;
            adapter.notifyItemChanged(position);
        }
    }

    public void updateColorItem(int itemId, String text, @ColorInt int colorValue) {
        EditorFragmentsAdapter adapter;
        if((adapter = fragment.adapter) != null) {
            int position = adapter.getPositionOfId(itemId);
            ColorSummaryItem item = (ColorSummaryItem) adapter.getItemAt(position);
            item.summary = text;
            item.color = colorValue;

            adapter.notifyItemChanged(position);
        }
    }

    public void updateTextItem(int itemId, String text) {
        EditorFragmentsAdapter adapter;
        if((adapter = fragment.adapter) != null) {
            int position = adapter.getPositionOfId(itemId);
            TextSummaryItem item = (TextSummaryItem) adapter.getItemAt(position);
            item.summary = text;
            adapter.notifyItemChanged(position);
        }
    }

    public void onRefresh() {

    }
}
