/*
 * Base for the editor's list pages: it sets up a vertical RecyclerView with a top-margin
 * decoration and this class's adapter, then observes the activity's view model. A non-null skin
 * emission is cached and passed to onSkinLoaded. Each update signal replays onSkinLoaded with the
 * cached skin. Subclasses build rows there, show them with submitList, and call requestUpdate
 * after edits, which runs prepareUpdate first.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.ui_new.editor_activity.EditorActivityViewModel

open class EditorBaseFragment(@LayoutRes contentLayoutId: Int = R.layout.editor_base_fragment)
    : Fragment(contentLayoutId), EditorBaseAdapter.Listener {

    /**
     * The view model is scoped to the activity, so fragments in the same activity share one
     * instance.
     */
    val editorViewModel by activityViewModels<EditorActivityViewModel>()
    lateinit var recyclerView : RecyclerView

    /**
     * Holds the last skin from editorSkinLiveData. It becomes null when that LiveData emits null,
     * and later update signals then do nothing.
     */
    var skin: UccwSkin? = null

    /**
     * The adapter is built with this fragment as its listener. Subclasses may override it, and
     * onViewCreated attaches whichever adapter is in effect.
     */
    protected open val adapter: EditorBaseAdapter =
        EditorBaseAdapter(
            this
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                TopMarginItemDecoration(
                    this@EditorBaseFragment.resources.getDimension(R.dimen.editor_base_rv_top_margin).toInt()
                )
            )
            adapter = this@EditorBaseFragment.adapter
        }

        editorViewModel.editorSkinLiveData.observe(viewLifecycleOwner) { skin ->
            this.skin = skin?.skin
            if (skin != null) {
                onSkinLoaded(skin.skin)
            }
        }

        editorViewModel.skinUpdatedFlowLiveData.observe(viewLifecycleOwner) {
            // The cached skin is reused here, so this path only works after editorSkinLiveData has
            // delivered a non-null value.
            skin?.let { onSkinLoaded(it) }
        }
    }

    override fun onDestroyView() {
        // The adapter belongs to the fragment and outlives the view, so it is detached before the
        // view is torn down.
        recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Submits the items to the adapter and, once the list is committed,
     * scrolls to the given position unless it is [DEFAULT_VALUE]
     */
    protected fun submitList(items: List<EditorItem>, scrollToPosition: Int = DEFAULT_VALUE) {
        adapter.submitList(items) {
            if (scrollToPosition != DEFAULT_VALUE) {
                recyclerView.scrollToPosition(scrollToPosition)
            }
        }
    }

    protected open fun onSkinLoaded(skin: UccwSkin) {

    }

    protected fun requestUpdate() {
        prepareUpdate()
        editorViewModel.requestUpdate()
    }

    /**
     * Called by requestUpdate before the view model is asked to update
     */
    protected open fun prepareUpdate() {

    }

    /**
     * By default item actions are ignored; subclasses override this to handle actions reported
     * through EditorBaseAdapter.Listener.
     */
    override fun onItemAction(
        viewId: Int,
        wrapperItem: EditorItem,
        itemData: ItemData
    ) {

    }

    companion object {
        /**
         * -1 is never a valid adapter position, so it is used to mean no scroll.
         */
        const val DEFAULT_VALUE = -1
    }
}
