/*
 * Handles the row that sets the hotspot itself. A click builds a HotspotSetter over the editor
 * activity and the fragment's current hotspot, then starts it with setHotspot. The callback
 * receives this command and the hint listener, and reaches the fragment through the public
 * getFragment.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.hotspots.HotspotSetter;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.HotspotSetCallback;

public final class HotspotControlsFragment$HotspotCommand
  implements ObjectCommand
{
  final HotspotControlsFragment fragment;

  public HotspotControlsFragment$HotspotCommand(HotspotControlsFragment fragment)
  {
    this.fragment = fragment;
  }

  public static HotspotControlsFragment getFragment(HotspotControlsFragment$HotspotCommand command)
  {
    return command.fragment;
  }

  @Override
  public final void onClick(CommandInfo$HintChangedListener listener)
  {
    new HotspotSetter(HotspotControlsFragment.getEditorActivity(this.fragment), HotspotControlsFragment.getHotspot(this.fragment), new HotspotSetCallback(this, listener)).setHotspot();
  }
}
