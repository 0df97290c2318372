/*
 * Opens the position dialog for the hotspot under edit, seeded with the x and y of its current
 * position. Six handlers are built, each from this command and the same hint listener, and all six
 * go to the dialog. Each handler can reach the fragment through the public getFragment.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.HotspotMirroredXListener;
import unnamed.HotspotMirroredYListener;
import unnamed.HotspotPositionCodeListener;
import unnamed.HotspotPositionReachedListener;
import unnamed.HotspotPositionXListener;
import unnamed.HotspotPositionYListener;

public final class HotspotControlsFragment$PositionCommand
  implements ObjectCommand
{
  final HotspotControlsFragment fragment;

  public HotspotControlsFragment$PositionCommand(HotspotControlsFragment fragment)
  {
    this.fragment = fragment;
  }

  public static HotspotControlsFragment getFragment(HotspotControlsFragment$PositionCommand command)
  {
    return command.fragment;
  }

  @Override
  public final void onClick(CommandInfo$HintChangedListener listener)
  {
    // Every handler gets the same listener for this row, so whichever one the dialog invokes can
    // pass that listener a new hint.
    HotspotPositionCodeListener positionCodeListener = new HotspotPositionCodeListener(this, listener);
    HotspotPositionReachedListener positionReachedListener = new HotspotPositionReachedListener(this, listener);
    HotspotPositionXListener positionXListener = new HotspotPositionXListener(this, listener);
    HotspotPositionYListener positionYListener = new HotspotPositionYListener(this, listener);
    HotspotMirroredXListener mirroredXListener = new HotspotMirroredXListener(this, listener);
    HotspotMirroredYListener mirroredYListener = new HotspotMirroredYListener(this, listener);
    // The argument order differs from the construction order: the reached handler comes after the
    // x and y handlers. getPosition is read twice, once for x and once for y.
    MyAlertDialog.showPositionSetter(HotspotControlsFragment.getEditorActivity(this.fragment), positionCodeListener, positionXListener, positionYListener, positionReachedListener, mirroredXListener, mirroredYListener, HotspotControlsFragment.getHotspot(this.fragment).getPosition().x, HotspotControlsFragment.getHotspot(this.fragment).getPosition().y);
  }
}
