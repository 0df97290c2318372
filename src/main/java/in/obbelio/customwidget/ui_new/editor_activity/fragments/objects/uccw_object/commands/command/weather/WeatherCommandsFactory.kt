/*
 * Builds the editor row for a weather image object's icon set, together with the command that runs
 * when the row is tapped. The summary text depends only on whether properties.path is null or
 * empty. On Android P and above, the command navigates straight to the icon set picker action.
 * Below P it shows a default/custom chooser that either opens a folder navigation destination or
 * clears the path and refreshes the fragment.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.weather

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.WeatherImageProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SetDefaultCustomDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand

class WeatherCommandsFactory(val context: Context) {
    fun createItem(properties: WeatherImageProperties): EditorItem {
        val summary =
            if (properties.path.isNullOrEmpty()) getStringResource(R.string.default_icon_set)
            else getStringResource(R.string.custom_icon_set)

        return EditorItem(
            TextSummaryItem(
                72,
                getStringResource(R.string.weather_icon_set),
                R.drawable.ic_action_custom,
                summary
            ),
            WeatherIconSetCommand(properties)
        )
    }

    fun getStringResource(@StringRes resourceId: Int): String {
        return context.getString(resourceId)
    }

    class WeatherIconSetCommand(val properties: WeatherImageProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            fragment.apply {
                // The version check picks between the direct picker action and the older chooser
                // dialog.
                if (CoreAndroidUtils.isSdkAtLeast(Build.VERSION_CODES.P)) {
                    findNavController().navigate(R.id.action_editObjectFragment_to_pickWeatherIconSetFragment2)
                } else {
                    SetDefaultCustomDialog(
                        requireContext(),
                        getString(R.string.weather_icon_set),
                        R.drawable.ic_action_cog,
                        R.drawable.ic_action_custom
                    ) {
                        // Choice 1 navigates to the folder destination with a boolean argument set
                        // to true. Any other choice sets the path to "", which createItem reports
                        // as the default icon set, and calls refresh().
                        if (it == 1) {
                            findNavController().navigate(
                                R.id.action_editObjectFragment_to_navigateAndroidBasePartFolders,
                                Bundle().apply { putBoolean("pckdrctry", true) }
                            )
                        } else {
                            properties.path = ""
                            refresh()
                        }
                    }.show()
                }
            }
        }
    }
}
