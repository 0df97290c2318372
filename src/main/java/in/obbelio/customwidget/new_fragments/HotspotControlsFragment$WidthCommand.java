/*
 * Opens a value-entry dialog for the width of the hotspot under edit, seeded with its current
 * width. The public getFragment lets the handler, which sits in another package, reach the owning
 * fragment.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.HotspotWidthValueListener;

public final class HotspotControlsFragment$WidthCommand
  implements ObjectCommand
{
  final HotspotControlsFragment fragment;

  public HotspotControlsFragment$WidthCommand(HotspotControlsFragment fragment)
  {
    this.fragment = fragment;
  }

  public static HotspotControlsFragment getFragment(HotspotControlsFragment$WidthCommand command)
  {
    return command.fragment;
  }

  @Override
  public final void onClick(CommandInfo$HintChangedListener listener)
  {
    HotspotWidthValueListener widthListener = new HotspotWidthValueListener(this, listener);
    // Passes 0 and 800 ahead of the current width, the same pair HeightCommand uses for height.
    MyAlertDialog.showSetValue(HotspotControlsFragment.getEditorActivity(this.fragment), 0, 800, HotspotControlsFragment.getHotspot(this.fragment).getWidth(), widthListener);
  }
}
