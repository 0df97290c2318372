/*
 * Previews weather icons. It writes a test condition into shared preferences for the current slot
 * and all five forecast slots, plus a night window, then asks the host activity to invalidate the
 * widget. onResume first snapshots the real values and then applies the test values. onPause
 * writes the snapshot back and invalidates again, so the test data lasts only while the fragment
 * is resumed. The night checkbox decides whether the stored window is used as given or with its
 * ends swapped.
 */
package in.obbelio.customwidget.new_fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.WidgetEditorActivityNewInterface;
import in.obbelio.customwidget.customview.TimePickerPreference;
import in.obbelio.uccwlibrary.utility.StringUtil;
import in.obbelio.utility.TimeCalculator;

import java.util.Calendar;

import unnamed.NightCheckListener;
import unnamed.ApplyClickListener;

public class TestWeatherIconsFragment extends Fragment {

	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;

	private TextView conditionView;
	private EditText conditionInput;
	private CheckBox nightCheckBox;

	/**
	 * This snapshot is taken in onResume and restored in onPause. These fields are null before the
	 * first onResume.
	 */
	private String savedCurrentCondition;
	private String savedForecast0Condition;
	private String savedForecast1Condition;
	private String savedForecast2Condition;
	private String savedForecast3Condition;
	private String savedForecast4Condition;
	private String savedNightStartTime;
	private String savedNightEndTime;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view;
		
		view = inflater.inflate(R.layout.fragment_test_icons, container,
				false);

		preferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// One editor is kept for the fragment's lifetime and reused for every write and commit.
		preferencesEditor = preferences.edit();

		conditionView = (TextView) view.findViewById(R.id.condition);
		conditionInput = (EditText) view.findViewById(R.id.condition_input);
		nightCheckBox = (CheckBox) view.findViewById(R.id.is_night);
		nightCheckBox.setOnCheckedChangeListener(new NightCheckListener(this));
		Button applyButton = (Button) view.findViewById(R.id.apply);
		applyButton.setOnClickListener(new ApplyClickListener(this));

		return view;
	}

	// Static access for the listener classes
	public static void applyTestConditionsOf(TestWeatherIconsFragment fragment) {
		fragment.applyTestConditions();
	}

	private void applyTestConditions() {
		String condition = conditionInput.getText().toString();

		// When StringUtil reports the input as empty, nothing is written and the widget is not
		// invalidated.
		if (!StringUtil.isStringEmpty(condition)) {
			preferencesEditor.putString("currentCondition", condition);
			preferencesEditor.putString("forecast0Condition", condition);
			preferencesEditor.putString("forecast1Condition", condition);
			preferencesEditor.putString("forecast2Condition", condition);
			preferencesEditor.putString("forecast3Condition", condition);
			preferencesEditor.putString("forecast4Condition", condition);

			Calendar calendar = Calendar.getInstance();

			TimeCalculator currentTime = new TimeCalculator(
					calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE));

			// Start and end times are built by TimeCalculator from the current hour and minute,
			// then formatted by TimePickerPreference.getTimeString.
			String startTime = TimePickerPreference
					.getTimeString(currentTime.subtractHour(1),
							currentTime.subtractMinute(5));
			String endTime = TimePickerPreference.getTimeString(
					currentTime.addHour(1), currentTime.subtractMinute(5));

			// When checked, night runs from startTime to endTime. When unchecked, the same two
			// times are swapped, so night runs from endTime to startTime instead.
			if (nightCheckBox.isChecked()) {
				preferencesEditor.putString("nightStartTime", startTime);
				preferencesEditor.putString("nightEndTime", endTime);
			} else {

				preferencesEditor.putString("nightStartTime", endTime);
				preferencesEditor.putString("nightEndTime", startTime);
			}

			// commit writes synchronously before returning, so the invalidation below sees the new
			// values.
			preferencesEditor.commit();

			// The host activity must implement WidgetEditorActivityNewInterface, or this cast
			// throws a ClassCastException.
			WidgetEditorActivityNewInterface activity = (WidgetEditorActivityNewInterface) getActivity();
			activity.invalidateWidget(true);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// This restores the snapshot. Where a key was missing in onResume, the default that was
		// read (such as CC or 19:00) is now stored under that key.
		preferencesEditor.putString("currentCondition", savedCurrentCondition);
		preferencesEditor
				.putString("forecast0Condition", savedForecast0Condition);
		preferencesEditor
				.putString("forecast1Condition", savedForecast1Condition);
		preferencesEditor
				.putString("forecast2Condition", savedForecast2Condition);
		preferencesEditor
				.putString("forecast3Condition", savedForecast3Condition);
		preferencesEditor
				.putString("forecast4Condition", savedForecast4Condition);
		preferencesEditor.putString("nightStartTime", savedNightStartTime);
		preferencesEditor.putString("nightEndTime", savedNightEndTime);

		preferencesEditor.commit();

		WidgetEditorActivityNewInterface activity = (WidgetEditorActivityNewInterface) getActivity();
		activity.invalidateWidget(true);
	}

	@Override
	public void onResume() {
		super.onResume();

		// The snapshot must be taken before applyTestConditions. Otherwise it would capture the
		// test values, and onPause would restore those instead of the real ones.
		savedCurrentCondition = preferences.getString("currentCondition", "CC");
		savedForecast0Condition = preferences.getString("forecast0Condition",
				"F0CON");
		savedForecast1Condition = preferences.getString("forecast1Condition",
				"F1CON");
		savedForecast2Condition = preferences.getString("forecast2Condition",
				"F2CON");
		savedForecast3Condition = preferences.getString("forecast3Condition",
				"F3CON");
		savedForecast4Condition = preferences.getString("forecast4Condition",
				"F4CON");
		savedNightStartTime = preferences.getString("nightStartTime", "19:00");
		savedNightEndTime = preferences.getString("nightEndTime", "06:00");

		// Test values are applied on every resume, using whatever text the condition input still
		// holds.
		applyTestConditions();
	}
}
