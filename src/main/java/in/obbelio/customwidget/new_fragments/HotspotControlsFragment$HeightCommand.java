/*
 * Opens a value-entry dialog for the height of the hotspot being edited, seeded with its current
 * height. The public static getFragment lets the handler, which sits in another package, reach the
 * owning fragment.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.HotspotHeightValueListener;

public final class HotspotControlsFragment$HeightCommand
  implements ObjectCommand
{
  final HotspotControlsFragment fragment;

  public HotspotControlsFragment$HeightCommand(HotspotControlsFragment fragment)
  {
    this.fragment = fragment;
  }

  public static HotspotControlsFragment getFragment(HotspotControlsFragment$HeightCommand command)
  {
    return command.fragment;
  }

  @Override
  public final void onClick(CommandInfo$HintChangedListener listener)
  {
    HotspotHeightValueListener heightListener = new HotspotHeightValueListener(this, listener);
    // Passes 0 and 800 ahead of the current height, the same pair WidthCommand uses for width.
    MyAlertDialog.showSetValue(HotspotControlsFragment.getEditorActivity(this.fragment), 0, 800, HotspotControlsFragment.getHotspot(this.fragment).getHeight(), heightListener);
  }
}
