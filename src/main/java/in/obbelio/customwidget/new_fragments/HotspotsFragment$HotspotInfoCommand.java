/*
 * A row command in the hotspot list: a click passes its stored index to the activity's
 * openHotspotControlsFragment, and no hint is reported back.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

public final class HotspotsFragment$HotspotInfoCommand
  implements ObjectCommand
{
  final HotspotsFragment fragment;
  private int hotspotIndex;
  
  public HotspotsFragment$HotspotInfoCommand(HotspotsFragment fragment, int hotspotIndex)
  {
    this.fragment = fragment;
    this.hotspotIndex = hotspotIndex;
  }
  
  @Override
  public final void onClick(CommandInfo$HintChangedListener listener)
  {
    this.fragment.activity.openHotspotControlsFragment(this.hotspotIndex);
  }
}
