/*
 * Extends the image properties with a choice between the default weather image and a custom
 * directory picked through the file explorer. Choosing custom starts the picker with request code
 * 10. The chosen directory comes back in onActivityResult, where its path is stored and the editor
 * is redrawn.
 */
package in.obbelio.customwidget.uccw_control_fragments;

import android.app.Activity;
import android.content.Intent;
import android.widget.ArrayAdapter;

import in.obbelio.customwidget.FileExplorerActivity;
import in.obbelio.customwidget.R;
import in.obbelio.customwidget.controller.SingleChoiceControlNew;
import in.obbelio.customwidget.uccw.new_model.properties.WeatherImageProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WeatherImagePropertiesFragment extends ImagePropertiesFragment{
	
	WeatherImageProperties weatherProperties;
	
	@Override
	public void addProperties(List<ListItem> itemList) {
		super.addProperties(itemList);
		try {
			// If the cast fails, the fragment removes itself and weatherProperties keeps its
			// previous value.
			weatherProperties = (WeatherImageProperties) mProperties;
		} catch (ClassCastException e) {
			//Not a Weather Image object
			getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
		}
	
	}
	
	@Override
	protected ListItem getImage() {
		List<SingleChoiceControlNew.Item> items = new ArrayList<SingleChoiceControlNew.Item>();
		items.add(new SingleChoiceControlNew.Item(0, getActivity().getString(R.string.default_)));
		items.add(new SingleChoiceControlNew.Item(1, getActivity().getString(R.string.custom)));
		return new SingleChoiceControlNew(getString(R.string.image), getEditorActivity(),
				-1, items){

			
			@Override
			public void onUpdate(Object value) {
				Integer integer = (Integer) value;
				// Choice 0 clears the path to use the default image; any other value opens the
				// directory picker, and the path is stored later in onActivityResult.
				switch (integer) {
				case 0:
					weatherProperties.setPath("");
					break;

				default:
					FileExplorerActivity.pickDirectory(WeatherImagePropertiesFragment.this, 10, null);
					break;
				}
				
			}
			
			@Override
			public void onTap() {
				setAdapter((ArrayAdapter<ListItem>) getListAdapter());
			}
		}.getListItem();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results and results without data are ignored.
		if((data == null) || (resultCode != Activity.RESULT_OK))
			return;
		
		switch (requestCode) {

		case 10:
			// The path is taken from the path part of the returned URI.
			String path = data.getData().getPath();
			
			// Normalized through File before storing
			File file = new File(path);
			path = file.toString();
			
			weatherProperties.setPath(path);
			getEditorActivity().invalidateEditorWithCaches(false);
			break;
		}
	}
	
	

}
