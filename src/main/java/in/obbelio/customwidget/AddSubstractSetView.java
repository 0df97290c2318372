/*
 * Click and editor-action handler that keeps an integer value in step with a text field and plus
 * and minus buttons. Typed text that is not an integer is replaced with the last value. The minus
 * button works only when minusEnabled is set, and by itself it never takes the value below zero.
 */
package in.obbelio.customwidget;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class AddSubstractSetView implements View.OnClickListener, TextView.OnEditorActionListener {
	
	int value;
	Button plusButton;
	Button minusButton;
	EditText valueField;
	boolean minusEnabled;

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		try {
			value = Integer.parseInt(v.getText().toString());
		} catch (NumberFormatException e) {
			v.setText(String.valueOf(value));
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		if(v== minusButton){
			if(minusEnabled && value != 0){
				value--;
				valueField.setText(String.valueOf(value));
			}
		}
		
		if(v == plusButton){
			value++;
			valueField.setText(String.valueOf(value));
		}
		
	}

}
