package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.textmaps

import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem

/**
 * The rows of the text maps list, one TextMapItem per map, as TextMapViewModel publishes them.
 */
typealias TextMaps = List<EditorItem>
