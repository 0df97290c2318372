/*
 * Provides the controls rows shared across widgets, here a single position row. getCommandInfos
 * stores the fragment, the widget and the fragment's activity in fields. The position command and
 * the change listeners read those fields later, so getCommandInfos must run before either is used.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.WidgetEditorActivityNewInterface;
import in.obbelio.customwidget.customview.OnValueChangedListener;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;
import in.obbelio.customwidget.object.OldWidget;

import java.util.ArrayList;
import java.util.List;

import unnamed.BottomChangeListener;
import unnamed.LeftChangeListener;
import unnamed.RightChangeListener;
import unnamed.TopChangeListener;
import unnamed.XChangeListener;
import unnamed.YChangeListener;

public class CommonControlsCommandInfoProvider {

    private OldWidget widget;

    public static OldWidget getWidget(CommonControlsCommandInfoProvider commonControlsCommandInfoProvider)
    {
        return commonControlsCommandInfoProvider.widget;
    }

    private WidgetEditorActivityNewInterface activity;

    public static WidgetEditorActivityNewInterface getActivity(CommonControlsCommandInfoProvider commonControlsCommandInfoProvider)
    {
        return commonControlsCommandInfoProvider.activity;
    }

    ObjectControlsFragment fragment;

    /**
     * Each change listener is created with this provider when the provider is built, before
     * fragment or widget have been set.
     */
    OnValueChangedListener leftListener = new LeftChangeListener(this);

    OnValueChangedListener topListener = new TopChangeListener(this);

    OnValueChangedListener rightListener = new RightChangeListener(this);

    OnValueChangedListener bottomListener = new BottomChangeListener(this);

    OnValueChangedListener xListener = new XChangeListener(this);

    OnValueChangedListener yListener = new YChangeListener(this);


    public List<CommandInfoWithHint> getCommandInfos(
            ObjectControlsFragment fragment, OldWidget widget) {
        this.fragment = fragment;
        this.widget = widget;
        // The fragment's activity must implement WidgetEditorActivityNewInterface, or this cast
        // throws ClassCastException.
        activity = (WidgetEditorActivityNewInterface)
                this.fragment.getActivity();

        List<CommandInfoWithHint> list = new ArrayList<CommandInfoWithHint>();

        CommandInfoWithHint positionCommand = new CommandInfoWithHint(this.fragment.getString
                (R.string.position), new CommonControlsCommandInfoProvider$PositionCommand(this), false);
        // The position row shows a blank hint rather than the current coordinates.
        positionCommand.setHint(Hint.getBlankHint());

        list.add(positionCommand);

        return list;
    }
}
