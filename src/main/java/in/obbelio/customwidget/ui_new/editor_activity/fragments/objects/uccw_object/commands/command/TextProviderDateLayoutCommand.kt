/*
 * Offers the user a choice of how a date text object orders its parts. The current day, month,
 * year and day-of-the-week formats are each rendered to sample text in the object's time zone.
 * Every combination of those samples becomes a labelled choice whose id is its index. When a
 * choice is made, the same index selects the matching entry from combinations of the letters d, m,
 * y and w. That entry is stored as layoutFormat and serialized back into properties.text.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command

import android.content.Context
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.SingleChoiceControlNew
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TimeZoneProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.DateTextProvider
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory.TextProviderDateCommandFactory
import `in`.obbelio.customwidget.util.MyStringUtils

class TextProviderDateLayoutCommand(
    val properties: TextObjectProperties
) : UccwObjectCommand() {

    override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
        val context: Context = fragment.requireContext()
        val dateMeta: DateTextProvider.DateObjectMeta = DateTextProvider.parseMeta(properties.text)
        // The meta's time zone id is wrapped in TimeZoneProperties and serialized. That JSON is
        // passed to every getProviderText call below, so all four samples are rendered for the
        // same zone.
        val timeZoneProperties = TimeZoneProperties()
        timeZoneProperties.timeZoneId = dateMeta.mTimeZoneId
        val timeZoneJson = TimeZoneProperties.getJson(timeZoneProperties)
        val dayFormatText: String =
            TextProviderFactory.getProviderText(context, dateMeta.dayFormat, timeZoneJson)
        val monthFormatText: String =
            TextProviderFactory.getProviderText(context, dateMeta.monthFormat, timeZoneJson)
        val yearFormatText: String =
            TextProviderFactory.getProviderText(context, dateMeta.yearFormat, timeZoneJson)
        val dayOfTheFormatText: String =
            TextProviderFactory.getProviderText(context, dateMeta.dayOfTheWeekFormat, timeZoneJson)
        // Labels and layoutFormats are built from four-element arrays in the same slot order (day,
        // month, year, weekday). This shared order is what lets a label's index map to the letter
        // combination at the same index.
        val labels: Array<String> = MyStringUtils.generateCombinations(
            arrayOf<String>(
                dayFormatText,
                monthFormatText,
                yearFormatText,
                dayOfTheFormatText
            ), true
        )
        // Each item takes its index in labels as its id, so the item list keeps the same order as
        // the combinations.
        val formats: List<SingleChoiceControlNew.Item> =
            labels.mapIndexed { index, label -> SingleChoiceControlNew.Item(index, label) }

        val singleChoiceDialog = SingleChoiceDialog(
            fragment.requireContext(),
            fragment.getString(R.string.layout),
            formats,
            { positionNewFormat ->
                val dateMeta: DateTextProvider.DateObjectMeta =
                    TextProviderDateCommandFactory.getDateMeta(properties)
                // Same combination order as the labels, built from the format letters
                val layoutFormats: Array<String> =
                    MyStringUtils.generateCombinations(
                        arrayOf<String>(
                            'd'.toString(),
                            'm'.toString(),
                            'y'.toString(),
                            'w'.toString()
                        ), false
                    )
                // positionNewFormat is cast to Int and used directly as an index into
                // layoutFormats, so it must fall within the number of combinations. The meta here
                // is fetched again through the factory rather than reusing the one parsed for the
                // labels.
                dateMeta.layoutFormat = layoutFormats[positionNewFormat as Int]
                properties.text = DateTextProvider.toJson(dateMeta)
                fragment.refresh()
            }
        )

        singleChoiceDialog.show()

    }
}
