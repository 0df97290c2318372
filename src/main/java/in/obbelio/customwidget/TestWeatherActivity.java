/*
 * Lets the user view and edit the current, today and tomorrow weather condition strings held on
 * the shared MyApplication.mMyWeather object: onCreate copies them into three text fields, and the
 * save menu item writes the edited text back.
 */
package in.obbelio.customwidget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

public class TestWeatherActivity extends ActionBarActivity {

    /**
     * Launcher that passes no extras, since all data comes from the shared weather object.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TestWeatherActivity.class));
    }
    private EditText currentConditionInput, todayConditionInput, tomorrowConditionInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_weather);

        currentConditionInput = (EditText)findViewById(R.id.edit_text_current_condition);
        todayConditionInput = (EditText)findViewById(R.id.edit_text_today_condition);
        tomorrowConditionInput = (EditText)findViewById(R.id.edit_text_tomorrow_condition);

        // Fields are filled once per creation, so changes made elsewhere while this screen is open
        // do not appear here.
        currentConditionInput.setText(MyApplication.mMyWeather.getCurrentCondition());
        todayConditionInput.setText(MyApplication.mMyWeather.getTodayCondition());
        tomorrowConditionInput.setText(MyApplication.mMyWeather.getTomorrowCondition());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_test_weather, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_save_weather) {

            // All three fields are written back in place whether or not they changed; nothing here
            // stores them beyond that shared object.
            MyApplication.mMyWeather.setCurrentCondition(currentConditionInput.getText().toString());
            MyApplication.mMyWeather.setTodayCondition(todayConditionInput.getText().toString());
            MyApplication.mMyWeather.setTomorrowCondition(tomorrowConditionInput.getText().toString());
            return true;
        }

        // Items other than save get the default handling.
        return super.onOptionsItemSelected(item);
    }
}
