/*
 * Turns the object currently being edited into an ordered list of editor rows, each pairing a
 * summary item with the command that edits one property. setCurrentObject stores the object and
 * pushes a timestamp into a conflated channel. The flow behind itemsLiveData reacts to each
 * timestamp by rebuilding the whole list on a background dispatcher, then emits it together with
 * the position of the first row that shows the touch animation. The build appends rows type by
 * type, removes some rows by stable id for subtypes, and finally reorders them with
 * orderByPriorityOf. The Gmail account list and the tutorial step are mutable state read at build
 * time, so they only show up in the list after the next rebuild.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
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
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TimeZoneProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.WeatherImageProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.WeekBarProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.BaseShapeProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.GenericShapeProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.LineProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.PolygonProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.RoundRectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.GmailTextProvider
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ImageSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.OptionsItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.SimpleItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.AlphaCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.AngleCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.FontCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.GmailCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.LabelCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.PositionCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextCaseCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextColorCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderDayOfTheMonthFormatCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderDayOfTheWeekFormatCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderHourFormatCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderMinuteFormatCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderMonthFormatCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderYearFormatCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextShadowCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextSizeCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TextSourceCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TimezoneCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.analog_clock.AnalogClockCommandsFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.analog_clock.ArcAnalogClockCommandsFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.analog_clock.StandardAnalogClockCommandsFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.bar.BarCommandsFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.bar.BarcodeCommandsFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.bar.PieCommandsFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.hotspots.HotspotCommandsFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.image.ImageCommandsFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.image.ImageDigitCommandsFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.range_properties.RangeCommandsFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series.SeriesAlphaCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series.SeriesClockAmpmLengthCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series.SeriesColor3Command
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series.SeriesColorCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series.SeriesCommandFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series.SeriesSizeCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.shapes.GenericShapeCommandsFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.shapes.LineCommandsFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.shapes.PolygonCommandsFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.shapes.RoundRectShapeCommandsFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.shapes.ShapeCommandsFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.weather.WeatherCommandsFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.weekbar.WeekBarCommandsFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.weekbar.WeekBarFormatCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory.CommandsFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory.TextProviderCommandsFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory.TextProviderDateCommandFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory.TextProviderTextCommandsFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory.TextProviderTimeCommandFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory.multiline.MultilineMaxLinesCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory.multiline.MultilineWidthCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory.multiline.TextObjectMultilineCommandsFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.utils.GeneralUtils
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.launch

/**
 *
 * Builds the editor items of the current object whenever a new object is set,
 * and loads the Google accounts offered to Gmail text objects.
 *
 */
class EditObjectViewModel(val app:Application) :AndroidViewModel(app) {

    /**
     * Object whose rows are built. It is only read at the start of each rebuild inside
     * itemsLiveData, and it must be assigned before the channel is signalled. While it is still
     * null, a rebuild emits an empty item list with a videoIndex of -1.
     */
    private var currentObject: UccwObject<*,*>? = null
    /**
     * The flow uses the values sent here only as rebuild signals; the Long itself is never read.
     * Because the channel is conflated, several quick sends before collection collapse into the
     * latest one, so the last setCurrentObject call wins.
     */
    val objectIdChannel = ConflatedBroadcastChannel<Long>()

    /**
     * flatMapLatest starts a fresh inner flow for each signal and cancels one that is still
     * running, so a slow build for an earlier object cannot be emitted after a newer one.
     * asLiveData collects only while the LiveData has an active observer. Each emitted value is an
     * EditObjectListItemsInfo holding the ordered rows and the touch-animation index.
     */
    val itemsLiveData = objectIdChannel.asFlow().flowOn(Dispatchers.Default).flatMapLatest {
        // Each inner flow emits exactly one value, so observers receive one complete list per
        // signal, never partial lists.
        flow {

            // Copies the field into a local so the null check smart-casts and the whole build uses
            // one object, even if setCurrentObject assigns a new one while this build runs.
            val currentObject = currentObject
            // Inside the with block, unqualified names such as name, position, alpha or color
            // resolve to members of the object's properties first. Names the properties do not
            // define, such as isSkinUnlocked, removeAll, tutorialValue and gmailAccounts, fall
            // through to this view model. The block's last expression, the orderByPriorityOf call,
            // becomes items.
            val items = if (currentObject == null) emptyList()
            else with(currentObject.properties) {
                // The skin is taken from the object and passed to isSkinUnlocked by every gated
                // row below, so each row's visibility depends on the skin the object belongs to.
                val skin = currentObject.skin


                // Rows are appended in the order of the blocks below. A later block can remove
                // rows that earlier blocks added, using their stableId, and the final reorder uses
                // the same stableIds. A property type that matches several blocks collects rows
                // from all of them.
                val list = mutableListOf<EditorItem>()
                // Supplies string loading and the shared builders for the alignment, time zone,
                // map, prefix and suffix rows used further down.
                val commandsFactory = CommandsFactory(
                        app
                )

                // The name row, stableId 0, is added for every non-null object before any type
                // check. No removeAll call in this build removes id 0.
                list.add(
                        EditorItem(
                                TextSummaryItem(
                                        0,
                                        commandsFactory.loadString(R.string.name),
                                        R.drawable.ic_property_text,
                                        name
                                ),

                                LabelCommand(this)
                        )
                )

                // Position, stableId 1, appears when isSkinUnlocked is true. Hotspots get it even
                // on a skin where isSkinUnlocked is false, because the HotspotProperties test is
                // ORed in.
                if (isSkinUnlocked(skin) || this is HotspotProperties) {
                    // The same flag goes to both the summary item and the EditorItem, so the row
                    // is marked in both places when the tutorial step matches.
                    val isTutorialItem = tutorialValue == Tutorial.POSITION_OBJECTS
                    // The summary joins the two coordinates with a comma and a space. For example,
                    // x = 10 and y = 20 display as "10, 20".
                    list.add(
                            EditorItem(
                                    TextSummaryItem(
                                            1,
                                            commandsFactory.loadString(R.string.position),
                                            R.drawable.ic_position,
                                            position.x.toString() + ", " + position.y.toString(),
                                            isTutorialItem
                                    ),
                                    PositionCommand(this),
                                    isTutorialItem
                            )
                    )
                }

                // Kept in a local because three later decisions depend on it: skipping alpha and
                // angle, and adding the hotspot rows.
                val isHotspot = this is HotspotProperties

                // Hotspots never get alpha (id 3) or angle (id 5). Every other type gets alpha,
                // and gets angle only when isSkinUnlocked is true.
                if(!isHotspot) {
                    list.add(
                            element = EditorItem(
                                    TextSummaryItem(
                                            3,
                                            commandsFactory.loadString(R.string.alpha),
                                            R.drawable.ic_alpha,
                                            GeneralUtils.toPercentString(alpha)
                                    ),
                                    AlphaCommand(
                                            this
                                    )
                            )
                    )

                    // The angle row, stableId 5, is removed again for analog clocks by the
                    // AnalogClockProperties block further down.
                    if (isSkinUnlocked(skin)) {
                        list.add(
                                element = EditorItem(
                                        TextSummaryItem(
                                                5,
                                                commandsFactory.loadString(R.string.angle),
                                                R.drawable.ic_angle,
                                                angle.toString()
                                        ),
                                        AngleCommand(
                                                this
                                        )
                                )
                        )
                    }
                }

                // This block runs for every TextObjectProperties object, including subtypes that
                // later blocks trim with removeAll. Those later removals only work because the
                // rows already exist in the list by the time they run.
                if(this is TextObjectProperties) {
                    // The colour row is flagged when the tutorial step is CHANGE_COLOR. Several
                    // other colour rows further down use the same test, so more than one row can
                    // carry the flag for one object.
                    val isTutorialItem = tutorialValue ==  Tutorial.CHANGE_COLOR
                    // stableId 2 is the primary text colour. The final ordering places it after
                    // alpha and angle, even though it is appended after them here.
                    list.add(
                            EditorItem(
                                    ImageSummaryItem(
                                            2,
                                            commandsFactory.loadString(R.string.text_color),
                                            R.drawable.ic_color,
                                            1,
                                            color,
                                            isTutorialItem
                                    ),

                                    TextColorCommand(
                                            this
                                    ),
                                    isTutorialItem
                            )
                    )

                    // Font size (10), font (11), the alignment row and shadow (13) are all hidden
                    // when isSkinUnlocked returns false.
                    if (isSkinUnlocked(skin)) {
                        list.add(
                                EditorItem(
                                        TextSummaryItem(
                                                10,
                                                commandsFactory.loadString(R.string.font_size),
                                                R.drawable.ic_font_size,
                                                size.toString()
                                        ),

                                        TextSizeCommand(
                                                this
                                        )
                                )
                        )

                        val isTutorialItem = tutorialValue == Tutorial.FONTS
                        list.add(
                                element = EditorItem(
                                        TextSummaryItem(
                                                11,
                                                commandsFactory.loadString(R.string.font),
                                                R.drawable.ic_font,
                                                font.label,
                                                isTutorialItem
                                        ),
                                        FontCommand(this),
                                        isTutorialItem
                                )
                        )

                        // The alignment row's stableId is set inside CommandsFactory, so its final
                        // position comes from there.
                        list.add(
                                commandsFactory.createAlignmentItem(
                                        this
                                )
                        )

                        // A SimpleItem carries no summary value, unlike the size and font rows
                        // next to it.
                        list.add(
                                element = EditorItem(
                                        SimpleItem(
                                                13,
                                                commandsFactory.loadString(R.string.shadow),
                                                R.drawable.ic_shadow
                                        ),
                                        TextShadowCommand(
                                                this
                                        )
                                )
                        )
                    }

                    // OptionsItem gets the index of the selected option plus one drawable per
                    // option, so the index must stay within the three-element drawable list.
                    list.add(
                            EditorItem(
                                    OptionsItem(
                                            14,
                                            commandsFactory.loadString(R.string.text_case),
                                            R.drawable.ic_text_case,
                                            when (textCase.textCase) {
                                                // Maps the stored case to an option index. A stored
                                                // 1 selects index 1 (ic_case_upper), 2 selects index
                                                // 2 (ic_case_lower), and 0 or any other value, for
                                                // example 7, falls back to index 0 (ic_case_normal).
                                                1 -> 1
                                                2 -> 2
                                                else -> 0
                                            },
                                            listOf(
                                                    R.drawable.ic_case_normal,
                                                    R.drawable.ic_case_upper,
                                                    R.drawable.ic_case_lower
                                            )
                                    ),

                                    TextCaseCommand(
                                            this
                                    )
                            )
                    )

                    // The summary shows the provider name that TextProviderFactory resolves from
                    // the provider id. The row itself, stableId 15, is hidden when isSkinUnlocked
                    // is false.
                    if (isSkinUnlocked(skin)) {
                        list.add(
                                element = EditorItem(
                                        TextSummaryItem(
                                                15,
                                                commandsFactory.loadString(R.string.text_source),
                                                R.drawable.ic_text_source,
                                                TextProviderFactory.getProviderName(
                                                        commandsFactory.context,
                                                        textProviderInfo.id
                                                )
                                        ),
                                        TextSourceCommand(
                                                this
                                        )
                                )
                        )
                    }

                    // A plain membership test on the provider id. The order of the literal list
                    // does not matter, and an id outside it simply gets no time zone row.
                    if ((listOf(
                                    58,
                                    13,
                                    12,
                                    11,
                                    10,
                                    14,
                                    59,
                                    16,
                                    1,
                                    2,
                                    57,
                                    3,
                                    4,
                                    5,
                                    6,
                                    7,
                                    8,
                                    9,
                                    56,
                                    18
                            ).contains(textProviderInfo.id))
                    ) {
                        // The time zone id comes from the object's text, not from a separate
                        // field, so it reflects whatever text the provider settings currently
                        // hold.
                        val tzId = TimeZoneProperties.getTimeZone(text).timeZoneId

                        // stableId 105; the text ordering list puts it directly after the text
                        // source row (15).
                        val timeZoneSummaryItem = TextSummaryItem(
                                105,
                                commandsFactory.loadString(R.string.timezone),
                                R.drawable.ic_select_time,
                                tzId
                        )

                        list.add(EditorItem(
                                timeZoneSummaryItem,
                                TimezoneCommand(this))
                        )
                    }

                    // Provider id 19 gets its row from the shared CommandsFactory, and id 20 at
                    // the next check does the same. An id can never match both, so at most one of
                    // these two rows is added.
                    if (textProviderInfo.id == 19) {
                        list.add(
                                commandsFactory.createTimeZoneTimeItem(
                                        this
                                )
                        )
                    }

                    if (textProviderInfo.id == 20) {
                        list.add(
                                commandsFactory.createTimeZoneDateItem(
                                        this
                                )
                        )
                    }

                    // The tutorial flag for this row needs both the TASKER_VARIABLE step and
                    // provider id 21. For example, the step alone with provider 20 leaves it
                    // false.
                    if(TextProviderTextCommandsFactory.isTextProvider(
                                    this
                            )
                    ) {
                        list.add(
                                TextProviderTextCommandsFactory(
                                        app
                                ).createItem(
                                        this,
                                        tutorialValue == Tutorial.TASKER_VARIABLE && textProviderInfo.id == 21
                                )
                        )
                    }

                    // A time provider gets two rows: hour format and separator, built by one
                    // factory instance.
                    if (TextProviderTimeCommandFactory.isTimeProvider(
                                    this
                            )
                    ) {
                        val timeProviderFactory = TextProviderTimeCommandFactory(
                                app
                        )

                        list.add(
                                timeProviderFactory.createHourFormatItem(
                                        this
                                )
                        )

                        list.add(
                                timeProviderFactory.createSeparatorItem(
                                        this
                                )
                        )
                    }

                    // A date provider gets layout, day of month, month, year and day of week rows,
                    // then three separator rows.
                    if (TextProviderDateCommandFactory.isDateProvider(
                                    this
                            )
                    ) {
                        val dateCommandFactory = TextProviderDateCommandFactory(
                                app
                        )

                        list.add(
                                dateCommandFactory.createLayoutItem(
                                        this
                                )
                        )

                        list.add(
                                dateCommandFactory.createDayOfMonthItem(
                                        app,
                                        this
                                )
                        )

                        list.add(
                                dateCommandFactory.createMonthItem(
                                        app,
                                        this
                                )
                        )

                        list.add(
                                dateCommandFactory.createYearItem(
                                        app,
                                        this
                                )
                        )

                        list.add(
                                dateCommandFactory.createDayOfWeekItem(
                                        app,
                                        this
                                )
                        )

                        // The three separators use stableIds 92, 93 and 94 for separator positions
                        // 0, 1 and 2. The text ordering list places 92 to 94 in that same
                        // sequence.
                        list.add(
                                dateCommandFactory.createSeparatorItem(
                                        this,
                                        92,
                                        0
                                )
                        )

                        list.add(
                                dateCommandFactory.createSeparatorItem(
                                        this,
                                        93,
                                        1
                                )
                        )

                        list.add(
                                dateCommandFactory.createSeparatorItem(
                                        this,
                                        94,
                                        2
                                )
                        )
                    }

                    // One factory serves the six format checks below. The checks are independent,
                    // not else-if, so one provider can receive several of these rows.
                    val factory = TextProviderCommandsFactory(
                            app
                    )

                    // Each isXxxFormat test below is a static check on the properties. Only the
                    // rows whose check passes are appended, in this fixed order: hour, minute,
                    // year, month, day of week, day of month.
                    if(TextProviderHourFormatCommand.isHourFormat(
                                    this
                            )
                    ) {
                        list.add(
                                factory.createHourItem(
                                        this
                                )
                        )
                    }

                    if(TextProviderMinuteFormatCommand.isMinuteFormat(
                                    this
                            )
                    ) {
                        list.add(
                                factory.createMinuteItem(
                                        this
                                )
                        )
                    }

                    if(TextProviderYearFormatCommand.isYearFormatProvider(
                                    this
                            )
                    ) {
                        list.add(
                                factory.createYearItem(
                                        this
                                )
                        )
                    }

                    if(TextProviderMonthFormatCommand.isMonthFormat(
                                    this
                            )
                    ) {
                        list.add(
                                factory.createMonthItem(
                                        this
                                )
                        )
                    }

                    if(TextProviderDayOfTheWeekFormatCommand.isDayOfWeekFormat(
                                    this
                            )
                    ) {
                        list.add(
                                factory.createDayOfWeekItem(
                                        this
                                )
                        )
                    }

                    if(TextProviderDayOfTheMonthFormatCommand.isDayOfMonthFormat(
                                    this
                            )
                    ) {
                        list.add(
                                factory.createDayOfMonthItem(
                                        this
                                )
                        )
                    }

                    // Gmail text objects get an account row and a label row.
                    if (GmailCommand.instance.isGmailProperties(
                                    this
                            )
                    ) {
                        // The account row receives the list as it stands at build time. It is
                        // empty until the AccountManager callback in init has run, and an
                        // assignment that arrives later only shows up at the next rebuild.
                        list.add(
                                factory.createGmailAccountItem(
                                        this,
                                        gmailAccounts
                                )
                        )

                        list.add(
                                factory.createGmailLabelItem(
                                        this
                                )
                        )
                    }

                    // Map, prefix and suffix rows are added to every text object regardless of
                    // skin or provider. For the text subtypes handled below, no shown removeAll id
                    // targets these three rows by a literal id.
                    list.add(
                            commandsFactory.createMapItem(
                                    this
                            )
                    )

                    list.add(
                            commandsFactory.createPrefixItem(
                                    this
                            )
                    )

                    list.add(
                            commandsFactory.createSuffixItem(
                                    this
                            )
                    )
                }

                // Multiline text adds width (61) and max lines (62). The ordering list places
                // these between font size and font.
                if(this is TextObjectMultilineProperties) {
                    val factory = TextObjectMultilineCommandsFactory(
                            app
                    )

                    list.add(
                            EditorItem(
                                    TextSummaryItem(
                                            61,
                                            factory.context.getString(R.string.width),
                                            R.drawable.ic_width,
                                            textWidth.toString()
                                    ),

                                    MultilineWidthCommand(
                                            this
                                    )
                            )
                    )

                    list.add(
                            EditorItem(
                                    TextSummaryItem(
                                            62,
                                            factory.context.getString(R.string.max_lines),
                                            R.drawable.ic_height,
                                            maxLines.toString()
                                    ),

                                    MultilineMaxLinesCommand(
                                            this
                                    )
                            )
                    )
                }

                // Created for every object before the type check. It is shared by the series block
                // and the series clock block, which both build labels from its getString.
                val seriesFactory = SeriesCommandFactory(
                        app
                )

                // Series text first drops every row with stableId 12 added so far, then adds
                // secondary versions of several text rows. Their labels are the primary string
                // followed by " 2".
                if (this is TextObjectSeriesProperties) {
                    // Removal matches by stableId, whichever earlier builder produced the row. If
                    // no row with that id exists, the call changes nothing.
                    removeAll(12, list)

                    // Secondary alpha (63) and secondary size (64) are hidden when isSkinUnlocked
                    // is false. Secondary colour (65) below is added regardless of the skin.
                    if (isSkinUnlocked(skin)) {
                        // For example, if R.string.alpha resolves to "Alpha", this label becomes
                        // "Alpha 2".
                        list.add(
                                EditorItem(
                                        TextSummaryItem(
                                                63,
                                                seriesFactory.getString(
                                                        R.string.alpha
                                                ) + " 2",
                                                R.drawable.ic_alpha,
                                                GeneralUtils.toPercentString(
                                                        secondaryAlpha
                                                )
                                        ),
                                        SeriesAlphaCommand(
                                                this
                                        )
                                )
                        )

                        list.add(
                                EditorItem(
                                        TextSummaryItem(
                                                64,
                                                seriesFactory.getString(
                                                        R.string.font_size
                                                ) + " 2",
                                                R.drawable.ic_font_size,
                                                secondarySize.toString()
                                        ),
                                        SeriesSizeCommand(
                                                this
                                        )
                                )
                        )
                    }

                    // Flagged under the same CHANGE_COLOR test as the primary colour, so both
                    // colour rows can be flagged at once.
                    val isTutorialItem=
                            tutorialValue == Tutorial.CHANGE_COLOR

                    list.add(
                            EditorItem(
                                    ImageSummaryItem(
                                            65,
                                            seriesFactory.getString(
                                                    R.string.text_color
                                            ) + " 2",
                                            R.drawable.ic_color,
                                            1,
                                            secondaryColor,
                                            isTutorialItem
                                    ),
                                    SeriesColorCommand(
                                            this
                                    ),
                                    isTutorialItem
                            )
                    )

                    // Secondary shadow, font, left/right length, style and radius come from the
                    // series factory. Their stableIds are set there, and only some appear in the
                    // ordering list.
                    if (isSkinUnlocked(skin)) {
                        list.add(
                                seriesFactory.createSecondaryShadowItem(
                                        this
                                )
                        )
                    }

                    // The secondary text case row is added even when isSkinUnlocked is false,
                    // matching the primary text case row.
                    list.add(
                            seriesFactory.createSecondaryTextCaseItem(
                                    this
                            )
                    )

                    if (isSkinUnlocked(skin)) {
                        list.add(
                                seriesFactory.createSecondaryFontItem(
                                        this
                                )
                        )

                        list.add(
                                seriesFactory.createLeftLengthItem(
                                        this
                                )
                        )

                        list.add(
                                seriesFactory.createRightLengthItem(
                                        this
                                )
                        )

                        list.add(
                                seriesFactory.createStyleItem(
                                        this
                                )
                        )

                        // The radius row only makes sense for a styled effect, so it is added only
                        // when seriesEffectProperties.style is not 0. Style 0 gets no radius row.
                        if (seriesEffectProperties.style != 0) {
                            list.add(
                                    seriesFactory.createRadiusItem(
                                            this
                                    )
                            )
                        }
                    }
                }

                // Series clocks remove rows with ids 15, 18, 19, 64, 17, 16, 14 and 67 that the
                // text and series blocks may have added. Each call is a no-op when that id is
                // absent. The block then adds a third colour (70) and an AM/PM length row (71).
                if (this is SeriesClockProperties) {
                    removeAll(15, list)
                    removeAll(18, list)
                    removeAll(19, list)
                    removeAll(64, list)
                    removeAll(17, list)
                    removeAll(16, list)
                    removeAll(14, list)
                    removeAll(67, list)


                    // Uses the same CHANGE_COLOR test, so a series clock can have primary,
                    // secondary and third colour rows all flagged.
                    val isTutorialItem = tutorialValue == Tutorial.CHANGE_COLOR

                    list.add(
                            EditorItem(
                                    ImageSummaryItem(
                                            70,
                                            seriesFactory.getString(R.string.text_color) + " 3",
                                            R.drawable.ic_color,
                                            1,
                                            color3,
                                            isTutorialItem
                                    ),

                                    SeriesColor3Command(
                                            this
                                    ),isTutorialItem
                            )
                    )

                    // The label joins two string resources with a single space, for example the
                    // "length" string, a space, then the "ampm" string.
                    list.add(
                            EditorItem(
                                    TextSummaryItem(
                                            71,
                                            seriesFactory.getString(
                                                    R.string.length
                                            ) + " " + seriesFactory.getString(
                                                    R.string.ampm
                                            ),
                                            R.drawable.ic_length,
                                            ampmLength.toString()
                                    ),

                                    SeriesClockAmpmLengthCommand(
                                            this
                                    )
                            )
                    )
                }

                // Week bars remove ten stableIds that earlier blocks may have added, then add a
                // layout option row and, when isSkinUnlocked is true, horizontal and vertical
                // spacing rows.
                if(this is WeekBarProperties) {

                    removeAll(12, list)
                    removeAll(15, list)
                    removeAll(18, list)
                    removeAll(19, list)
                    removeAll(17, list)
                    removeAll(16, list)
                    removeAll(69, list)
                    removeAll(76, list)
                    removeAll(77, list)
                    removeAll(78, list)

                    val factory = WeekBarCommandsFactory(
                            app
                    )

                    list.add(
                            EditorItem(
                                    OptionsItem(
                                            73,
                                            factory.loadString(R.string.week_bar_layout),
                                            R.drawable.ic_layout,
                                            when {
                                                // Option index 1 (ic_direction_vertical) is selected
                                                // only when format is exactly the string "%tA". Any
                                                // other format, including one that contains it,
                                                // selects 0.
                                                format == "%tA" -> 1
                                                else -> 0
                                            },
                                            listOf(
                                                    R.drawable.ic_direction_horizontal,
                                                    R.drawable.ic_direction_vertical
                                            )
                                    ),

                                    WeekBarFormatCommand(
                                            this
                                    )
                            )
                    )

                    // Spacing rows 74 and 75 use command classes nested in WeekBarCommandsFactory
                    // and show the raw spacing numbers as their summaries.
                    if (isSkinUnlocked(skin)) {
                        list.add(
                                EditorItem(
                                        TextSummaryItem(
                                                74,
                                                factory.loadString(R.string.week_bar_horizontal_space),
                                                R.drawable.ic_horizontal_spacing,
                                                horizontalSpacing.toString()
                                        ),

                                        WeekBarCommandsFactory.HorizontalSpacingCommand(
                                                this
                                        )
                                )
                        )

                        list.add(
                                EditorItem(
                                        TextSummaryItem(
                                                75,
                                                factory.loadString(R.string.week_bar_vertical_space),
                                                R.drawable.ic_vertical_spacing,
                                                verticalSpacing.toString()
                                        ),

                                        WeekBarCommandsFactory.VerticalSpacingCommand(
                                                this
                                        )
                                )
                        )
                    }
                }

                // Hotspots add width (6), height (7), a label row and a shape row. Position was
                // added earlier even when isSkinUnlocked is false.
                if(isHotspot) {

                    val factory = HotspotCommandsFactory(
                            app
                    )

                    // This cast cannot fail, because isHotspot came from the same
                    // HotspotProperties test on this object.
                    val hotspot = this as HotspotProperties

                    list.add(
                            EditorItem(
                                    TextSummaryItem(
                                            6,
                                            factory.getString(
                                                    R.string.width
                                            ),
                                            R.drawable.ic_width,
                                            hotspot.width.toString()
                                    ),

                                    HotspotCommandsFactory.HotspotWidthCommand(
                                            hotspot
                                    )
                            )
                    )

                    list.add(
                            EditorItem(
                                    TextSummaryItem(
                                            7,
                                            factory.getString(
                                                    R.string.height
                                            ),
                                            R.drawable.ic_height,
                                            hotspot.height.toString()
                                    ),
                                    HotspotCommandsFactory.HotspotHeightCommand(
                                            hotspot
                                    )
                            )
                    )

                    // Only the label row carries the SET_HOTSPOT tutorial flag. Width, height and
                    // shape are never flagged.
                    val isTutorialItem = tutorialValue == Tutorial.SET_HOTSPOT
                    list.add(
                            factory.createLabelItem(
                                    hotspot,
                                    isTutorialItem
                            )
                    )

                    list.add(
                            factory.createShapeItem(
                                    hotspot
                            )
                    )
                }

                // Analog clocks drop the angle row (5) and add step mode, hour mode and time zone
                // rows. These three are added even when isSkinUnlocked is false.
                if (this is AnalogClockProperties) {
                    removeAll(5, list)

                    val factory = AnalogClockCommandsFactory(
                            app
                    )

                    list.add(
                            factory.createStepModeItem(
                                    this
                            )
                    )

                    list.add(
                            factory.createHourModeItem(
                                    this
                            )
                    )

                    list.add( factory.createTimezoneItem(
                            this
                    ))
                }

                // Standard analog clocks add hour image, minute image and scale rows, but only
                // when isSkinUnlocked is true.
                if(this is StandardAnalogClockProperties && isSkinUnlocked(skin)) {
                    val factory = StandardAnalogClockCommandsFactory(
                            app
                    )

                    list.add(
                            factory.createHourImageItem(
                                    this
                            )
                    )

                    list.add(
                            factory.createMinuteImageItem(
                                    this
                            )
                    )

                    list.add(
                            factory.createScaleItem(
                                    this
                            )
                    )
                }

                // Arc analog clocks add colour, radius and width rows for hour and minute hands,
                // only when isSkinUnlocked is true. Both colour rows are flagged under
                // CHANGE_COLOR.
                if (this is ArcAnalogClockProperties && isSkinUnlocked(skin)) {
                    val factory = ArcAnalogClockCommandsFactory(
                            app
                    )
                    list.add(
                            element = factory.createHourColorItem(
                                    this,
                                    tutorialValue == Tutorial.CHANGE_COLOR
                            )
                    )

                    list.add(
                            element = factory.createMinuteColorItem(
                                    this,
                                    tutorialValue == Tutorial.CHANGE_COLOR
                            )
                    )

                    list.add(
                            element = factory.createHourRadiusItem(
                                    this
                            )
                    )

                    list.add(
                            element = factory.createMinuteRadiusItem(
                                    this
                            )
                    )

                    list.add(
                            element = factory.createHourWidthItem(
                                    this
                            )
                    )

                    list.add(
                            element = factory.createMinuteWidthItem(
                                    this
                            )
                    )
                }

                // Range objects get value provider, width, height and shadow rows when
                // isSkinUnlocked is true, and four division rows in every case.
                if(this is RangeObjectProperties) {
                    val factory = RangeCommandsFactory(
                            app
                    )

                    if(isSkinUnlocked(skin)) {
                        // The value provider row is flagged when the tutorial step is either PIE
                        // or HORIZONTAL_BAR.
                        list.add(
                                factory.valueProviderItem(
                                        this,
                                        tutorialValue == Tutorial.PIE || tutorialValue == Tutorial.HORIZONTAL_BAR
                                )
                        )

                        list.add(
                                element = factory.widthItem(
                                        this
                                )
                        )

                        list.add(
                                element = factory.heightItem(
                                        this
                                )
                        )

                        list.add(
                                element = factory.shadowItem(
                                        this
                                )
                        )
                    }

                    // Division rows use stableIds 80 to 83 for division indexes 0 to 3. The range
                    // ordering list keeps them in that sequence.
                    list.add(
                            element = factory.divisionItem(
                                    this,
                                    80,
                                    0
                            )
                    )

                    list.add(
                            element = factory.divisionItem(
                                    this,
                                    81,
                                    1
                            )
                    )

                    list.add(
                            element = factory.divisionItem(
                                    this,
                                    82,
                                    2
                            )
                    )

                    list.add(
                            element = factory.divisionItem(
                                    this,
                                    83,
                                    3
                            )
                    )
                }

                // Barcodes remove any rows with ids 48 and 49, then add a colour row and, when
                // isSkinUnlocked is true, two text size rows.
                if(this is BarcodeProperties) {
                    removeAll(48, list)
                    removeAll(49, list)

                    val factory = BarcodeCommandsFactory(
                            app
                    )

                    list.add(
                            factory.createColorItem(
                                    this,
                                    tutorialValue == Tutorial.CHANGE_COLOR
                            )
                    )

                    if(isSkinUnlocked(skin)) {

                        list.add(
                                factory.createProgressTextSizeItem(
                                        this
                                )
                        )

                        list.add(
                                factory.createBaseTextSizeItem(
                                        this
                                )
                        )
                    }
                }

                // Bars add a base colour row in every case, and add roundness and progress bar
                // rows only when isSkinUnlocked is true.
                if(this is BarProperties) {
                    val factory = BarCommandsFactory(
                            app
                    )

                    list.add(
                            factory.createBaseColorItem(
                                    this,
                                    tutorialValue == Tutorial.CHANGE_COLOR
                            )
                    )


                    if(isSkinUnlocked(skin)) {
                        list.add(
                                factory.createBaseRoundnessItem(
                                        this
                                )
                        )

                        list.add(
                                factory.createProgressBarHeightItem(
                                        this
                                )
                        )

                        list.add(
                                factory.createProgressBarRoundnessItem(
                                        this
                                )
                        )
                    }
                }

                // Pie rows exist only when isSkinUnlocked is true. The stroke row also depends on
                // the selected style.
                if(this is PieProperties && isSkinUnlocked(skin)) {

                    val factory = PieCommandsFactory(
                            app
                    )

                    list.add(
                            factory.createStyleItem(
                                    this
                            )
                    )

                    // Styles 1 and 3 get no stroke row. For example, style 0 or 2 adds it and
                    // style 3 does not.
                    if(style != 1 && style != 3) {
                        list.add(
                                factory.createStrokeItem(
                                        this
                                )
                        )
                    }
                }

                // Images add image and tune rows when isSkinUnlocked is true, and add scale and
                // corner style rows in every case.
                if(this is ImageProperties) {
                    val factory = ImageCommandsFactory(
                            app
                    )

                    if(isSkinUnlocked(skin)) {
                        list.add(
                                factory.createImageItem(
                                        this
                                )
                        )

                        list.add(
                                factory.createTuneItem(
                                        this
                                )
                        )
                    }

                    list.add(
                            factory.createScaleItem(
                                    this
                            )
                    )
                    // The corner style row is flagged for the IMAGE_WITH_ROUNDED_CORNERS step only
                    // while cornerStyle is not yet CORNER_STYLE_ROUND. Once round is chosen the
                    // flag moves off this row, while the corner row below keeps its flag for that
                    // step.
                    list.add(factory.createCornerStyleItem(
                            this,
                            tutorialValue == Tutorial.IMAGE_WITH_ROUNDED_CORNERS && cornerStyle != ImageProperties.CORNER_STYLE_ROUND))

                    // With CORNER_STYLE_NONE there are no corner rows. Any other style adds the
                    // corner row and the corners-enabled row.
                    if(cornerStyle != ImageProperties.CORNER_STYLE_NONE) {

                        list.add(
                                factory.createCornerItem(
                                        this,
                                        tutorialValue == Tutorial.IMAGE_WITH_ROUNDED_CORNERS
                                )
                        )
                        list.add( factory.createCornersEnabledItem(
                                this
                        ))
                    }
                }

                // Image digits can match this block and the one further down, so a digits object
                // with isSkinUnlocked true gets both a text provider row and a folder row.
                if(this is ImageDigitsProperties && isSkinUnlocked(skin)) {
                    val factory = ImageDigitCommandsFactory(
                            app
                    )

                    list.add(
                            factory.createTextProviderItem(
                                    this
                            )
                    )
                }

                // Every base shape gets a colour row, and gets a shadow row when isSkinUnlocked is
                // true. The subtype blocks below then add their own rows.
                if(this is BaseShapeProperties) {
                    val factory = ShapeCommandsFactory(
                            app
                    )

                    list.add(
                            factory.createColorItem(
                                    this,
                                    tutorialValue == Tutorial.CHANGE_COLOR
                            )
                    )

                    if(isSkinUnlocked(skin)) {
                        list.add(
                                factory.createShadowItem(
                                        this
                                )
                        )
                    }
                }

                if(this is GenericShapeProperties) {
                    val factory = GenericShapeCommandsFactory(
                            app
                    )

                    if(isSkinUnlocked(skin)) {
                        list.add(
                                factory.createWidthItem(
                                        this
                                )
                        )

                        list.add(
                                factory.createHeightItem(
                                        this
                                )
                        )

                        list.add(
                                factory.createStrokeItem(
                                        this
                                )
                        )

                        // The hollow row appears only when the shape is already hollow. A solid
                        // generic shape shows only width, height and stroke.
                        if (isHollow) {
                            list.add(
                                    factory.createHollowItem(
                                            this
                                    )
                            )
                        }
                    }
                }

                // Round rectangles add one roundness row when isSkinUnlocked is true; the factory
                // is created inline because it is used once.
                if(this is RoundRectProperties && isSkinUnlocked(skin)) {
                    list.add(
                            RoundRectShapeCommandsFactory(
                                    app
                            ).createRoundnessItem(
                                    this
                            )
                    )
                }

                // Lines add length and thickness rows, only when isSkinUnlocked is true.
                if(this is LineProperties && isSkinUnlocked(skin)) {
                    val factory = LineCommandsFactory(
                            app
                    )

                    list.add(
                            factory.createLengthItem(
                                    this
                            )
                    )

                    list.add(
                            factory.createThicknessItem(
                                    this
                            )
                    )
                }

                // Polygons always show the hollow toggle when isSkinUnlocked is true, unlike
                // generic shapes. The stroke row appears only while isHollow is true.
                if (this is PolygonProperties && isSkinUnlocked(skin)) {
                    val factory = PolygonCommandsFactory(
                            app
                    )

                    list.add(
                            factory.createWidthItem(
                                    this
                            )
                    )

                    list.add(
                            factory.createNoOfSidesItem(
                                    this
                            )
                    )

                    list.add(
                            factory.createHollowItem(
                                    this
                            )
                    )

                    if (isHollow) {
                        list.add(
                                factory.createStrokeItem(
                                        this
                                )
                        )
                    }
                }

                // Weather images remove ids 56 and 104 and add their own row. The same removal
                // runs for image digits below.
                if(this is WeatherImageProperties) {
                    removeAll(56, list)
                    removeAll(104, list)
                    list.add(
                            WeatherCommandsFactory(
                                    app
                            ).createItem(
                                    this
                            )
                    )
                }

                // The folder row is flagged for the IMAGE_DIGITS tutorial step. It is added even
                // when isSkinUnlocked is false, unlike the text provider row above.
                if(this is ImageDigitsProperties) {
                    removeAll(56, list)
                    removeAll(104, list)
                    list.add(ImageDigitCommandsFactory(
                            app
                    ).createFolderItem(
                            this,
                            tutorialValue == Tutorial.IMAGE_DIGITS
                    ))
                }

                // Returns a new reordered list, or the same list when the type has no ordering.
                // This is the with block's value and therefore becomes items.
                list.orderByPriorityOf(this)
            }

            // Index of the first item that shows the touch animation, or -1
            val videoIndex = kotlin.run {
                // Maps each row to its index or -1 and drops the -1 values. For example, flags on
                // rows 2 and 5 give [2, 5], so videoIndex is 2. With no flagged rows the list is
                // empty and videoIndex is -1.
                val videoIndexes = items.mapIndexed { index, editorItem ->
                    if (editorItem.showTouchAnim)
                        index
                    else
                        -1
                }.filter { it > -1 }

                if(videoIndexes.isNotEmpty()) {
                    videoIndexes.first()
                } else
                    -1
            }

            // Emitted on Dispatchers.Default because of flowOn; asLiveData then delivers the value
            // to observers on the main thread.
            emit(EditObjectListItemsInfo(
                    items,
                    videoIndex
            ))
        }
    }.flowOn(Dispatchers.Default).asLiveData()

    /**
     * Starts empty and is replaced as a whole list by the AccountManager callback. A rebuild reads
     * whatever value it holds at that moment.
     */
    var gmailAccounts: List<Account> = mutableListOf()

    /**
     * Set from outside and read only while a list is built. A change shows up in the flags only
     * after the next setCurrentObject triggers a rebuild.
     */
    var tutorialValue = Tutorial.ZERO

    /**
     * Runs once when the view model is created. The coroutine only starts the asynchronous account
     * request; the result arrives later through the callback.
     */
    init {
         viewModelScope.launch(Dispatchers.Default) {
            val accountManager = AccountManager.get(
                    app
            )

            // With a null handler, AccountManager invokes the callback on the main thread. The
            // request asks only for accounts of the given type that have
            // GmailTextProvider.accountFeatures.
            accountManager.getAccountsByTypeAndFeatures(
                    "com.google",
                    GmailTextProvider.accountFeatures,
                    { future ->
                        try
                        {
                            // The future has completed by the time the callback runs. If reading
                            // the result throws any of the three caught exceptions, gmailAccounts
                            // keeps its previous value, which is the empty list if nothing was
                            // loaded before.
                            gmailAccounts = future.result.asList()
                        }
                        catch (e: OperationCanceledException)
                        {

                        } catch (e: IOException)
                        {

                        } catch (e: AuthenticatorException)
                        {

                        }
                    },
                    null
            )
        }
    }

    /**
     * Returns true exactly when the skin is not APK-based. Many rows above are added only when
     * this is true; hotspots ignore it for the position row.
     */
    fun isSkinUnlocked(skin: UccwSkin): Boolean = !skin.isApkBased

    /**
     * Must be called for every object change. Assigning the field before sending ensures the
     * rebuild triggered by the send reads the new object.
     */
    fun setCurrentObject(currentObject: UccwObject<*, *>) {
        this.currentObject = currentObject
        // The current time serves only as a fresh value to wake the conflated channel. trySend on
        // this channel does not suspend.
        objectIdChannel.trySend(
                System.currentTimeMillis()
        )
    }

    /**
     * Removes every row whose summary item has this stableId, so duplicates are all removed. An id
     * with no match leaves the list unchanged.
     */
    fun removeAll(stableId: Int, list: MutableList<EditorItem>) {
        // Collecting matches first and removing them afterwards avoids changing the list while
        // forEach is still iterating over it.
        val matchingItems = mutableListOf<EditorItem>()
        list.forEach {
            if (it.item.stableId == stableId) {
                matchingItems.add(it)
            }
        }
        // Removes elements equal to any collected match. The collected rows themselves are always
        // present in the list, so every match is removed.
        list.removeAll(matchingItems)
    }

    /**
     * Builds a stableId sequence for the object's type, then places, for each id in that sequence,
     * the first row with that id. Rows not placed follow in their original order. If the type
     * matches several branches, their sequences are joined in the order the branches appear.
     */
    fun List<EditorItem>.orderByPriorityOf(properties: UccwObjectProperties): List<EditorItem> {
        val toIndexes = mutableListOf<Int>()

        // Text objects: name, position, alpha, then angle and colours, then size, font, case,
        // source and the provider rows. Subtype ids are inserted next to the primary row they pair
        // with.
        if (properties is TextObjectProperties) {
            with(toIndexes) {
                add(
                        element = 0
                )

                add(
                        element = 1
                )

                add(
                        element = 3
                )
            }

            // Secondary alpha (63) sits right after alpha (3), and secondary colour (65) right
            // after colour (2), so series text shows primary and secondary values side by side.
            if (properties is TextObjectSeriesProperties) {
                toIndexes.add(
                        element = 63
                )
            }

            toIndexes.add(
                    element = 5
            )

            toIndexes.add(
                    element = 2
            )

            if (properties is TextObjectSeriesProperties) {
                toIndexes.add(
                        element = 65
                )
            }


            // The third colour (70) follows the series colours and precedes font size, and the
            // AM/PM length (71) is placed among the series rows further down.
            if (properties is SeriesClockProperties) {
                toIndexes.add(
                        element = 70
                )
            }

            toIndexes.add(
                    element = 10
            )

            if (properties is TextObjectSeriesProperties) {
                toIndexes.add(
                        element = 64
                )
            }

            // Multiline width and max lines (61, 62) follow font size and any secondary size, and
            // precede the font row.
            if (properties is TextObjectMultilineProperties) {
                toIndexes.apply {
                    add(
                            element = 61
                    )
                    add(
                            element = 62
                    )
                }
            }

            toIndexes.add(
                    element = 11
            )

            if (properties is TextObjectSeriesProperties) {
                toIndexes.add(
                        element = 68
                )
            }

            toIndexes.add(
                    element = 12
            )

            toIndexes.add(
                    element = 13
            )

            if (properties is TextObjectSeriesProperties) {
                toIndexes.add(
                        element = 66
                )
            }

            if(properties is TextObjectSeriesProperties) {

                toIndexes.apply {
                    add(element = 76)
                    add(element = 77)
                }
            }

            if (properties is SeriesClockProperties) {
                toIndexes.add(
                        element = 71
                )
            }

            if(properties is TextObjectSeriesProperties) {
                toIndexes.apply {
                    add(element = 78)
                    add(element = 79)
                }
            }

            // Text case (14) follows the series rows, and the series-specific 67 is placed right
            // after it.
            toIndexes.add(
                    element = 14
            )


            if (properties is TextObjectSeriesProperties) {
                toIndexes.add(
                        element = 67
                )
            }

            toIndexes.add(
                    element = 15
            )

            // The time zone row (105) and ids 106 and 107 follow the text source row (15).
            toIndexes.add(
                    element = 105
            )

            toIndexes.add(
                    element = 106
            )

            toIndexes.add(
                    element = 107
            )

            toIndexes.add(
                    element = 18
            )

            // Ids 84 to 102 run in ascending order, which includes the date separators 92 to 94 at
            // their positions.
            toIndexes.add(
                    element = 84
            )
            toIndexes.add(
                    element = 85
            )
            toIndexes.add(
                    element = 86
            )
            toIndexes.add(
                    element = 87
            )
            toIndexes.add(
                    element = 88
            )
            toIndexes.add(
                    element = 89
            )
            toIndexes.add(
                    element = 90
            )
            toIndexes.add(
                    element = 91
            )
            toIndexes.add(
                    element = 92
            )
            toIndexes.add(
                    element = 93
            )
            toIndexes.add(
                    element = 94
            )
            toIndexes.add(
                    element = 95
            )
            toIndexes.add(
                    element = 96
            )
            toIndexes.add(
                    element = 97
            )
            toIndexes.add(
                    element = 98
            )
            toIndexes.add(
                    element = 99
            )
            toIndexes.add(
                    element = 100
            )
            toIndexes.add(
                    element = 101
            )
            toIndexes.add(
                    element = 102
            )
            // Ids 16 and 17 come last in the text sequence; any text row without a listed id is
            // appended after them by the tail step.
            toIndexes.add(
                    element = 16
            )
            toIndexes.add(
                    element = 17
            )
        }

        // Shapes: name, position, alpha, colour (20), then subtype size rows, then angle and the
        // remaining shape rows, ending with id 21.
        if (properties is BaseShapeProperties) {
            with(toIndexes) {
                add(
                        element = 0
                )

                add(
                        element = 1
                )

                add(
                        element = 3
                )

                add(
                        element = 20
                )
            }

            if (properties is GenericShapeProperties) {
                toIndexes.apply {
                    add(
                            element = 22
                    )

                    add(
                            element = 23
                    )
                }
            }

            if (properties is LineProperties) {
                toIndexes.apply {
                    add(
                            element = 26
                    )
                    add(
                            element = 27
                    )
                }
            }

            if (properties is RoundRectProperties) {
                toIndexes.add(
                        element = 32
                )
            }

            // Polygons list id 29 before 28, so those two rows appear in that order regardless of
            // the order they were appended in.
            if (properties is PolygonProperties) {
                toIndexes.apply {
                    add(
                            element = 29
                    )
                    add(
                            element = 28
                    )
                }
            }


            with(toIndexes) {
                add(
                        element = 5
                )

                add(
                        element = 24
                )

                add(
                        element = 25
                )

                add(
                        element = 30
                )

                add(
                        element = 31
                )

                add(
                        element = 21
                )
            }
        }

        // Weather images use the common first four ids, then 72 and 57.
        if(properties is WeatherImageProperties) {
            with(toIndexes) {
                add(
                        element = 0
                )

                add(
                        element = 1
                )

                add(
                        element = 3
                )

                add(
                        element = 5
                )

                add(
                        element =72
                )

                add(
                        element = 57
                )
            }
        }

        // Barcodes place 45 and 46 before 44 after the common first four ids.
        if (properties is BarcodeProperties) {
            with(toIndexes) {
                add(
                        element = 0
                )
                add(
                        element = 1
                )
                add(
                        element = 3
                )
                add(
                        element = 5
                )
                add(
                        element = 45
                )
                add(
                        element =46
                )
                add(
                        element =44
                )
            }
        }

        // Range objects list ids 53 to 55 and 52 only for bars. Division rows 80 to 83 come before
        // 52 and the final id 50.
        if(properties is RangeObjectProperties) {
            with(toIndexes) {
                add(element = 0)
                add(element = 1)
                add(element = 3)
                add(element = 5)
                add(element = 47)
                add(element = 48)
                add(element = 49)
              if(properties is BarProperties) {
                  add(element = 53)
                  add(element = 54)
                  add(element = 55)
              }
                add(element = 80)
                add(element = 81)
                add(element = 82)
                add(element = 83)
             if(properties is BarProperties) add(element = 52)
                add(element = 50)
            }
        }

        // Types with no branch keep the build order. In that case the receiver itself is returned,
        // not a copy.
        if (toIndexes.size == 0) return this

        // For each id in the sequence, the full row list is scanned once. The cost is the number
        // of ids times the number of rows, which stays small for lists of this size.
        val list = mutableListOf<EditorItem>()
        toIndexes.forEach { toIndex ->

            var group = arrayListOf<EditorItem>()
            // Collects every row with the current id, even though only the first is placed. A
            // listed id with no row leaves no gap and is simply skipped.
            this.forEach {  if (it.item.stableId == toIndex) group.add(it) }

            // Only the first match is placed. For example, rows with ids [0, 3, 1, 2, 13] on a
            // text object become [0, 1, 3, 2, 13], because ids 5, 10, 11 and 12 find nothing.
            if (group.isNotEmpty()) {
                list.add(
                        group.first()
                )
            }
        }

        // The tail keeps the original order of rows not already placed. contains uses equality, so
        // a row equal to a placed one is also left out of the tail.
        return list + this.toMutableList()
                .apply {
                    removeAll {
                        list.contains(
                                it
                        )
                    }
                }
    }
}
