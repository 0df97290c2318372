/*
 * Shows an editor list of the properties of the skin object currently selected in the editor
 * activity, one row per ObjectCommand. When the view is created, buildCommands picks the commands
 * that fit the object's properties type and the isEditable() result. onViewCreated then ranks
 * those commands by a fixed list of ids, sorts them, and turns every visible one into an item for
 * an EditorFragmentsAdapter. Row clicks, long presses, dismissals, seek changes and color picks
 * are passed back to the command whose commandId matches the row's itemId. Results from other
 * activities write file paths, copied images or shortcut intents into the current properties, and
 * then reload the skin or refresh a summary row.
 */
package `in`.obbelio.customwidget.fragments_uccw_new

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.theartofdev.edmodo.cropper.CropImage
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.asynctasks.ImageSaverTask
import `in`.obbelio.customwidget.fragments_uccw.ImageFileUtils
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.AlphaCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.AnalogClockHourHandImageCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.AnalogClockHourModeCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.AnalogClockMinuteHandImageCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.AnalogClockScaleCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.AnalogClockStepModeCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.AnalogClockTimeZoneCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.AngleCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.ArcClockHourColorCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.ArcClockHourRadiusCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.ArcClockHourStrokeCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.ArcClockMinuteColorCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.ArcClockMinuteRadiusCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.ArcClockMinuteStrokeCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.BarBaseColorCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.BarBaseRoundnessCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.BarProgressBarHeightCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.BarProgressBarRoundnessCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.BarcodeBaseTextSizeCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.BarcodeColorCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.BarcodeProgressTextSizeCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.FontCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.HotspotActionCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.HotspotHeightCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.HotspotShapeCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.HotspotWidthCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.ImageCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.ImageCornerSettingsCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.ImageDigitsFolderCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.ImageMappingTextProviderCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.ImageScaleCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.ImageTuneCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.LabelCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.LineLengthCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.LineStrokeCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.MultilineMaxLinesCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.MultilineTextWidthCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.ObjectCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.PieStrokeCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.PieStyleCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.PolygonIsHollowCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.PolygonNoOfSidesCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.PolygonStrokeCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.PolygonWidthCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.PositionCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.PrefixCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.RangeDivisionCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.RangeHeightCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.RangeShadowCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.RangeValueProviderCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.RangeWidthCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.RoundnessCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.SeriesAlphaCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.SeriesClockAmpmLengthCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.SeriesClockColor3Command
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.SeriesColorCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.SeriesFontCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.SeriesLeftLengthCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.SeriesRadiusCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.SeriesRightLengthCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.SeriesShadowCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.SeriesSizeCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.SeriesStyleCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.SeriesTextCaseCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.ShapeColorCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.ShapeHeightCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.ShapeHollowCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.ShapeShadowCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.ShapeStrokeCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.ShapeWidthCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.SuffixCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextAlignmentCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextCaseCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextColorCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextMappingCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextProviderDateDayOfTheMonthCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextProviderDateDayOfTheWeekCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextProviderDateLayoutCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextProviderDateMonthCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextProviderDateSeparatorCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextProviderDateYearCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextProviderDayOfTheMonthFormatCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextProviderDayOfTheWeekFormatCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextProviderGmailAccountCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextProviderGmailLabelCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextProviderHourFormatCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextProviderMinuteFormatCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextProviderMonthFormatCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextProviderTextSettingsCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextProviderTimeHourFormatCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextProviderTimeSeparatorCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextProviderYearFormatCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextShadowCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextSizeCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TextSourceCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TimeZoneCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TimeZoneDateObjectCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.TimeZoneTimeObjectCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.WeatherIconSetCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.WeekBarFormatCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.WeekBarHorizontalSpacingCommand
import `in`.obbelio.customwidget.fragments_uccw_new.object_commands.WeekBarVerticalSpacingCommand
import `in`.obbelio.customwidget.image.ImageToAssignMeta
import `in`.obbelio.customwidget.recycler_view.EditorFragmentsAdapter
import `in`.obbelio.customwidget.recycler_view.ImageTextSummaryItem
import `in`.obbelio.customwidget.recycler_view.ItemClickListener
import `in`.obbelio.customwidget.recycler_view.RecyclerViewItemWithId
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.properties.AnalogClockProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.ArcAnalogClockProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.BarProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.BarcodeProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.ImageDigitsProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.ImageProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.PieProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.RangeObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.SeriesClockProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.StandardAnalogClockProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectMultilineProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.WeatherImageProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.WeekBarProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.BaseShapeProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.GenericShapeProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.LineProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.PolygonProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.RoundRectProperties
import `in`.obbelio.customwidget.util.MyToastUtils
import java.io.File
import java.util.ArrayList
import java.util.Collections

/**
 * The fragment is its own adapter's ItemClickListener, so every row event lands in the overrides
 * below and is routed to a command by id. The fields commands, items and adapter exist only after
 * onViewCreated has run.
 */
class ObjectPropertiesFragment : BaseFragment(), ItemClickListener {

    interface Listener {
    }

    /**
     * Holds the latest image copy started by assignImage or onActivityResult. A new request
     * replaces the reference without cancelling an earlier task. onStop cancels only the task held
     * here, and onDetach drops the reference.
     */
    var imageSaverTask: ImageSaverTask? = null
    /**
     * Rebuilt by each buildCommands call. Every lookup by id scans this list and stops at the
     * first match, so each commandId should appear only once.
     */
    lateinit var commands: MutableList<ObjectCommand>
    /**
     * The rows the adapter shows, one per visible command, in sorted command order. Each item's
     * itemId equals its command's commandId, which is how row positions are mapped back to
     * commands.
     */
    lateinit var items: MutableList<RecyclerViewItemWithId>
    /**
     * Created at the end of onViewCreated from items. Of the methods that use it, only
     * updateHotspotSummary checks isInitialized first.
     */
    lateinit var adapter: EditorFragmentsAdapter

    /**
     * The id sent back by the color picker is a commandId. A color for an id with no matching
     * command is dropped without effect.
     */
    override fun onColorSelected(id: Int, color: Int) {
        findCommandById(id)?.onColorPicked(color)
    }

    /**
     * Linear scan of the shown rows. It returns null for a command that exists but is currently
     * hidden, and showHideDependentCommands uses that null to decide between inserting and
     * refreshing a row.
     */
    fun findItemById(itemId: Int): RecyclerViewItemWithId? {
        for (item in items) {
            if (item.itemId == itemId) {
                return item
            }
        }
        return null
    }

    /**
     * Linear scan, and the first match wins. It returns null for ids that were never added for
     * this object's type or editability, and onViewCreated relies on that null to leave such ids
     * out of the ranking.
     */
    fun findCommandById(id: Int): ObjectCommand? {
        for (command in commands) {
            if (command.commandId == id) {
                return command
            }
        }
        return null
    }

    /**
     * Read again on every call, not cached. Callbacks that finish later, such as image copies,
     * therefore act on whichever object is current when they run, cast to the type that callback
     * expects.
     */
    fun getCurrentProperties(): UccwObjectProperties = editorActivity.editorState.currentObject().properties

    /**
     * The order of the branches matters. Several branches remove ids that an earlier branch added,
     * and a removal only finds commands already in the list. A branch moved above the one that
     * adds its ids would remove nothing, without any error.
     */
    fun buildCommands() {
        // Replaces the list instead of clearing it, so a repeated call discards every command
        // object built before.
        commands = ArrayList()

        // The only command added for every object, whatever its type or editability.
        commands.add(LabelCommand(this))

        val properties = editorActivity.editorState.currentObject().properties


        // Hotspots get a position command even when isEditable() is false. Every other object gets
        // one only when it is editable.
        if (isEditable()
                || properties is HotspotProperties
        ) {
            commands.add(PositionCommand(this))
        }

        // Hotspots get neither alpha nor angle. All other objects get alpha, and they get angle
        // only when editable.
        val isHotspot = properties is HotspotProperties
        if (!isHotspot) {
            commands.add(AlphaCommand(this))
            if (isEditable()) {
                commands.add(AngleCommand(this))
            }
        }

        // Text objects always get color, case, the time zone and provider commands, mapping,
        // prefix and suffix. Size, font, alignment, shadow and source are added only when the
        // object is editable.
        if (properties is TextObjectProperties) {
            commands.add(TextColorCommand(this))

            if (isEditable()) {
                commands.add(TextSizeCommand(this))
                commands.add(FontCommand(this))
                commands.add(TextAlignmentCommand(this))
                commands.add(TextShadowCommand(this))

            }

            commands.add(TextCaseCommand(this))

            if (isEditable()) {
                commands.add(TextSourceCommand(this))
            }

            // The extra argument 105 is also one of the ids ranked by onViewCreated's layout
            // order.
            commands.add(TimeZoneCommand(this, 105))
            commands.add(TimeZoneTimeObjectCommand(this))
            commands.add(TimeZoneDateObjectCommand(this))
            commands.add(TextProviderTextSettingsCommand(this))
            commands.add(TextProviderTimeHourFormatCommand(this))
            commands.add(TextProviderTimeSeparatorCommand(this))

            commands.add(TextProviderDateLayoutCommand(this))
            commands.add(TextProviderDateDayOfTheMonthCommand(this))
            commands.add(TextProviderDateMonthCommand(this))
            commands.add(TextProviderDateYearCommand(this))
            commands.add(TextProviderDateDayOfTheWeekCommand(this))

            // Three instances of one class, told apart by the two numbers passed to each. The
            // numbers 92, 93 and 94 each appear in onViewCreated's layout order, so every instance
            // gets its own rank.
            commands.add(TextProviderDateSeparatorCommand(this, 92, 0))
            commands.add(TextProviderDateSeparatorCommand(this, 93, 1))
            commands.add(TextProviderDateSeparatorCommand(this, 94, 2))


            commands.add(TextProviderGmailAccountCommand(this))
            commands.add(TextProviderGmailLabelCommand(this))
            commands.add(TextProviderHourFormatCommand(this))
            commands.add(TextProviderMinuteFormatCommand(this))
            commands.add(TextProviderYearFormatCommand(this))
            commands.add(TextProviderMonthFormatCommand(this))
            commands.add(TextProviderDayOfTheWeekFormatCommand(this))
            commands.add(TextProviderDayOfTheMonthFormatCommand(this))

            commands.add(TextMappingCommand(this))

            commands.add(PrefixCommand(this))
            commands.add(SuffixCommand(this))

        }

        // A separate check from the text branch, so these two commands are added on top of the
        // text commands whenever both types match.
        if (properties is TextObjectMultilineProperties) {
            commands.add(MultilineTextWidthCommand(this))
            commands.add(MultilineMaxLinesCommand(this))
        }

        if (properties is TextObjectSeriesProperties) {

            // Drops a command that the text branch above added. If it is absent, removeCommand
            // does nothing.
            removeCommand(12)

            // Series alpha, size, shadow, font, lengths, style and radius need editability. Series
            // color and text case are always added.
            if (isEditable()) {
                commands.add(SeriesAlphaCommand(this))
                commands.add(SeriesSizeCommand(this))
            }

            commands.add(SeriesColorCommand(this))
            if (isEditable()) {
                commands.add(SeriesShadowCommand(this))
            }
            commands.add(SeriesTextCaseCommand(this))
            if (isEditable()) {
                commands.add(SeriesFontCommand(this))
                commands.add(SeriesLeftLengthCommand(this))
                commands.add(SeriesRightLengthCommand(this))
                commands.add(SeriesStyleCommand(this))
                commands.add(SeriesRadiusCommand(this))
            }

        }

        // Eight removals, all of ids that may have been added by the branches above, followed by
        // two additions. The removals can run in any order, because each id is searched again in
        // the current list.
        if (properties is SeriesClockProperties) {

            removeCommand(15)
            removeCommand(18)
            removeCommand(19)
            removeCommand(64)
            removeCommand(17)
            removeCommand(16)
            removeCommand(14)
            removeCommand(67)

            commands.add(SeriesClockColor3Command(this))
            commands.add(SeriesClockAmpmLengthCommand(this))
        }

        // Week bars lose up to ten earlier commands and always gain a format command. They also
        // gain spacing commands when editable.
        if (properties is WeekBarProperties) {

            removeCommand(12)
            removeCommand(15)
            removeCommand(18)
            removeCommand(19)
            removeCommand(17)
            removeCommand(16)

            removeCommand(69)
            removeCommand(76)
            removeCommand(77)
            removeCommand(78)

            commands.add(WeekBarFormatCommand(this))

            if (isEditable()) {
                commands.add(WeekBarHorizontalSpacingCommand(this))
                commands.add(WeekBarVerticalSpacingCommand(this))
            }
        }

        // Reuses the same hotspot test as the position and alpha checks above, so hotspot objects
        // get all four of these commands together.
        if (isHotspot) {
            commands.add(HotspotWidthCommand(this))
            commands.add(HotspotHeightCommand(this))
            commands.add(HotspotActionCommand(this))
            commands.add(HotspotShapeCommand(this))
        }

        // Analog clocks remove one earlier command and always get step mode, hour mode and time
        // zone. The hand images, scale, arc colors, radii and strokes below are added only when
        // editable.
        if (properties is AnalogClockProperties) {
            removeCommand(5)
            commands.add(AnalogClockStepModeCommand(this))
            commands.add(AnalogClockHourModeCommand(this))

            commands.add(AnalogClockTimeZoneCommand(this))
        }

        if (properties is StandardAnalogClockProperties && isEditable()) {
            commands.add(AnalogClockHourHandImageCommand(this))
            commands.add(AnalogClockMinuteHandImageCommand(this))
            commands.add(AnalogClockScaleCommand(this))
        }

        if (properties is ArcAnalogClockProperties && isEditable()) {
            commands.add(ArcClockHourColorCommand(this))
            commands.add(ArcClockMinuteColorCommand(this))

            commands.add(ArcClockHourRadiusCommand(this))
            commands.add(ArcClockMinuteRadiusCommand(this))

            commands.add(ArcClockHourStrokeCommand(this))
            commands.add(ArcClockMinuteStrokeCommand(this))

        }

        // Value provider, width, height and shadow need editability. The four RangeDivisionCommand
        // instances are always added, with 80 to 83 paired with indices 0 to 3, and onViewCreated
        // ranks them in that same order.
        if (properties is RangeObjectProperties) {

            if (isEditable()) {
                commands.add(RangeValueProviderCommand(this))
                commands.add(RangeWidthCommand(this))
                commands.add(RangeHeightCommand(this))
                commands.add(RangeShadowCommand(this))
            }

            commands.add(RangeDivisionCommand(this, 80, 0))
            commands.add(RangeDivisionCommand(this, 81, 1))
            commands.add(RangeDivisionCommand(this, 82, 2))
            commands.add(RangeDivisionCommand(this, 83, 3))


        }

        // Two ids added earlier are removed here. Any later findCommandById for them in
        // onViewCreated then returns null and is skipped.
        if (properties is BarcodeProperties) {

            removeCommand(48)
            removeCommand(49)

            commands.add(BarcodeColorCommand(this))

            if (isEditable()) {
                commands.add(BarcodeProgressTextSizeCommand(this))
                commands.add(BarcodeBaseTextSizeCommand(this))
            }
        }

        if (properties is BarProperties) {
            commands.add(BarBaseColorCommand(this))
            if (isEditable()) {
                commands.add(BarBaseRoundnessCommand(this))
                commands.add(BarProgressBarHeightCommand(this))
                commands.add(BarProgressBarRoundnessCommand(this))
            }
        }

        if (properties is PieProperties && isEditable()) {

            commands.add(PieStyleCommand(this))
            commands.add(PieStrokeCommand(this))
        }

        // Scale and corner settings are always added for images. Choosing and tuning the image are
        // added only when editable.
        if (properties is ImageProperties) {

            if (isEditable()) {
                commands.add(ImageCommand(this))
                commands.add(ImageTuneCommand(this))
            }
            commands.add(ImageScaleCommand(this))
            commands.add(ImageCornerSettingsCommand(this))
        }

        // Stored because it is tested twice. It is used here for the mapping command and again at
        // the end of this method, where two commands are removed and the folder command is added.
        val isImageDigits = properties is ImageDigitsProperties

        if (isImageDigits && isEditable()) {
            commands.add(ImageMappingTextProviderCommand(this))
        }

        if (properties is BaseShapeProperties) {

            // Every BaseShapeProperties object gets a color command. Shadow and the size, stroke,
            // hollow and roundness commands below also need editability.
            commands.add(ShapeColorCommand(this))

            if (isEditable()) {
                commands.add(ShapeShadowCommand(this))
            }
        }

        if (properties is GenericShapeProperties && isEditable()) {
            commands.add(ShapeWidthCommand(this))
            commands.add(ShapeHeightCommand(this))
            commands.add(ShapeHollowCommand(this))
            commands.add(ShapeStrokeCommand(this))
        }

        if (properties is RoundRectProperties && isEditable()) {
            commands.add(RoundnessCommand(this))
        }

        if (properties is LineProperties && isEditable()) {

            commands.add(LineLengthCommand(this))
            commands.add(LineStrokeCommand(this))
        }

        if (properties is PolygonProperties && isEditable()) {

            commands.add(PolygonWidthCommand(this))
            commands.add(PolygonNoOfSidesCommand(this))
            commands.add(PolygonIsHollowCommand(this))
            commands.add(PolygonStrokeCommand(this))
        }

        if (properties is WeatherImageProperties) {
            // Weather objects and image-digit objects remove the same two ids and each add one
            // command of their own. For an object matching both checks, the second pair of
            // removals would find nothing left to remove.
            removeCommand(56)
            removeCommand(104)

            commands.add(WeatherIconSetCommand(this))
        }

        if (isImageDigits) {
            removeCommand(56)
            removeCommand(104)

            commands.add(ImageDigitsFolderCommand(this))
        }

    }

    /**
     * Hands the source Uri, the destination file and the skin's width and height to an
     * ImageSaverTask. The object's path changes only in onSuccess, so after an error the old path
     * stays and the message is shown with MyToastUtils.showError.
     */
    fun assignImage(skin: UccwSkin, imageUri: Uri, fileWhereToCopyImage: File) {
        val imageToAssignMeta = ImageToAssignMeta(imageUri, fileWhereToCopyImage,
                skin.dimensions.width, skin.dimensions.height, object : ImageToAssignMeta.ResultListener {
            override fun onSuccess() {
                (getCurrentProperties() as ImageProperties).path = fileWhereToCopyImage.toString()
                // Empties the whole in-memory image cache, not one entry. This keeps the reload
                // from reusing bitmaps held from before the copy, which matters when the
                // destination file name is reused.
                MyApplication.imageCache.memoryCache.evictAll()
                editorActivity.reloadSkin(false)
            }

            override fun onError(error: String) {
                MyToastUtils.showError(editorActivity, error)
            }
        })

        // Overwrites the field without cancelling any earlier task, so onStop can reach only this
        // newest one.
        imageSaverTask = ImageSaverTask(activity)
        imageSaverTask!!.execute(imageToAssignMeta)

    }

    /**
     * Removes the first command whose commandId equals id and returns silently when none matches.
     * Any later duplicate of that id stays in the list.
     */
    fun removeCommand(id: Int) {
        var index = -1
        for (i in commands.indices) {
            if (id == commands[i].commandId) {
                index = i
                break
            }
        }
        if (index > -1 && index < commands.size) {
            commands.removeAt(index)
        }
    }

    /**
     * Adds or removes, in place, the items of commands whose altId equals commandId, so they
     * follow the visibility of their parent item. A visible dependent that already has an item is
     * refreshed with onRefresh() and a change notification, not inserted again. A hidden
     * dependent's item is dropped.
     */
    fun showHideDependentCommands(commandId: Int) {
        // Iterates over a reversed copy, so the field keeps its order. The reversal matters
        // because each visible dependent is inserted right after its parent. With commands [P, D1,
        // D2], the loop first inserts D2 at P+1 and then D1 at P+1, which leaves P, D1, D2, the
        // same order as in commands.
        val commands = ArrayList(commands)
        commands.reverse()
        for (command in commands) {
            if (command.altId == commandId) {
                Log.d("uccw3.0", "ObjectPropertiesFragment.showHideDependentCommands: parent id: $commandId, dependent id: ${command.commandId}")
                // A dependent's isVisible is read at call time, so the parent command must update
                // whatever it depends on before calling this method.
                if (command.isVisible) {
                    val item = findItemById(command.commandId)
                    // The parent's adapter position. When the parent has no row (a negative
                    // result), its dependents are neither inserted nor refreshed.
                    var index = adapter.positionOfId(commandId)
                    if (index >= 0) {
                        if (item != null) {
                            // Already shown, so the row is redrawn with refreshed state instead of
                            // being inserted a second time.
                            command.onRefresh()
                            adapter.notifyItemChanged(adapter.positionOfId(item.itemId))
                        } else {
                            // One slot after the parent. items and the adapter notification are
                            // changed together, so row positions keep matching items.
                            index++
                            items.add(index, command.createItem())
                            adapter.notifyItemRangeInserted(index, 1)
                        }
                    }
                } else {
                    val item = findItemById(command.commandId)
                    if (item != null) {
                        // The position is read before the item is removed from items, because
                        // after removal it could no longer be found.
                        val index = adapter.positionOfId(command.commandId)
                        items.remove(item)
                        adapter.notifyItemRangeRemoved(index, 1)
                    }
                }
            }
        }
    }

    /**
     * Writes the hotspot's label and icon resource into the row with id 8 and redraws that row.
     * Nothing happens while the adapter does not exist yet.
     */
    fun updateHotspotSummary(properties: HotspotProperties) {
        val label = properties.label
        val icon = HotspotIconUtils.getIconResource(properties)

        if (this::adapter.isInitialized) {
            val position = adapter.positionOfId(8)
            // Assumes that row is present and is an ImageTextSummaryItem. The cast throws if it is
            // not.
            val itemToShow = adapter.getItemAt(position) as ImageTextSummaryItem
            itemToShow.label=label
            itemToShow.showIcon=false
            itemToShow.iconRes=icon

            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Adapter positions index items directly, so items must change in step with every adapter
     * notification for a click to reach the right command.
     */
    override fun onItemClicked(position: Int) {
        findCommandById(items[position].itemId)?.showEditor()
    }

    /**
     * A dismissed row only refreshes its command's state and does not remove anything.
     */
    override fun onItemDismissed(position: Int) {
        findCommandById(items[position].itemId)?.onRefresh()
    }

    override fun onItemLongPressed(position: Int) {
        findCommandById(items[position].itemId)?.onAttach()
    }

    /**
     * Only OK results that carry data are handled, so a cancelled pick leaves the properties
     * unchanged. The request codes are checked by one when block and then by separate if chains,
     * but all the codes differ, so each result runs at most one branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {

                when (requestCode) {
                    8 -> {
                        val textPath = data.getStringExtra("param1")
                        val properties = getCurrentProperties() as TextObjectProperties
                        // The chosen text file path goes to lockedSkinCustomTextFile when
                        // isEditable() is false and to customTextFile otherwise. The skin then
                        // reloads either way.
                        if (!isEditable()) {
                            properties.textProviderInfo.lockedSkinCustomTextFile = textPath
                        } else {
                            properties.textProviderInfo.customTextFile = textPath
                        }
                        editorActivity.reloadSkin(false)
                    }
                    2 -> {

                        val skin = editorActivity.editorState.skin
                        val imageUri = data.data

                        // The current time in milliseconds is appended to the name, so each pick
                        // writes a new file in the skin folder instead of overwriting the previous
                        // hand image. For example, a time of 12345 gives hour_hand12345.
                        val fileWhereToCopyImage = ImageFileUtils.createFile(skin.skinFiles.skinFolder, StringBuilder("hour_hand").append(System.currentTimeMillis()).toString())

                        val imageToAssignMeta = ImageToAssignMeta(imageUri, fileWhereToCopyImage, skin.dimensions.width, skin.dimensions.height, object : ImageToAssignMeta.ResultListener {
                            // Same flow as assignImage, except that success sets the hour hand
                            // address instead of an image path.
                            override fun onSuccess() {
                                (getCurrentProperties() as StandardAnalogClockProperties).hourHandImageAddress = fileWhereToCopyImage.toString()
                                MyApplication.imageCache.memoryCache.evictAll()
                                editorActivity.reloadSkin(false)
                            }

                            override fun onError(error: String) {
                                MyToastUtils.showError(editorActivity, error)
                            }
                        })
                        imageSaverTask = ImageSaverTask(activity)
                        imageSaverTask!!.execute(imageToAssignMeta)
                    }
                    3 -> {
                        val skin = editorActivity.editorState.skin
                        val imageUri = data.data
                        // Minute-hand counterpart of the branch above, with its own name prefix
                        // and the minute hand address set on success.
                        val fileWhereToCopyImage = ImageFileUtils.createFile(skin.skinFiles.skinFolder, StringBuilder("minute_hand").append(System.currentTimeMillis()).toString())
                        val imageToAssignMeta = ImageToAssignMeta(imageUri, fileWhereToCopyImage, skin.dimensions.width, skin.dimensions.height, object : ImageToAssignMeta.ResultListener {
                            override fun onSuccess() {
                                (getCurrentProperties() as StandardAnalogClockProperties).minuteHandImageAddress = fileWhereToCopyImage.toString()
                                MyApplication.imageCache.memoryCache.evictAll()
                                editorActivity.reloadSkin(false)
                            }

                            override fun onError(error: String) {
                                MyToastUtils.showError(editorActivity, error)
                            }
                        })
                        imageSaverTask = ImageSaverTask(activity)
                        imageSaverTask!!.execute(imageToAssignMeta)
                    }
                }
                if (requestCode == 10) {

                    // No copy is made here. The path of the returned Uri is stored directly and
                    // the skin reloads.
                    val imagePath = File(data.data!!.path).toString()
                    (getCurrentProperties() as WeatherImageProperties).path = imagePath
                    editorActivity.reloadSkin(false)
                }

                if (requestCode == 22) {

                    // Same direct-path handling as the weather branch above, but the path is
                    // stored on an image-digits object.
                    val imagePath = File(data.data!!.path).toString()
                    (getCurrentProperties() as ImageDigitsProperties).path = imagePath
                    editorActivity.reloadSkin(false)
                }

                if (requestCode == 0) {
                    val skin = editorActivity.editorState.skin
                    if (skin != null) {
                        val imageUri = data.data
                        // The last path segment, stripped down to ASCII letters and digits,
                        // becomes the file name in the skin folder. For example, a segment of
                        // photo 1.png gives photo1png. Nothing is assigned when the skin or the
                        // segment is null.
                        var path = imageUri!!.lastPathSegment
                        if (path != null) {
                            //clean up the string
                            path = path.replace("[^A-Za-z0-9]".toRegex(), "")
                            assignImage(skin, imageUri, ImageFileUtils.createFile(skin.skinFiles.skinFolder, path))
                        }
                    }
                } else if (requestCode == 203) {
                    val resultUri = CropImage.b(data).b
                    val imageProperties = editorActivity.editorState.currentObject().properties as ImageProperties
                    // The destination is the object's current path, so the cropped result is
                    // copied over the existing image file instead of into a new one.
                    assignImage(editorActivity.editorState.skin!!, resultUri, File(imageProperties.path))
                }

                if (requestCode == 5) {
                    try {
                        // The returned data is itself an Intent. It is launched again with request
                        // code 6, whose result is handled in the branch below, and failures to
                        // launch are only printed.
                        startActivityForResult(data, 6)
                    } catch (e: SecurityException) {
                        e.printStackTrace()
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                } else if (requestCode == 6) {

                    // The inner shortcut Intent is stored as an intent: scheme URI string, and the
                    // shortcut name is stored as the label. Code 6 stores type 2 and code 7 stores
                    // type 0. Neither branch reloads the skin; they only refresh the summary row.
                    val intent = data.getParcelableExtra<Intent>(Intent.EXTRA_SHORTCUT_INTENT)
                    val properties = getCurrentProperties() as HotspotProperties
                    properties.type = 2
                    properties.intent = intent.toUri(Intent.URI_INTENT_SCHEME)
                    properties.label = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME)
                    updateHotspotSummary(
                            properties
                    )
                } else if (requestCode == 7) {
                    val shortcutIntent = data.getParcelableExtra<Intent>(Intent.EXTRA_SHORTCUT_INTENT)
                    val properties = getCurrentProperties() as HotspotProperties
                    properties.type = 0
                    properties.intent = shortcutIntent.toUri(Intent.URI_INTENT_SCHEME)
                    properties.label = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME)

                    updateHotspotSummary(
                            properties
                    )
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The layout must contain a RecyclerView with id recycler_view, which onViewCreated looks
        // up.
        return inflater.inflate(R.layout.activity_recycler_view, container, false)

    }

    override fun onDetach() {
        // Only drops the reference. The framework calls onStop before onDetach, so any
        // cancellation request has already been sent by then.
        imageSaverTask = null
        super.onDetach()
    }

    override fun onStop() {
        super.onStop()
        // Requests cancellation of the newest copy whenever the fragment stops. Tasks whose
        // reference was already replaced are not reached from here.
        if (imageSaverTask != null) {
            imageSaverTask!!.cancel(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = view.findViewById(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(false)

        // Must run before anything else here, because every findCommandById and addCommands call
        // below reads the commands list built by it.
        buildCommands()
        val skinProperties = editorActivity.editorState.currentObject().properties
        // Ids ranked per object type. Ids this object lacks yield null entries, which are kept for
        // now and filtered out below, so each command's rank is its position among the commands
        // actually found.
        val indexLayoutArray = ArrayList<ObjectCommand?>()
        if (skinProperties is TextObjectProperties) {
            // For text objects, the series, series-clock and multiline ids are placed at fixed
            // points among the common text ids.
            indexLayoutArray.addCommands(0, 1, 3)
            val isSeries = skinProperties is TextObjectSeriesProperties
            if (isSeries) {
                indexLayoutArray.add(findCommandById(63))
            }
            indexLayoutArray.add(findCommandById(5))
            indexLayoutArray.add(findCommandById(2))
            if (isSeries) {
                indexLayoutArray.add(findCommandById(65))
            }
            val isSeriesClock = skinProperties is SeriesClockProperties
            if ((isSeriesClock)) {
                indexLayoutArray.add(findCommandById(70))
            }
            indexLayoutArray.add(findCommandById(10))
            if (isSeries) {
                indexLayoutArray.add(findCommandById(64))
            }
            if (skinProperties is TextObjectMultilineProperties) {
                indexLayoutArray.add(findCommandById(61))
                indexLayoutArray.add(findCommandById(62))
            }
            indexLayoutArray.add(findCommandById(11))
            if (isSeries) {
                indexLayoutArray.add(findCommandById(68))
            }
            indexLayoutArray.add(findCommandById(12))
            indexLayoutArray.add(findCommandById(13))
            if (isSeries) {
                indexLayoutArray.add(findCommandById(66))
            }
            if (isSeries) {
                indexLayoutArray.add(findCommandById(76))
                indexLayoutArray.add(findCommandById(77))
            }
            if (isSeriesClock) {
                indexLayoutArray.add(findCommandById(71))
            }
            if (isSeries) {
                indexLayoutArray.add(findCommandById(78))
                indexLayoutArray.add(findCommandById(79))
            }
            indexLayoutArray.add(findCommandById(14))
            if (isSeries) {
                indexLayoutArray.add(findCommandById(67))
            }
            indexLayoutArray.addCommands(15, 105, 106)
            indexLayoutArray.addCommands(107, 18, 84)
            indexLayoutArray.addCommands(85, 86, 87)
            indexLayoutArray.addCommands(88, 89, 90)
            indexLayoutArray.addCommands(91, 92, 93)
            indexLayoutArray.addCommands(94, 95, 96)
            indexLayoutArray.addCommands(97, 98, 99)
            indexLayoutArray.addCommands(100, 101, 102)
            indexLayoutArray.add(findCommandById(16))
            indexLayoutArray.add(findCommandById(17))
        }

        if (skinProperties is BaseShapeProperties) {
            // Shape ids are ranked with the type-specific ones (generic, line, round rect,
            // polygon) placed before the shared trailing group.
            indexLayoutArray.addCommands(0, 1, 3)
            indexLayoutArray.add(findCommandById(20))
            if (skinProperties is GenericShapeProperties) {
                indexLayoutArray.add(findCommandById(22))
                indexLayoutArray.add(findCommandById(23))
            }
            if (skinProperties is LineProperties) {
                indexLayoutArray.add(findCommandById(26))
                indexLayoutArray.add(findCommandById(27))
            }
            if (skinProperties is RoundRectProperties) {
                indexLayoutArray.add(findCommandById(32))
            }
            if (skinProperties is PolygonProperties) {
                indexLayoutArray.add(findCommandById(29))
                indexLayoutArray.add(findCommandById(28))
            }
            indexLayoutArray.addCommands(5, 24, 25)
            indexLayoutArray.addCommands(30, 31, 21)
        }
        if (skinProperties is WeatherImageProperties) {
            indexLayoutArray.addCommands(0, 1, 3)
            indexLayoutArray.addCommands(5, 72, 57)
        }
        if (skinProperties is BarcodeProperties) {
            indexLayoutArray.addCommands(0, 1, 3)
            indexLayoutArray.addCommands(5, 45, 46)
            indexLayoutArray.add(findCommandById(44))
        }
        if (skinProperties is RangeObjectProperties) {
            indexLayoutArray.addCommands(0, 1, 3)
            indexLayoutArray.addCommands(5, 47, 48)
            indexLayoutArray.add(findCommandById(49))
            if (skinProperties is BarProperties) {
                indexLayoutArray.addCommands(53, 54, 55)
            }
            indexLayoutArray.addCommands(80, 81, 82)
            indexLayoutArray.add(findCommandById(83))
            if (skinProperties is BarProperties) {
                indexLayoutArray.add(findCommandById(52))
            }
            indexLayoutArray.add(findCommandById(50))
        }

        // Example: if ids 0, 1 and 3 are found and 63 is missing, they receive sortOrder 0, 1 and
        // 2, and the next command found gets 3. Commands not listed here keep whatever sortOrder
        // they already held.
        val commandList = ArrayList<ObjectCommand>()
        for (command in indexLayoutArray) {
            if (command != null)
                commandList.add(command)
        }
        for (i in commandList.indices) {
            commandList[i].sortOrder = i
        }
        // Sorts the fragment's commands by ObjectCommand's own comparison, and items below follow
        // this sorted order.
        Collections.sort(commands)
        items = ArrayList()
        for (command in commands) {
            // Hidden commands get no row now. showHideDependentCommands can add later those that
            // name a parent through altId.
            if (command.isVisible) {
                items.add(command.createItem())
            }
        }
        // The fragment goes in as the adapter's listener, so row events come back to onItemClicked
        // and the other overrides.
        adapter = EditorFragmentsAdapter(items, this@ObjectPropertiesFragment)
        recyclerView.adapter = adapter
    }


    // Appends the commands with the given ids, in order; missing ones are added as null.
    fun MutableList<ObjectCommand?>.addCommands(vararg ids: Int) {
        // Looks ids up in this fragment's commands, so it gives useful results only after
        // buildCommands has run.
        for (id in ids) {
            val command = findCommandById(id)
            add(command)
        }
    }


    override fun onItemSeekChanged(itemPosition: Int, optionValue: Int) {
        // The slider value goes straight to the command that owns the row. A row with no matching
        // command is ignored.
        val command = findCommandById(items[itemPosition].itemId)
        command?.onOptionSelected(optionValue)
    }
}
