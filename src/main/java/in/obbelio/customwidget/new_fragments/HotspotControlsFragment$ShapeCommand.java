/*
 * Lets the user pick the hotspot's shape from the tappable_shapes string array in a list dialog.
 * The choice handler receives this command and the hint listener, and getFragment exposes the
 * fragment to it.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo$HintChangedListener;
import in.obbelio.customwidget.object.ObjectCommand;

import unnamed.HotspotShapeChoiceListener;

public final class HotspotControlsFragment$ShapeCommand
  implements ObjectCommand
{
  final HotspotControlsFragment fragment;

  public HotspotControlsFragment$ShapeCommand(HotspotControlsFragment fragment)
  {
    this.fragment = fragment;
  }

  public static HotspotControlsFragment getFragment(HotspotControlsFragment$ShapeCommand command)
  {
    return command.fragment;
  }

  @Override
  public final void onClick(CommandInfo$HintChangedListener listener)
  {
    // The shapes are read from the host activity's resources, so the fragment must be attached
    // when the row is clicked; the dialog title reuses txt_instruction_pick_app.
    String[] shapes = this.fragment.getActivity().getResources().getStringArray(R.array.tappable_shapes);
    MyAlertDialog.showItems(this.fragment.getActivity(), this.fragment.getString(R.string.txt_instruction_pick_app), shapes, new HotspotShapeChoiceListener(this, listener));
  }
}
