/*
 * Base for builders of an editor command list: each subclass keeps the owning fragment and its
 * editor activity, and returns its rows from getCommandInfos.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.WidgetEditorActivityNewInterface;
import in.obbelio.customwidget.object.CommandInfoWithHint;

import java.util.List;

public abstract class AbstractCommands {

    public ObjectControlsFragment mFragment;
    public WidgetEditorActivityNewInterface mActivity;

    public AbstractCommands(ObjectControlsFragment fragment) {
        this.mFragment = fragment;
        // Throws ClassCastException unless the fragment's activity implements
        // WidgetEditorActivityNewInterface.
        mActivity = (WidgetEditorActivityNewInterface) mFragment.getActivity();
    }

    protected CommandInfoWithHint getHeader(String string) {
        return new CommandInfoWithHint(string, null, true);
    }

    public abstract List<CommandInfoWithHint> getCommandInfos();
}
