/*
 * Callback contract that receives a field's new text as a string.
 */
package in.obbelio.customwidget.customview;

public interface TextChanged {
	void textChanged(String text);
}
