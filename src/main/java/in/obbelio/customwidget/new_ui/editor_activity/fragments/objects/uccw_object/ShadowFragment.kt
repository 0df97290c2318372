/*
 * Provides the base screen for editing a Shadow's radius, dx, dy and color as a three-column grid
 * list. The starting shadow comes from the fragment arguments in onCreate. onResume asks
 * ShadowFragmentViewModel to build rows from it, and the view model's LiveData feeds the adapter.
 * Adapter callbacks arrive in onItemAction, which changes the held shadow and reports it through
 * onShadowChanged. The color row and any other use of the result are left to subclasses through
 * onShadowRequested and onShadowChanged.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.DecrementItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorBaseAdapter
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.IncrementItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.PresetShadowItem
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Shadow

abstract class ShadowFragment() : Fragment(R.layout.fragment_base_list), EditorBaseAdapter.Listener {

    /**
     * Created lazily by findCachedView and emptied in onDestroyView, so it only ever holds views
     * of the current layout.
     */
    private var viewCache: HashMap<Int, View>? = null

    open fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Looks up the cache first and falls back to findViewById on the fragment's view. It returns
     * null before the view exists or when the id is absent, and misses are not cached.
     */
    open fun findCachedView(id: Int): View? {

        val viewCache = this.viewCache
            ?: HashMap<Int, View>().also {
                this.viewCache = it
            }

        return viewCache[id] ?: run {
            val view = view?.findViewById<View>(id) ?: return null
            viewCache[id] = view
            view
        }
    }

    /**
     * Passes the fragment as the adapter's listener so row actions come back to onItemAction;
     * onViewCreated attaches this same instance to each new RecyclerView.
     */
    protected val adapter = ShadowAdapter(this)

    /**
     * Changed in place by the stepper actions, so onShadowChanged receives the same object after
     * each edit until a preset or new arguments replace it.
     */
    private var shadow = Shadow()

    val viewModel: ShadowFragmentViewModel by viewModels()

    abstract fun onShadowChanged(shadow: Shadow)

    abstract fun onShadowRequested()

    fun applyShadowPreset(shadow: Shadow) {
        // Holds the result of makeCopy instead of the preset's own object, then rebuilds the rows
        // so the steppers show the preset's values.
        this.shadow = shadow.makeCopy()
        viewModel.loadItems(this.shadow)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys read as 0 through getInt, and the ints become floats. With no arguments at
        // all, the shadow stays a default Shadow().
        arguments?.let { bundle ->
            val radius = bundle.getInt("radius")
            val dx = bundle.getInt("dx")
            val dy = bundle.getInt("dy")
            val color = bundle.getInt("color")
            shadow = Shadow().apply {
                this.radius = radius.toFloat()
                this.dx = dx.toFloat()
                this.dy = dy.toFloat()
                this.color = color
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, cached views from the destroyed layout would be returned after the view is
        // recreated.
        clearViewCache()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the rows on every resume, so the steppers and the color row show the shadow as
        // it is now.
        viewModel.loadItems(shadow)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid has 3 spans. Preset rows take 1 span and all other rows take the full width, so
        // the six presets fill two rows of three under their heading.
        val layoutManager = GridLayoutManager(context, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    if (adapter.currentList[position].item is PresetShadowItem) 1
                    else 3
            }
        }
        (findCachedView(R.id.rv_list) as RecyclerView).run {
            this.layoutManager = layoutManager
            this.adapter = this@ShadowFragment.adapter
        }
        viewModel.items.observe(viewLifecycleOwner, {
            adapter.submitList(it)
        })
    }

    // Item ids are the ones assigned in ShadowFragmentViewModel.loadItems
    override fun onItemAction(pos: Int, wrapperItem: EditorItem, itemData: ItemData) {
        // Headings carry id 4, which matches no branch, so tapping them does nothing.
        val item = wrapperItem.item
        when (item.itemId) {
            0 -> {
                when (itemData) {
                    is IncrementItemData -> {
                        // The item data carries the new absolute value and not a step, so it is
                        // assigned directly.
                        shadow.radius = itemData.value
                        onShadowChanged(shadow)
                    }
                    is DecrementItemData -> {
                        // Only radius is clamped. A decrement from 0 keeps it at 0, while dx and
                        // dy below may go negative, e.g. -3.
                        shadow.radius = itemData.value.coerceAtLeast(0f)
                        onShadowChanged(shadow)
                    }
                }
            }
            1 -> {
                when (itemData) {
                    is IncrementItemData -> {
                        shadow.dx = itemData.value
                        onShadowChanged(shadow)
                    }
                    is DecrementItemData -> {
                        shadow.dx = itemData.value
                        onShadowChanged(shadow)
                    }
                }
            }
            2 -> {
                when (itemData) {
                    is IncrementItemData -> {
                        shadow.dy = itemData.value
                        onShadowChanged(shadow)
                    }
                    is DecrementItemData -> {
                        shadow.dy = itemData.value
                        onShadowChanged(shadow)
                    }
                }
            }
            3 -> {
                // The shadow is not changed here; picking the color is handed to the subclass.
                onShadowRequested()
            }
            in 5..10 -> {
                // The cast relies on ids 5..10 being PresetShadowItem rows in the view model.
                // After applyShadowPreset, the shadow field is the new copy that is reported.
                applyShadowPreset((item as PresetShadowItem).shadowInfo.shadow)
                onShadowChanged(shadow)
            }
        }
    }
}
