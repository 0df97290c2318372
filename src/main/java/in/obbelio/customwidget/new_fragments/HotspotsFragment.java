/*
 * Switches the widget into hotspot-setting mode, then lists fifteen rows, one per hotspot. Each
 * row's title is the pick-app string plus a 1-based number, and its hint is that hotspot's text.
 */
package in.obbelio.customwidget.new_fragments;

import android.widget.ListAdapter;

import in.obbelio.customwidget.ObjectControlsAdapter;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.WidgetEditorActivityNewInterface;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;
import in.obbelio.customwidget.object.OldWidget;

import java.util.ArrayList;
import java.util.List;

public class HotspotsFragment extends HintFragment
{
  /**
   * Package-private so that HotspotInfoCommand can call openHotspotControlsFragment on it.
   */
  WidgetEditorActivityNewInterface activity;
  private OldWidget widget;
  
  @Override
  protected ListAdapter getAdapterForFragment()
  {
    this.activity = ((WidgetEditorActivityNewInterface)getActivity());
    this.widget = this.activity.getWidget();
    this.widget.setHotspotSettingMode(true);
    List<CommandInfoWithHint> commandInfos = new ArrayList<CommandInfoWithHint>();
    for (int i = 0;; i++)
    {
      // The hotspot array must hold at least 15 entries. Index i is shown as i + 1, so index 0
      // becomes row 1 and index 14 becomes row 15.
      if (i >= 15) {
        return new ObjectControlsAdapter(getActivity(), commandInfos);
      }
      CommandInfoWithHint commandInfo = new CommandInfoWithHint(getString(R.string.txt_instruction_pick_app) + " " + (i + 1), new HotspotsFragment$HotspotInfoCommand(this, i), false);
      commandInfo.setHint(Hint.getTextHint(this.widget.getWidgetInfo().getHotspots()[i].toString()));
      commandInfos.add(commandInfo);
    }
  }
}
