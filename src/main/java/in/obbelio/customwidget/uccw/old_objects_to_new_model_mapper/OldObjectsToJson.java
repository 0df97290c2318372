/*
 * Turns the settings of old time, date and Gmail text objects into JSON strings for the new text
 * providers. Each method fills a fresh meta object from the old object and returns whatever the
 * provider's static JSON method gives, which is marked nullable. Format fields are first converted
 * by TextProviderMapper, which receives a different integer selector for each kind of field.
 */
package in.obbelio.customwidget.uccw.old_objects_to_new_model_mapper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import in.obbelio.customwidget.uccw.new_model.text_providers.DateTextProvider;
import in.obbelio.customwidget.uccw.new_model.text_providers.GmailTextProvider;
import in.obbelio.customwidget.uccw.new_model.text_providers.TimeTextProvider;
import in.obbelio.customwidget.uccw.old_model_related.OldWidgetObject;

public class OldObjectsToJson {

    @Nullable
    public static String getTimeJson(@NonNull OldWidgetObject oldTimeObject) {
        TimeTextProvider.TimeObjectMeta timeObjectMeta = new TimeTextProvider.TimeObjectMeta();

        // The time format comes from the old calendar implementation; only the hour format and the
        // separator are set here.
        timeObjectMeta.setHourFormat(TextProviderMapper.getTextProviderForTimeDateObjects(4,
                oldTimeObject.calendarBehaviourImplementation.format));

        timeObjectMeta.setSeparator(oldTimeObject.separator);

        return TimeTextProvider.getTimeObjectMetaJson(timeObjectMeta);
    }

    @Nullable
    public static String getDateJson(@NonNull OldWidgetObject oldDateObject) {
        DateTextProvider.DateObjectMeta dateObjectMeta = new DateTextProvider.DateObjectMeta();

        dateObjectMeta.setDayFormat(TextProviderMapper.getTextProviderForTimeDateObjects(3,
                oldDateObject.dayImplementation.format));

        dateObjectMeta.setMonthFormat(TextProviderMapper.getTextProviderForTimeDateObjects(1,
                oldDateObject.monthImplementation.format));

        dateObjectMeta.setYearFormat(TextProviderMapper.getTextProviderForTimeDateObjects(0,
                oldDateObject.yearImplementation.format));

        dateObjectMeta.setDayOfTheWeekFormat(TextProviderMapper.getTextProviderForTimeDateObjects(2,
                oldDateObject.dayOfTheWeekImplementation.format));

        // Unlike the four fields above, the layout format is copied directly, without going
        // through TextProviderMapper.
        dateObjectMeta.setLayoutFormat(oldDateObject.layoutImplementation.format);

        // All three old separators are carried across into their matching fields.
        dateObjectMeta.setSeparator(oldDateObject.separator);
        dateObjectMeta.setSeparator2(oldDateObject.separator2);
        dateObjectMeta.setSeparator3(oldDateObject.separator3);

        return DateTextProvider.getDateObjectMetaJson(dateObjectMeta);
    }

    @Nullable
    public static String getGmailJson(@NonNull OldWidgetObject oldGmailObject) {
        GmailTextProvider.GmailObjectMeta gmailObjectMeta = new GmailTextProvider.GmailObjectMeta();

        // The account and label names are copied as they are, with no lookup or check at this
        // point.
        gmailObjectMeta.setAccount(oldGmailObject.accountName);

        gmailObjectMeta.setLabel(oldGmailObject.labelName);

        return GmailTextProvider.getGmailMetaJson(gmailObjectMeta);
    }
}
