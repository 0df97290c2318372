/*
 * The grid's size in cells, plus the widget's span within it.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_skin.blank_skin

data class GridInfo(
        var columns: Int,
        var rows: Int,
        var widgetColumns: Int,
        var widgetRows: Int
)
