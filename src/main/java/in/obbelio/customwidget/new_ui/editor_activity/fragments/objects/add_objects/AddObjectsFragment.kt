/*
 * Shows a grid of objects that can be added to the skin being edited, and hands the chosen one
 * back to the editor. The grid's items and scroll position come from the fragment's own view
 * model, and the current skin comes from the activity-wide editor view model. A MotionLayout
 * entrance transition starts 300 ms after the view is created. Only once it completes does the
 * fragment start following the tutorial stage, refreshing the items and toggling a tip. Picking an
 * item builds the object from the current skin, publishes it as the selected object and pops back.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.add_objects

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.ObjectItem
import `in`.obbelio.customwidget.new_ui.editor_activity.EditorActivityViewModel
import `in`.obbelio.customwidget.new_ui.editor_activity.utils.UccwSkinUtils
import `in`.obbelio.customwidget.new_ui.fragments.help.Tutorial
import `in`.obbelio.customwidget.new_ui.fragments.help.TutorialViewModel
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Receives item taps from its own adapter through AddObjectsAdapter.Listener.
 */
class AddObjectsFragment : Fragment(R.layout.fragment_add_objects), AddObjectsAdapter.Listener {

    companion object {
        const val defaultPosition = 0
    }

    private val editorViewModel : EditorActivityViewModel by activityViewModels()
    private val viewModel : AddObjectsViewModel by viewModels()
    private val tutorialViewModel: TutorialViewModel by activityViewModels()
    /**
     * Latest skin from the editor view model; while it is still null, taps on items are ignored.
     */
    private var skin : UccwSkin? = null

    /**
     * Created on first lookup and cleared when the view is destroyed.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // Looks up a view by id once and keeps it until the view is destroyed
    private fun getCachedView(id: Int) : View? {

        if(viewCache == null)
            viewCache = hashMapOf()
        var view = viewCache!![id]
        // A null result is stored as well, so it is looked up again on the next call.
        if(view == null) {
            // Before onViewCreated or after onDestroyView there is no root view, so nothing is
            // cached.
            val root = this.view ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache keeps a recreated view from being served views of the destroyed one.
        viewCache?.clear()
    }


    /**
     * Built with the fragment, so it outlives view recreation and keeps its list.
     */
    private val adapter = AddObjectsAdapter(this)
    fun getViewModel(): AddObjectsViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val numColumns =  resources.getInteger(R.integer.add_object_items_columns)

        val gridLayoutManager = GridLayoutManager(context, numColumns).apply {
            setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {

                // Each item decides how many of the numColumns columns it covers; returning
                // numColumns makes it fill a whole row.
                override fun getSpanSize(position: Int) : Int {
                    return adapter.currentList[position].item.getSpanSize(
                        numColumns
                    )
                }
            })
        }
        (getCachedView(R.id.fragment_add_objects_recyclerview) as RecyclerView).apply {
            layoutManager = gridLayoutManager
            adapter = this@AddObjectsFragment.adapter
        }

        (getCachedView(R.id.fragment_add_objects_motion_layout) as MotionLayout).apply {

            val transitionListener =
                object : MotionLayout.TransitionListener {
                    override fun onTransitionTrigger(
                        motionLayout: MotionLayout?,
                        triggerId: Int,
                        positive: Boolean,
                        progress: Float
                    ) {
                    }

                    override fun onTransitionStarted(
                        motionLayout: MotionLayout?,
                        startId: Int,
                        endId: Int
                    ) {
                    }

                    override fun onTransitionChange(
                        motionLayout: MotionLayout?,
                        startId: Int,
                        endId: Int,
                        progress: Float
                    ) {
                    }

                    // Stage observation begins only after the entrance animation finishes, so
                    // refreshed items and the tip appear after it.
                    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {

                        tutorialViewModel.stage.observe(viewLifecycleOwner, {
                            MediaSessionCompat.e(requireContext(), "AddObjectsFragment: tut stage: $it")
                            // The stage is stored before refreshItems so the refreshed list
                            // reflects it.
                            getViewModel().updateCurrentTutorialStage(it)
                            getViewModel().refreshItems()

                            (getCachedView(R.id.fragment_add_objects_tip) as TextView).apply {
                                // The tip shows only during the ADD_OBJECT tutorial stage.
                                visibility = if(it == Tutorial.ADD_OBJECT){
                                    View.VISIBLE
                                } else { View.GONE}
                            }
                        })
                    }
                }
            addTransitionListener(transitionListener)
            // Waits 300 ms off the main thread, then switches back to Main, because transitions
            // must start on the UI thread.
            GlobalScope.launch(Dispatchers.IO) {
                delay(300)
                withContext(Dispatchers.Main){
                    // The safe call skips the transition if the motion layout is not found.
                    view.findViewById<MotionLayout>(R.id.fragment_add_objects_motion_layout)?.transitionToEnd()
                }
            }
        }

        editorViewModel.editorSkinLiveData.observe(viewLifecycleOwner, {
            skin = it.skin
        })

        getViewModel().itemsInfo.observe(viewLifecycleOwner, { addObjectAdapterItemsInfo ->
            adapter.submitList( addObjectAdapterItemsInfo.items){
                MediaSessionCompat.e(requireContext(), "AddObjectsFragment: scroll pos: ${addObjectAdapterItemsInfo.scrollPos}")
                // A scroll position of -1 or less means no scroll is requested.
                if( addObjectAdapterItemsInfo.scrollPos > -1) {
                    (getCachedView(R.id.fragment_add_objects_recyclerview) as RecyclerView).layoutManager?.scrollToPosition(
                        addObjectAdapterItemsInfo!!.scrollPos)
                }
            }
        })

        // While refreshing, the progress bar replaces the grid, so only one of them is visible at
        // a time.
        getViewModel().refreshing.observe(viewLifecycleOwner, { refreshing ->
            (getCachedView(R.id.fragment_add_objects_recyclerview) as RecyclerView).visibility =
                if (refreshing) View.GONE else View.VISIBLE
            (getCachedView(R.id.fragment_add_objects_progress) as ProgressBar).visibility =
                if (!refreshing) View.GONE else View.VISIBLE
        })
    }

    override fun onObjectSelected(objectItem: ObjectItem) {

        skin?.let { uccwSkin ->
                val uccwObject = objectItem.getObject(uccwSkin)
                // Places the new object after all non-hotspot objects; with 3 of them it gets
                // drawing order 4.
                uccwObject.properties.drawingOrder = UccwSkinUtils.countNonHotspotObjects(uccwSkin) + 1
                editorViewModel.selectedObject.update(uccwObject)
                // Returns to the previous screen, which receives the object through
                // selectedObject.
                findNavController().popBackStack()
        }
    }
}
