/*
 * Builds the editor list of controls for the common properties of the object currently selected in
 * the editor: name, position, alpha and angle. Subclasses extend it by overriding setDefaultFlags
 * to set hide flags and addItems to append their own controls. createAdapter calls setDefaultFlags
 * before addItems, so the flags are already set when addItems reads them. Each control's refresh
 * rereads its value from properties and takes this fragment's listAdapter. Each control's
 * onValueChanged writes the edit back into the same properties object.
 */
package in.obbelio.customwidget.fragments_uccw;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.PositionControl;
import in.obbelio.customwidget.controller.TextControl;
import in.obbelio.customwidget.controller.ValueSliderControl;
import in.obbelio.customwidget.fragments_uccw.editor_controls.ListItem;
import in.obbelio.customwidget.fragments_uccw.editor_controls.ListItemAdapter;
import in.obbelio.customwidget.uccw_model.new_model.helper.Position;
import in.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties;

import java.util.ArrayList;
import java.util.List;

public abstract class UccwObjectPropertiesFragment extends EditorActivityListFragment {

    /**
     * showPosition adds the position control even for objects that are not transformable;
     * hideAngle and hideAlpha leave out those sliders.
     */
    public boolean showPosition;
    public boolean hideAngle, hideAlpha;

    @Nullable
    public UccwObjectProperties properties;
    @Nullable
    public List<ListItem> listItems;

    @Nullable
    @Override
    public ListAdapter createAdapter() {
        // This call must come before addItems, because addItems checks the flags to decide which
        // controls to add.
        setDefaultFlags();
        listItems = new ArrayList<>();
        // With no properties the adapter is still built, over an empty list.
        if (properties != null)
            addItems(listItems);
        return new ListItemAdapter(getActivity(), listItems,
                R.layout.editor_list_item_layout);
    }

    public void setDefaultFlags(){}

    /**
     * Overrides call super first, so the common controls stay at the top of the list.
     */
    public void addItems(@NonNull List<ListItem> listItems){
        if (properties == null)
            return;
        listItems.add(new TextControl(getString(R.string.name_1),
                editorActivity, properties.getName()) {
            @Override
            public void refresh() {
                value = properties.getName();
                adapter = (ArrayAdapter) UccwObjectPropertiesFragment.this.listAdapter;
            }

            @Override
            public void onValueChanged(Object data) {
                String content = (String) data;
                properties.setName(content);
                // Renaming the object also sets the editor activity's title to the new name.
                UccwObjectPropertiesFragment.this.editorActivity.setTitle(content);
            }
        }.listItem);
        // Position is shown when the object is transformable or when showPosition is set.
        if (isTransformable() || showPosition)
            listItems.add(new PositionControl(editorActivity, properties
                    .getPosition()) {
                @Override
                public void refresh() {
                    value = properties.getPosition();
                    adapter = (ArrayAdapter) UccwObjectPropertiesFragment.this.listAdapter;
                }

                @Override
                public void onValueChanged(Object data) {
                    properties.setPosition((Position) data);
                }
            }.listItem);
        if (!hideAlpha)
            listItems.add(new ValueSliderControl(getString(R.string.alpha_title),
                    editorActivity, properties.getAlpha(),-255,255,-100,100) {
                @Override
                public void refresh() {
                    value = properties.getAlpha();
                    adapter = (ArrayAdapter) UccwObjectPropertiesFragment.this.listAdapter;
                }

                @Override
                public void onValueChanged(Object data) {
                    properties.setAlpha((Integer) data);
                }
            }.listItem);
        if (isTransformable() && !hideAngle)
            listItems.add(new ValueSliderControl(getString(2131886141), editorActivity,
                    (int) properties.getAngle(), -180,180) {
                @Override
                public void refresh() {
                    value = (int) properties.getAngle();
                    adapter = (ArrayAdapter) UccwObjectPropertiesFragment.this.listAdapter;
                }

                @Override
                public void onValueChanged(Object data) {
                    properties.setAngle(((Integer) data));
                }
            }.listItem);
    }
    @Override
    public void onDetach() {
        // These are cleared before super.onDetach, so the detached fragment keeps no reference to
        // the edited object or its controls.
        properties = null;
        listItems = null;
        setListAdapter(null);
        super.onDetach();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // The properties are taken each time the view is created, so a recreated view edits
        // whichever object is current in the editor.
        properties = editorActivity.editor.getCurrentObject().properties;
        super.onViewCreated(v, savedInstanceState);
    }
}
