/*
 * Turns a dialog button click into one of twelve editor and app actions, all from one
 * DialogInterface.OnClickListener class. Each secondary constructor fixes an action code in type
 * and stores its two arguments, in a fixed order, in the untyped fields first and second. onClick
 * then switches on type, casts the pair back to the types that constructor took, and runs the
 * action: removing skin objects, saving a hotspot choice, deleting custom icon folders, forwarding
 * typed text, closing dialogs or unpacking a file. None of the fields change after construction,
 * so an instance repeats the same action on every click.
 */
package `in`.sytatra.core_module

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import `in`.obbelio.customwidget.prefs.AppPrefs
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextMappingFileProvider
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.InputDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots.HotspotsFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots.SetHotspotItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots.SetHotspotTypeFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.ObjectsFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.textmaps.TextMappingFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.image_digits.ImageDigitsItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.image_digits.ImageDigitsPickerFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.weather.WeatherIconItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.weather.WeatherIconsPickerFragment
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialEditApkWidgetsDialog
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialEditApkWidgetsDialogCallback
import `in`.obbelio.customwidget.ui_new.fragments.unpack_uzip.UnpackUzipFragment
import java.io.File

class ClickActionListener : DialogInterface.OnClickListener {

    /**
     * Action code set by the constructor. The codes run from 0 to 11, and each constructor stores
     * its arguments in its own order. Code 11 is the only code with no branch of its own, so
     * onClick's else branch handles it.
     */
    val type: Int
    /**
     * first and second hold payloads whose runtime types depend on type. onClick casts them back,
     * so each constructor's argument order must match the casts in its branch, or a
     * ClassCastException follows.
     */
    val first: Any?
    val second: Any?

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            // A null view is allowed here and is skipped; the quit dialog is closed either way.
            0 -> {
                val view = first as View?
                val quitDialog = second as QuitDialogWithNativeAd
                view?.visibility = View.VISIBLE
                quitDialog.dismiss()

            }
            1 -> {
                // Hands the text as it reads at click time to the input dialog as its result.
                val inputDialog = first as InputDialog
                val editText = second as EditText
                inputDialog.onResult(editText.text.toString())
            }
            2 -> {
                val fragment = first as HotspotsFragment
                val uccwObject = second as UccwObject<*, *>
                val skin = fragment.skin
                // If skin is null, both the removal and setSkin are skipped, but the fragment
                // still refreshes. If only objects is null, nothing is removed and the skin is
                // still pushed to the view model.
                if (skin != null) {
                    skin.objects?.remove(uccwObject)
                    fragment.viewModel.setSkin(skin)
                }
                fragment.onSkinRefresh()
            }
            3 -> {
                val fragment = first as SetHotspotTypeFragment
                val item = second as SetHotspotItem
                // The hotspot item is applied first, then the skin is saved, then hotspots mode is
                // stored as on. Both requireContext calls throw IllegalStateException if the
                // fragment is not attached.
                fragment.selectHotspotItem(item)
                fragment.editorViewModel.saveSkin(fragment.requireContext())
                AppPrefs(fragment.requireContext()).setHotspotsMode(true)
            }
            4 -> {
                // Unlike code 2, the skin is not handed to a view model. The fragment refreshes
                // first, and the editor view model is then only told that the skin changed.
                val fragment = first as ObjectsFragment
                val uccwObject = second as UccwObject<*, *>
                val skin = fragment.skin
                if (skin != null) {
                    skin.objects?.remove(uccwObject)
                }
                fragment.onSkinRefresh()
                fragment.editorViewModel.notifySkinUpdated()
            }

            5 -> {
                // Order here is fragment, then map. Code 6 reverses this and puts its EditText
                // first.
                val fragment = first as TextMappingFragment
                val textMap = second as TextMappingFileProvider.TextMap
                TextMappingFragment.removeTextMap(fragment, textMap, dialog, which)

            }
            6 -> {
                // The EditText comes first and the fragment second; exportTextMap also gets the
                // dialog and the clicked button index.
                val editText = first as EditText
                val fragment = second as TextMappingFragment

                TextMappingFragment.exportTextMap(editText, fragment, dialog, which)


            }
            7 -> {
                val item = first as ImageDigitsItem
                val fragment = second as ImageDigitsPickerFragment
                // The cast requires a CustomImageDigitsItem. Any other ImageDigitsItem subtype
                // throws ClassCastException before anything is deleted.
                val file =
                    File((item as ImageDigitsItem.CustomImageDigitsItem).path)
                // Only an existing directory is deleted. A missing path or a plain file is left
                // alone, yet the folder list still refreshes and an editor update is still
                // requested.
                if (file.exists() && file.isDirectory) {
                    file.deleteRecursively()
                }
                fragment.viewModel.refreshImageDigitsFolders()
                fragment.editorViewModel.requestUpdate()
            }
            8 -> {
                val item = first as WeatherIconItem
                val fragment = second as WeatherIconsPickerFragment
                // Same rules as code 7: only a CustomWeatherIconItem is accepted, and only an
                // existing directory is removed before the icon list refreshes.
                val file = File(
                    (item as WeatherIconItem.CustomWeatherIconItem).path
                )
                if (file.exists() && file.isDirectory) {
                    file.deleteRecursively()
                }
                fragment.weatherIconsViewModel.refreshWeatherIcons()
                fragment.editorViewModel.requestUpdate()
            }
            9 -> {
                // This cast is unchecked because lambda types are erased at runtime. Only the
                // (String) -> Unit constructor guarantees the callback really takes a String.
                val callback = first as (String) -> Unit
                val editText = second as EditText
                callback.invoke(editText.text.toString())
            }
            10 -> {
                val tutorialDialog = first as TutorialEditApkWidgetsDialog
                val callback = second as (TutorialEditApkWidgetsDialogCallback) -> Unit
                // Dismisses the dialog first, then stores hotspots mode as off, then reports OK to
                // the callback.
                dialog.dismiss()
                AppPrefs(tutorialDialog.context).setHotspotsMode(false)
                callback.invoke(TutorialEditApkWidgetsDialogCallback.OK)
            }
            else -> {
                // Reached for code 11, which the UnpackUzipFragment constructor sets.
                val fragment = first as UnpackUzipFragment
                val path = second as String
                fragment.unzipUzipFileFromPath(path)
            }
        }
    }

    constructor(view: View?, quitDialog: QuitDialogWithNativeAd) {
        type = 0
        first = view
        second = quitDialog
    }

    /**
     * Constructors appear out of numeric order. Each code belongs to a constructor's parameter
     * types, not to its place in the class.
     */
    constructor(editText: EditText, fragment: TextMappingFragment) {
        type = 6
        first = editText
        second = fragment
    }

    constructor(inputDialog: InputDialog, editText: EditText) {
        type = 1
        first = inputDialog
        second = editText
    }

    constructor(fragment: HotspotsFragment, uccwObject: UccwObject<*, *>) {
        type = 2
        first = fragment
        second = uccwObject
    }

    constructor(fragment: SetHotspotTypeFragment, item: SetHotspotItem) {
        type = 3
        first = fragment
        second = item
    }

    constructor(fragment: ObjectsFragment, uccwObject: UccwObject<*, *>) {
        type = 4
        first = fragment
        second = uccwObject
    }

    constructor(fragment: TextMappingFragment, textMap: TextMappingFileProvider.TextMap) {
        type = 5
        first = fragment
        second = textMap
    }

    constructor(item: ImageDigitsItem, fragment: ImageDigitsPickerFragment) {
        type = 7
        first = item
        second = fragment
    }

    constructor(item: WeatherIconItem, fragment: WeatherIconsPickerFragment) {
        type = 8
        first = item
        second = fragment
    }

    constructor(tutorialDialog: TutorialEditApkWidgetsDialog, callback: (TutorialEditApkWidgetsDialogCallback) -> Unit) {
        type = 10
        first = tutorialDialog
        second = callback
    }

    /**
     * Code 11 has no explicit branch in onClick and is handled by else.
     */
    constructor(fragment: UnpackUzipFragment, path: String) {
        type = 11
        first = fragment
        second = path
    }

    /**
     * Code 9 puts the callback first and the EditText second, the reverse of code 1's InputDialog
     * constructor.
     */
    constructor(callback: (String) -> Unit, editText: EditText) {
        type = 9
        first = callback
        second = editText
    }
}
