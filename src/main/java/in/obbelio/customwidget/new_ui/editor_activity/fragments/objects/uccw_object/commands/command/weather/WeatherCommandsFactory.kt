/*
 * Builds the editor row for a weather image's icon set, plus the command it runs when tapped. The
 * row summary reads default or custom, depending on whether a path is stored. The command opens a
 * default/custom dialog. That dialog either clears the path and refreshes the editor, or navigates
 * to the icon set picker, which writes the chosen path back later.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.weather

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SetDefaultCustomDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.WeatherImageProperties

class WeatherCommandsFactory(private val context: Context) {

    fun createEditorItem(
        properties: WeatherImageProperties
    ): EditorItem {
        // A null or empty path counts as default. After the command clears the path to an empty
        // string, the row summary shows default again.
        return EditorItem(
            TextSummaryItem(
                72,
                getString(R.string.weather_icon_set),
                R.drawable.ic_icon_set_24,
                summary = if (properties.path.isNullOrEmpty()) getString(R.string.default_) else getString(
                    R.string.custom
                )
            ),
            WeatherIconSetCommand(
                properties
            )
        )
    }

    fun getString(@StringRes stringId: Int) = context.getString(stringId)

    internal class WeatherIconSetCommand(private val properties: WeatherImageProperties) :
        UccwObjectCommand() {
        override fun execute(
            fragment: EditObjectFragment,
            itemData: ItemData
        ) {
            SetDefaultCustomDialog(
                fragment.requireContext(),
                fragment.getString(R.string.weather_icon_set),
                R.drawable.ic_action_cog,
                R.drawable.ic_icon_set_24
            ) {
                // Any choice other than 1 is treated as default: the stored path is emptied and
                // the editor refreshed. Choice 1 opens the picker instead.
                if (it != 1) {
                    properties.path = ""
                    fragment.refresh()
                } else {
                    val bundle = Bundle()
                    // This boolean argument is passed to the picker destination under the exact
                    // key pckdrctry.
                    bundle.putBoolean("pckdrctry", true)
                    fragment.findNavController()
                        .navigate(R.id.weatherIconSetFragment, bundle)
                }
            }.show()
        }

    }
}
