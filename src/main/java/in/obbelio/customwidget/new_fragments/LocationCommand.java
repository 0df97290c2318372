/*
 * Offers a single format row that switches the location between short and long text, keeping the
 * choice as the boolean preference showShortLocation in the default shared preferences.
 * getCommandInfos builds the row with a hint read from that preference, and ShortLocationCommand
 * opens the choice dialog and passes a fresh hint to the listener.
 */
package in.obbelio.customwidget.new_fragments;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.object.CommandInfo.HintChangedListener;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;
import in.obbelio.customwidget.object.LocationObject;
import in.obbelio.customwidget.object.ObjectCommand;

import java.util.ArrayList;
import java.util.List;

public class LocationCommand extends AbstractCommands {

	private SharedPreferences preferences;
	private LocationObject location;
	
	public final class ShortLocationCommand implements ObjectCommand{  @Override
		public final void onClick(final HintChangedListener listener){
			
			String[] itemList = new String[]{mFragment.getString(R.string.short_location), mFragment.getString(R.string.long_location)};
			String title = null;
			int checkedItem = isShortLocation() ? 0 : 1;		
			
			MyAlertDialog.showItems(mActivity, title, itemList, 
					
					 new Callback(){
						@Override
						public void callback(Object which) {
							
							// Item 0 is the short entry, so which 0 stores true and which 1 stores
							// false; commit writes synchronously, so the hint built next already
							// reads the new value.
							preferences.edit().putBoolean("showShortLocation", (Integer)which == 0 ? true : false).commit();
							listener.commandOperated(createHint());
						}
					});
			
			// Reports the hint for the current setting as soon as the dialog opens; the callback
			// above reports again once a choice is stored.
			listener.commandOperated(createHint());
		}
		
	}

	public LocationCommand(LocationObject location,
			ObjectControlsFragment fragment) {
		super(fragment);
		this.location = location;
		// Uses mActivity, so it relies on the super constructor having set it from the fragment.
		preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
	}

	@Override
	public List<CommandInfoWithHint> getCommandInfos() {
		List<CommandInfoWithHint> commandInfos = new ArrayList<CommandInfoWithHint>();
		commandInfos.add(getHeader(mFragment.getString(R.string.unit_text)));
		
		CommandInfoWithHint commandInfo = new CommandInfoWithHint(mFragment.getString(R.string.format), new ShortLocationCommand(), false);
		commandInfo.setHint(createHint());
		commandInfos.add(commandInfo);

		return commandInfos;
	}

	final boolean isShortLocation(){
		// Defaults to true, so before any choice is stored the short format is shown and item 0
		// counts as selected.
		return preferences.getBoolean("showShortLocation", true);
	}

	private Hint createHint() {
		return Hint.getTextHint(isShortLocation() ? mFragment.getString(R.string.short_location) : mFragment.getString(R.string.long_location));
	}

}
