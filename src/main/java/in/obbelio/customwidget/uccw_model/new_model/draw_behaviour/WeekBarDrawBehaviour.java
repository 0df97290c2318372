/*
 * Draws seven consecutive weekday labels in a row. Today's label uses the primary text paint, and
 * the other labels use a second paint built from the series' secondary size, color, alpha, font
 * and shadow. The canvas is moved to the configured position and rotated, and each label is drawn
 * at the origin. After each label the canvas is translated by that label's size plus spacing. The
 * first day comes from the start-of-week preference, and each label is a Calendar formatted with
 * the property format.
 */
package in.obbelio.customwidget.uccw_model.new_model.draw_behaviour;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.obbelio.customwidget.calendar.CalendarUtils;
import in.obbelio.customwidget.resource_getter.ResourceGetter;
import in.obbelio.customwidget.uccw_model.new_model.helper.Position;
import in.obbelio.customwidget.uccw_model.new_model.objects.WeekBarObject;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectPropertiesHelper;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.WeekBarProperties;
import in.obbelio.customwidget.util.MyPaintUtils;

import java.util.Calendar;
import java.util.Locale;

public class WeekBarDrawBehaviour extends DrawBehaviour<WeekBarObject> {
    @Nullable
    public Context context;
    public TextPaint secondaryPaint;

    @Override
    public void draw(@NonNull Canvas canvas) {
        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.draw_behaviour.WeekBarDrawBehaviour.draw");

        context = drawObject.skin.context;
        WeekBarProperties weekBarProperties = drawObject.properties;
        TextPaint primaryPaint = drawObject.skin.textPaint;
        // The same properties object is cast here to TextObjectProperties and below to
        // TextObjectSeriesProperties, so it must be both or a ClassCastException is thrown.
        TextObjectProperties textObjectProperties = (TextObjectProperties) drawObject.properties;

        // A negative alpha selects CLEAR mode, so the primary text clears the pixels beneath it
        // instead of painting.
        PorterDuff.Mode mode = textObjectProperties.getAlpha() < 0 ? PorterDuff.Mode.CLEAR : null;
        MyPaintUtils.resetPaint(drawObject.skin.textPaint, mode);
        TextObjectPropertiesHelper.applyTextProperties(drawObject.skin.resourceGetter, drawObject.skin.textPaint, textObjectProperties);

        secondaryPaint = new TextPaint();
        TextObjectSeriesProperties textObjectSeriesProperties = (TextObjectSeriesProperties) drawObject.properties;
        MyPaintUtils.setPorterDuffMode(secondaryPaint, textObjectSeriesProperties.getSecondaryAlpha() < 0 ? PorterDuff.Mode.CLEAR : null);
        ResourceGetter resourceGetter = drawObject.skin.resourceGetter;
        secondaryPaint.setTextSize(textObjectSeriesProperties.getSecondarySize());
        secondaryPaint.setColor(textObjectSeriesProperties.getSecondaryColor());
        secondaryPaint.setAlpha(textObjectSeriesProperties.getSecondaryAlpha());
        secondaryPaint.setTypeface(resourceGetter.getTypeface(textObjectSeriesProperties.getSecondaryFont()));
        MyPaintUtils.applyShadow(secondaryPaint, textObjectSeriesProperties.getSecondaryShadow(), textObjectSeriesProperties.getSecondaryAlpha());

        canvas.save();
        Position pos = weekBarProperties.getPosition();
        float angle = weekBarProperties.getAngle();
        canvas.translate(pos.getX(), pos.getY());
        canvas.rotate(angle);

        // days between the configured start of the week and today
        int offset = (CalendarUtils.getCalendar(context).get(Calendar.DAY_OF_WEEK)) - Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_key_start_of_week", "1"));
        int verticalSpacing = weekBarProperties.getVerticalSpacing();
        Rect rect = new Rect();
        int cumulativeHeight = 0;

        // offset is today's DAY_OF_WEEK minus the start-of-week preference. For example, start
        // Sunday (1) and today Wednesday (4) give offset 3: slot 0 is Sunday, slot 3 is today and
        // slot 6 is Saturday. A start day later than today makes offset negative.
        for (int i = 0; i < 7; i++) {
            Calendar c = CalendarUtils.getCalendar(context);

            c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) - offset + i);

            String dayToDraw = getDayToDraw(c);

            int moveY;

            // The second test covers a negative offset: with offset -2, slot 5 gets the primary
            // paint because i - offset is 7 there.
            if ((offset == i) || (i - offset == 7)) { // today
                dayToDraw = weekBarProperties.getTextCase().applyCase(dayToDraw);
                primaryPaint.getTextBounds(dayToDraw, 0, dayToDraw.length(), rect);
                if(verticalSpacing > 0) {
                    // The primary label is shifted down by its own height, minus the previous
                    // step, plus the spacing. It is shifted back after drawing, so the later step
                    // is unaffected. With offset 0 it is not shifted.
                    moveY = (offset == 0 ? 0 : rect.height() - cumulativeHeight + verticalSpacing);
                    if(moveY!=0)
                        canvas.translate(0,moveY);
                }
                canvas.drawText(dayToDraw, 0, 0, primaryPaint);
                if(verticalSpacing > 0) {
                    moveY = (offset == 0 ? 0 : rect.height() - cumulativeHeight + verticalSpacing);
                    if(moveY!=0)
                        canvas.translate(0,-moveY);                }
            } else {
                dayToDraw = weekBarProperties.getSecondaryTextCase().applyCase(dayToDraw);
                secondaryPaint.getTextBounds(dayToDraw, 0, dayToDraw.length(), rect);
                if(verticalSpacing > 0) {
                    // Only when offset is 0 are secondary labels shifted. This shift is not
                    // undone, so it adds to the step that follows.
                    moveY = (offset == 0 ? rect.height() - cumulativeHeight + verticalSpacing : 0);
                    if(moveY!=0)
                        canvas.translate(0,moveY);
                }
                canvas.drawText(dayToDraw, 0, 0, secondaryPaint);
            }

            // cumulativeHeight holds only the last label's height plus spacing, not a running sum.
            // With vertical spacing of zero or less it stays 0 and the labels share one line.
            if(verticalSpacing > 0)
                cumulativeHeight = rect.height() + verticalSpacing;
            int horizontalSpacing = weekBarProperties.getHorizontalSpacing();
            // A positive spacing becomes text width plus spacing, so width 30 and spacing 5 step
            // by 35. Zero or a negative value is used as the raw step.
            if(horizontalSpacing > 0)
                horizontalSpacing = rect.width() + horizontalSpacing;
            canvas.translate(horizontalSpacing, cumulativeHeight);
        }
        canvas.restore();
    }

    /**
     * Passes the Calendar to String.format with the property format in the app's locale, so the
     * format must use date conversions such as %ta (abbreviated weekday name).
     */
    private String getDayToDraw(Calendar calendar) {
        Locale defaultLocale = CalendarUtils.getLocale(context);
        String format = drawObject.properties.getFormat();
        String dayToDraw = String.format(defaultLocale, format, calendar);
        Log.d("uccw3.0", "in.obbelio.customwidget.uccw.new_model.draw_behaviour.WeekBarDrawBehaviour.getDayToDraw: format "+dayToDraw);
        return dayToDraw;
    }
}
