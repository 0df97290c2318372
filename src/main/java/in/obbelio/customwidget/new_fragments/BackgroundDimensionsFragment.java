/*
 * Dialog fragment for typing the background's width and height. onCreateDialog looks up the editor
 * activity and the widget's background, fills two text fields with the current size and attaches
 * positive and negative button listeners that are given this fragment. Static accessors expose the
 * background, the editor activity and the dimensions listener to those listeners.
 * setBackgroundDimensionsListener has to be called before the dialog is shown for a listener to be
 * reachable.
 */
package in.obbelio.customwidget.new_fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import in.obbelio.customwidget.WidgetEditorActivityNewInterface;
import in.obbelio.customwidget.object.BackgroundObject;

import unnamed.PositiveClickListener;
import unnamed.NegativeClickListener;

public class BackgroundDimensionsFragment extends DialogFragment
{
  private BackgroundObject background;
  private BackgroundDimensionsHelper$BackgroundDimensionsListener listener;
  private WidgetEditorActivityNewInterface editorActivity;

  public static BackgroundObject getBackgroundObject(BackgroundDimensionsFragment fragment)
  {
    return fragment.background;
  }

  public static BackgroundDimensionsHelper$BackgroundDimensionsListener getDimensionsListener(BackgroundDimensionsFragment fragment)
  {
    return fragment.listener;
  }

  public static WidgetEditorActivityNewInterface getEditorActivity(BackgroundDimensionsFragment fragment)
  {
    return fragment.editorActivity;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    // The hosting activity must implement WidgetEditorActivityNewInterface for this cast to
    // succeed.
    this.editorActivity = ((WidgetEditorActivityNewInterface)getActivity());
    // Reads the background from the widget info rather than from a BackgroundCommand, so it edits
    // whatever background the widget holds now.
    this.background = this.editorActivity.getWidget().getWidgetInfo().background;
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    LayoutInflater inflater = getActivity().getLayoutInflater();
    View view = inflater.inflate(2130903071, null);
    EditText widthEdit = (EditText)view.findViewById(2131165305);
    EditText heightEdit = (EditText)view.findViewById(2131165306);
    // Prefills the fields with the current size, for example 320 and 180, so editing starts from
    // the existing values.
    widthEdit.setText(String.valueOf(this.background.getWidth()));
    heightEdit.setText(String.valueOf(this.background.getHeight()));
    // Both listeners get this fragment; the positive one also gets the two fields so it can read
    // their text when pressed.
    builder.setView(view).setPositiveButton(2131230878, new PositiveClickListener(this, widthEdit, heightEdit)).setNegativeButton(2131230856, new NegativeClickListener(this));
    return builder.create();
  }

  /**
   * WidthHeightCommand sets this before showing the dialog; it stays null if never called.
   */
  public void setBackgroundDimensionsListener(BackgroundDimensionsHelper$BackgroundDimensionsListener listener)
  {
    this.listener = listener;
  }
}
