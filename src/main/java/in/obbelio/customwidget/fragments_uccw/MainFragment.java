/*
 * Builds the top-level menu of the skin editor: rows that open the background, objects, hotspots
 * and offset editors, plus a single-choice row for the editor's own background. Each row's
 * Operation reaches the hosting editor activity through getEditorActivity and swaps in a fragment
 * from UccwFragmentsFactory. The preferences helper is created in onCreate and cleared in
 * onDetach, so the adapter must be built between the two. The editor activity is registered as a
 * color listener while this fragment is attached.
 */
package in.obbelio.customwidget.fragments_uccw;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.SingleChoiceControl;
import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.util.MyPrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends EditorActivityListFragment  {

    @Nullable
    MyPrefsUtils prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new MyPrefsUtils(getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This is paired with removeColorListener in onDetach; the activity registers itself, not
        // this fragment.
        getEditorActivity().addColorListener(getEditorActivity());
    }

    @Override
    public void onDetach() {
        getEditorActivity().removeColorListener(getEditorActivity());
        prefs = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time this menu returns to the front, the skin name is restored as the title, since
        // other editor fragments such as ShadowFragment set their own titles.
        getEditorActivity().setTitle(getEditorActivity().getSkinName());
    }

    @Override
    @NonNull
    protected ListItemAdapter onGetAdapter() {
        List<ListItem> list = new ArrayList<>();
        list.add(ListItem.getTextWithSummary(getString(R.string.background),
                getString(R.string.set_background),
                new ListItem.Operation() {
                    @Override
                    public void click() {
                        UccwSkin uccwSkin = getEditorActivity().getUccwSkin();
                        // The background object is marked as the one under edit before its
                        // properties fragment opens. The monitor refreshes the editor whenever
                        // that object's caches are rebuilt.
                        uccwSkin.setUccwObjectUnderEditOp(
                                uccwSkin.getBackgroundObject(),
                                new UccwSkin.CachesMonitor() {
                                    @Override
                                    public void cacheRefreshed() {
                                        getEditorActivity().invalidateEditorWithCaches(false);
                                    }
                                });
                        getEditorActivity().replaceFragment(UccwFragmentsFactory.getBackgroundPropertiesFragment());
                    }
                }));
        list.add(ListItem.getTextWithSummary(getString(R.string.objects),
                getString(R.string.edit_objects_and_their_properties),
                new ListItem.Operation() {
                    @Override
                    public void click() {
                        getEditorActivity().replaceFragment(UccwFragmentsFactory.getEditObjectsFragment());
                    }
                }));
        list.add(ListItem.getTextWithSummary(getString(R.string.hotspots),
                getString(R.string.widget_onclick_action),
                new ListItem.Operation() {
                    @Override
                    public void click() {
                        getEditorActivity().replaceFragment(UccwFragmentsFactory.getEditHotspotsFragment());
                    }
                }));
        list.add(ListItem.getTextWithSummary(getString(R.string.offset_objects),
                getString(R.string.offset_objects_relative),
                new ListItem.Operation() {
                    @Override
                    public void click() {
                        getEditorActivity().replaceFragment(UccwFragmentsFactory.getAllObjectsPositionControllerFragment());
                    }
                }));
        // The editor background choice starts from the stored preference, and the control's list
        // item joins the menu like the other rows.
        list.add(new SingleChoiceControl(
                getString(R.string.editor_background),
                getEditorActivity(),
                prefs.getEditorBackgroundOption(),
                getResources().getStringArray(R.array.editor_background_options)) {
            @Override
            public void onUpdate(Object newValue) {
                Integer mEditorBackgroundOption = (Integer) newValue;
                // Option 1 needs a color, so the picker opens with the EDITOR_BACKGROUND id and
                // the current stored color. Any other option is applied at once with the stored
                // color, and then the editor is invalidated.
                if (mEditorBackgroundOption == 1) {
                    updateSecondayTextAndAdapter(false);
                    //Color will be accepted here
                    getEditorActivity().showColorFragment(
                            RequestResourceConstants.EDITOR_BACKGROUND,
                            prefs.getEditorBackgroundColor());
                } else {
                    getEditorActivity().setEditorBackground(
                            mEditorBackgroundOption,
                            prefs.getEditorBackgroundColor());
                    getEditorActivity().invalidate();
                }
            }

            @Override
            public void onTap() {
                // This resyncs the control with the stored option before it shows and passes it
                // this fragment's list adapter.
                setCurrentValue(prefs.getEditorBackgroundOption());
                setAdapter((ArrayAdapter) getListAdapter());
            }
        }.getListItem());
        return new ListItemAdapter(getActivity(), list, R.layout.list_summary);
    }

    public int getSkinScaleMultipliedBy100(){
        // Returns the scale as a whole percent, truncated by the cast: a scale of 0.756 gives 75.
        return (int) (getEditorActivity().getUccwSkin().getMeta().getScale()*100);
    }

    public void setSkinScale(int scale){
        // This is the inverse of the getter: 75 becomes 0.75f, and dividing by 100f keeps the
        // fraction that integer division would drop.
        getEditorActivity().getUccwSkin().getMeta().setScale(scale/100f);
    }

}
