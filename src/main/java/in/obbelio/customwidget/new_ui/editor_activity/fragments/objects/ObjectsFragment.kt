/*
 * Shows the current skin's objects in a reorderable list and handles deleting, cloning, editing
 * and adding them. Skin and editor-state changes call viewModel2.refreshItems, and its objectsInfo
 * LiveData is submitted to the adapter, with an optional scroll once the list is applied. Drags
 * and swipes go through an ItemTouchHelper whose callback records positions and commits a move
 * only when the gesture ends. Taps arrive in onItemAction and open a popup, start a drag or open
 * the editor. A non-null value in the shared selectedObject starts the add flow, which may launch
 * an image picker (tracked through pendingImageObject until onActivityResult) or ask for location
 * permission.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.fragments_uccw.ImageFileUtils
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorBaseFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.UccwObjectDragItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.UccwObjectItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.UccwObjectItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.add_objects.MyItemTouchHelperCallback
import `in`.obbelio.customwidget.new_ui.editor_activity.utils.UccwSkinUtils
import `in`.obbelio.customwidget.new_ui.fragments.help.Tutorial
import `in`.obbelio.customwidget.new_ui.fragments.help.TutorialViewModel
import `in`.obbelio.customwidget.permisssions.PermissionsManager
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.objects.ImageObject
import `in`.obbelio.customwidget.uccw_model.new_model.objects.TextObject
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory
import `in`.obbelio.customwidget.uccw_model.new_model.objects.WeatherImageObject
import `in`.obbelio.customwidget.uccw_model.new_model.properties.ImageDigitsProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.ImageProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.WeatherImageProperties
import `in`.obbelio.customwidget.util.MyIntentUtils
import java.io.IOException
import pub.devrel.easypermissions.EasyPermissions

class ObjectsFragment : EditorBaseFragment(R.layout.fragment_objects) {

    /**
     * Scoped to this fragment, unlike the tutorial model, which is shared with the whole activity.
     */
    private val viewModel2 by viewModels<ObjectsFragmentViewModel>()

    private val tutorialViewModel by activityViewModels<TutorialViewModel>()

    private val adapter2 = ObjectsFragmentAdapter(this)

    /**
     * Drag positions are held in the callback's fields and only applied to the skin when the
     * helper reports the gesture finished, so a long drag causes one model update instead of one
     * per step.
     */
    val touchCallback = MyItemTouchHelperCallback(object :
        ItemTouchHelperAdapter {

        override fun onItemsChanged() {
            MediaSessionCompat.e(requireContext(), "ObjectsFragment: clearView")
            // A value of -1 means no drag is pending. Both fields are reset afterwards, even when
            // no skin is loaded, so a later gesture or a repeated callback cannot apply the same
            // move again. For example, a drag from 2 back to 2 changes nothing but still clears
            // the fields.
            if (dragFromPosition > -1 && dragToPosition > -1) {
                uccwSkin?.let { uccwSkin ->
                    if (dragFromPosition != dragToPosition) {
                        viewModel2.onItemMove(
                            dragFromPosition,
                            dragToPosition,
                            uccwSkin
                        )
                    }
                }
                dragFromPosition = -1
                dragToPosition = -1
            }
        }

        override fun onItemDismiss(position: Int) {
            MediaSessionCompat.e(requireContext(), "ObjectsFragment: item swipped: $position")
            // Assumes every row is an EditorItem wrapping a UccwObjectItem; any other row type
            // would throw a ClassCastException here.
            val item = adapter2.getItem(position)
            val uccwObject =
                ((item as EditorItem).item as UccwObjectItem).uccwObject
            // A swipe does not remove the object directly. Cancelling the confirmation refreshes
            // the list, which brings the swiped row back.
            deleteUccwObject(uccwObject)
        }

        private var dragFromPosition = -1
        private var dragToPosition = -1
        // Each call overwrites both fields with the latest reported pair.
        override fun onItemMove(fromPosition: Int, toPosition: Int) {
            MediaSessionCompat.e(
                requireContext(),
                "ObjectsFragment: item dragged: from: $fromPosition to: $toPosition"
            )
            dragFromPosition = fromPosition
            dragToPosition = toPosition
        }
    })
    /**
     * Built with the fragment but attached to the RecyclerView only in onViewCreated.
     */
    val itemTouchHelper = ItemTouchHelper(touchCallback)

    // On skin change, this is called. Notify viewmodel
    override fun onSkinChanged(uccwSkin: UccwSkin) {
        // The list is refreshed first, then the add button is hidden or shown according to the
        // skin's hideFab flag.
        viewModel2.refreshItems(uccwSkin)

        requireView().findViewById<FloatingActionButton>(R.id.fab).run {
            visibility =
                if (uccwSkin.hideFab)
                    View.GONE
                else
                    View.VISIBLE
        }

    }

    // Refresh the  items if required in viewmodel
    override fun onEditorStateChanged() {
        // Does nothing until a skin is loaded.
        uccwSkin?.let {
            viewModel2.refreshItems(it)
        }
    }

    override fun onItemAction(pos: Int, item: EditorItem, itemData: ItemData) {
        super.onItemAction(pos, item, itemData)

        // There are three paths. UccwObjectItemData with type 1 opens the popup, and other types
        // of that class do nothing. Drag-handle data starts a drag. Any other data opens the
        // object editor.
        when (itemData) {
            is UccwObjectItemData -> {

                if (itemData.type == 1) {
                    val uccwObject = ((item as EditorItem).item as UccwObjectItem).uccwObject
                    val anchor = itemData.anchor
                    val popupMenu = PopupMenu(requireActivity(), anchor)
                    popupMenu.apply {
                        menuInflater.inflate(
                            R.menu.object_list_item_clicked_popup,
                            menu
                        )
                        setOnMenuItemClickListener { menuItem ->
                            if (menuItem.itemId == R.id.objectPopUpCloneObject) {

                                // Cloning works by writing the properties to JSON and reading them
                                // back as the same concrete class. This yields new property
                                // objects that share no instances with the original.
                                try {
                                    val jsonProductString =
                                        MyApplication.jacksonWriter.writeValueAsString(
                                            uccwObject.properties
                                        )
                                    if (jsonProductString != null) {
                                        try {
                                            val jacksonReader = MyApplication.jacksonReader
                                            jacksonReader.let {
                                                val properties: UccwObjectProperties =
                                                    it.forType(uccwObject.properties.javaClass).readValue(jsonProductString)

                                                // The clone's drawing order is the count of
                                                // non-hotspot objects plus one. For example, with 4
                                                // such objects it becomes 5.
                                                uccwSkin?.let { uccwSkin: UccwSkin ->
                                                    val clonedObject = UccwObjectFactory.createObject(uccwSkin, properties)
                                                    properties.setDrawingOrder(
                                                        UccwSkinUtils.countNonHotspotObjects(
                                                            uccwSkin
                                                        ) + 1
                                                    )
                                                    clonedObject.skin = uccwSkin
                                                    // The clone is not added to the skin here. Setting
                                                    // selectedObject triggers the observer in
                                                    // onViewCreated, which runs the normal add flow for
                                                    // it.
                                                    viewModel.selectedObject.value = clonedObject
                                                }

                                            }

                                        } catch (ignore: IOException) {
                                        }
                                    }

                                } catch (ignore: IOException) {

                                }

                            } else if (menuItem.itemId == R.id.objectPopUpDeleteObject) {
                                deleteUccwObject(uccwObject)
                            }

                            // Every menu click is reported as handled, whichever item it was.
                            true
                        }
                    }

                    // The popup is shown through MenuPopupHelper rather than popupMenu.show() so
                    // that the menu icons are forced to appear.
                    val menuPopupHelper =
                        MenuPopupHelper(requireActivity(), popupMenu.menu as MenuBuilder, anchor)
                    menuPopupHelper.setForceShowIcon(true)
                    menuPopupHelper.show()
                }

            }

            is UccwObjectDragItemData -> {
                // Starts the drag on the view holder carried by the data, so no long press is
                // needed.
                itemTouchHelper.startDrag(itemData.viewHolder)
            }
            else -> {

                // The object to edit is set before navigating away.
                viewModel.setEditObject((item.item as UccwObjectItem).uccwObject)
                findNavController().navigate(R.id.action_objectsFragment_to_myEditObjectFragment)

            }
        }

    }

    /**
     * Asks for confirmation before deleting. Confirming removes the object from the skin's list,
     * refreshes and requests a redraw. Cancelling or dismissing only refreshes, which also
     * restores a row that was swiped away.
     */
    private fun deleteUccwObject(uccwObject: UccwObject) {
        MaterialAlertDialogBuilder(requireContext()).run {
            setTitle(R.string.object_delete)
            setIcon(R.drawable.ic_delete)
            setMessage(getString(R.string.object_delete) + ": " + uccwObject.properties
                .name + "?")
            setPositiveButton(R.string.action_delete) { _, _ ->
                uccwSkin?.objects?.remove(uccwObject)
                refresh()
                viewModel.notifyRedraw()
            }
            setNegativeButton(R.string.editor_cancel) { _, _ ->
                onEditorStateChanged()
            }
            setOnCancelListener {
                onEditorStateChanged()
            }
            show()
        }
    }

    /**
     * Set just before the image picker is launched and read when its result arrives. It is not
     * cleared afterwards.
     */
    private var pendingImageObject : ImageObject? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 matches the pickImage(this, 0) call in the add flow, so results from
        // other requests are ignored.
        if (resultCode != RESULT_OK || requestCode != 0) return
        data?.data?.let { contentUri ->
            uccwSkin?.let { uccwSkin ->
                contentUri.lastPathSegment?.let {
                    // Every character that is not an ASCII letter or digit is stripped from the
                    // last path segment to build the file name. For example, "image:1234" becomes
                    // "image1234".
                    val last = it.replace("[^A-Za-z0-9]".toRegex(), "")
                    val finalImageFile = ImageFileUtils.getImageFile(
                        uccwSkin.skinInfo.skinFolder!!,
                        last
                    )
                    // The image is saved only if an image object is waiting for it.
                    pendingImageObject?.let {
                        viewModel.saveImage(
                            contentUri,
                            finalImageFile,
                            uccwSkin,
                            it
                        )
                    }

                }
            }
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0

    }

    override fun onDestroyView() {

        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaching the helper lets both drag and swipe gestures reach touchCallback.
        itemTouchHelper.attachToRecyclerView(requireView().findViewById(R.id.recyclerView))

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = adapter2
        }

        requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            findNavController().navigate(R.id.action_objectsFragment_to_myChooseObjectFragment)
        }

        // Clears any object left selected for editing whenever this list's view is created.
        viewModel.setEditObject(null)
        viewModel2.objectsInfo.observe(viewLifecycleOwner) {
            // The scroll runs in the commit callback so the target position already exists in the
            // new list. A scrollPos of -1 means no scroll.
            adapter2.submitList(it.items){
                if (it.scrollPos > -1) {
                    val smoothScroller: RecyclerView.SmoothScroller =
                        LinearSmoothScroller(requireContext())
                    smoothScroller.targetPosition = it.scrollPos
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager?.startSmoothScroll(
                        smoothScroller
                    )
                }
            }
        }

        // A one-shot flag: it is reset to false right after showing loading, so each change
        // triggers loading once.
        viewModel2.changed.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.setLoading()
                viewModel2.changed.value = false
            }
        }

        // Null values are ignored. Both callbacks below reset the value to null, so a redelivered
        // LiveData value does not restart the add flow.
        viewModel.selectedObject.observe(viewLifecycleOwner) { object2: UccwObject? ->
            if (object2 != null) {
                uccwSkin?.let { uccwSkin ->
                    val addObjectsHelper = AddObjectsHelper(requireContext(), uccwSkin)

                    // Runs once the helper reports the object added. It scrolls to the last row of
                    // the current list and then refreshes the items and the drawing.
                    val onObjectAdded: () -> Unit = {
                        recyclerView.also {
                            (it.adapter?.itemCount?.minus(1))?.let { it1 -> it.layoutManager?.scrollToPosition(it1) }
                        }
                        viewModel.setLoading()
                        viewModel2.refreshItems(uccwSkin)

                        viewModel.notifyRedraw()

                        if (tutorialViewModel.tutorial.value == Tutorial.ADD_OBJECT) {
                            // Completing an add during the ADD_OBJECT tutorial step moves the
                            // tutorial to ZERO and shows the next hint.
                            tutorialViewModel.setTutorial(Tutorial.ZERO)
                            Toast.makeText(
                                requireContext(),
                                R.string.tutorial_add_object_2,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        // Special case - Image
                        val objectProperties = object2.properties
                        if (objectProperties is ImageProperties &&
                            objectProperties !is ImageDigitsProperties &&
                            objectProperties !is WeatherImageProperties
                        ) {
                            // Only plain image objects go to the picker; digit and weather image
                            // variants are excluded by the checks above. The cast relies on plain
                            // ImageProperties belonging to an ImageObject.
                            this.pendingImageObject = (object2 as ImageObject)
                            MyIntentUtils.pickImage(this, 0)
                        }

                        viewModel.selectedObject.value = null

                        val showPermissionDialog = PermissionsManager.let {

                            // A prompt is needed for a weather image when location permission is
                            // missing, or for a text object whose provider needs location.
                            var showDialog = false

                            if (object2 is WeatherImageObject &&
                                !it.hasLocationPermission(requireContext())
                            ) {
                                showDialog = true
                            } else if (object2 is TextObject) {
                                val objectProperties =
                                    object2.properties
                                val providerInfo =
                                    objectProperties.textProviderInfo

                                if (it.needsLocationPermission(
                                        requireContext(),
                                        providerInfo
                                    )
                                ) {
                                    showDialog = true
                                }
                            }
                            showDialog
                        }

                        if (showPermissionDialog) {
                            // The rationale is shown first. The permission is checked again when
                            // OK is pressed, because it may have been granted in the meantime.
                            MaterialAlertDialogBuilder(requireContext())
                                .setMessage(R.string.permission_location_rationale)
                                .setPositiveButton(R.string.action_ok) { _, _ ->

                                    val permissionsManager = PermissionsManager
                                    val context = requireContext()
                                    if (!permissionsManager.hasLocationPermission(context)) {
                                        // On API 29 background location is a separate
                                        // permission, so it is requested together with coarse
                                        // location there; later versions refuse that combination.
                                        if (Build.VERSION.SDK_INT != 29) {
                                            // Both branches use request code 16 and differ only in
                                            // the permissions they request.
                                            EasyPermissions.requestPermissions(
                                                this,
                                                context.getString(R.string.permission_location_rationale),
                                                16,
                                                Manifest.permission.ACCESS_COARSE_LOCATION
                                            )
                                        } else {
                                            EasyPermissions.requestPermissions(
                                                this,
                                                context.getString(R.string.permission_location_rationale),
                                                16,
                                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                                            )
                                        }
                                    }

                                }
                                .show()
                        }

                    }

                    // Clearing the selection on cancel stops the same object from reopening the
                    // options.
                    val onCancel: () -> Unit = {
                        viewModel.selectedObject.value = null
                    }

                    // The new object and both callbacks are passed to the helper, which receives
                    // the current skin in its constructor.
                    addObjectsHelper.showOptionsForNewObject(
                        object2,
                        onObjectAdded,
                        onCancel
                    )

                }
            }
        }

        // The touch animation is shown only during the ADD_OBJECT step. The step is copied to
        // viewModel2, and a change to ZERO hides the add-button message. A refresh then rebuilds
        // the items for the new step.
        tutorialViewModel.tutorial.observe(viewLifecycleOwner) {
            requireView().findViewById<ProgressBar>(R.id.touchAnim).visibility =
                if (it == Tutorial.ADD_OBJECT) View.VISIBLE else View.GONE

            viewModel2.tutorial = it

            if (viewModel2.tutorial == Tutorial.ZERO) {
                viewModel2.hideAddObjectButtonMessage()
            }

            onEditorStateChanged()
        }

        // This observer also sets the touch animation's visibility, so whichever of the two
        // observers fires last decides whether it is visible.
        viewModel2.addObjectButtonMessage.observe(viewLifecycleOwner) {
            val visibility =
                if (it.show) View.VISIBLE else View.GONE

            requireView().findViewById<ProgressBar>(R.id.touchAnim).visibility =
                visibility
            requireView().findViewById<TextView>(R.id.tutorialTextView).visibility =
                visibility

            requireView().findViewById<TextView>(R.id.tutorialTextView).text =
                it.message

        }
    }
}
