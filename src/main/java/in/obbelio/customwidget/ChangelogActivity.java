package in.obbelio.customwidget;

import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

/**
 * Shows the changelog text, using the layout supplied through setContentViewHelper.
 */
public class ChangelogActivity extends AdActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView textView = ((TextView)findViewById(2131427433));
		textView.setText(2131558463);
		

	}

	@Override
	protected void setContentViewHelper() {
		setContentView(R.layout.activity_change_log);
	}

	@Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.change_log, menu);
	        // Returning true makes the inflated menu appear.
	        return true;
	    }
}
