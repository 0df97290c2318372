/*
 * Draws the AM/PM marker for a calendar item. drawText reads Calendar.AM_PM (0 for AM, 1 for PM)
 * and fills default strings. It then passes that index and the customTexts list to
 * getCustomTextValuesFromFile before drawing.
 */
package in.obbelio.customwidget.object;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CustomTextForAmpm extends CustomTextForCalendarObject {

    private ArrayList<CustomText> customTexts;

    public CustomTextForAmpm(CalendarItemObject calendarObject) {
        super(calendarObject);
    }

    @Override
    public void drawText(Canvas canvas) {
        int ampm = Calendar.getInstance().get(Calendar.AM_PM);
        setDefaultValue();
        getCustomTextValuesFromFile(ampm, customTexts);
        draw(canvas);
    }

    @Override
    protected void setDefaultValue() {
        // The uppercase %Tp conversion yields an uppercase marker such as "PM", in the default
        // locale. The other three strings are cleared before the superclass sets its own defaults.
        mTempString1 = String.format(Locale.getDefault(), "%Tp", Calendar.getInstance());
        mTempString2 = "";
        mTempString3 = "";
        mTempString4 = "";
        super.setDefaultValue();
    }
}
