/*
 * Declares TextObjectMultilineCommandsFactory, which only stores the Context it is constructed
 * with.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command_factory.multiline

import android.content.Context

class TextObjectMultilineCommandsFactory(val context: Context)
