/*
 * Holds a Context and declares no members or behaviour of its own.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command_factory.multiline

import android.content.Context

class TextObjectMultilineCommandsFactory(val context: Context)
