/*
 * Applies a requested width and height to a background, shrinking it to the allowed area when it
 * is too large, then rebuilds and invalidates the widget and notifies an optional listener.
 */
package in.obbelio.customwidget.new_fragments;

import android.widget.Toast;

import in.obbelio.customwidget.WidgetEditorActivityNewInterface;
import in.obbelio.customwidget.object.BackgroundObject;
import in.obbelio.utility.MyMath;

public class BackgroundDimensionsHelper
{
  private BackgroundObject background;
  private WidgetEditorActivityNewInterface editorActivity;
  private BackgroundDimensionsHelper$BackgroundDimensionsListener listener;

  public BackgroundDimensionsHelper(BackgroundObject background, WidgetEditorActivityNewInterface editorActivity)
  {
    this.background = background;
    this.editorActivity = editorActivity;
  }

  public void setBackgroundDimensionsListener(BackgroundDimensionsHelper$BackgroundDimensionsListener listener)
  {
    this.listener = listener;
  }

  public void setWidgetWidthAndHeight(int width, int height)
  {
    // Compares areas, not each side: 500 x 100 passes a 300 x 300 limit because 50000 is at most
    // 90000.
    if (width * height <= this.background.getMaxWidth() * this.background.getMaxHeight())
    {
      this.background.setWidth(width);
      this.background.setHeight(height);
    }
    else
    {
      // Shows a warning with the maximum area appended before the size is reduced.
      Toast.makeText(this.editorActivity, this.editorActivity.getString(2131231139) + this.background.getMaxWidth() * this.background.getMaxHeight(), 1).show();
      // keep the requested aspect ratio while fitting into the maximum area
      double aspectRatio = width * 1.0F / height;
      // The height comes from MyMath.sqrt of the maximum area and the ratio, and the width is the
      // ratio times that height, each truncated to int.
      int newHeight = (int)MyMath.sqrt(this.background.getMaxWidth() * this.background.getMaxHeight(), aspectRatio);
      this.background.setHeight(newHeight);
      this.background.setWidth((int)(aspectRatio * newHeight));
    }
    // Both size paths rebuild the widget from scratch and then invalidate it, so the new size is
    // in place before the listener runs.
    this.editorActivity.getWidget().updateWidgetFromScratch();
    this.editorActivity.invalidateWidget(false);
    // The listener is optional; ImageAspectRatioCommand sets it before calling, and without it the
    // resize still happens.
    if (this.listener != null)
      this.listener.onChanged();
  }
}
