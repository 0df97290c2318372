/*
 * Shows the skin's objects in a reorderable list and passes list gestures to the view model and
 * the editor. Loading a skin fills the list through viewModel.refreshItems. During a drag the
 * touch-helper callback records positions and commits the move only when the gesture ends, while a
 * swipe opens a delete confirmation. Tapping a row opens a menu, starts a drag, or selects the
 * object and navigates to its editor. Image picking takes two steps: pendingImageObject is set
 * before the picker launches with request code 0, and onActivityResult uses it to save the picked
 * image into that object.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.listeners.TargetClickDispatcher
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import app.listeners.CallbackDispatcher

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.sytatra.core_module.ClickActionListener
import `in`.sytatra.core_module.logMessage
import `in`.sytatra.core_module.viewbinding_utils.FragmentViewBindingDelegate
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentObjectsBinding
import `in`.obbelio.customwidget.fragments_uccw.ImageFileUtils
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.objects.ImageObject
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorBaseFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.UccwObjectDragItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.UccwObjectItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.UccwObjectItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.add_objects.MyItemTouchHelperCallback
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialViewModel

class ObjectsFragment :
    EditorBaseFragment(R.layout.fragment_objects) {

    /**
     * Holds the image object that is waiting for a picked image. SkinUpdatedAction sets it before
     * launching the picker, and onActivityResult reads it.
     */
    var pendingImageObject: ImageObject? = null

    val binding by FragmentViewBindingDelegate(this, FragmentObjectsBinding::bind)
    val viewModel by viewModels<ObjectsFragmentViewModel>()
    val tutorialViewModel by activityViewModels<TutorialViewModel>()

    public override val adapter = ObjectsFragmentAdapter(this)

    /**
     * The anonymous callback keeps drag state between callbacks, so a reorder reaches the view
     * model once per gesture rather than on every step of the drag.
     */
    private val itemTouchHelper = ItemTouchHelper(
        MyItemTouchHelperCallback(object : ItemTouchHelperAdapter {

            private var fromPosition = RecyclerView.NO_POSITION
            private var toPosition = RecyclerView.NO_POSITION

            // Called repeatedly during a drag, and each call overwrites both stored positions with
            // the latest step.
            override fun onItemMove(fromPosition: Int, toPosition: Int) {
                requireContext().logMessage("ObjectsFragment: item dragged: from: $fromPosition to: $toPosition")

                this.fromPosition = fromPosition
                this.toPosition = toPosition
            }

            // A swipe does not delete directly; it asks for confirmation first. The row at this
            // position must hold a UccwObjectItem, or the cast throws.
            override fun onItemDismiss(position: Int) {
                requireContext().logMessage("ObjectsFragment: item swipped: $position")
                val item = adapter.currentList[position]
                val uccwObject = (item.item as UccwObjectItem).uccwObject
                showDeleteConfirmation(uccwObject)
            }

            override fun onItemClear() {
                requireContext().logMessage("ObjectsFragment: clearView")
                // Both positions stay NO_POSITION (-1) unless a move was reported, so a swipe or a
                // drag with no move commits nothing. Resetting afterwards stops the next gesture
                // from reusing old positions. With no skin loaded, the move is dropped but the
                // positions are still reset.
                if (fromPosition > -1 && toPosition > -1) {
                    skin?.let { skin ->
                        viewModel.onItemMove(fromPosition, toPosition, skin)
                    }
                    fromPosition = RecyclerView.NO_POSITION
                    toPosition = RecyclerView.NO_POSITION
                }
            }
        })
    )

    override fun onSkinLoaded(skin: UccwSkin) {
        viewModel.refreshItems(skin)
        // Skins that are APK-based get no add-object button.
        binding.floatingActionButton.isGone = skin.isApkBased
    }

    /**
     * Rebuilds the list from the current skin, and does nothing while skin is null.
     */
    fun onSkinRefresh() {
        skin?.let {
            viewModel.refreshItems(it)
        }
    }

    fun showDeleteConfirmation(uccwObject: UccwObject<*, *>) {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.action_delete)
            setIcon(R.drawable.ic_delete_24px)
            setMessage(getString(R.string.action_delete) + ": " + uccwObject.properties.name + "?")
            setPositiveButton(R.string.yes, ClickActionListener(this@ObjectsFragment, uccwObject))
            setNegativeButton(R.string.cancel, ObjectsDialogClickListener(this@ObjectsFragment, 1))
            // Cancelling reloads the items from the skin, so the list again matches the skin after
            // a swipe that was not confirmed.
            setOnCancelListener { onSkinRefresh() }
            show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 is handled, which is the image picker started by SkinUpdatedAction.
        // Other codes, a cancelled pick and a null intent are ignored.
        if (data != null && resultCode == RESULT_OK) {
            when (requestCode) {
                0 -> {
                    val uri = data.data
                    uri?.let {
                        skin?.let { skin ->
                            uri.lastPathSegment?.let { lastPathSegment ->
                                val fileName = lastPathSegment.replace("[^A-Za-z0-9]".toRegex(), "")
                                // The file name keeps only ASCII letters and digits from the URI's
                                // last path segment; for example, "photo_01.jpg" becomes
                                // "photo01jpg". ImageFileUtils then builds the target PNG file
                                // from it in the skin folder. getSkinFolder() must not return null
                                // here, or the !! throws.
                                val file = ImageFileUtils
                                    .toPngFile(skin.skinInfo.getSkinFolder()!!, fileName)
                                // Nothing is saved if no object is pending.
                                pendingImageObject?.let { imageObject ->
                                    editorViewModel.saveImageToObject(uri, file, skin, imageObject)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaching the touch helper here is what lets the drag started in onItemAction take
        // effect on this list.
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.adapter = adapter

        binding.floatingActionButton.setOnClickListener(TargetClickDispatcher(this))

        // Clears any object left selected for editing whenever the list view is created again.
        editorViewModel.setEditObject(null)
        // The index passed to each ObjectsFragmentObserver tells apart which LiveData it is
        // observing.
        viewModel.itemsInfo.observe(viewLifecycleOwner, ObjectsFragmentObserver(this, 0))
        viewModel.hasChanges.observe(viewLifecycleOwner, ObjectsFragmentObserver(this, 1))

        editorViewModel.selectedObjectLiveData.observe(
            viewLifecycleOwner,
            ObjectsFragmentObserver(this, 2)
        )

        tutorialViewModel.currentTutorial.observe(
            viewLifecycleOwner,
            ObjectsFragmentObserver(this, 3)
        )

        viewModel.addObjectButtonMessage.observe(
            viewLifecycleOwner,
            ObjectsFragmentObserver(this, 4)
        )
    }

    override fun onItemAction(position: Int, item: EditorItem, itemData: ItemData) {
        super.onItemAction(position, item, itemData)
        when (itemData) {
            is UccwObjectItemData -> {
                // An itemId of 1 opens the object's context menu at the tapped view.
                if (itemData.itemId == 1) {
                    val uccwObject = (item.item as UccwObjectItem).uccwObject
                    val anchorView = itemData.anchorView

                    requireActivity().let { activity ->
                        val popupMenu = PopupMenu(activity, anchorView).apply {
                            SupportMenuInflater(activity).inflate(R.menu.menu_object, menu)
                            setOnMenuItemClickListener(CallbackDispatcher(this@ObjectsFragment, uccwObject))
                        }
                        // The PopupMenu only inflates and holds the menu; MenuPopupHelper shows
                        // it, so that the icons can be forced visible.
                        MenuPopupHelper(requireActivity(), popupMenu.menu as MenuBuilder, anchorView).apply {
                            setForceShowIcon(true)
                            show()
                        }
                    }
                }
            }

            is UccwObjectDragItemData -> {
                // A drag-handle action starts the drag directly through the touch helper.
                itemTouchHelper.startDrag(itemData.viewHolder)
            }

            else -> {
                // Any other item action selects the object for editing and navigates to the object
                // editor.
                editorViewModel.setEditObject((item.item as UccwObjectItem).uccwObject)
                findNavController().navigate(R.id.nav_editor_object)
            }
        }
    }
}
