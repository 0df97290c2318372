/*
 * Callback that BackgroundDimensionsHelper calls once a new background size has been applied.
 */
package in.obbelio.customwidget.new_fragments;

public abstract interface BackgroundDimensionsHelper$BackgroundDimensionsListener
{
  public abstract void onChanged();
}
