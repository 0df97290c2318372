/*
 * Callback that takes a changed text as a String.
 */
package in.obbelio.customwidget.android_activity;

public interface OnTextChangedListener {

    public void textChanged(String text);
}
