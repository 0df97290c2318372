/*
 * A click on the help row of the hotspot controls asks the editor activity to show its help, and
 * nothing is passed back to the hint listener.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

public final class HotspotControlsFragment$HelpCommand
  implements ObjectCommand
{
  final HotspotControlsFragment fragment;

  public HotspotControlsFragment$HelpCommand(HotspotControlsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(CommandInfo$HintChangedListener listener)
  {
    HotspotControlsFragment.getEditorActivity(this.fragment).showHelp();
  }
}
