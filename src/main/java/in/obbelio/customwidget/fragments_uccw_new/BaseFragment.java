/*
 * Base for editor property fragments: while attached it binds to the EditorActivity host,
 * registers as one of its color listeners, and gives subclasses the skin being edited and a way to
 * redraw it.
 */
package in.obbelio.customwidget.fragments_uccw_new;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import in.obbelio.customwidget.ColorListener;
import in.obbelio.customwidget.EditorActivity;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkinForEditor;

public class BaseFragment extends Fragment implements ColorListener{

    /**
     * Host activity, set in onAttach and set to null in onDetach; every helper below uses it, so
     * they work only while attached.
     */
    public EditorActivity activity;

    //Does nothing by default; subclasses override this to react to a picked color
    @Override
    public void onColorSelected(int dialogId, int color) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public UccwSkin getSkin() {
        UccwSkinForEditor skinForEditor = activity.skinForEditor;
        // Null when the editor holds no skin yet.
        return skinForEditor != null ? skinForEditor.skin : null;
    }

    public void refreshSkin(){
        activity.updateSkin(false);
    }

    public boolean isEditable(){
        // Unlike getSkin, this expects a skin to be loaded.
        return !activity.skinForEditor.skin.readOnly;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not an EditorActivity makes attach fail with a RuntimeException naming
        // the subclass.
        try {
            activity = ((EditorActivity) context);
            activity.colorListeners.add(this);
        } catch (ClassCastException exception) {
            throw new RuntimeException(getClass().getSimpleName()
                    + " should only be called from EditorActivity");
        }
    }

    @Override
    public void onDetach() {
        activity.colorListeners.remove(this);
        activity = null;
        super.onDetach();
    }
}
