/*
 * Lists seven fixed OldVersionLink entries, each built from a release number and a download link,
 * and hands item taps to OldVersionClickListener.
 */
package in.obbelio.customwidget.android_activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import unnamed.OldVersionClickListener;
import unnamed.OldVersionLink;

public class OldUccwVersionsActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// ArrayAdapter shows each item's toString() in text1, so OldVersionLink decides the row
		// text; entries are in descending release order.
		ArrayAdapter<OldVersionLink> adapter = new ArrayAdapter<OldVersionLink>(
				this, android.R.layout.simple_list_item_1, android.R.id.text1,
				new OldVersionLink[]
						{
				new OldVersionLink(this, "2.9.18", "https://drive.google.com/file/d/example-file-2-9-18/edit?usp=sharing"),
				new OldVersionLink(this, "2.9.17", "https://drive.google.com/file/d/example-file-2-9-17/edit?usp=sharing"),
				new OldVersionLink(this, "2.9.16", "https://drive.google.com/file/d/example-file-2-9-16/edit?usp=sharing"),
				new OldVersionLink(this, "2.9.15", "https://drive.google.com/file/d/example-file-2-9-15/edit?usp=sharing"),
				new OldVersionLink(this, "2.9.14", "https://drive.google.com/file/d/example-file-2-9-14/edit?usp=sharing"),
				new OldVersionLink(this, "2.9.13", "https://drive.google.com/file/d/example-file-2-9-13/edit?usp=sharing"),
				new OldVersionLink(this, "2.9.12", "https://drive.google.com/file/d/example-file-2-9-12/edit?usp=sharing")
			});
		
		setListAdapter(adapter);
		
		getListView().setOnItemClickListener(new OldVersionClickListener(this));
	}
}
