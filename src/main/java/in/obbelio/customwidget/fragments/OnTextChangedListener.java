/*
 * Callback that receives a piece of text after it changes.
 */
package in.obbelio.customwidget.fragments;

public interface OnTextChangedListener {
	void textChanged(String string);
	
}
