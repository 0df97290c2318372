/*
 * Builds the editor rows for a series clock object and applies each row's dialog to it.
 * getCommandInfos returns a row built with a null command and the true flag, then alignment and
 * radius rows and, when the clock needs it, a third color row, each with a hint made from the
 * clock's current value. Each inner command opens a dialog, writes the chosen value into the
 * shared SeriesClockObject and passes a rebuilt hint to the listener so the row can show it.
 */
package in.obbelio.customwidget.new_fragments;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.customview.MyAlertDialog;
import in.obbelio.customwidget.fragments.ColorSetter;
import in.obbelio.customwidget.object.CommandInfo.HintChangedListener;
import in.obbelio.customwidget.object.CommandInfoWithHint;
import in.obbelio.customwidget.object.Hint;
import in.obbelio.customwidget.object.ObjectCommand;
import in.obbelio.customwidget.object.SeriesClockObject;

import java.util.ArrayList;
import java.util.List;

public class SeriesClockCommand extends AbstractCommands {

	private SeriesClockObject seriesClock;

	public SeriesClockCommand(SeriesClockObject seriesClock,
			ObjectControlsFragment fragment) {
		super(fragment);
		this.seriesClock = seriesClock;
		
	}

	@Override
	public List<CommandInfoWithHint> getCommandInfos() {
		List<CommandInfoWithHint> commandInfos = new ArrayList<CommandInfoWithHint>();
		
		commandInfos.add(new CommandInfoWithHint(mFragment.getString(R.string.advanced_options), null, true));
		
		CommandInfoWithHint commandInfoStyle = new CommandInfoWithHint(mFragment.getString(R.string.alignment), new StyleCommand(), false);
		commandInfoStyle.setHint(createStyleHint());
		commandInfos.add(commandInfoStyle);
		
		CommandInfoWithHint commandInfoRadius = new CommandInfoWithHint(mFragment.getString(R.string.radius), new RadiusCommand(), false);
		commandInfoRadius.setHint(createRadiusHint());
		commandInfos.add(commandInfoRadius);

		// The color3 row is included only if isColor3Required is true when the list is built.
		if( seriesClock.isColor3Required()){
			CommandInfoWithHint color3 = new CommandInfoWithHint(mFragment.getString(R.string.color3), new Color3Command(), false);
			color3.setHint(createColorHint());
			commandInfos.add(color3);
		}
		
		return commandInfos;
	}
	
	private Hint createColorHint(){
		return Hint.getColorHint(seriesClock.getColor3());
	}
	
	private Hint createRadiusHint(){
		return Hint.getTextHint(String.valueOf(seriesClock.getRadius()));
	}
	
	/**
	 * Maps path direction 0 to circle, 1 to arc anticlockwise and 2 to arc clockwise; any other
	 * value leaves the hint text empty.
	 */
	private Hint createStyleHint(){
		String hintText = "";
		switch(seriesClock.getPathDirection()){
		case 0:
			hintText = mFragment.getString(R.string.circle);
			break;
			
		case 1:
			hintText = mFragment.getString(R.string.arc_anticlockwise);
			break;
			
		case 2:
			hintText = mFragment.getString(R.string.arc_clockwise);
			break;
			
		}
		return Hint.getTextHint(String.valueOf(hintText));
	}

	public final class Color3Command implements ObjectCommand{

		@Override
		public final void onClick(final HintChangedListener listener) {
			// The first callback receives the picked color as an Integer and stores it before
			// reporting the new hint; setColor starts the dialog from the current color3.
			new ColorSetter(
					mActivity,
					seriesClock,
					new Callback() {

								@Override
								public void callback(Object object) {
									seriesClock.setColor3((Integer) object);
									listener.commandOperated(createColorHint());
								}
							}, new Callback() {

								@Override
								public void callback(Object object) {
								}
							}).setColor(seriesClock.getColor3());
		}
		
	}
	
	public final class RadiusCommand implements ObjectCommand{

		@Override
		public final void onClick(final HintChangedListener listener) {
			// the radius can only be set for path directions 0 and 1
			if(seriesClock.getPathDirection()==0 ||
			seriesClock.getPathDirection()==1){
				// The dialog offers values from 0 to 400, starts at the current radius and returns
				// a Float; for any other path direction the click does nothing and no hint is
				// reported.
				MyAlertDialog.showSetValue(mActivity, 0, 400, seriesClock.getRadius(),
						new Callback() {
							
							@Override
							public void callback(Object object) {
								seriesClock.setRadius((Float) object);
								listener.commandOperated(createRadiusHint());
							}
						});
			}
					
		}
		
	}

	public final class StyleCommand implements ObjectCommand{

		@Override
		public final void onClick(final HintChangedListener listener) {
			String[] itemList = mActivity.getResources().getStringArray(R.array.alignment_styles);
			
			MyAlertDialog.showItems(mActivity, mFragment.getString(R.string.path_direction), itemList, 
				
				 new Callback(){
					@Override
					public void callback(Object which) {
						
						// The chosen list index is used directly as the path direction, so the
						// order of alignment_styles must match the direction values; for example
						// index 2 becomes direction 2, shown as arc clockwise.
						int whichItem = (Integer) which;
						// Picking the current direction changes nothing and reports no hint.
						if (whichItem != seriesClock.getPathDirection()){
							seriesClock.setPathDirection(whichItem);
							// For KEEP_VERTICAL or KEEP_HORIZONTAL the radius is recomputed by
							// autoSetPathRadius after the new direction is stored.
							if(whichItem == SeriesClockObject.KEEP_VERTICAL ||
									whichItem == SeriesClockObject.KEEP_HORIZONTAL){
								
								seriesClock.autoSetPathRadius();
							}
						listener.commandOperated(createStyleHint());
						}
						
					}
				});
		}
	}

}
