/*
 * Aliases each start page row to an id constant on StartFragmentViewModel. Being const, these
 * values are inlined wherever they are used.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.start

/**
 * The rows of the start page, by the ids StartFragmentViewModel gives them.
 */
object StartFragmentItem {
    const val SKIN_INFO = StartFragmentViewModel.SKIN_BACKGROUND_BUTTON_ID
    const val CONFIG_OPTIONS = StartFragmentViewModel.OBJECTS_ID
    /**
     * Holds WIDGET_ACTIONS_ID. HOTSPOTS_MODE below holds HOTSPOTS_ID.
     */
    const val HOTSPOTS = StartFragmentViewModel.WIDGET_ACTIONS_ID
    const val DIMENSIONS = StartFragmentViewModel.WIDGET_DIMENSIONS_ID
    const val TOUCH_EVENTS = StartFragmentViewModel.OFFSET_OBJECTS_ID
    const val SKIN_AREAS = StartFragmentViewModel.EDITOR_BACKGROUND_ID
    const val HOTSPOTS_MODE = StartFragmentViewModel.HOTSPOTS_ID
}
