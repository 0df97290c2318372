/*
 * Shows a grid of objects that can be added to the skin in the editor. When one is picked, it is
 * built from the current skin, placed last in drawing order, handed to the activity-scoped editor
 * view model, and this screen is popped. On view creation, a MotionLayout transition starts after
 * a short delay, and the tutorial is observed only once that transition completes. The editor
 * skin, item list and loading state are each observed through AddObjectsObserver with a distinct
 * numeric code.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.add_objects

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import `in`.sytatra.core_module.viewbinding_utils.viewBinding
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentAddUccwObjectBinding
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.ObjectItem
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.ui_new.editor_activity.EditorActivityViewModel
import `in`.obbelio.customwidget.ui_new.editor_activity.utils.UccwSkinUtils
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddObjectsFragment : Fragment(R.layout.fragment_add_uccw_object),
    AddObjectsAdapter.Listener {

    val binding by viewBinding(FragmentAddUccwObjectBinding::bind)
    private val editorViewModel: EditorActivityViewModel by activityViewModels()
    val addObjectsViewModel: AddObjectsViewModel by viewModels()
    /**
     * While this is null, onObjectSelected ignores every selection.
     */
    var skin: UccwSkin? = null
    private val tutorialViewModel: TutorialViewModel by activityViewModels()

    /**
     * Created once per fragment instance, so the same adapter is reattached if the view is
     * recreated; passing this as Listener routes taps to onObjectSelected.
     */
    val adapter = AddObjectsAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            val spanCount = resources.getInteger(R.integer.grid_span_count)
            recyclerView.layoutManager = GridLayoutManager(context, spanCount).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Every list entry must be an AddObjectAdapterItem or the cast throws. For
                    // example, with a span count of 4, an item returning 4 fills a whole row and
                    // one returning 1 takes a quarter.
                    override fun getSpanSize(position: Int): Int {
                        val item =
                            adapter.currentList[position] as AddObjectAdapterItem
                        return item.item.getSpanSize(spanCount)
                    }
                }
            }

            recyclerView.adapter = adapter

            motionLayout.addTransitionListener(
                object : MotionLayout.TransitionListener {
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

                    // The tutorial observer is registered only after the opening transition ends,
                    // tied to the view lifecycle like the other observers.
                    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                        tutorialViewModel.currentTutorial.observe(
                            viewLifecycleOwner,
                            AddObjectsObserver(this@AddObjectsFragment, 3)
                        )
                    }

                    override fun onTransitionTrigger(
                        motionLayout: MotionLayout?,
                        triggerId: Int,
                        positive: Boolean,
                        progress: Float
                    ) {

                    }
                }
            )

            // Waits 300 ms off the main thread, then switches back to Main, because MotionLayout
            // must be driven on the UI thread.
            GlobalScope.launch(Dispatchers.Default) {
                delay(300)
                withContext(Dispatchers.Main) {
                    // The view may be gone by now, so look it up instead of using the binding
                    view.findViewById<MotionLayout>(R.id.motionLayout)?.transitionToEnd()
                }
            }
            // All three observers share one class and are told apart by codes 0, 1 and 2;
            // viewLifecycleOwner removes them when the view is destroyed.
            editorViewModel.editorSkinLiveData.observe(viewLifecycleOwner, AddObjectsObserver(this@AddObjectsFragment, 0))
            addObjectsViewModel.items.observe(viewLifecycleOwner, AddObjectsObserver(this@AddObjectsFragment, 1))
            addObjectsViewModel.loading.observe(viewLifecycleOwner, AddObjectsObserver(this@AddObjectsFragment, 2))
        }

    }

    override fun onObjectSelected(objectItem: ObjectItem) {
        skin?.let { skin ->
            val uccwObject = objectItem.buildObject(skin)
            // Places the new object after the existing non-hotspot ones: with 3 such objects it
            // gets drawing order 4.
            uccwObject.properties.drawingOrder =
                UccwSkinUtils.countNonHotspotObjects(skin) + 1
            // The selection is published before popping, so the previous screen finds it already
            // set when it resumes.
            editorViewModel.selectedObjectLiveData.value = uccwObject
            findNavController().popBackStack()
        }
    }
}
