/*
 * Lists the tutorial topics, each with a numeric id, a title string resource and an optional image
 * resource, where the default -1 marks entries without an image. fromId maps a stored id back to
 * its entry and falls back to ZERO when nothing matches, so callers never get null.
 */
package `in`.obbelio.customwidget.new_ui.fragments.help

import android.annotation.SuppressLint

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

@SuppressLint("ResourceType")
enum class Tutorial(
    val id: Int,
    @StringRes
    val titleRes: Int,
    @DrawableRes
    val imageRes: Int = -1,
) {
    ZERO(0, 2131886505),

    PUT_WIDGET_ON_HOMESCREEN(
        1,
        2131886572, 2131230921),

    EDIT_WIDGETS(2, 2131886287),

    EDIT_APK_WIDGETS(3, 2131886285),

    CHANGE_COLOR(4, 2131886205, 2131230873),

    SET_HOTSPOT(
        5,
        2131886781,
        2131231277
    ),

    ADD_OBJECT(6, 2131886128),

    POSITION_OBJECTS(7, 2131886554),

    FONTS(8, 2131886331, 2131230914),

    SHAPES(
        9,
        2131886639, 2131231280
    ),

    IMAGE_WITH_ROUNDED_CORNERS(
        10,
        2131886393, 2131231181
    ),

    HORIZONTAL_BAR(
        11,
        2131886164, 2131231275
    ),

    PIE(
        12,
        2131886550, 2131231278
    ),

    LOCATION(13, 2131886427),

    ANALOG_CLOCK(
        14,
        2131886140, 2131231274
    ),

    CUSTOM_WEATHER_IMAGES(15, 2131886775),

    SERIES(
        16,
        2131886633, 2131231279
    ),

    WEEK_BAR(
        17,
        2131886779, 2131231281
    ),

    BARCODE(
        18,
        2131886167, 2131231276
    ),

    MULTILINE_TEXT(
        19,
        2131886696,
        2131231290
    ),

    IMAGE_DIGITS(20, 2131886390),

    TASKER_VARIABLE(21, 2131886689);

    companion object {
        /**
         * This is a linear scan over values(), and ids 0 to 21 are each used once, so at most one
         * entry matches. For example, fromId(5) returns SET_HOTSPOT and fromId(99) returns ZERO.
         */
        fun fromId(id: Int) = values().find {
            it.id == id
        } ?: ZERO
    }
}
