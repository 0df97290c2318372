/*
 * Serves as one click listener for many views. Each constructor fixes a kind and stores an owner
 * or listener as target plus its companion as argument, and onClick branches on kind to cast them
 * back. Kind 0 performs up navigation, 1 starts fixing permissions, and 2 opens a store page.
 * Kinds 3 to 11 forward a view holder's adapter position to its listener.
 */
package app.listeners

import android.content.Intent
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.EditorActivity2
import `in`.obbelio.customwidget.WidgetsByYouQuitDialog
import `in`.obbelio.customwidget.permisssions.PermissionsInfo
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.BaseItemClickListener
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ImageSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.PresetShadowItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.SimpleItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.fragments.create_skin.TemplateViewHolder
import `in`.obbelio.customwidget.ui_new.fragments.create_skin.blank_skin.GridItemViewHolder
import `in`.obbelio.customwidget.ui_new.fragments.help.HelpFragment
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.ApkSkinLabelViewHolder
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.ApkSkinViewHolder
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * The primary constructor is private, so kind and the pair types stay in step. Each kind from 0 to
 * 11 has exactly one constructor.
 */
class ViewClickDispatcher private constructor(val kind: Int, val target: Any, val argument: Any): View.OnClickListener  {
    constructor(navController: NavController, configuration: AppBarConfiguration): this(0, navController, configuration)
    constructor(activity: EditorActivity2, permissionsInfo: PermissionsInfo): this(1, activity, permissionsInfo)
    constructor(dialog: WidgetsByYouQuitDialog, packageName: String): this(2, dialog, packageName)
    constructor(baseItemClickListener: BaseItemClickListener, viewHolder: ImageSummaryItem.ImageSummaryViewHolder): this(3, baseItemClickListener, viewHolder)
    constructor(baseItemClickListener: BaseItemClickListener, viewHolder: PresetShadowItem.PresetShadowViewHolder): this(4, baseItemClickListener, viewHolder)
    constructor(baseItemClickListener: BaseItemClickListener, viewHolder: SimpleItem.SimpleViewHolder): this(5, baseItemClickListener, viewHolder)
    constructor(baseItemClickListener: BaseItemClickListener, viewHolder: TextSummaryItem.TextSummaryViewHolder): this(6, baseItemClickListener, viewHolder)
    constructor(listener: TemplateViewHolder.Listener, viewHolder: TemplateViewHolder): this(7, listener, viewHolder)
    constructor(listener: GridItemViewHolder.Listener, viewHolder: GridItemViewHolder): this(8, listener, viewHolder)
    constructor(listener: HelpFragment.VideoViewHolder.Listener, viewHolder: HelpFragment.VideoViewHolder): this(9, listener, viewHolder)
    constructor(listener: ApkSkinLabelViewHolder.Listener, viewHolder: ApkSkinLabelViewHolder): this(10, listener, viewHolder)
    constructor(listener: ApkSkinViewHolder.Listener, viewHolder: ApkSkinViewHolder): this(11, listener, viewHolder)

    override fun onClick(v: View?) {
        when (kind) {
            // At a top-level destination with an Openable layout configured, navigateUp opens that
            // layout instead of navigating. Its Boolean result is discarded.
            0 -> NavigationUI.navigateUp(target as NavController, argument as AppBarConfiguration)
            1 -> {
                target as EditorActivity2
                argument as PermissionsInfo
                // The log line is written before branching, so every tap is logged even when
                // neither branch applies.
                target.logMessage("Fix permissions")
                // Runtime permissions take priority. The notification-listener settings screen
                // opens only when the permission list is empty and the flag is set.
                if (argument.permissions.isNotEmpty()) {
                    // The spread turns the list into the vararg permission array. EasyPermissions
                    // shows the rationale when the system asks for one.
                    val request = PermissionRequest.Builder(
                        target, 27, *argument.permissions.toTypedArray())
                        .setRationale(argument.rationale)
                        .build()
                    EasyPermissions.requestPermissions(request)
                } else if (argument.needNotificationPermission) {
                    // Any failure to start the settings screen, such as no activity handling the
                    // action, is caught and ignored.
                    try {
                        target.startActivity(
                            Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } catch (e: Exception) {
                    }
                }
            }
            2 -> {
                target as WidgetsByYouQuitDialog
                // Argument is the package name whose store page is opened. Fragment.requireContext
                // throws if the dialog is not attached.
                CoreAndroidUtils.openMarketPage(target.requireContext(), argument as String)
            }
            3 -> {
                target as BaseItemClickListener
                // bindingAdapterPosition is read at click time, not at construction time, so the
                // listener gets whatever the holder holds when tapped. Kinds 4 to 11 follow the same
                // pattern.
                target.onItemClick((argument as ImageSummaryItem.ImageSummaryViewHolder).bindingAdapterPosition)
            }
            4 -> {
                target as BaseItemClickListener
                // During a pending adapter update, bindingAdapterPosition can be NO_POSITION (-1),
                // which is passed on unchanged.
                target.onItemClick((argument as PresetShadowItem.PresetShadowViewHolder).bindingAdapterPosition)
            }
            5 -> {
                target as BaseItemClickListener
                target.onItemClick((argument as SimpleItem.SimpleViewHolder).bindingAdapterPosition)
            }
            6 -> {
                target as BaseItemClickListener
                target.onItemClick((argument as TextSummaryItem.TextSummaryViewHolder).bindingAdapterPosition)
            }
            7 -> {
                target as TemplateViewHolder.Listener
                target.onItemClick((argument as TemplateViewHolder).bindingAdapterPosition)
            }
            8 -> {
                target as GridItemViewHolder.Listener
                target.onItemClick((argument as GridItemViewHolder).bindingAdapterPosition)
            }
            9 -> {
                target as HelpFragment.VideoViewHolder.Listener
                // Kind 9 calls onVideoClick rather than onItemClick.
                target.onVideoClick((argument as HelpFragment.VideoViewHolder).bindingAdapterPosition)
            }
            10 -> {
                target as ApkSkinLabelViewHolder.Listener
                // Kind 10 reports a tap as a delete request for that position, not as a selection.
                target.onDeleteClick((argument as ApkSkinLabelViewHolder).bindingAdapterPosition)
            }
            11 -> {
                target as ApkSkinViewHolder.Listener
                target.onItemClick((argument as ApkSkinViewHolder).bindingAdapterPosition)
            }
        }
    }
}
