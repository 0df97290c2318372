/*
 * Many screens share one View.OnClickListener type. Each constructor stores an integer code with
 * its target, and onClick switches on that code, casts the target back and runs that screen's
 * action. List rows pass their current adapter position to their listener. Fragments navigate or
 * start a document-tree picker, and the settings screen builds its result and then finishes.
 * Instances share no state, and kind and target are fixed at construction, so one listener object
 * can serve every click on its view.
 */
package app.listeners

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController

import `in`.obbelio.customwidget.R

import `in`.sytatra.file_explorer_2.new_explorer.FileExplorerChildFragment
import `in`.sytatra.file_explorer_2.new_explorer2.FileExplorerChildFragment2
import `in`.obbelio.customwidget.EditorActivity2
import `in`.obbelio.customwidget.permisssions.PermissionsManager
import `in`.obbelio.customwidget.tasker.TaskerSettingsActivity
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.ui_new.base_activity.NewBaseActivity
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.BaseColorFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots.AppHotspotViewHolder
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots.SetHotspotViewHolder
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.ObjectsFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TimezoneBaseCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.fonts.FontsFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.fonts.FontsViewHolder
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.image_digits.ImageDigitsPickerFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.weather.WeatherIconsPickerFragment
import `in`.obbelio.customwidget.ui_new.fragments.SkinsFragment
import `in`.obbelio.customwidget.ui_new.fragments.StoragePermissionFragment
import `in`.obbelio.customwidget.ui_new.fragments.google_play_skins.GooglePlaySkinViewHolder
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialViewHolder
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages.GamezopViewHolder
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages.WidgetsByYouViewHolder
import `in`.obbelio.customwidget.ui_new.fragments.migrate_skins.MigrateOldSkinsFragment

import incom.sytatra.firebase.quit_app.QuitDialogWithGameZop
import incom.sytatra.firebase.quit_app.WebviewActivity

// kind selects the click action, target holds the object that action works on
class TargetClickDispatcher private constructor(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {

    /**
     * Each constructor ties one target type to one code, and onClick casts target back by that code.
     * The primary constructor is private so a code can never be paired with the wrong type; keep
     * both sides in step when adding a target.
     */
    constructor(target: FileExplorerChildFragment.FileItemViewHolder): this(1, target)

    /**
     * Codes 1 and 2 keep the first explorer's item rows and path rows apart, so the two row kinds
     * reach different listener methods.
     */
    constructor(target: FileExplorerChildFragment.PathViewHolder): this(2, target)

    constructor(target: FileExplorerChildFragment2.FileItemViewHolder): this(3, target)

    constructor(target: FileExplorerChildFragment2.PathViewHolder): this(4, target)

    /**
     * Codes 5 and 7 run the same action on two activity types. Each type needs its own constructor
     * because onClick casts to the type tied to the code.
     */
    constructor(target: EditorActivity2): this(5, target)

    constructor(target: TaskerSettingsActivity): this(6, target)

    constructor(target: NewBaseActivity): this(7, target)

    constructor(target: BaseColorFragment): this(8, target)

    constructor(target: AppHotspotViewHolder): this(9, target)

    constructor(target: SetHotspotViewHolder): this(11, target)

    constructor(target: ObjectsFragment): this(12, target)

    constructor(target: TimezoneBaseCommand.TimeZoneViewHolder): this(13, target)

    constructor(target: FontsFragment): this(14, target)

    constructor(target: FontsViewHolder): this(15, target)

    constructor(target: ImageDigitsPickerFragment): this(16, target)

    constructor(target: WeatherIconsPickerFragment): this(17, target)

    constructor(target: SkinsFragment): this(18, target)

    constructor(target: StoragePermissionFragment): this(19, target)

    constructor(target: GooglePlaySkinViewHolder): this(21, target)

    constructor(target: TutorialViewHolder): this(22, target)

    constructor(target: GamezopViewHolder): this(23, target)

    constructor(target: WidgetsByYouViewHolder): this(24, target)

    constructor(target: MigrateOldSkinsFragment): this(25, target)

    constructor(target: QuitDialogWithGameZop): this(26, target)

    constructor(target: WebviewActivity): this(27, target)

    /**
     * Code 0 runs a plain lambda instead of a screen object.
     */
    constructor(click: Function0<*>): this(0, click)

    /**
     * The view argument is never read: the action depends only on kind and target, so the listener
     * acts the same on whichever view it is attached to.
     */
    override fun onClick(view: View) {
        // Codes 0 to 26 (but 10 and 20, whose screens set their own click handlers) are listed below;
        // only code 27 reaches the else branch.
        when (kind) {
            // Whatever the lambda returns is discarded, so any Function0 can be used here.
            0 -> {
                (target as Function0<*>).invoke()
            }
            1 -> {
                // bindingAdapterPosition is read at click time, not at bind time, so a row that
                // has moved since binding reports its current position. A holder no longer bound
                // to the adapter reports NO_POSITION (-1), and the listener gets that value as it
                // is.
                val holder = target as FileExplorerChildFragment.FileItemViewHolder
                holder.listener.onItemClicked(holder.bindingAdapterPosition)
            }
            2 -> {
                val holder = target as FileExplorerChildFragment.PathViewHolder
                holder.listener.onPathItemClicked(holder.bindingAdapterPosition)
            }
            3 -> {
                // The second explorer follows the same pattern, but its path row (code 4) calls
                // onItemClicked rather than a separate path method.
                val holder = target as FileExplorerChildFragment2.FileItemViewHolder
                holder.listener.onItemClicked(holder.bindingAdapterPosition)
            }
            4 -> {
                val holder = target as FileExplorerChildFragment2.PathViewHolder
                holder.listener.onItemClicked(holder.bindingAdapterPosition)
            }
            // Codes 5 and 7 both reset the tutorial to Tutorial.ZERO through the screen's
            // tutorialViewModel; only the activity type differs.
            5 -> {
                (target as EditorActivity2).tutorialViewModel.setTutorialState(Tutorial.ZERO)
            }
            6 -> {
                val activity = target as TaskerSettingsActivity
                // Trimming every char at or below a space also strips control characters, so a
                // blank name counts as empty.
                val string: String = activity.binding.nameEditText.text.toString().trim { it <= ' ' }
                // The value is not trimmed, so leading or trailing spaces typed into it reach the
                // result unchanged.
                val string2: String = activity.binding.valueEditText.text.toString()
                // An empty name returns result 0 (RESULT_CANCELED) with no data. The activity
                // finishes on both paths.
                if (string.length == 0) {
                    activity.setResult(0)
                } else {
                    // The result intent and its bundle are built only when the trimmed name is
                    // non-empty.
                    val intent2 = Intent()
                    val applicationContext: Context? = activity.applicationContext
                    // The checkbox state is read once here and only decides whether the
                    // replace-keys entry is added below.
                    val replaceKeys: Boolean = activity.binding.enableCheckBox.isChecked
                    val bundle = Bundle()
                    // The check runs before any extra is written, so a null context yields no
                    // partial result.
                    if (applicationContext == null) {
                        throw IllegalArgumentException("mContext cannot be null")
                    }
                    // The version code stays 1 when the package manager throws
                    // UnsupportedOperationException. Any other exception is wrapped and rethrown,
                    // so no result is set.
                    var versionCode = 1
                    try {
                        // versionCode is read from this app's own package info, looked up by its
                        // package name with flags 0.
                        versionCode = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0).versionCode
                    } catch (ex: UnsupportedOperationException) {
                        // the default version code is kept
                    } catch (ex2: Exception) {
                        throw RuntimeException(ex2)
                    }
                    // The name stored is the trimmed one, so a name typed as "  temp " is saved as
                    // "temp" while the value keeps its spaces.
                    bundle.putInt("com.yourcompany.yourcondition.extra.INT_VERSION_CODE", versionCode)
                    bundle.putString("in.example.customwidget.extra.VARIABLE_NAME", string)
                    bundle.putString("in.example.customwidget.extra.VARIABLE_VALUE", string2)
                    // The replace-keys entry names only the value key, so only the value is marked
                    // for key replacement.
                    if (replaceKeys) {
                        bundle.putString("net.dinglisch.android.tasker.extras.VARIABLE_REPLACE_KEYS", "in.example.customwidget.extra.VARIABLE_VALUE")
                    }
                    // The plugin extras travel as one nested bundle rather than as top-level
                    // extras.
                    intent2.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", bundle)
                    val applicationContext2 = activity.applicationContext
                    // The blurb is the name cut to the length in an integer resource. With a limit
                    // of 10, "battery_level_now" (17 chars) becomes "battery_le"; shorter names
                    // pass unchanged.
                    val integer = applicationContext2.resources.getInteger(2131361826)
                    var substring: String = string
                    if (string.length > integer) {
                        substring = string.substring(0, integer)
                    }
                    intent2.putExtra("com.twofortyfouram.locale.intent.extra.BLURB", substring)
                    // -1 is RESULT_OK, and the intent carries the bundle and blurb.
                    activity.setResult(-1, intent2)
                }
                // finish comes after setResult because the result is taken from the activity when
                // it finishes; with the order swapped, the caller would not get the result set
                // here.
                activity.finish()
            }
            7 -> {
                (target as NewBaseActivity).tutorialViewModel.setTutorialState(Tutorial.ZERO)
            }
            // navigateUp goes back one level in the navigation graph from the color fragment.
            8 -> {
                (target as BaseColorFragment).findNavController().navigateUp()
            }
            9 -> {
                // This holder and the other row holders below read the position at click time, as
                // in code 1, and pass it to the holder's listener.
                val holder = target as AppHotspotViewHolder
                holder.listener.onPositionClick(holder.bindingAdapterPosition)
            }
            11 -> {
                val holder = target as SetHotspotViewHolder
                holder.listener.onItemClick(holder.bindingAdapterPosition)
            }
            // The destination is a navigation resource id; the three nulls mean no arguments, no
            // navigation options and no navigator extras.
            12 -> {
                (target as ObjectsFragment).findNavController().navigate(2131296376, null, null, null)
            }
            13 -> {
                val holder = target as TimezoneBaseCommand.TimeZoneViewHolder
                holder.listener.onPositionClicked(holder.bindingAdapterPosition)
            }
            14 -> {
                // The tree picker's answer reaches this fragment's onActivityResult, which has to
                // look for request code 28.
                val fragment = target as FontsFragment
                val intent1 = Intent("android.intent.action.OPEN_DOCUMENT_TREE")
                // The fonts folder is only a starting-location hint for the tree picker.
                val uri = Uri.fromFile(UccwFileUtils.fontsDir)
                intent1.putExtra("android.provider.extra.INITIAL_URI", uri)
                // Codes 28, 29 and 30 go to the font, weather-icon and image-digit pickers, so
                // each result can be told apart.
                fragment.startActivityForResult(intent1, 28)
            }
            15 -> {
                val holder = target as FontsViewHolder
                holder.listener.onItemClick(holder.bindingAdapterPosition)
            }
            // Unlike code 14, no starting folder is suggested, and the answer returns with request
            // code 30 rather than 28.
            16 -> {
                (target as ImageDigitsPickerFragment).startActivityForResult(Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 30)
            }
            17 -> {
                (target as WeatherIconsPickerFragment).startActivityForResult(Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 29)
            }
            18 -> {
                (target as SkinsFragment).findNavController().navigate(2131296380, null, null, null)
            }
            19 -> {
                PermissionsManager.requestStoragePermission(target as StoragePermissionFragment)
            }
            21 -> {
                val holder = target as GooglePlaySkinViewHolder
                holder.listener.onItemClick(holder.bindingAdapterPosition)
            }
            22 -> {
                val holder = target as TutorialViewHolder
                holder.listener.onItemClick(holder.bindingAdapterPosition)
            }
            23 -> {
                // These holders keep a function instead of a listener interface, so the click
                // position is passed by invoking it directly.
                val holder = target as GamezopViewHolder
                holder.onClick.invoke(holder.bindingAdapterPosition)
            }
            24 -> {
                val holder = target as WidgetsByYouViewHolder
                holder.onItemClick.invoke(holder.bindingAdapterPosition)
            }
            // launch(null) starts the launcher with no input, and the chosen tree comes back to
            // the callback the fragment registered for documentTreeLauncher.
            25 -> {
                (target as MigrateOldSkinsFragment).documentTreeLauncher.launch(null)
            }
            26 -> {
                val fragment = target as QuitDialogWithGameZop
                val builder = CustomTabsIntent.Builder()
                // requireContext throws when the fragment is detached, so every step of this
                // branch needs an attached fragment.
                val toolbarColor = ContextCompat.getColor(fragment.requireContext(), 2131099713)
                // Toolbar colour, close icon and urlbar hiding are written into the builder's
                // intent as extras.
                builder.setToolbarColor(toolbarColor)
                val closeIcon = BitmapFactory.decodeResource(fragment.resources, 2131230963)
                builder.setCloseButtonIcon(closeIcon)
                builder.setUrlBarHidingEnabled(true)
                // The start animations use the app's own anim resources, while the exit animations
                // below use the platform's.
                builder.setStartAnimations(fragment.requireContext(), R.anim.slide_in_left, R.anim.slide_out_right)
                // Exit animation bundle, used when the tab closes: the previous screen slides in
                // from the left and the tab slides out to the right.
                builder.setExitAnimations(fragment.requireContext(), android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                var intent: Intent? = null
                // The app's own launch intent is reused so that the action button opens this app.
                val launchIntentForPackage = fragment.requireContext().packageManager.getLaunchIntentForPackage(fragment.requireContext().packageName)
                // When the package has no launch intent, intent stays null and no flags are set.
                if (launchIntentForPackage != null) {
                    // Both flags are set at once by or-ing them, and assigning flags replaces any
                    // flags the launch intent already had.
                    launchIntentForPackage.flags = 67108864 or 536870912
                    intent = launchIntentForPackage
                }
                val pendingIntent = PendingIntent.getActivity(fragment.context, 0, intent, 0)
                // The action icon, like the close icon, is decoded from a drawable resource
                // because the builder takes bitmaps.
                val actionIcon = BitmapFactory.decodeResource(fragment.resources, 2131231037)
                val description = fragment.getString(2131886157)
                // The action bundle holds the ID, icon, description and PendingIntent under
                // separate keys; false keeps the action icon in its own colours rather than
                // tinting it.
                builder.setActionButton(actionIcon, description, pendingIntent, false)
                // build() fixes the intent and the start-animation options, so later changes must
                // go onto build.intent directly, as the referrer does.
                val build: CustomTabsIntent = builder.build()
                // The referrer is added to the built intent, after build(), so the page sees this
                // app's package as its source.
                build.intent.putExtra("android.intent.extra.REFERRER", Uri.parse("android-app://" + fragment.requireContext().packageName))
                // launchUrl starts the tab from requireContext with the built intent, so the tab
                // gets every extra set above.
                build.launchUrl(fragment.requireContext(), Uri.parse("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID"))
            }
            else -> {
                (target as WebviewActivity).finish()
            }
        }
    }
}
