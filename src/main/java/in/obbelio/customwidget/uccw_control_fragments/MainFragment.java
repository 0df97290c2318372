/*
 * Builds the skin editor's top-level menu as a list of rows. Three rows open the background,
 * object and hotspot editing screens. An offset row shifts every skin object, and a single-choice
 * row picks the editor's own background. The prefs field is set in onCreateView and read by the
 * background-choice row when it is built and when it changes, so that row needs onCreateView to
 * have run first. Two helpers convert the skin's float scale to and from an integer percentage.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.OffsetControl;
import in.obbelio.customwidget.controller.SingleChoiceControl;
import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.helper.Position;
import in.obbelio.customwidget.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends EditorActivityListFragment {

    /**
     * Null until onCreateView assigns it; a new instance is made each time the view is created.
     */
    PrefsUtils prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditorActivity context = getEditorActivity();
        prefs = new PrefsUtils(context);
        context.setActionBarTitle(context.getSkinName());

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public ListItemAdapter onGetAdapter() {
        List<ListItem> listItems = new ArrayList<>();

        listItems.add(ListItem.getItemWithSecondaryText(getString(R.string.background), getString(R.string.needs_skin_image), new ListItem.Operation() {
            @Override
            public void doOp() {
                UccwSkin uccwSkin = getEditorActivity().getUccwSkin();
                // Makes the background the object under edit, and redraws the editor with
                // invalidateEditorWithCaches(false) each time its caches refresh.
                uccwSkin.setUccwObjectUnderEditOp(uccwSkin.getBackgroundObject(), new UccwSkin.CachesMonitor() {
                    @Override
                    public void cacheRefreshed() {
                        getEditorActivity().invalidateEditorWithCaches(false);
                    }
                });
                getEditorActivity().replaceFragment(ControlFragmentsFactory.getBackgroundPropertiesFragment());
                // The title comes from the background object's name, so it replaces the skin name
                // that onCreateView showed.
                getEditorActivity().setActionBarTitle(uccwSkin.getBackgroundObject().getProperties().getName());
            }
        }));

        listItems.add(ListItem.getItemWithSecondaryText(getString(R.string.edit_objects), getString(R.string.edit_objects_description), new ListItem.Operation() {
            @Override
            public void doOp() {
                getEditorActivity().replaceFragment(ControlFragmentsFactory.getEditObjectsFragment());
            }
        }));

        listItems.add(ListItem.getItemWithSecondaryText(getString(R.string.edit_hotspots), getString(R.string.edit_hotspots_summary), new ListItem.Operation() {
            @Override
            public void doOp() {
                getEditorActivity().replaceFragment(ControlFragmentsFactory.getEditHotspotsFragment());
            }
        }));

        listItems.add(new OffsetControl(getEditorActivity()) {
            @Override
            public void onUpdate(Object object) {
                Position offset = (Position) object;
                UccwSkin uccwSkin = MainFragment.this.getEditorActivity().getUccwSkin();
                // Offset updates that arrive while the skin is already invalidating are dropped,
                // not queued, so a later update is needed to apply the latest offset.
                if (!uccwSkin.isInvalidating()) {
                    // One offset is applied to all objects together, so their layout relative to
                    // each other stays the same.
                    uccwSkin.setAllObjectsOffset(offset.getX(), offset.getY());
                    MainFragment.this.getEditorActivity().invalidate();
                    setInvalidateEditor(false);
                }
            }

            @Override
            public void onTap() {

            }
        }.getListItem());


        listItems.add(new SingleChoiceControl(getString(R.string.editor_background_title), getEditorActivity(),
                prefs.getEditorBackgroundOption(),
                getResources().getStringArray(R.array.editor_background_options)) {
            @Override
            public void onUpdate(Object object) {
                Integer which = (Integer) object;
                // Option index 1 opens the color screen instead of applying a background here. Any
                // other index is applied at once with the stored color, so choosing 0 calls
                // setEditorBackground(0, saved color) and then redraws.
                if (which == 1) {
                    updateSecondayTextAndAdapter(false);
                    MainFragment.this.getEditorActivity().showColorFragment();
                } else {
                    MainFragment.this.getEditorActivity().setEditorBackground(which, prefs.getEditorBackgroundColor());
                    MainFragment.this.getEditorActivity().invalidate();
                }
            }

            @Override
            public void onTap() {
                // Each tap reloads the saved option, so the row reflects preference changes made
                // elsewhere, such as on the color screen.
                setCurrentValue(prefs.getEditorBackgroundOption());
                // Relies on this fragment's list adapter being an ArrayAdapter, which holds for
                // the ListItemAdapter built below if that class extends ArrayAdapter.
                setAdapter((ArrayAdapter) MainFragment.this.getListAdapter());
            }
        }.getListItem());


        // Every row, including the plain navigation rows, uses the row_choice_control layout.
        return new ListItemAdapter(getActivity(), listItems, R.layout.row_choice_control);
    }

    /**
     * The cast truncates toward zero, so a scale of 1.259 gives 125 rather than 126.
     */
    public int getSkinScaleMultipliedBy100() {
        return (int)(getEditorActivity().getUccwSkin().getMeta().getScale() * 100.0f);
    }


    /**
     * Inverse of the getter: 150 becomes 1.5f, so the precision is limited to hundredths.
     */
    public void setSkinScale(int scale) {
        getEditorActivity().getUccwSkin().getMeta().setScale(scale / 100.0f);
    }

}
