/*
 * Pairs the editor items to show with a scroll position, which defaults to -1 when omitted.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects

import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem

data class ObjectsFragmentItemsInfo(val items : List<EditorItem>,
                                    val scrollPos: Int = -1)
