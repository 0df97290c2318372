/*
 * Base for the editor's list screens. It binds to the hosting EditorActivity while attached, asks
 * the subclass for a new adapter on every resume, and forwards row clicks to the clicked
 * ListItem's operate method.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.uccw.new_model.UccwSkin;

public abstract class EditorActivityListFragment extends ListFragment {

    private EditorActivity editorActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Fails fast with a clearer message when the fragment is hosted by any other activity.
            editorActivity = (EditorActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must be EditorActivity");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, getEditorActivity returns null, and so does anything that relies on it.
        editorActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets rows scroll under the list's padding instead of being clipped at it.
        getListView().setClipToPadding(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume means each subclass's onGetAdapter sees the model as it is
        // now.
        setListAdapter(onGetAdapter());
    }

    public abstract ListAdapter onGetAdapter();

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Every adapter item must be a ListItem, because the clicked item is cast and its operate
        // method called.
        super.onListItemClick(l, v, position, id);
        ((ListItem) getListAdapter().getItem(position)).operate();
    }

    public EditorActivity getEditorActivity() {
        return editorActivity;
    }

    /**
     * Works only while the fragment is attached; otherwise getEditorActivity is null and this
     * throws NullPointerException.
     */
    public UccwSkin getUccwSkin() {
        return getEditorActivity().getUccwSkin();
    }

    public boolean isUnLockedSkin() {
        return !getUccwSkin().isLockedSkin();
    }
}
