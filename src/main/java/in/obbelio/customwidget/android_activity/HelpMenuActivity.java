/*
 * Shows one help page chosen by the help_menu int extra. General instructions, hotspots and FAQ
 * pick a title and a description string resource, which are applied after the switch. Fonts and
 * weather icons instead build their text at run time from a folder path and return early.
 */
package in.obbelio.customwidget.android_activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import in.obbelio.customwidget.AdViewActivity;
import in.obbelio.customwidget.R;
import in.obbelio.utility.UccwFileUtils;

public class HelpMenuActivity extends AdViewActivity {

	public static final String HELP_MENU = "help_menu";
	
	/**
	 * Values expected in the help_menu extra; a missing extra reads as 0, which matches no case
	 * and leaves title and description at 0.
	 */
	public static final int GENERAL_INSTRUCTIONS_MENU = 1;
	public static final int FONTS_MENU = 2;
	public static final int WEATHER_ICONS_MENU = 3;
	public static final int HOTSPOTS_MENU = 4;
	public static final int FAQ_MENU = 5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_help_menu);
		
		Intent intent = getIntent();
		int title = 0;
		int description = 0;
		
		if(intent != null) {
			switch (intent.getIntExtra(HELP_MENU, 0)) {
			case GENERAL_INSTRUCTIONS_MENU:
				title = R.string.general_instruction;
				description = R.string.f_general_instructions;
				
				break;
				
			case FONTS_MENU:
				// The text is a location header, the fonts folder path, a dotted separator and the
				// fonts_directions_1 string.
				StringBuilder builder = new StringBuilder();
				
				builder.append("\nFonts location: \n\n").append(UccwFileUtils.getFontsFolder())
				.append("\n\n................\n\n").append(getString(R.string.fonts_directions_1));
				((TextView) findViewById(R.id.title)).setText(R.string.fonts_location);
				((TextView) findViewById(R.id.description)).setText(builder.toString());
				
				// Returning here keeps the setText calls after the switch from replacing this text
				// with resource 0.
				return;
	
			case WEATHER_ICONS_MENU:
				builder = new StringBuilder();
				
				// The shown path is the weather folder followed by /your_folder, then the
				// separator and fonts_directions_2.
				builder.append("\nWeather icons location: \n\n").append(UccwFileUtils.getWeatherFolder())
				.append("/your_folder\n\n................\n\n").append(getString(R.string.fonts_directions_2));
				((TextView) findViewById(R.id.title)).setText(R.string.select_weather_folder);
				((TextView) findViewById(R.id.description)).setText(builder.toString());
				
				return;
			case HOTSPOTS_MENU:
				title = R.string.hotspots;
				description = R.string.f_hotspots;
				break;
	
			case FAQ_MENU:
				title = R.string.faq;
				description = R.string.f_faq;
				break;
			}
			
			((TextView) findViewById(R.id.title)).setText(title);
			((TextView) findViewById(R.id.description)).setText(description);
	
		}
	}
}
