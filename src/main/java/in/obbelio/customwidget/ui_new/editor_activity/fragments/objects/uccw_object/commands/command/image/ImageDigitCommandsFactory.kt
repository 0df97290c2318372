/*
 * Builds the editor rows that let a user choose where an image-digits object gets its value and
 * which folder its digit images come from. Each create method pairs a TextSummaryItem, whose
 * subtitle is read from the current ImageDigitsProperties when the row is built, with a command
 * object that holds the same properties instance. When run, a command writes the user's choice
 * straight into those properties, so the row text changes only once the row is built again. Row
 * strings come from the factory's context, while the commands use the fragment's context at run
 * time.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.image

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.calendar.CalendarUtils
import `in`.obbelio.customwidget.controller.SingleChoiceControlNew
import `in`.obbelio.customwidget.uccw_model.new_model.properties.ImageDigitsProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.ResourceTextFormatter
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SetDefaultCustomDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.util.MyStringUtils
import java.util.Calendar

/**
 * The context is used only to resolve row strings; it is never handed to the commands, which take
 * one from the fragment when they run.
 */
class ImageDigitCommandsFactory(
    private val context: Context
) {

    /**
     * The subtitle turns the currently stored source id into a display name through
     * TextProviderFactory, so it reflects the properties as they are at build time.
     */
    fun createTextProviderItem(properties: ImageDigitsProperties): EditorItem {
        val title = getString(R.string.source)
        val subtitle = TextProviderFactory.getProviderName(context, properties.imageSource)
        return EditorItem(
            TextSummaryItem(
                58,
                title,
                R.drawable.ic_action_view_as_list,
                subtitle
            ),
            TextProviderCommand(properties),
        )
    }

    /**
     * Holds a reference to the same properties object the row was built from; execute changes it
     * in place and returns nothing.
     */
    class TextProviderCommand(
        private val properties: ImageDigitsProperties,
    ) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            val context = fragment.requireContext()

            // Items appear in insertion order, and the dialog callback looks them up by position,
            // so each id must stay in the same Item as its label. Reordering whole entries is
            // harmless; pairing an id with another entry's label is not.
            val items =
                ArrayList<SingleChoiceControlNew.Item>()
            // %tI and %tH are java.util.Formatter's 12-hour (01 to 12) and 24-hour (00 to 23) hour
            // conversions. They are the only thing that tells these two time entries apart.
            items.add(
                SingleChoiceControlNew.Item(
                    11, context.getString(R.string.time) + " " +
                            CalendarUtils.formatRange(context, Calendar.HOUR, "%tI")
                )
            )
            items.add(
                SingleChoiceControlNew.Item(
                    10, context.getString(R.string.time) + " " +
                            CalendarUtils.formatRange(context, Calendar.HOUR_OF_DAY, "%tH")
                )
            )
            items.add(
                SingleChoiceControlNew.Item(
                    14,
                    context.getString(R.string.clock_analog)
                )
            )
            items.add(
                SingleChoiceControlNew.Item(
                    8,
                    context.getString(R.string.behaviours)
                )
            )
            items.add(
                SingleChoiceControlNew.Item(
                    5,
                    context.getString(R.string.launch_app)
                )
            )
            items.add(
                SingleChoiceControlNew.Item(
                    1, context.getString(R.string.date)
                )
            )
            items.add(
                SingleChoiceControlNew.Item(
                    18, context.getString(R.string.gis_file)
                )
            )
            items.add(
                SingleChoiceControlNew.Item(
                    22,
                    context.getString(R.string.uccw_variable)
                )
            )
            items.add(
                SingleChoiceControlNew.Item(
                    24,
                    context.getString(R.string.intent_ext)
                )
            )
            // Stopwatch and timer entries come in pairs with consecutive ids (29/30, 33/34, 37/38,
            // 41/42, 45/46), and each label combines two string resources.
            items.add(
                SingleChoiceControlNew.Item(
                    29,
                    MyStringUtils.getStringResources(
                        context, R.string.stop_watch, R.string.minutes_seconds
                    )
                )
            )
            items.add(
                SingleChoiceControlNew.Item(
                    30,
                    MyStringUtils.getStringResources(
                        context, R.string.timer, R.string.minutes_seconds
                    )
                )
            )
            items.add(
                SingleChoiceControlNew.Item(
                    33,
                    MyStringUtils.getStringResources(
                        context, R.string.stop_watch, R.string.seconds_ms
                    )
                )
            )
            items.add(
                SingleChoiceControlNew.Item(
                    34,
                    MyStringUtils.getStringResources(
                        context, R.string.timer, R.string.seconds_ms
                    )
                )
            )
            // These six entries all use the same pair of resources. They differ only in their id
            // and in the last argument to ResourceTextFormatter.format (3, 4 or 5), and each call
            // gets its own StringBuilder.
            items.add(
                SingleChoiceControlNew.Item(
                    37,
                    ResourceTextFormatter.format(
                        context,
                        intArrayOf(
                            R.string.stop_watch,
                            R.string.hours_minutes_seconds
                        ),
                        StringBuilder(),
                        3
                    )
                )
            )
            items.add(
                SingleChoiceControlNew.Item(
                    38,
                    ResourceTextFormatter.format(
                        context,
                        intArrayOf(
                            R.string.timer,
                            R.string.hours_minutes_seconds
                        ),
                        StringBuilder(),
                        3
                    )
                )
            )
            items.add(
                SingleChoiceControlNew.Item(
                    41,
                    ResourceTextFormatter.format(
                        context,
                        intArrayOf(
                            R.string.stop_watch,
                            R.string.hours_minutes_seconds
                        ),
                        StringBuilder(),
                        4
                    )
                )
            )
            items.add(
                SingleChoiceControlNew.Item(
                    42,
                    ResourceTextFormatter.format(
                        context,
                        intArrayOf(
                            R.string.timer,
                            R.string.hours_minutes_seconds
                        ),
                        StringBuilder(),
                        4
                    )
                )
            )
            items.add(
                SingleChoiceControlNew.Item(
                    45,
                    ResourceTextFormatter.format(
                        context,
                        intArrayOf(
                            R.string.stop_watch,
                            R.string.hours_minutes_seconds
                        ),
                        StringBuilder(),
                        5
                    )
                )
            )
            items.add(
                SingleChoiceControlNew.Item(
                    46,
                    ResourceTextFormatter.format(
                        context,
                        intArrayOf(
                            R.string.timer,
                            R.string.hours_minutes_seconds
                        ),
                        StringBuilder(),
                        5
                    )
                )
            )
            items.add(
                SingleChoiceControlNew.Item(
                    48, context.getString(R.string.sunrise)
                )
            )
            items.add(
                SingleChoiceControlNew.Item(
                    49, context.getString(R.string.sunset)
                )
            )
            items.add(
                SingleChoiceControlNew.Item(
                    51, context.getString(R.string.shell_raw)
                )
            )
            // The title comes from the fragment, the labels from the context, and the lambda
            // receives the position of the tapped item in items.
            SingleChoiceDialog(
                context,
                fragment.getString(R.string.source),
                items
            ) {
                // Example: tapping the third row gives it = 2, so items[2].id, which is 14, is
                // stored. The property is set before refresh is called.
                properties.imageSource = items[it].id
                fragment.refresh()
            }.show()
        }
    }

    /**
     * showInputDialogNew is forwarded both to the summary row and to the EditorItem itself.
     */
    fun createFolderItem(
        properties: ImageDigitsProperties,
        showInputDialogNew: Boolean
    ): EditorItem {
        val title = getString(R.string.image_digits_folder)
        // The subtitle only tells whether a folder is set. A null or empty path gives the default
        // text, and any other path gives the generic files label, never the path itself.
        val subtitle = if (properties.path.isNullOrEmpty()) {
            getString(R.string.default_text)
        } else {
            getString(R.string.files)
        }
        return EditorItem(
            TextSummaryItem(
                103,
                title,
                R.drawable.ic_action_directory,
                subtitle,
                showInputDialogNew,
            ),
            ImageDigitFolderCommand(properties),
            showInputDialogNew
        )
    }

    class ImageDigitFolderCommand(
        private val properties: ImageDigitsProperties
    ) : UccwObjectCommand() {

        /**
         * The flow depends on the platform version. Android 9 (P) and above go straight to a
         * folder-explorer destination. Older versions first show a dialog that offers either
         * browsing or going back to the default.
         */
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

            if (CoreAndroidUtils.isSdkAtLeast(Build.VERSION_CODES.P)) {
                fragment.findNavController().navigate(
                    R.id.uccw_object_2_pick_image_digits_folder_explorer
                )
            } else {
                val context = fragment.requireContext()
                // 2131231007 is passed as is, next to the directory icon; the choice value given
                // to the callback picks the branch below.
                SetDefaultCustomDialog(
                    context,
                    fragment.getString(R.string.image_digits_folder),
                    2131231007,
                    R.drawable.ic_action_directory,
                ) { choice ->
                    if (choice == 1) {
                        // Ask the file explorer to pick a directory
                        val fileExplorerExtras = Bundle().apply {
                            // The bundle carries only this one boolean, under the key pckdrctry,
                            // and is sent along with the navigation action below.
                            putBoolean("pckdrctry", true)
                        }
                        fragment.findNavController().navigate(
                            R.id.action_uccwObjectFragment_to_fileExplorerFragmentWithPermissionPrompt,
                            fileExplorerExtras
                        )
                    } else {
                        // Any choice other than 1 clears the path, and createFolderItem then
                        // labels the row with the default text.
                        properties.path = ""
                    }
                }.show()
            }
        }

    }

    /**
     * Used only by the two create methods; the commands call getString on the fragment instead.
     */
    private fun getString(
        @StringRes stringId: Int,
    ): String = context.getString(stringId)
}
