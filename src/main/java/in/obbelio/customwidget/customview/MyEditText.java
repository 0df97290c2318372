/*
 * Creates an EditText in the given activity with its text already set.
 */
package in.obbelio.customwidget.customview;

import android.app.Activity;
import android.widget.EditText;

public class MyEditText {

	public static EditText getNew(Activity activity, String text)
	{
		EditText editText = new EditText(activity);
		editText.setText(text);
		return editText;
	}
}
