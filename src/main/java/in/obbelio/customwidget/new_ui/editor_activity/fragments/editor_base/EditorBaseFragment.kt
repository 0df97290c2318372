/*
 * Base fragment for editor screens that shows a vertical list of EditorItem rows through one
 * adapter and turns the activity-scoped view model's skin and redraw signals into overridable
 * hooks. Subclasses build item lists, hand them to submitList, react in the hooks and receive row
 * actions through onItemAction.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.EditorActivityViewModel
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin

open class EditorBaseFragment(layout: Int = R.layout.fragment_editor_base) :
    Fragment(layout), EditorBaseAdapter.Listener {

    val viewModel: EditorActivityViewModel by activityViewModels()

    /**
     * Created with the fragment rather than the view, so it outlives each view; onDestroyView
     * detaches it from the RecyclerView.
     */
    val adapter = EditorBaseAdapter(this)

    lateinit var recyclerView: RecyclerView

    var uccwSkin: UccwSkin? = null

    // Once the list is applied, smooth-scrolls to position; -1 leaves the scroll as it is.
    fun submitList(items: List<EditorItem>, position: Int = -1) {
        // The scroll runs in the commit callback so the target row exists in the new list; for
        // example, position 3 scrolls only after the diffed list is applied.
        adapter.submitList(items) {
            if (position > -1) {
                val smoothScroller: LinearSmoothScroller = LinearSmoothScroller(requireContext())
                smoothScroller.targetPosition = position
                recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
            }
        }
    }

    override fun onItemAction(pos: Int, wrapperItem: EditorItem, itemData: ItemData) {
    }

    open fun onDestroyHook() {
    }

    open fun onSkinChanged(uccwSkin: UccwSkin) {

    }

    open fun onEditorStateChanged() {

    }

    fun refresh() {
        onEditorStateChanged()
        viewModel.refreshEditor()
    }

    override fun onDestroyView() {
        // Detached before super so the RecyclerView drops its reference to an adapter that lives
        // as long as the fragment.
        recyclerView.adapter = null
        super.onDestroyView()
        onDestroyHook()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(
            TopMarginItemDecoration(
                resources.getDimension(R.dimen.main_margin).toInt()
            )
        )
        recyclerView.adapter = adapter

        // Both observers are bound to viewLifecycleOwner and stop with the view. onSkinChanged is
        // called before uccwSkin is assigned, so inside the hook the field still holds the
        // previous skin, or null on the first emission.
        viewModel.editorSkinLiveData.observe(
            viewLifecycleOwner,
            { uccwSkinForEditor ->
                onSkinChanged(uccwSkinForEditor.uccwSkin)
                uccwSkin = uccwSkinForEditor.uccwSkin
            }
        )
        viewModel.reDrawSignal.observe(
            viewLifecycleOwner
        ) {
            onEditorStateChanged()
        }
    }
}
