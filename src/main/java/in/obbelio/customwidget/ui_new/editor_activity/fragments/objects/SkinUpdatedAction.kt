/*
 * Runs the follow-up steps after an object is added to a skin, as a no-argument callback bound to
 * the fragment, the skin and the object. It scrolls the list to its end, asks the editor to
 * update, reloads the items and notifies that the skin changed. It then finishes the add-object
 * tutorial, starts the image picker for plain image objects, clears the selection and warns when
 * location permission is needed.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects

import android.widget.Toast

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.permisssions.PermissionsManager
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.objects.ImageObject
import `in`.obbelio.customwidget.uccw_model.new_model.objects.TextObject
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.uccw_model.new_model.objects.WeatherImageObject
import `in`.obbelio.customwidget.uccw_model.new_model.properties.ImageDigitsProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.ImageProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.WeatherImageProperties
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import `in`.obbelio.customwidget.util.MyIntentUtils

class SkinUpdatedAction(
    private val fragment: ObjectsFragment,
    private val skin: UccwSkin,
    private val uccwObject: UccwObject<*, *>
) : Function0<Unit> {
    override fun invoke() {
        //scroll to last position
        fragment.recyclerView.adapter?.let { adapter ->
            fragment.recyclerView.layoutManager?.scrollToPosition(adapter.itemCount - 1)
        }
        fragment.editorViewModel.requestUpdate()
        fragment.viewModel.refreshItems(skin)
        fragment.editorViewModel.notifySkinUpdated()

        // Finishing the add-object tutorial resets it to ZERO and shows a hint about editing
        // objects.
        if (fragment.tutorialViewModel.currentTutorial.value == Tutorial.ADD_OBJECT) {
            fragment.tutorialViewModel.setTutorialState(Tutorial.ZERO)
            Toast.makeText(fragment.requireContext(), R.string.tutorial_hint_edit_object, Toast.LENGTH_SHORT).show()
        }
        // Only plain image objects need a picked image, so digit and weather image objects are
        // excluded. Request code 0 is the one ObjectsFragment.onActivityResult handles, and
        // pendingImageObject tells it which object receives the image.
        if (uccwObject.properties is ImageProperties
            && uccwObject.properties !is ImageDigitsProperties
            && uccwObject.properties !is WeatherImageProperties
        ) {
            fragment.pendingImageObject = uccwObject as ImageObject
            MyIntentUtils.startImagePicker(fragment, 0)
        }

        fragment.editorViewModel.selectedObjectLiveData.value = null

        val permissionsManager = PermissionsManager
        val context = fragment.requireContext()
        var showPermissionNeedDialog = false
        // Weather images always need location permission, while text objects need it only when
        // their text provider requires it.
        if (uccwObject is WeatherImageObject && !permissionsManager.hasLocationPermission(context)) {
            showPermissionNeedDialog = true
        } else if (uccwObject is TextObject) {
            val textProviderInfo = (uccwObject.properties as TextObjectProperties).textProviderInfo
            if (permissionsManager.needsLocationPermission(context, textProviderInfo)) {
                showPermissionNeedDialog = true
            }
        }

        // The dialog only informs the user; its single button goes to ObjectsDialogClickListener
        // with index 0.
        if(showPermissionNeedDialog) {
            MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                setMessage(R.string.permission_info_text_3)
                setPositiveButton(R.string.got_it, ObjectsDialogClickListener(fragment, 0))
                show()
            }
        }
    }
}
