package `in`.obbelio.customwidget.ui_new.fragments.create_skin.blank_skin

/**
 * Equality includes cellDimens, so a size change counts as changed content.
 */
data class GridItem(
    val id: Int, // id 1 to total cell count
    val isHighlighted: Boolean,
    val cellDimens: CellDimens
)
