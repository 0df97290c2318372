/*
 * Grid size and how many columns and rows the widget spans.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_skin.blank_skin

data class GridInfo(
    var columns: Int,
    var rows: Int,
    var widgetColumns: Int,
    var widgetRows: Int
)
