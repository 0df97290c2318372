/*
 * Builds the list of editor rows shown for one widget object, and exposes that list as LiveData of
 * EditObjectListItemsInfo. A caller sets currentObject and tutorial, then sends a Long on
 * idChannel, and each send rebuilds the list on Dispatchers.Default. The rows come from a chain of
 * type checks on the object's properties: a common set first, then rows added or removed per
 * property type, all pulled from the per-type command factories. groupItemsByCommand then puts the
 * rows in a fixed order by item id. A separate account lookup fills gmailAccounts once the view
 * model is created, and the Gmail rows read that list.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ImageSummaryItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.OptionsItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.AlphaCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.AngleCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.FontCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.GmailCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.LabelCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.PositionCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextCaseCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextColorCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderDayOfTheMonthFormatCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderDayOfTheWeekFormatCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderHourFormatCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderMinuteFormatCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderMonthFormatCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextProviderYearFormatCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextSizeCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TextSourceCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TimezoneCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.TimezoneDateObjectCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.analog_clock.AnalogClockCommandsFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.analog_clock.ArcAnalogClockCommandsFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.analog_clock.StandardAnalogClockCommandsFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.bar.BarCommandsFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.bar.BarcodeCommandsFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.bar.PieCommandsFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.hotspots.HotspotCommandsFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.image.ImageCommandsFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.image.ImageDigitCommandsFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.range_properties.RangeCommandsFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.series.SeriesAlphaCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.series.SeriesClockAmpmLengthCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.series.SeriesColor3Command
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.series.SeriesColorCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.series.SeriesCommandFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.series.SeriesSizeCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.shapes.GenericShapeCommandsFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.shapes.LineCommandsFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.shapes.PolygonCommandsFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.shapes.RoundRectShapeCommandsFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.shapes.ShapeCommandsFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.weather.WeatherCommandsFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.weekbar.WeekBarCommandsFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.weekbar.WeekBarFormatCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command_factory.CommandsFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command_factory.TextProviderCommandsFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command_factory.TextProviderDateCommandFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command_factory.TextProviderTextCommandsFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command_factory.TextProviderTimeCommandFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command_factory.multiline.MultilineMaxLinesCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command_factory.multiline.MultilineWidthCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command_factory.multiline.TextObjectMultilineCommandsFactory
import `in`.obbelio.customwidget.new_ui.editor_activity.utils.GeneralUtils
import `in`.obbelio.customwidget.new_ui.fragments.help.Tutorial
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * AndroidViewModel, so it holds the Application rather than an Activity and outlives configuration
 * changes; viewModelScope ties the account lookup's coroutine to this view model's lifetime.
 */
class EditObjectViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * The Application is kept under its own name because it is handed to AccountManager and to
     * every command factory built in itemsInfo.
     */
    private val application: Application = app

    /**
     * Object whose rows are built. itemsInfo reads it only when a value arrives on idChannel, so
     * it must be assigned before that send. If it is null at that moment, the emitted list is
     * empty.
     */
    var currentObject: UccwObject<*, *>? = null

    /**
     * Google accounts, filled in asynchronously once loaded
     */
    private var gmailAccounts: List<Account> = mutableListOf()

    /**
     * Starts the Google account query as soon as the view model exists, so the list is usually
     * ready before the user reaches a Gmail text object.
     */
    init {
        // The launch only starts the request; getAccountsByTypeAndFeatures returns at once and the
        // result arrives later in the callback below.
        viewModelScope.launch(Dispatchers.Default) {
            // Asks for accounts of type "com.google" that have the GMAIL_FEATURE_FULL_ACCESS
            // feature. With a null handler, AccountManager runs the callback on the main thread.
            AccountManager.get(application).getAccountsByTypeAndFeatures(
                "com.google", GmailTextProvider.GMAIL_FEATURE_FULL_ACCESS, {
                    // it.result throws if the request was cancelled, failed on I/O or failed in
                    // the authenticator. Each of those is caught, so gmailAccounts keeps its
                    // earlier value, which is empty unless a previous call succeeded.
                    try {
                        // Replaces the list in one assignment. Lists built before this line runs
                        // still hold the empty list, and they stay that way until another value is
                        // sent on idChannel.
                        gmailAccounts = it.result.toList()
                    } catch (ignored: OperationCanceledException) {
                    } catch (ignored: IOException) {
                    } catch (ignored: AuthenticatorException) {
                    }
                }, null
            )
        }
    }


    /**
     * Trigger for rebuilding the rows. Being conflated, it keeps only the newest value, so rapid
     * sends collapse into one rebuild. The Long itself is not read by the builder.
     */
    val idChannel = ConflatedBroadcastChannel<Long>()

    /**
     * Rebuilt for every value from idChannel. flatMapLatest cancels a build still running when a
     * newer value arrives, so only the newest list is emitted. The result becomes LiveData through
     * asLiveData, which collects only while it has an active observer.
     */
    @ExperimentalCoroutinesApi
    val itemsInfo =
        idChannel.asFlow().flowOn(Dispatchers.Default).flatMapLatest {
            // Each value gets a new cold flow that builds the list once and emits a single
            // EditObjectListItemsInfo.
            flow {
                // Copied into a local val, so one build uses a single object even if currentObject
                // is reassigned partway through, and so the null check below narrows its type.
                val object_ = currentObject
                // A null object yields an empty list, and the scroll position worked out below
                // then comes out as -1.
                val editorItems = if (object_ != null) {

                    // Only used as the argument to isSkinRestricted, which gates the rows that are
                    // offered only for unlocked skins.
                    val skin = object_.skin

                    // Rows collect here in the order each block adds them. Later blocks may remove
                    // rows by id, and groupItemsByCommand reorders them at the end.
                    val mCommands = mutableListOf<EditorItem>()
                    val p = object_.properties

                    // Inside the run block below, getString, context and the shared row builders
                    // such as alignmentItem, shadowItem, prefixItem and providerOptionsItem are
                    // called on this factory.
                    val commandsFactory = CommandsFactory(application)

                    // Worked out once because hotspots change several shared rows: they always get
                    // a position row and never get opacity or angle.
                    val isHotspot = p is HotspotProperties
                    // Runs every per-type block in order. A properties object can pass more than
                    // one of the type checks below, and each matching block adds or removes rows,
                    // so the order of the blocks decides what remains.
                    commandsFactory.run {
                        // Name row with id 0. It is added for every object, so every list has at
                        // least one row.
                        mCommands.add(
                            EditorItem(
                                TextSummaryItem(
                                    0,
                                    getString(R.string.obj_name),
                                    R.drawable.ic_label_black_24dp,
                                    p.name
                                ),
                                LabelCommand(p)
                            )
                        )
                        // Position (id 1) is offered when the skin is not locked, and always for
                        // hotspots, even on a locked skin.
                        if (isSkinRestricted(skin) || isHotspot) {
                            // When the active tutorial is POSITION_OBJECTS, the flag goes both to
                            // the summary item and to the EditorItem, so this row is marked and
                            // can become the scroll target found below.
                            val showPositionTutorial = tutorial == Tutorial.POSITION_OBJECTS
                            mCommands.add(
                                EditorItem(
                                    TextSummaryItem(
                                        1,
                                        getString(R.string.obj_pos),
                                        R.drawable.ic_location_on_black_24dp,
                                        "${p.position.run { "$x, $y" }}",
                                        showPositionTutorial
                                    ),
                                    PositionCommand(p),
                                    showPositionTutorial
                                )
                            )
                        }
                        // Opacity (id 3) and angle (id 5) are left out for hotspots. Angle also
                        // needs an unlocked skin, while opacity does not.
                        if (!isHotspot) {
                            mCommands.add(
                                EditorItem(
                                    TextSummaryItem(
                                        3,
                                        getString(R.string.opacity),
                                        R.drawable.ic_opacity_black_24dp,
                                        GeneralUtils.toPercentText(p.alpha)
                                    ),
                                    AlphaCommand(p)
                                )
                            )
                            // The angle summary is p.angle turned into a string as it is. This row
                            // is removed again below for analog clock properties.
                            if (isSkinRestricted(skin)) mCommands.add(
                                EditorItem(
                                    TextSummaryItem(
                                        5,
                                        getString(R.string.angle),
                                        R.drawable.ic_angle_black_24dp,
                                        "${p.angle}"
                                    ),
                                    AngleCommand(p)
                                )
                            )
                        }
                        // Text block: colour, size, font, case, source, time zone,
                        // provider-specific format rows, then prefix, suffix and padding. The
                        // series, series-clock and week-bar blocks later trim and extend this set.
                        if (p is TextObjectProperties) {
                            // The colour row is marked for the CHANGE_COLOR tutorial whether or
                            // not the skin is locked.
                            val showColorTutorial = tutorial == Tutorial.CHANGE_COLOR
                            mCommands.add(
                                EditorItem(
                                    ImageSummaryItem(
                                        2,
                                        getString(R.string.color),
                                        R.drawable.ic_color_black_24dp,
                                        imageResourceId = 1,
                                        color = p.color,
                                        selectActivateTutorial = showColorTutorial
                                    ), TextColorCommand(p), showColorTutorial
                                )
                            )
                            // Size (id 10), font (id 11), alignment and shadow are added together
                            // and only for unlocked skins.
                            if (isSkinRestricted(skin)) {
                                mCommands.add(
                                    EditorItem(
                                        TextSummaryItem(
                                            10,
                                            getString(R.string.size),
                                            R.drawable.ic_size_black_24dp,
                                            "${p.size}"
                                        ),
                                        TextSizeCommand(p)
                                    )
                                )
                                val showFontsTutorial = tutorial == Tutorial.FONTS
                                mCommands.add(
                                    EditorItem(
                                        TextSummaryItem(
                                            11,
                                            getString(R.string.font),
                                            R.drawable.ic_font_black_24dp,
                                            p.font.label,
                                            selectActivateTutorial = showFontsTutorial
                                        ),
                                        FontCommand(p),
                                        showFontsTutorial
                                    )
                                )
                                // Alignment and shadow rows come from the shared factory, and
                                // their ids are set there. Any id not listed in
                                // groupItemsByCommand ends up after the ordered rows.
                                mCommands.add(alignmentItem(p))
                                mCommands.add(shadowItem(p))
                            }
                            // Case row (id 14) with three icons. The selected index picks which
                            // icon shows as current.
                            mCommands.add(
                                EditorItem(
                                    OptionsItem(
                                        14,
                                        getString(R.string.caps),
                                        R.drawable.ic_capitalize_black_24dp,
                                        when (p.textCase.textCase) {
                                            // Only 1 and 2 pass through. Any other stored case,
                                            // including a negative one, shows as index 0, so the
                                            // index always stays within the three icons; for
                                            // example, a stored 5 shows as 0.
                                            1 -> 1
                                            2 -> 2
                                            else -> 0
                                        },
                                        listOf(
                                            R.drawable.ic_cap_none,
                                            R.drawable.ic_cap_first_letter,
                                            R.drawable.ic_cap_all
                                        )
                                    ), TextCaseCommand(p)
                                )
                            )
                            // Source row (id 15), for unlocked skins only. Its summary is the
                            // provider's name looked up from p.textProviderInfo.id.
                            if (isSkinRestricted(skin)) mCommands.add(
                                EditorItem(
                                    TextSummaryItem(
                                        15,
                                        getString(R.string.text_source),
                                        R.drawable.ic_src_black_24dp,
                                        TextProviderFactory.getTextProviderName(
                                            context,
                                            p.textProviderInfo.id
                                        )
                                    ), TextSourceCommand(p)
                                )
                            )

                            // Text providers that get a time zone option
                            val providerId = p.textProviderInfo.id
                            // A fixed set of provider ids gets the time zone row (id 105). Its
                            // summary is the timeZoneId that TimeZoneProperties reads out of
                            // p.text. A provider not in this list never shows the row, whatever
                            // its text holds.
                            if (providerId in listOf(58, 13, 12, 11, 10, 14, 59, 16, 1, 2, 57, 3, 4, 5, 6, 7, 8, 9, 56, 18)) {
                                mCommands.add(
                                    EditorItem(
                                        TextSummaryItem(
                                            105,
                                            getString(R.string.time_zone),
                                            R.drawable.ic_time_zone_black_24dp,
                                            TimeZoneProperties.getTimeZone(p.text).timeZoneId
                                        ),
                                        TimezoneCommand(p)
                                    )
                                )
                            }

                            // Provider id 19 gets the extra options row from providerOptionsItem.
                            if (p.textProviderInfo.id == 19) {
                                mCommands.add(providerOptionsItem(p))
                            }
                            // Each of the following groups asks its own isApplicable(p) first, so
                            // which rows appear depends on the provider those checks accept, not
                            // on this class.
                            if (TimezoneDateObjectCommand.isApplicable(p)) {
                                mCommands.add(timezoneDateItem(p))
                            }
                            // The text row is marked for the TASKER_VARIABLE tutorial only when
                            // the provider id is also 21.
                            if (TextProviderTextCommandsFactory.isApplicable(p)) {
                                val textProviderTextCommandsFactory =
                                    TextProviderTextCommandsFactory(application)
                                mCommands.add(
                                    textProviderTextCommandsFactory.textItem(
                                        p,
                                        tutorial == Tutorial.TASKER_VARIABLE && p.textProviderInfo.id == 21
                                    )
                                )
                            }
                            // Time providers get two rows, format then offset, added in that
                            // order.
                            if (TextProviderTimeCommandFactory.isApplicable(p)) {
                                val textProviderTimeCommandFactory =
                                    TextProviderTimeCommandFactory(application)
                                mCommands.add(textProviderTimeCommandFactory.timeFormatItem(p))
                                mCommands.add(textProviderTimeCommandFactory.timeOffsetItem(p))
                            }

                            // Date providers get the format row, day, month, year and weekday
                            // rows, then three separator rows. The separators use ids 92, 93 and
                            // 94 for separator indexes 0, 1 and 2.
                            if (TextProviderDateCommandFactory.isApplicable(p)) {
                                val textProviderDateCommandFactory =
                                    TextProviderDateCommandFactory(application)
                                mCommands.add(textProviderDateCommandFactory.dateFormatItem(p))
                                mCommands.add(textProviderDateCommandFactory.dayItem(application, p))
                                mCommands.add(textProviderDateCommandFactory.monthItem(application, p))
                                mCommands.add(textProviderDateCommandFactory.yearItem(application, p))
                                mCommands.add(textProviderDateCommandFactory.weekdayItem(application, p))
                                // Ids 92 to 94 fall in the 84..102 range that groupItemsByCommand
                                // places as a block after row 18.
                                mCommands.add(textProviderDateCommandFactory.separatorItem(p, 92, 0))
                                mCommands.add(textProviderDateCommandFactory.separatorItem(p, 93, 1))
                                mCommands.add(textProviderDateCommandFactory.separatorItem(p, 94, 2))
                            }

                            // One factory serves all the single format rows below. Each row is
                            // added only if its own command class accepts p, so any mix of them
                            // may show.
                            val textProviderCommandsFactory = TextProviderCommandsFactory(application)
                            if (TextProviderHourFormatCommand.isApplicable(p)) {
                                mCommands.add(textProviderCommandsFactory.hourFormatItem(p))
                            }
                            if (TextProviderMinuteFormatCommand.isApplicable(p)) {
                                mCommands.add(textProviderCommandsFactory.minuteFormatItem(p))
                            }
                            if (TextProviderYearFormatCommand.isApplicable(p)) {
                                mCommands.add(textProviderCommandsFactory.yearFormatItem(p))
                            }
                            if (TextProviderMonthFormatCommand.isApplicable(p)) {
                                mCommands.add(textProviderCommandsFactory.monthFormatItem(p))
                            }

                            if (TextProviderDayOfTheWeekFormatCommand.isApplicable(p)) {
                                mCommands.add(textProviderCommandsFactory.dayOfTheWeekFormatItem(p))
                            }

                            if (TextProviderDayOfTheMonthFormatCommand.isApplicable(p)) {
                                mCommands.add(textProviderCommandsFactory.dayOfTheMonthFormatItem(p))
                            }
                            // The account row is given the list as it stands when this build runs.
                            // If the account query has not called back yet, the list is empty.
                            if (GmailCommand.isApplicable(p)) {
                                // The Gmail label row follows the account row directly, and both
                                // are gated by the same check.
                                mCommands.add(textProviderCommandsFactory.gmailAccountItem(p, gmailAccounts))
                                mCommands.add(textProviderCommandsFactory.gmailLabelItem(p))
                            }

                            // Prefix, suffix and padding are added last for every text object,
                            // whether or not the skin is locked.
                            mCommands.add(prefixItem(p))
                            mCommands.add(suffixItem(p))
                            mCommands.add(paddingItem(p))
                        }
                        // Multiline text adds maximum width (id 61) and maximum lines (id 62).
                        // groupItemsByCommand places them right after size.
                        if (p is TextObjectMultilineProperties) {
                            TextObjectMultilineCommandsFactory(application).run {
                                mCommands.add(
                                    EditorItem(
                                        TextSummaryItem(
                                            61,
                                            context.getString(R.string.max_width),
                                            R.drawable.ic_width_black_24dp,
                                            "${p.textWidth}"
                                        ),
                                        MultilineWidthCommand(p)
                                    )
                                )
                                mCommands.add(
                                    EditorItem(
                                        TextSummaryItem(
                                            62,
                                            context.getString(R.string.max_lines),
                                            R.drawable.ic_height_black_24dp,
                                            "${p.maxLines}"
                                        ),
                                        MultilineMaxLinesCommand(p)
                                    )
                                )
                            }
                        }
                        // Built even when none of the series-related blocks below match, because
                        // the series and series-clock blocks both use it for labels and rows.
                        val seriesCommandFactory = SeriesCommandFactory(application)
                        // Series text adds "2" variants of opacity (63), size (64) and colour
                        // (65), plus secondary font, spacing and effect rows.
                        if (p is TextObjectSeriesProperties) {
                            // Any row with id 12 that an earlier block added is dropped here,
                            // before the series rows are appended.
                            removeCommandItems(
                                12,
                                mCommands
                            )
                            // Secondary opacity and size need an unlocked skin, as the primary
                            // size does. Secondary colour, below, does not.
                            if (isSkinRestricted(skin)) {
                                mCommands.add(
                                    EditorItem(
                                        TextSummaryItem(
                                            63,
                                            "${seriesCommandFactory.getString(R.string.opacity)} 2",
                                            R.drawable.ic_opacity_black_24dp,
                                            GeneralUtils.toPercentText(p.secondaryAlpha)
                                        ),
                                        SeriesAlphaCommand(p)
                                    )
                                )
                                mCommands.add(
                                    EditorItem(
                                        TextSummaryItem(
                                            64,
                                            "${seriesCommandFactory.getString(R.string.size)} 2",
                                            R.drawable.ic_size_black_24dp,
                                            "${p.secondarySize}"
                                        ), SeriesSizeCommand(p)
                                    )
                                )
                            }
                            // The secondary colour row is marked for CHANGE_COLOR too, so a series
                            // object can have two marked rows. The scroll position picks the first
                            // one in final order.
                            val showColorTutorial = tutorial == Tutorial.CHANGE_COLOR
                            mCommands.add(
                                EditorItem(
                                    ImageSummaryItem(
                                        65,
                                        "${seriesCommandFactory.getString(R.string.color)} 2",
                                        R.drawable.ic_color_black_24dp,
                                        imageResourceId = 1,
                                        color = p.secondaryColor,
                                        selectActivateTutorial = showColorTutorial
                                    ), SeriesColorCommand(p), showColorTutorial
                                )
                            )
                            // Secondary font needs an unlocked skin, while spacing is always
                            // added.
                            if (isSkinRestricted(skin)) mCommands.add(seriesCommandFactory.secondaryFontItem(p))
                            mCommands.add(seriesCommandFactory.spacingItem(p))

                            if (isSkinRestricted(skin)) {
                                mCommands.add(seriesCommandFactory.effectStyleItem(p))
                                mCommands.add(seriesCommandFactory.effectColorItem(p))
                                mCommands.add(seriesCommandFactory.effectOffsetXItem(p))
                                mCommands.add(seriesCommandFactory.effectOffsetYItem(p))
                                // The effect radius row appears only when the effect style is not
                                // 0, so a list built with style 0 has no radius row until it is
                                // rebuilt.
                                if (p.seriesEffectProperties.style != 0) {
                                    mCommands.add(seriesCommandFactory.effectRadiusItem(p))
                                }
                            }
                        }

                        // Removes rows already added by the earlier blocks, then adds colour 3 (id
                        // 70) and the am/pm length row (id 71).
                        if (p is SeriesClockProperties) {
                            // Source (15), rows 18, 19, 17 and 16, case (14) and row 67 go, along
                            // with 64. Because this block runs after the series block, it also
                            // strips the secondary size that block may have added.
                            removeCommandItems(
                                15,
                                mCommands
                            )
                            removeCommandItems(
                                18,
                                mCommands
                            )
                            removeCommandItems(
                                19,
                                mCommands
                            )
                            // Removing an id nobody added does nothing, so this call is harmless
                            // when the series block did not add row 64.
                            removeCommandItems(
                                64,
                                mCommands
                            )
                            removeCommandItems(
                                17,
                                mCommands
                            )
                            removeCommandItems(
                                16,
                                mCommands
                            )
                            removeCommandItems(
                                14,
                                mCommands
                            )
                            removeCommandItems(
                                67,
                                mCommands
                            )

                            // The third colour row is also marked for the CHANGE_COLOR tutorial.
                            val showColorTutorial = tutorial == Tutorial.CHANGE_COLOR
                            mCommands.add(
                                EditorItem(
                                    ImageSummaryItem(
                                        70,
                                        "${seriesCommandFactory.getString(R.string.color)} 3",
                                        R.drawable.ic_color_black_24dp,
                                        imageResourceId = 1,
                                        color = p.color3,
                                        selectActivateTutorial = showColorTutorial
                                    ), SeriesColor3Command(p), showColorTutorial
                                )
                            )
                            // The label is two looked-up strings joined by a space, and the
                            // summary is p.ampmLength as text.
                            mCommands.add(
                                EditorItem(
                                    TextSummaryItem(
                                        71,
                                        "${seriesCommandFactory.getString(R.string.am_pm)} ${
                                            seriesCommandFactory.getString(
                                                2131886419
                                            )
                                        }",
                                        R.drawable.ic_ampm_black_24dp,
                                        "${p.ampmLength}"
                                    ),
                                    SeriesClockAmpmLengthCommand(p)
                                )
                            )
                        }

                        // Week bar strips the text rows 12, 15, 16, 17, 18 and 19 and the
                        // series-style ids 69, 76, 77 and 78, then adds its own format and spacing
                        // rows.
                        if (object_.properties is WeekBarProperties) {

                            // These removals only affect rows already in the list, so they must
                            // stay ahead of the week bar additions below, or they could remove the
                            // new rows too.
                            removeCommandItems(
                                12,
                                mCommands
                            )
                            removeCommandItems(
                                15,
                                mCommands
                            )
                            removeCommandItems(18, mCommands)
                            removeCommandItems(
                                19,
                                mCommands
                            )
                            removeCommandItems(
                                17,
                                mCommands
                            )
                            removeCommandItems(
                                16,
                                mCommands
                            )
                            removeCommandItems(
                                69,
                                mCommands
                            )
                            removeCommandItems(
                                76,
                                mCommands
                            )
                            removeCommandItems(
                                77,
                                mCommands
                            )
                            removeCommandItems(
                                78,
                                mCommands
                            )

                            // Format row (id 73) with two icons. Index 1 is chosen only when
                            // format is exactly "%tA"; every other format string shows as index 0.
                            val weekBarCommandsFactory = WeekBarCommandsFactory(application)
                            mCommands.add(
                                EditorItem(
                                    OptionsItem(
                                        73,
                                        weekBarCommandsFactory.getString(R.string.format_string),
                                        R.drawable.ic_format_black_24dp,
                                        if (object_.properties.format == "%tA") 1 else 0,
                                        listOf(2131231131, 2131231036)
                                    ),
                                    WeekBarFormatCommand(object_.properties)
                                )
                            )

                            // Horizontal (74) and vertical (75) spacing are offered only for
                            // unlocked skins.
                            if (isSkinRestricted(skin)) {
                                mCommands.add(
                                    EditorItem(
                                        TextSummaryItem(
                                            74,
                                            weekBarCommandsFactory.getString(R.string.spacing_horizontal),
                                            R.drawable.ic_spacing_horizontal_black_24dp,
                                            object_.properties.horizontalSpacing.toString()
                                        ),
                                        WeekBarCommandsFactory.HorizontalSpacingCommand(
                                            object_.properties
                                        )
                                    )
                                )
                                mCommands.add(
                                    EditorItem(
                                        TextSummaryItem(
                                            75,
                                            weekBarCommandsFactory.getString(R.string.spacing_vertical),
                                            R.drawable.ic_spacing_vertical_black_24dp,
                                            object_.properties.verticalSpacing.toString()
                                        ),
                                        WeekBarCommandsFactory.VerticalSpacingCommand(
                                            object_.properties
                                        )
                                    )
                                )
                            }

                        }

                        // Hotspot rows: width (6), height (7), action and highlight. They are
                        // added whether or not the skin is locked.
                        if (isHotspot) {
                            val hotspotCommandsFactory = HotspotCommandsFactory(application)

                            // Cannot fail, because isHotspot was set by the same type check on p.
                            val hotspotProperties = p as HotspotProperties
                            mCommands.add(
                                EditorItem(
                                    TextSummaryItem(
                                        6,
                                        hotspotCommandsFactory.getString(R.string.max_width),
                                        R.drawable.ic_width_black_24dp,
                                        "${hotspotProperties.width}"
                                    ),
                                    HotspotCommandsFactory.HotspotWidthCommand(hotspotProperties)
                                )
                            )
                            mCommands.add(
                                EditorItem(
                                    TextSummaryItem(
                                        7,
                                        hotspotCommandsFactory.getString(R.string.height),
                                        R.drawable.ic_height_black_24dp,
                                        "${hotspotProperties.height}"
                                    ),
                                    HotspotCommandsFactory.HotspotHeightCommand(hotspotProperties)
                                )
                            )
                            // The action row is marked only during the SET_HOTSPOT tutorial.
                            mCommands.add(
                                hotspotCommandsFactory.actionItem(
                                    hotspotProperties,
                                    tutorial == Tutorial.SET_HOTSPOT
                                )
                            )
                            mCommands.add(hotspotCommandsFactory.highlightItem(hotspotProperties))
                        }

                        // Analog clocks drop the angle row (id 5), then add hour, minute and
                        // second hand rows in that order.
                        if (object_.properties is AnalogClockProperties) {
                            // Safe to call when the skin is locked, since angle was never added
                            // then and removal of a missing id does nothing.
                            removeCommandItems(
                                5,
                                mCommands
                            )
                            val analogClockCommandsFactory = AnalogClockCommandsFactory(application)
                            mCommands.add(analogClockCommandsFactory.hourHandItem(object_.properties))
                            mCommands.add(analogClockCommandsFactory.minuteHandItem(object_.properties))
                            mCommands.add(analogClockCommandsFactory.secondHandItem(object_.properties))
                        }

                        // Standard analog clocks add dial, hands and centre rows, only for
                        // unlocked skins.
                        if (object_.properties is StandardAnalogClockProperties) {
                            if (isSkinRestricted(skin)) {
                                val standardAnalogClockCommandsFactory =
                                    StandardAnalogClockCommandsFactory(application)
                                mCommands.add(
                                    standardAnalogClockCommandsFactory.dialItem(object_.properties)
                                )
                                mCommands.add(standardAnalogClockCommandsFactory.handsItem(object_.properties))
                                mCommands.add(standardAnalogClockCommandsFactory.centerItem(object_.properties))
                            }
                        }

                        // Arc clocks add colour, width and radius rows for hour then minute, only
                        // for unlocked skins.
                        if (object_.properties is ArcAnalogClockProperties) {
                            if (isSkinRestricted(skin)) {
                                val arcAnalogClockCommandsFactory =
                                    ArcAnalogClockCommandsFactory(application)
                                // Both colour rows get the CHANGE_COLOR flag, so either can be
                                // marked. The scroll target is whichever comes first after
                                // grouping.
                                mCommands.add(
                                    arcAnalogClockCommandsFactory.hourColorItem(
                                        object_.properties,
                                        tutorial == Tutorial.CHANGE_COLOR
                                    )
                                )
                                mCommands.add(
                                    arcAnalogClockCommandsFactory.minuteColorItem(
                                        object_.properties,
                                        tutorial == Tutorial.CHANGE_COLOR
                                    )
                                )
                                mCommands.add(arcAnalogClockCommandsFactory.hourWidthItem(object_.properties))
                                mCommands.add(arcAnalogClockCommandsFactory.minuteWidthItem(object_.properties))
                                mCommands.add(arcAnalogClockCommandsFactory.hourRadiusItem(object_.properties))
                                mCommands.add(arcAnalogClockCommandsFactory.minuteRadiusItem(object_.properties))
                            }
                        }

                        // Range objects add value, maximum, minimum and invert rows (unlocked
                        // skins only), then four colour rows (ids 80 to 83 for colour indexes 0 to
                        // 3).
                        if (object_.properties is RangeObjectProperties) {
                            val rangeCommandsFactory = RangeCommandsFactory(application)

                            // The value row is marked for either the PIE or the HORIZONTAL_BAR
                            // tutorial.
                            if (isSkinRestricted(skin)) {
                                mCommands.add(
                                    rangeCommandsFactory.valueItem(
                                        object_.properties,
                                        tutorial == Tutorial.PIE || tutorial == Tutorial.HORIZONTAL_BAR
                                    )
                                )
                                mCommands.add(rangeCommandsFactory.maxValueItem(object_.properties))
                                mCommands.add(rangeCommandsFactory.minValueItem(object_.properties))
                                mCommands.add(rangeCommandsFactory.invertItem(object_.properties))
                            }
                            // The colour rows are added even for locked skins.
                            mCommands.add(rangeCommandsFactory.colorItem(object_.properties, 80, 0))
                            mCommands.add(rangeCommandsFactory.colorItem(object_.properties, 81, 1))
                            mCommands.add(rangeCommandsFactory.colorItem(object_.properties, 82, 2))
                            mCommands.add(rangeCommandsFactory.colorItem(object_.properties, 83, 3))
                        }

                        // Barcodes remove ids 48 and 49, then add a colour row and, on unlocked
                        // skins, value and type rows.
                        if (object_.properties is BarcodeProperties) {
                            val barcodeCommandsFactory = BarcodeCommandsFactory(application)
                            // These run after the range block, so if barcode properties are also
                            // range properties, this removes the maximum and minimum rows the
                            // range block may have added.
                            removeCommandItems(48, mCommands)
                            removeCommandItems(49, mCommands)

                            val barcodeProperties = object_.properties
                            // The barcode colour row is marked for the CHANGE_COLOR tutorial and
                            // is added on locked skins too.
                            mCommands.add(
                                barcodeCommandsFactory.colorItem(
                                    barcodeProperties,
                                    tutorial == Tutorial.CHANGE_COLOR
                                )
                            )

                            if (isSkinRestricted(skin)) {
                                mCommands.add(barcodeCommandsFactory.valueItem(barcodeProperties))
                                mCommands.add(barcodeCommandsFactory.typeItem(barcodeProperties))
                            }
                        }

                        // Bars add a colour row, plus width, height and rounded cap rows on
                        // unlocked skins.
                        if (object_.properties is BarProperties) {
                            val barCommandsFactory = BarCommandsFactory(application)

                            val barProperties = object_.properties
                            mCommands.add(
                                barCommandsFactory.colorItem(
                                    barProperties,
                                    tutorial == Tutorial.CHANGE_COLOR
                                )
                            )

                            if (isSkinRestricted(skin)) {
                                mCommands.add(barCommandsFactory.widthItem(barProperties))
                                mCommands.add(barCommandsFactory.heightItem(barProperties))
                                mCommands.add(barCommandsFactory.roundedCapItem(barProperties))
                            }
                        }

                        // Pie style row first. The thickness row follows only for styles other
                        // than 1 and 3.
                        if (object_.properties is PieProperties) {
                            if (isSkinRestricted(skin)) {
                                val pieCommandsFactory = PieCommandsFactory(application)

                                mCommands.add(pieCommandsFactory.styleItem(object_.properties))
                                // For example, style 2 adds thickness, while style 1 or 3 leaves
                                // it out. Changing the style only updates the list after a
                                // rebuild.
                                if (object_.properties.style != 1 &&
                                    object_.properties.style != 3
                                )
                                    mCommands.add(pieCommandsFactory.thicknessItem(object_.properties))
                            }
                        }


                        // Images get width and height (unlocked skins only), the image row and
                        // corner style. Corner radius and the corners row follow when the style is
                        // not NONE.
                        if (object_.properties is ImageProperties) {
                            val imageCommandsFactory = ImageCommandsFactory(application)

                            if (isSkinRestricted(skin)) {
                                mCommands.add(imageCommandsFactory.widthItem(object_.properties))
                                mCommands.add(imageCommandsFactory.heightItem(object_.properties))
                            }
                            mCommands.add(imageCommandsFactory.imageItem(object_.properties))
                            // Corner style is marked for IMAGE_WITH_ROUNDED_CORNERS only while the
                            // style is not yet ROUND. Once it is round, the radius row below
                            // carries the tutorial mark instead.
                            mCommands.add(
                                imageCommandsFactory.cornerStyleItem(
                                    object_.properties,
                                    tutorial == Tutorial.IMAGE_WITH_ROUNDED_CORNERS &&
                                            object_.properties.cornerStyle != ImageProperties.CORNER_STYLE_ROUND
                                )
                            )

                            // For example, with style NONE the list ends at corner style, and with
                            // any other style it gains radius and the corners row.
                            if (object_.properties.cornerStyle != ImageProperties.CORNER_STYLE_NONE) {
                                mCommands.add(
                                    imageCommandsFactory.cornerRadiusItem(
                                        object_.properties,
                                        tutorial == Tutorial.IMAGE_WITH_ROUNDED_CORNERS
                                    )
                                )
                                mCommands.add(imageCommandsFactory.cornersItem(object_.properties))
                            }
                        }

                        // Image digits get a spacing row on unlocked skins. The same type is
                        // handled again further down, where rows 56 and 104 are removed and the
                        // digit images row is added.
                        if (object_.properties is ImageDigitsProperties) {
                            if (isSkinRestricted(skin)) {
                                val imageDigitCommandsFactory = ImageDigitCommandsFactory(application)
                                mCommands.add(imageDigitCommandsFactory.spacingItem(object_.properties))
                            }
                        }

                        // Any shape gets a colour row, marked for CHANGE_COLOR, plus a shadow row
                        // on unlocked skins.
                        if (object_.properties is BaseShapeProperties) {
                            val shapeCommandsFactory = ShapeCommandsFactory(application)
                            mCommands.add(
                                shapeCommandsFactory.colorItem(
                                    object_.properties,
                                    tutorial == Tutorial.CHANGE_COLOR
                                )
                            )
                            // This shadow row comes from the shape factory, not from the shared
                            // text shadowItem.
                            if (isSkinRestricted(skin)) mCommands.add(
                                shapeCommandsFactory.shadowItem(object_.properties)
                            )
                        }

                        // Generic shapes add width, height and paint style. The stroke width row
                        // follows only when isHollow is true.
                        if (object_.properties is GenericShapeProperties) {
                            val genericShapeCommandsFactory = GenericShapeCommandsFactory(application)

                            if (isSkinRestricted(skin)) {
                                mCommands.add(genericShapeCommandsFactory.widthItem(object_.properties))
                                mCommands.add(genericShapeCommandsFactory.heightItem(object_.properties))
                                mCommands.add(genericShapeCommandsFactory.paintStyleItem(object_.properties))
                                // The hollow test uses the value at build time, so a list built
                                // for a filled shape has no stroke width row until it is rebuilt.
                                if (object_.properties.isHollow) {
                                    mCommands.add(genericShapeCommandsFactory.strokeWidthItem(object_.properties))
                                }
                            }
                        }

                        // Rounded rectangles add only a corner radius row, for unlocked skins.
                        if (object_.properties is RoundRectProperties) {
                            if (isSkinRestricted(skin)) {
                                val roundRectShapeCommandsFactory = RoundRectShapeCommandsFactory(application)
                                mCommands.add(
                                    roundRectShapeCommandsFactory.cornerRadiusItem(object_.properties)
                                )
                            }
                        }

                        // Lines add length and anti-alias rows, for unlocked skins.
                        if (object_.properties is LineProperties) {
                            if (isSkinRestricted(skin)) {
                                val lineCommandsFactory = LineCommandsFactory(application)
                                mCommands.add(lineCommandsFactory.lengthItem(object_.properties))
                                mCommands.add(lineCommandsFactory.antiAliasItem(object_.properties))
                            }
                        }

                        // Polygons add radius, sides and paint style. The stroke width row follows
                        // only when hollow.
                        if (object_.properties is PolygonProperties) {
                            if (isSkinRestricted(skin)) {
                                val polygonCommandsFactory = PolygonCommandsFactory(application)
                                mCommands.add(polygonCommandsFactory.radiusItem(object_.properties))
                                mCommands.add(polygonCommandsFactory.sidesItem(object_.properties))
                                mCommands.add(polygonCommandsFactory.paintStyleItem(object_.properties))
                                // Same hollow rule as for generic shapes.
                                if (object_.properties.isHollow) {
                                    mCommands.add(polygonCommandsFactory.strokeWidthItem(object_.properties))
                                }
                            }
                        }

                        // Weather images drop ids 56 and 104, then add the weather style row.
                        if (object_.properties is WeatherImageProperties) {
                            removeCommandItems(
                                56,
                                mCommands
                            )
                            removeCommandItems(
                                104,
                                mCommands
                            )
                            val weatherCommandsFactory = WeatherCommandsFactory(application)
                            mCommands.add(weatherCommandsFactory.weatherStyleItem(object_.properties))
                        }

                        // Removal runs after the spacing row from the earlier image-digits block
                        // was added, then the digit images row goes last, marked for the
                        // IMAGE_DIGITS tutorial.
                        if (object_.properties is ImageDigitsProperties) {
                            removeCommandItems(
                                56,
                                mCommands
                            )
                            removeCommandItems(
                                104,
                                mCommands
                            )
                            // A second factory instance; the earlier one was scoped to its own
                            // block.
                            val factory = ImageDigitCommandsFactory(application)
                            mCommands.add(
                                factory.digitImagesItem(
                                    object_.properties,
                                    tutorial == Tutorial.IMAGE_DIGITS
                                )
                            )
                        }
                    }

                    // Reorders the finished rows by a fixed id sequence for the property type.
                    // Types with no sequence keep the order built above.
                    val groupedCommands = groupItemsByCommand(mCommands, object_.properties)
                    groupedCommands
                } else listOf()

                // Index of every row whose showTouchAnim is set, -1 for the rest. For example,
                // [false, false, true, true] gives [-1, -1, 2, 3].
                val touchPositions = editorItems.mapIndexed { index, editorItem ->
                    if (editorItem.showTouchAnim) index else -1
                }
                // First non-negative index, or -1 when no row is marked. The example above gives
                // 2, so the list scrolls to the first marked row in final order.
                val scrollPosition = touchPositions.filter { v -> v > -1 }.run {
                    if (isNotEmpty()) get(0) else -1
                }
                // The only emission of each inner flow. flatMapLatest forwards it unless a newer
                // id has already cancelled this build.
                emit(EditObjectListItemsInfo(editorItems, scrollPosition))
            }
        }.flowOn(Dispatchers.Default).asLiveData()

    /**
     * True when the skin is not locked. Every row it guards is therefore hidden on locked skins,
     * despite the name.
     */
    fun isSkinRestricted(skin: UccwSkin) =
        !skin.isLocked

    /**
     * Removes every row with the given id, not just the first. For example, rows with ids [0, 12,
     * 3, 12] and id 12 give [0, 3]. An id not present leaves the list unchanged.
     */
    private fun removeCommandItems(commandId: Int, mCommands: MutableList<EditorItem>) {
        // Collects the matches first, so the list is not changed while it is being read.
        val commandItems = mCommands.filter { commandItem -> commandItem.item.id == commandId }
        // removeAll works by equality, so any other row equal to a match is removed too.
        mCommands.removeAll(commandItems)
    }

    /**
     * Puts rows in a fixed order per property type. Each id in order takes its first matching row,
     * and rows whose id is not listed follow in their existing order. For example, rows with ids
     * [14, 0, 2, 3, 500] for plain text give [0, 3, 2, 14, 500].
     */
    private fun groupItemsByCommand(
        items: MutableList<EditorItem>,
        properties: UccwObjectProperties
    ): List<EditorItem> {
        // Built up by several independent type checks, so a type that passes more than one of them
        // gets the sequences one after another. Repeated ids then match nothing the second time.
        val order = mutableListOf<Int>()
        // Text sequence: name, position, opacity, angle, colour, size, font, rows 12 and 13, case,
        // source, time zone and the provider rows, with series, series-clock and multiline ids
        // inserted at fixed points.
        if (properties is TextObjectProperties) {
            val isSeries = properties is TextObjectSeriesProperties
            val isSeriesClock = properties is SeriesClockProperties
            order.addAll(
                listOf(
                    0,
                    1,
                    3
                )
            )
            // Series opacity 2 (63) sits directly after the primary opacity (3).
            if (isSeries) {
                order.add(63)
            }
            order.add(5)
            order.add(2)
            if (isSeries) {
                order.add(65)
            }
            // Colour 3 (70) follows colour 2 (65) for series clocks.
            if (isSeriesClock) {
                order.add(70)
            }
            order.add(10)
            if (isSeries) {
                order.add(64)
            }
            // Multiline width and lines sit after size and before font.
            if (properties is TextObjectMultilineProperties) {
                order.add(61)
                order.add(62)
            }
            order.add(11)
            if (isSeries) {
                order.add(68)
            }
            order.add(12)
            order.add(13)
            if (isSeries) {
                order.add(66)
                order.add(76)
                order.add(77)
            }
            if (isSeriesClock) {
                order.add(71)
            }
            if (isSeries) {
                order.add(78)
                order.add(79)
            }
            // Case (14) comes after all the series and series-clock ids, followed by 67 for
            // series.
            order.add(14)
            if (isSeries) {
                order.add(67)
            }
            order.add(15)
            // Time zone row (105) follows source, then ids 106, 107 and 18.
            order.add(105)
            order.add(106)
            order.add(107)
            order.add(18)

            // Adds 19 ids, 84 through 102 inclusive, which takes in the date separator rows 92, 93
            // and 94.
            for (format in 84..102) {
                order.add(format)
            }

            // Ids 16 and 17 close the text sequence. Prefix, suffix, padding and the other
            // unlisted rows then follow in the order they were built.
            order.add(16)
            order.add(17)
        }

        // Shape sequence: the common rows, then id 20, the ids for each shape subtype, then angle
        // and the remaining shape ids, with 21 last.
        if (properties is BaseShapeProperties) {
            order.add(0)
            order.add(1)
            order.add(3)
            order.add(20)
            // Generic shape ids 22 and 23 come right after 20. Line, rounded rectangle and polygon
            // each add their own ids in the same spot.
            if (properties is GenericShapeProperties) {
                order.add(22)
                order.add(23)
            }
            if (properties is LineProperties) {
                order.add(26)
                order.add(27)
            }
            if (properties is RoundRectProperties) {
                order.add(32)
            }
            if (properties is PolygonProperties) {
                order.add(29)
                order.add(28)
            }
            // Angle (5) comes after the subtype-specific ids for shapes, unlike in the text
            // sequence, where it sits fourth.
            order.add(5)
            order.add(24)
            order.add(25)
            order.add(30)
            order.add(31)
            order.add(21)
        }

        // Weather images: name, position, opacity, angle, then ids 72 and 57.
        if (properties is WeatherImageProperties) {
            order.add(0)
            order.add(1)
            order.add(3)
            order.add(5)
            order.add(72)
            order.add(57)
        }

        // Barcodes: the four common rows, then ids 45, 46 and 44 in that order.
        if (properties is BarcodeProperties) {
            order.add(0)
            order.add(1)
            order.add(3)
            order.add(5)
            order.add(45)
            order.add(46)
            order.add(44)
        }

        // Range objects: the common rows, then 47, 48 and 49, the colour ids 80 to 83 and finally
        // 50, with bar ids placed around the colours.
        if (properties is RangeObjectProperties) {
            order.add(0)
            order.add(1)
            order.add(3)
            order.add(5)
            order.add(47)
            order.add(48)
            order.add(49)
            // Checked inside the range branch, so ids 53 to 55 are added only when bar properties
            // are also range properties.
            if (properties is BarProperties) {
                order.add(53)
                order.add(54)
                order.add(55)
            }
            order.add(80)
            order.add(81)
            order.add(82)
            order.add(83)
            // Bar id 52 goes between the colour rows and the final id 50.
            if (properties is BarProperties) {
                order.add(52)
            }
            order.add(50)
        }

        // For a type none of the branches above covers, the rows come back in their build order.
        if (order.size == 0) return items

        val newList = mutableListOf<EditorItem>()

        // Walks the sequence in order, so a row's final place is set by where its id appears in
        // the sequence, not by when it was built.
        for (commandId in order) {
            // Filters the whole list for each id, so the work is the number of ids in the sequence
            // times the number of rows.
            val commands = items.filter { commandItem -> commandItem.item.id == commandId }
            // Only the first row with that id is placed. Any later rows with the same id stay in
            // the remainder.
            if (commands.isNotEmpty()) newList.add(commands[0])
        }

        // Copies the list, so the rows passed in are not changed.
        val modifiedList = items.toMutableList()
        // Removes the placed rows by equality, leaving only rows whose id was not in the sequence,
        // in their original relative order.
        modifiedList.removeAll(newList)
        // Unlisted rows go after the ordered block, so no row is lost, only moved.
        newList.addAll(modifiedList)
        return newList
    }


    /**
     * Tutorial currently running. The builder compares against it to mark rows, so it must be set
     * before the value on idChannel that should reflect it. ZERO matches none of the tutorial
     * checks used in this class.
     */
    var tutorial = Tutorial.ZERO
}
