/*
 * One grid cell: its 1-based index, its highlight flag and its size.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_skin.blank_skin

data class GridItem(
        val id: Int,
        val isHighlighted: Boolean,
        val cellDimens: CellDimens
)
