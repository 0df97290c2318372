/*
 * Draws the seven weekday names of the current week, using the primary paint and text case for
 * today and the secondary ones for the other days. draw stores the context in a field, prepares
 * the primary paint, builds a separate secondary paint from the series properties, moves the
 * canvas to the object's position and angle, and calls drawWeekBar. drawWeekBar reads that context
 * field, so it must run after draw has set it. It translates the canvas after every label, and the
 * save/restore pair in draw keeps those steps from carrying over to later objects.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;

import in.obbelio.customwidget.calendar.CalendarUtils;
import in.obbelio.customwidget.uccw.new_model.objects.WeekBarObject;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectPropertiesHelper;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectSeriesProperties;
import in.obbelio.customwidget.uccw.new_model.properties.WeekBarProperties;
import in.obbelio.customwidget.util.MyPaintUtils;

import java.util.Calendar;

public class WeekBarDrawBehaviour extends DrawBehaviour<WeekBarObject> {

    /**
     * Rebuilt on every draw call and read by drawWeekBar for every label except today's.
     */
    private TextPaint secondaryPaint;

    @Nullable
    private Context context;

    @Override
    public void draw(@NonNull Canvas canvas) {

        context = getUccwObject().getUccwSkin().getContext();

        WeekBarProperties properties = getUccwObject().getProperties();

        TextPaint paint = getUccwObject().getUccwSkin().getPaint();

        TextObjectProperties textObjectProperties = getUccwObject().getProperties();

        // A negative alpha selects CLEAR mode, so the text erases pixels instead of painting them.
        TextPaint resetPaint = getUccwObject().getUccwSkin().resetPaint(textObjectProperties.getAlpha() < 0 ?
                PorterDuff.Mode.CLEAR : null);

        TextObjectPropertiesHelper.updatePaint(
                getUccwObject().getUccwSkin().getResourceGetter(),
                resetPaint, textObjectProperties);

        secondaryPaint = new TextPaint();

        TextObjectSeriesProperties textObjectSeriesProperties = getUccwObject().getProperties();

        MyPaintUtils.resetPaint(secondaryPaint, textObjectSeriesProperties.getSecondaryAlpha() < 0 ?
                PorterDuff.Mode.CLEAR : null);

        TextObjectPropertiesHelper.updatePaintSecondary(
                getUccwObject().getUccwSkin().getResourceGetter(),
                secondaryPaint, textObjectSeriesProperties);

        canvas.save();
        CanvasTransformUtils.transform(canvas,
                properties.getPosition(), properties.getAngle());

        drawWeekBar(canvas, properties, paint);

        canvas.restore();
    }

    private void drawWeekBar(@NonNull Canvas canvas, @NonNull WeekBarProperties properties, @NonNull TextPaint paint){
        // The week start is stored as a string preference, defaulting to 1, and is compared with
        // Calendar.DAY_OF_WEEK, where Sunday is 1.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String startOfWeekString = preferences.getString("pref_key_start_of_week", "1");

        int today = CalendarUtils.getInstance(context).get(Calendar.DAY_OF_WEEK);

        // today minus start is today's slot in the week: Wednesday (4) with start 1 gives slot 3;
        // Sunday (1) with start 2 gives -1.
        int start = Integer.parseInt(startOfWeekString);

        //Index of day of week on which to start showing.
        // Index starts from 0 and sunday is 0
        int indexDayOfWeekToStartWith = today - start;

        int verticalSpacing = properties.getVerticalSpacing();
        int lastHeight = 0;
        Rect lastTextRect = new Rect();
        for (int dayOfWeek = 0; dayOfWeek < 7; dayOfWeek++) {
            Calendar correctCalendar = CalendarUtils.getInstance(context);
            // Each slot's date is today moved back by today's slot and forward by the loop index,
            // so slot 0 is the first day of the week.
            correctCalendar.set(correctCalendar.get(Calendar.YEAR),
                    correctCalendar.get(Calendar.MONTH),
                    correctCalendar.get(Calendar.DAY_OF_MONTH) - indexDayOfWeekToStartWith + dayOfWeek);

            String weekDay = String.format(CalendarUtils.getLocale(context),
                    getUccwObject().getProperties().getFormat(), correctCalendar);

            getUccwObject().setMemoryUsage(weekDay.length());

            // The second test catches a negative slot: with slot -1, dayOfWeek 6 matches because 6
            // - (-1) == 7.
            boolean isCurrentWeekDay = indexDayOfWeekToStartWith == dayOfWeek
                    || dayOfWeek - indexDayOfWeekToStartWith == 7;
            if (isCurrentWeekDay) {
                weekDay = properties.getTextCase().getText(weekDay);
                paint.getTextBounds(weekDay, 0, weekDay.length(), lastTextRect);

                // Shifts down by the label height minus lastHeight plus the spacing, and the shift
                // is reversed right after drawing so only this label moves.
                if (verticalSpacing > 0 && indexDayOfWeekToStartWith != 0) {
                    canvas.translate(0, lastTextRect.height() - lastHeight + verticalSpacing);
                }
                canvas.drawText(weekDay, 0, 0, paint);
                if (verticalSpacing > 0 && indexDayOfWeekToStartWith != 0) {
                    canvas.translate(0, -(lastTextRect.height() - lastHeight + verticalSpacing));
                }
            } else {
                weekDay = properties.getSecondaryTextCase().getText(weekDay);
                secondaryPaint.getTextBounds(weekDay, 0, weekDay.length(), lastTextRect);

                // For the other days a shift is applied only when today is slot 0, and it is not
                // reversed.
                if (verticalSpacing > 0 && indexDayOfWeekToStartWith == 0) {
                    canvas.translate(0, lastTextRect.height() - lastHeight + verticalSpacing);
                }
                canvas.drawText(weekDay, 0, 0, secondaryPaint);
            }
            // With vertical spacing each step moves down by the label height plus spacing;
            // otherwise lastHeight stays 0 and all labels share one baseline.
            if (verticalSpacing > 0) {
                lastHeight = lastTextRect.height() + verticalSpacing;
            }
            int horizontalSpacing = properties.getHorizontalSpacing();
            // A positive horizontal spacing is added to the label width; zero or negative values
            // are used as the step alone, without the width.
            if (horizontalSpacing > 0) {
                horizontalSpacing += lastTextRect.width();
            }
            canvas.translate(horizontalSpacing, lastHeight);
        }
    }
}
