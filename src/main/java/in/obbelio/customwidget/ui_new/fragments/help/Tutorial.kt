/*
 * A fixed catalogue of tutorials, each pairing a numeric id with a title string and an optional
 * icon drawable.
 */
package `in`.obbelio.customwidget.ui_new.fragments.help

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import `in`.obbelio.customwidget.R

enum class Tutorial(
    val id: Int,
    @StringRes val titleRes: Int,
    // -1 means the tutorial has no icon
    @DrawableRes val iconRes: Int = -1
){

    /**
     * ZERO is also the fallback returned by fromId, so it must stay declared.
     */
    ZERO(0, R.string.uccw_video_tutorials),

    PUT_WIDGET_ON_HOMESCREEN(1, R.string.put_uccw_widget_on_homescreen, R.drawable.ic_homescreen),
    EDIT_WIDGETS(2, R.string.edit_uccw_widget),
    EDIT_APK_WIDGETS(3, R.string.edit_uccw_widgets_in_apks),
    CHANGE_COLOR(4, R.string.set_color_of_widget_object, R.drawable.ic_colorize),
    SET_HOTSPOT(5, R.string.set_hotspot_of_widget, R.drawable.ic_target_mouse),
    ADD_OBJECT(6, R.string.add_object),
    POSITION_OBJECTS(7, R.string.position_objects),

    FONTS(8, R.string.fonts, R.drawable.ic_fonts),

    SHAPES(9, R.string.shapes, R.drawable.ic_shapes),
    IMAGE_WITH_ROUNDED_CORNERS(10, R.string.images_with_rounded_corners, R.drawable.ic_image),

    HORIZONTAL_BAR(11, R.string.horizontal_bars, R.drawable.ic_horizontal_bar),
    PIE(12, R.string.pies, R.drawable.ic_pie),
    LOCATION(13, R.string.location),
    ANALOG_CLOCK(14, R.string.analog_clock, R.drawable.ic_clock),
    CUSTOM_WEATHER_IMAGES(15, R.string.using_custom_weather_images_help),
    SERIES(16, R.string.series, R.drawable.ic_series),

    WEEK_BAR(17, R.string.week_bars, R.drawable.ic_week_bar),
    BARCODE(18, R.string.barcodes, R.drawable.ic_barcode),

    MULTILINE_TEXT(19, R.string.multiline_text, R.drawable.ic_multiline_text),
    IMAGE_DIGITS(20, R.string.image_digits),

    TASKER_VARIABLE(21, R.string.tasker_variables);

    companion object{
        /**
         * Matches on the id field, not the ordinal, using a linear scan, and unknown ids fall back
         * to ZERO: fromId(8) gives FONTS, and fromId(99) gives ZERO. The ids currently run from 0
         * to 21 without repeats, so each lookup has at most one match.
         */
        fun fromId(id: Int) = values().firstOrNull { it.id == id } ?: ZERO
    }
}
