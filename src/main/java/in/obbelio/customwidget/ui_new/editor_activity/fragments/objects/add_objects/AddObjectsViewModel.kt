/*
 * Builds the catalogue of objects that the editor's add-objects picker shows, and publishes it as
 * LiveData along with the position of the first item that the active tutorial highlights. The
 * caller sets `tutorial` first and then calls `refreshItems`. That method runs on `viewModelScope`
 * and creates the entries in a fixed order. Each section is a HeadingItem, then its entries, then
 * a spacer from `newEmptyHeading`. A second pass sets `checked` on the entries the tutorial
 * targets, wraps every entry as an AddObjectAdapterItem, finds the first checked one, and posts
 * the list and that index as one AddObjectAdapterItemsInfo.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.add_objects

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.AnalogClockItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.ArcClockItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.BarItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.BarcodeItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.HeadingItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.HollowOvalItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.HollowPolygonItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.HollowRectangleItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.HollowTriangleItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.ImageDigitsItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.ImageItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.LineItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.MultilineTextItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.ObjectItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.OvalItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.PieItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.PolygonItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.RectangleItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.RoundHollowRectangleItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.RoundRectangleItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.SeriesClockItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.SeriesItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.SubHeadingItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.TextItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.TriangleItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.WeatherIconItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.WeekBarAngleItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.WeekBarItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.WeekBarVerticalItem
import `in`.obbelio.customwidget.recycler_view.RecyclerViewItemWithGridLayout
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import kotlinx.coroutines.launch

/**
 * An AndroidViewModel, so it is built with the Application by a factory that supplies one, and it
 * lives as long as the ViewModel store that owns it. Everything it publishes is rebuilt from
 * scratch on each `refreshItems` call. Nothing is cached between calls.
 */
class AddObjectsViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Holds the Application for `getString` lookups and for the item constructors that take a
     * context. The Application outlives any screen, so keeping it here does not keep an activity
     * alive.
     */
    private val application = app

    /**
     * Read only inside the marking loop of `refreshItems`, so it must be set before that call.
     * Changing it later has no effect until the next refresh. The default ZERO is not matched by
     * any branch of the `when`, so it goes to `else`: nothing is marked and the published index is
     * -1.
     */
    var tutorial: Tutorial= Tutorial.ZERO
    /**
     * The output observed by the picker. Each refresh replaces the whole value with a new
     * AddObjectAdapterItemsInfo, which holds the list in display order and the index of the first
     * checked entry.
     */
    val items = MutableLiveData<AddObjectAdapterItemsInfo>()
    val loading = MutableLiveData<Boolean>()

    /**
     * Rebuilds the full catalogue and publishes it. Each call constructs new item objects, so
     * `checked` flags set under an earlier tutorial are not carried into the new list.
     */
    fun refreshItems() {
        // No call inside this block suspends, so once the coroutine starts it runs straight
        // through to the final LiveData assignment. Runs never interleave, and the value set by
        // the last run to execute is what observers end up with. `viewModelScope` is cancelled
        // when the ViewModel is cleared, so a pending run never posts after that.
        viewModelScope.launch {
            // Deliberately shadows the `items` LiveData property for the rest of the block. That
            // is why the final assignment has to qualify the property with
            // `this@AddObjectsViewModel`. The order of the `add` calls below is the order the grid
            // shows.
            val items = mutableListOf<RecyclerViewItemWithGridLayout>()

            // First section heading. Every section follows the same pattern: one HeadingItem with
            // a localized title, its entries, and then a spacer from `newEmptyHeading` before the
            // next heading.
            items.add(
                HeadingItem(
                    application.getString(R.string.time_date)
                )
            )
            // Three-argument TextItem form: the context, the label shown in the picker, and a
            // number that selects the item variant. The two entries here share the label base and
            // the number 19, and differ only by the " (24)" or " (12)" suffix and the extra
            // argument on the next item.
            items.add(
                TextItem(
                    application,
                    application.getString(R.string.time_date) + " (24)",
                    19
                )
            )

            // Same label base and number as the entry above, plus a fourth argument of 0. The
            // four-argument constructor is the only thing that tells the two variants apart in
            // code.
            items.add(
                TextItem(
                    application,
                    application.getString(R.string.time_date) + " (12)",
                    19,
                    0
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.day_of_month) + " (24)",
                    10
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.day_of_month) + " (12)",
                    11
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.month),
                    14
                )
            )
            items.add(
                TextItem(
                    application,
                    application.getString(R.string.day_of_week),
                    16
                )
            )

            // Spacer that closes the time/date section. It is a separate HeadingItem instance, so
            // the grid treats it like any other heading row.
            items.add(newEmptyHeading())

            items.add(
                HeadingItem(
                    application.getString(R.string.battery_long)
                )
            )

            // The five battery entries share one label and the number 20, and differ only by the
            // trailing argument. Their order is 5, 1, 2, 4, 3, so the picker shows them in that
            // order, not in ascending order. Reordering these calls changes their positions in the
            // grid and the index the adapter sees.
            items.add(
                TextItem(
                    application,
                    application.getString(R.string.battery_level),
                    20,
                    5
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.battery_level),
                    20,
                    1
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.battery_level),
                    20,
                    2
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.battery_level),
                    20,
                    4
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.battery_level),
                    20,
                    3
                )
            )

            // Single-number TextItems from here to the location entry each have their own number.
            // The brightness, steps and speed labels repeat across entries that differ only by
            // that number.
            items.add(
                TextItem(
                    application,
                    application.getString(R.string.alarm),
                    8
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.screen_brightness),
                    6
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.screen_brightness),
                    7
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.steps),
                    3
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.steps),
                    4
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.steps),
                    5
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.speed),
                    1
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.speed),
                    2
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.location_name),
                    18
                )
            )

            items.add(newEmptyHeading())

            items.add(
                HeadingItem(
                    application.getString(R.string.images)
                )
            )

            // Image entries use the TextItem overload that takes an icon resource before the
            // label. These are still TextItem objects, so the FONTS tutorial and the CHANGE_COLOR
            // tutorial mark them like any other TextItem.
            items.add(
                TextItem(
                    application,
                    R.drawable.ic_concept_other_image,
                    application.getString(R.string.content_description_image),
                    22
                )
            )

            items.add(
                TextItem(
                    application,
                    R.drawable.ic_concept_other_gif,
                    application.getString(R.string.animated_image),
                    23
                )
            )

            // BarItem and PieItem take the context, then the label, then the icon. The shape items
            // further down take only the label and the icon. These two are the sole targets of the
            // HORIZONTAL_BAR and PIE tutorials, at list positions 27 and 28 counted from zero.
            items.add(
                BarItem(
                    application,
                    application.getString(R.string.bar),
                    R.drawable.ic_widget_bar
                )
            )

            items.add(
                PieItem(
                    application,
                    application.getString(R.string.pie),
                    R.drawable.ic_widget_pie
                )
            )

            items.add(newEmptyHeading())

            items.add(
                HeadingItem(
                    application.getString(R.string.weather)
                )
            )


            // The weather entries pass the icon as a plain integer and use the same icon for all
            // three. They differ by label and by their last number.
            items.add(
                TextItem(
                    application,
                    2131230977,
                    application.getString(R.string.temperature_symbol),
                    53
                )
            )

            items.add(
                TextItem(
                    application,
                    2131230977,
                    application.getString(R.string.day_night),
                    60
                )
            )

            items.add(
                TextItem(
                    application,
                    2131230977,
                    application.getString(R.string.temperature_degrees),
                    54
                )
            )

            items.add(newEmptyHeading())

            items.add(
                HeadingItem(
                    application.getString(R.string.weather_icons)
                )
            )

            // Weather-icon entries all use the icon-first TextItem overload. Their trailing
            // numbers (50, 52, 51, 49, 61, 62, 63, 64, 65) are not in ascending order, so the
            // picker order is set only by the order of these calls.
            items.add(
                TextItem(
                    application,
                    R.drawable.ic_weather_moonphase_waxing_gibbous,
                    application.getString(2131886134),
                    50
                )
            )

            items.add(
                TextItem(
                    application,
                    2131231074,
                    application.getString(2131886443),
                    52
                )
            )

            items.add(
                TextItem(
                    application,
                    2131231077,
                    application.getString(2131886354),
                    51
                )
            )

            items.add(
                TextItem(
                    application,
                    2131231140,
                    application.getString(2131886706),
                    49
                )
            )

            items.add(
                TextItem(
                    application,
                    2131231001,
                    application.getString(2131886246),
                    61
                )
            )

            items.add(
                TextItem(
                    application,
                    2131231106,
                    application.getString(2131886760),
                    62
                )
            )

            items.add(
                TextItem(
                    application,
                    2131231106,
                    application.getString(2131886347),
                    63
                )
            )

            // The label is built from two localized strings joined by a space. The next entry uses
            // the same icon and first string, and differs only in the second string and its
            // number.
            items.add(
                TextItem(
                    application,
                    2131231144,
                    application.getString(R.string.weather_icon_weather_now) +
                            " " + application.getString(R.string.next_6_hours_colon),
                    64
                )
            )

            items.add(
                TextItem(
                    application,
                    2131231144,
                    application.getString(R.string.weather_icon_weather_now) +
                            " " + application.getString(R.string.tomorrow_colon),
                    65
                ))

            items.add(newEmptyHeading())

            items.add(
                HeadingItem(
                    application.getString(R.string.extra_location)
                )
            )

            // Shape entries come in filled and hollow pairs that share a label and differ only by
            // icon and class. All eleven shape classes here, the line included, are matched by the
            // SHAPES tutorial. With SHAPES, this rectangle sits at list position 47, so it is the
            // first marked entry and its position is the one that gets published.
            items.add(
                RectangleItem(
                    application.getString(R.string.rectangle),
                    R.drawable.ic_draw_rectangle
                )
            )

            items.add(
                HollowRectangleItem(
                    application.getString(R.string.rectangle),
                    R.drawable.ic_draw_rectangle_hollow
                )
            )

            items.add(
                RoundRectangleItem(
                    application.getString(R.string.rectangle),
                    R.drawable.ic_draw_rectangle_round
                )
            )

            items.add(
                RoundHollowRectangleItem(
                    application.getString(R.string.rectangle),
                    R.drawable.ic_draw_rectangle_round_hollow
                )
            )

            items.add(
                OvalItem(
                    application.getString(R.string.oval_or_ellipse),
                    R.drawable.ic_draw_oval
                )
            )

            items.add(
                HollowOvalItem(
                    application.getString(R.string.oval_or_ellipse),
                    R.drawable.ic_draw_oval_hollow
                )
            )

            items.add(
                TriangleItem(
                    application.getString(R.string.triangle),
                    R.drawable.ic_draw_triangle
                )
            )

            items.add(
                HollowTriangleItem(
                    application.getString(R.string.triangle),
                    R.drawable.ic_draw_triangle_hollow
                )
            )

            items.add(
                PolygonItem(
                    application.getString(R.string.polygon),
                    R.drawable.ic_draw_polygon
                )
            )

            items.add(
                HollowPolygonItem(
                    application.getString(R.string.polygon),
                    R.drawable.ic_draw_polygon_hollow
                )
            )


            items.add(
                LineItem(
                    application.getString(R.string.straight_line),
                    R.drawable.ic_draw_line
                )
            )

            items.add(newEmptyHeading())

            items.add(
                HeadingItem(
                    application.getString(R.string.clocks)
                )
            )

            // AnalogClockItem is left out of CHANGE_COLOR marking, but ArcClockItem is not. Both
            // are marked by ANALOG_CLOCK, which publishes position 60 for the analog clock because
            // it comes first.
            items.add(
                AnalogClockItem(
                    application.getString(R.string.analog_clock),
                    R.drawable.ic_clock_analog
                )

            )

            items.add(
                ArcClockItem(
                    application.getString(R.string.arc_clock),
                    R.drawable.ic_clock_arc
                )
            )

            items.add(
                newEmptyHeading()
            )

            items.add(
                HeadingItem(
                    application.getString(R.string.local_weather)
                )
            )

            // WeatherIconItem takes the context, a label, an icon, and a trailing index. Here the
            // index is 0. The five per-day blocks below use 1 to 5.
            items.add(
                WeatherIconItem(
                    application,
                    application.getString(2131886263),
                    R.drawable.ic_weather_moonphase_waxing_gibbous,
                    0
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(2131886262),
                    24
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(2131886263),
                    25
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.local),
                    26
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(2131886264),
                    27
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.last_updated_time_or_value),
                    66
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.last_updated_date_or_value),
                    67
                )
            )

            // Each forecast day is grouped under a SubHeadingItem with no spacer between days. A
            // day's text numbers follow one pattern: for day n, the day entry is 24+4n, low is
            // 25+4n, high is 26+4n, and the summary is 27+4n. For day 1 that gives 28, 29, 30 and
            // 31. For day 5 it gives 44 to 47.
            items.add(
                SubHeadingItem(
                    application.getString(R.string.day) + " 1"
                )
            )

            // The day's icon entry carries the day number 1 as its trailing argument, which
            // matches its subheading. Each day adds its items in the same sequence: icon, summary,
            // low, high, day.
            items.add(
                WeatherIconItem(
                    application,
                    application.getString(R.string.custom),
                    R.drawable.ic_weather_moonphase_waxing_gibbous,
                    1
                ))

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.forecast_summary),
                    31
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.low),
                    29
                ))

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.high),
                    30
                ))

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.day),
                    28
                ))

            items.add(
                SubHeadingItem(
                    application.getString(R.string.day) + " 2"
                ))

            items.add(
                WeatherIconItem(
                    application,
                    application.getString(R.string.custom),
                    R.drawable.ic_weather_moonphase_waxing_gibbous,
                    2
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.forecast_summary),
                    35
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.low),
                    33
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.high),
                    34
                ))

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.day),
                    32
                )
            )

            items.add(
                SubHeadingItem(
                    application.getString(R.string.day) + " 3"
                )
            )

            items.add(
                WeatherIconItem(
                    application,
                    application.getString(R.string.custom),
                    R.drawable.ic_weather_moonphase_waxing_gibbous,
                    3
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.forecast_summary),
                    39
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.low),
                    37
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.high),
                    38
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.day),
                    36
                )
            )

            items.add(
                SubHeadingItem(
                    application.getString(R.string.day) + " 4"
                )
            )

            items.add(
                WeatherIconItem(
                    application,
                    application.getString(R.string.custom),
                    R.drawable.ic_weather_moonphase_waxing_gibbous,
                    4
                ))

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.forecast_summary),
                    43
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.low),
                    41
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.high),
                    42
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.day),
                    40
                )
            )

            items.add(
                SubHeadingItem(
                    application.getString(R.string.day) + " 5"
                )
            )

            items.add(
                WeatherIconItem(
                    application,
                    application.getString(R.string.custom),
                    R.drawable.ic_weather_moonphase_waxing_gibbous,
                    5
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.forecast_summary),
                    47
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.low),
                    45
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.high),
                    46
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.day),
                    44
                )
            )

            items.add(
                newEmptyHeading()
            )

            items.add(
                HeadingItem(
                    application.getString(R.string.series)
                )
            )

            // SeriesClockItem and every SeriesItem are marked together by the SERIES tutorial.
            // SeriesClockItem takes only the context and a label.
            items.add(
                SeriesClockItem(
                    application,
                    application.getString(R.string.series_clock)
                )
            )

            // The SeriesItem numbers repeat those of the TextItems with the same labels earlier in
            // the list: 10, 11, 14, 16, 8, 7, 4, 5, 1, 2, 18 and 22. The numbers 6 and 3 from the
            // brightness and steps text entries have no series counterpart.
            items.add(
                SeriesItem(
                    application,
                    application.getString(R.string.day_of_month) + " (24)",
                    10
                )
            )

            items.add(
                SeriesItem(
                    application,
                    application.getString(R.string.day_of_month) + " (12)",
                    11
                ))

            items.add(
                SeriesItem(
                    application,
                    application.getString(R.string.month),
                    14
                ))

            items.add(
                SeriesItem(
                    application,
                    application.getString(R.string.day_of_week),
                    16
                ))

            items.add(
                SeriesItem(
                    application,
                    application.getString(R.string.alarm),
                    8
                ))

            items.add(
                SeriesItem(
                    application,
                    application.getString(R.string.screen_brightness),
                    7
                ))

            items.add(
                SeriesItem(
                    application,
                    application.getString(R.string.steps),
                    4
                ))

            items.add(
                SeriesItem(
                    application,
                    application.getString(R.string.steps),
                    5
                ))


            items.add(
                SeriesItem(
                    application,
                    application.getString(R.string.speed),
                    1
                ))

            items.add(
                SeriesItem(
                    application,
                    application.getString(R.string.speed),
                    2
                ))

            items.add(
                SeriesItem(
                    application,
                    application.getString(R.string.location_name),
                    18
                ))

            items.add(
                SeriesItem(
                    application,
                    application.getString(R.string.content_description_image),
                    22
                ))


            // A sub-heading inside the series section, not a new section. No spacer or HeadingItem
            // comes before it, so the week bars appear under the series heading.
            items.add(
                SubHeadingItem(
                    application.getString(R.string.week_bar)
                )
            )

            // Three week-bar variants share one label and differ by class and icon. The WEEK_BAR
            // branch casts to WeekBarItem, so it marks this entry and any entry whose class is a
            // subclass of WeekBarItem.
            items.add(
                WeekBarItem(
                    application.getString(R.string.week_bar),
                    R.drawable.ic_progress_bar
                )
            )

            items.add(
                WeekBarAngleItem(
                    application.getString(R.string.week_bar),
                    R.drawable.ic_widget_combination
                )
            )

            items.add(WeekBarVerticalItem(
                application.getString(R.string.week_bar),
                R.drawable.ic_progress_bar_vertical
            ))

            items.add(
                newEmptyHeading()
            )

            items.add(
                HeadingItem(
                    application.getString(R.string.image)
                )
            )

            // ImageItem is the only target of IMAGE_WITH_ROUNDED_CORNERS and is one of the four
            // classes excluded from CHANGE_COLOR.
            items.add(
                ImageItem(
                    application.getString(R.string.image),
                    R.drawable.ic_progress_bar_image
                )
            )

            items.add(
                newEmptyHeading()
            )

            items.add(
                HeadingItem(
                    application.getString(R.string.image_digits)
                ))

            // ImageDigitsItem is the only target of IMAGE_DIGITS and is also excluded from
            // CHANGE_COLOR.
            items.add(
                ImageDigitsItem(
                    application.getString(R.string.image_digits),
                    R.drawable.ic_text_digits )
            )

            items.add(
                newEmptyHeading()
            )

            items.add(
                HeadingItem(
                    application.getString(R.string.barcode)
                )
            )

            // BarcodeItem takes the context, a label, and a trailing index that runs 0 to 3 over
            // these four entries. The labels reuse strings from other sections. All four are
            // marked by the BARCODE tutorial.
            items.add(
                BarcodeItem(
                    application,
                    application.getString(R.string.images),
                    0
                ))

            items.add(
                BarcodeItem(
                    application,
                    application.getString(R.string.day_of_month) + " (12)",
                    1
                ))

            items.add(
                BarcodeItem(
                    application,
                    application.getString(R.string.day_of_month) + " (24)",
                    2
                ))

            items.add(
                BarcodeItem(
                    application,
                    application.getString(R.string.month),
                    3
                ))

            items.add(
                newEmptyHeading()
            )

            items.add(
                HeadingItem(
                    application.getString(2131886738)
                )
            )

            // Four-argument TextItem with 0 in the number slot and 6 as the extra argument.
            // Because it is a TextItem, FONTS marks it as well.
            items.add(
                TextItem(
                    application,
                    application.getString(2131886428),
                    0,
                    6
                )
            )

            // MultilineTextItem takes a label and an icon, and is the only target of
            // MULTILINE_TEXT.
            items.add(
                MultilineTextItem(
                    application.getString(R.string.deprecated_multiline),
                    R.drawable.ic_text
                )
            )

            items.add(newEmptyHeading())

            items.add(
                HeadingItem(
                    application.getString(R.string.deprecated)
                )
            )

            items.add(
                TextItem(
                    application,
                    application.getString(R.string.last_touched),
                    21
                )
            )

            // A trailing spacer after the last section, so the list ends with an empty heading row
            // rather than an entry.
            items.add(newEmptyHeading())

            // Pre-sized to `items.size`, because the loop below adds exactly one adapter item per
            // catalogue entry whatever the tutorial is.
            val adapterItems = ArrayList<AddObjectAdapterItem>(items.size)

            // Mark the objects that belong to the current tutorial
            items.forEach { item ->
                when (tutorial) {

                    // Each branch below sets `checked` only to true and never clears it. Entries
                    // that are not ObjectItem are skipped by the safe cast, so headings and
                    // spacers are only marked if their class is an ObjectItem.
                    Tutorial.CHANGE_COLOR -> {
                        // Marks every ObjectItem in the list except four classes: ImageItem,
                        // WeatherIconItem, ImageDigitsItem and AnalogClockItem. This is the
                        // broadest branch, so the first marked entry is the earliest ObjectItem in
                        // the list outside those classes.
                        if (item !is ImageItem && item !is WeatherIconItem && item !is ImageDigitsItem && item !is AnalogClockItem)
                            (item as? ObjectItem)?.checked = true
                    }

                    // Marks every TextItem that is also an ObjectItem. That includes the image,
                    // weather and weather-icon entries built with the TextItem constructors,
                    // because the check is by class, not by section.
                    Tutorial.FONTS -> {
                        (item as? TextItem)?.let {
                            (it as? ObjectItem)?.checked = true
                        }
                    }

                    // The single-class branches from here to PIE all follow the same shape. A safe
                    // cast selects one class, then a second cast to ObjectItem sets the flag, so
                    // an item of that class that is not an ObjectItem would be left unmarked.
                    Tutorial.MULTILINE_TEXT -> {
                        (item as? MultilineTextItem)?.let {
                            (it as? ObjectItem)?.checked = true
                        }
                    }

                    Tutorial.IMAGE_WITH_ROUNDED_CORNERS -> {
                        (item as? ImageItem)?.let {
                            (it as? ObjectItem)?.checked = true
                        }
                    }
                    Tutorial.BARCODE -> {
                        (item as? BarcodeItem)?.let {
                            (it as? ObjectItem)?.checked = true
                        }
                    }
                    Tutorial.IMAGE_DIGITS -> {
                        (item as? ImageDigitsItem)?.let {
                            (it as? ObjectItem)?.checked = true
                        }
                    }
                    Tutorial.HORIZONTAL_BAR -> {
                        (item as? BarItem)?.let {
                            (it as? ObjectItem)?.checked = true
                        }
                    }

                    Tutorial.PIE -> {
                        (item as? PieItem)?.let {
                            (it as? ObjectItem)?.checked = true
                        }
                    }

                    Tutorial.ANALOG_CLOCK -> {
                        // Uses `is` checks, so subclasses of either clock class are marked too.
                        // The first match in list order is the analog clock.
                        if (item is AnalogClockItem || item is ArcClockItem)
                            (item as? ObjectItem)?.checked = true
                    }

                    Tutorial.SHAPES -> {
                        // Lists all eleven shape classes added under the shapes heading. A shape
                        // class added to the list but not to this condition would not be marked by
                        // SHAPES.
                        if (item is RectangleItem || item is HollowRectangleItem || item is RoundRectangleItem || item is RoundHollowRectangleItem ||
                            item is OvalItem || item is HollowOvalItem || item is TriangleItem || item is HollowTriangleItem || item is PolygonItem ||
                            item is HollowPolygonItem || item is LineItem)
                            (item as? ObjectItem)?.checked = true
                    }

                    Tutorial.SERIES -> {
                        // Covers both series entry types. Under SERIES, the first marked entry is
                        // the SeriesClockItem, because it is added before every SeriesItem.
                        if (item is SeriesClockItem || item is SeriesItem)
                            (item as? ObjectItem)?.checked = true
                    }

                    Tutorial.WEEK_BAR -> {
                        (item as? WeekBarItem)?.let {
                            // WeekBarItem exposes `checked` directly, so this branch sets it
                            // without the ObjectItem cast that the other branches use.
                            it.checked= true
                        }
                    }

                    // The only branch that chooses by data rather than by class. It reads
                    // `textProviderId` from each TextItem and marks only those where it equals 52.
                    Tutorial.LOCATION -> {
                        (item as? TextItem)?.let{
                            // An exact integer match. If no TextItem has textProviderId 52,
                            // nothing is marked and the published index falls back to -1.
                            if(it.textProviderId == 52 ){
                                it.checked= true
                            }
                        }
                    }

                    else -> {
                    }
                }
                // Every entry is wrapped, marked or not, in catalogue order. This keeps
                // `adapterItems` the same length and order as `items`, so a position found later
                // refers to the same row the adapter shows.
                adapterItems.add(AddObjectAdapterItem(item))
            }

            // A parallel list that pairs each adapter item with its position. It is used only to
            // look up the first checked entry, and only `adapterItems` is published.
            val adapterItemsWithIndices =
                ArrayList<AddObjectAdapterItemWithIndex>(adapterItems.size)

            // The index from `forEachIndexed` equals the list position because the pairs are
            // appended in that same order. For example, the rectangle shape gets index 47.
            adapterItems.forEachIndexed { index, addObjectAdapterItem ->
                adapterItemsWithIndices.add(AddObjectAdapterItemWithIndex(index, addObjectAdapterItem))
            }

            // `find` returns the first match in list order, or null. When a tutorial marks several
            // entries (FONTS, SHAPES, SERIES, CHANGE_COLOR), only the earliest position is
            // reported. It reaches the catalogue entry through both wrappers with `item.item`.
            val indexOfCheckedAdapterItemWithIndex = adapterItemsWithIndices.find {
                (it.item.item as? ObjectItem)?.checked == true
            }

            // -1 means nothing is checked. This happens under the ZERO default, under any tutorial
            // that falls into `else`, and under LOCATION when no TextItem matches 52.
            val indexOfCheckedAdapterItem = indexOfCheckedAdapterItemWithIndex?.index ?: -1

            // Sets `value` directly, which LiveData only allows on the main thread. This launch
            // gets that from the main dispatcher that `viewModelScope` uses. The qualified name is
            // needed because the local `items` list shadows the property.
            this@AddObjectsViewModel.items.value =
                AddObjectAdapterItemsInfo(
                    adapterItems,
                    indexOfCheckedAdapterItem
                )
        }
    }

    /**
     * Returns a new HeadingItem with an empty title on each call, so every spacer in the list is a
     * separate object, not one shared instance. The spacers need no tutorial branch: they are
     * headings and are marked only if HeadingItem is an ObjectItem.
     */
    fun newEmptyHeading() = HeadingItem("")

}
