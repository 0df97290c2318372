/*
 * Callback that receives a new integer value from the value and position pickers.
 */
package in.obbelio.customwidget.customview;

public interface OnValueChangedListener {

	public void onValueChange(int value);
}
