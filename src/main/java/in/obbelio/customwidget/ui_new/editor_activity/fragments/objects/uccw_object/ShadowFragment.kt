/*
 * Hosts an editor list for a shadow's radius, offsets and colour, and turns taps in that list into
 * changes to one held Shadow, which subclasses receive through applyShadow. The held shadow comes
 * from the arguments in onCreate or a default. updateShadow replaces it, and onItemAction mutates
 * it in place. ShadowFragmentViewModel builds the rows from it, and onViewCreated feeds those rows
 * to the adapter; only onResume and updateShadow rebuild them.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import `in`.sytatra.core_module.viewbinding_utils.viewBinding
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentShadowBinding
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Shadow
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.DecrementItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorBaseAdapter
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.IncrementItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.PresetShadowItem

abstract class ShadowFragment :
    Fragment(R.layout.fragment_shadow), EditorBaseAdapter.Listener {

    private val binding: FragmentShadowBinding by viewBinding(FragmentShadowBinding::bind)

    private val viewModel: ShadowFragmentViewModel by viewModels()

    /**
     * Created with the fragment itself as listener, so every row action comes back to
     * onItemAction.
     */
    val adapter = ShadowAdapter(this)

    private lateinit var shadow: Shadow

    /**
     * Gives a default Shadow so onResume and onItemAction have one to work on when no arguments
     * were passed; onCreate replaces it when they were.
     */
    init {
        shadow = Shadow()
    }

    fun updateShadow(shadow: Shadow) {
        // Copies the four fields into a fresh Shadow, so later in-place edits change the
        // fragment's copy and not the object passed in, such as a preset's shadow held by a list
        // item.
        this.shadow = Shadow().apply {
            radius = shadow.radius
            dx = shadow.dx
            dy = shadow.dy
            color = shadow.color
        }
        viewModel.loadItems(this.shadow)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The directions put radius, dx and dy as floats and the colour as an int; a missing key
        // reads as 0, so an absent bundle entry gives a zero radius, offset or colour.
        arguments?.let {
            val radius = it.getFloat("radius")
            val dx = it.getFloat("dx")
            val dy = it.getFloat("dy")
            val color = it.getInt("color")
            this.shadow = Shadow().apply {
                this.radius = radius
                this.dx = dx
                this.dy = dy
                this.color = color
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rows are rebuilt from the current shadow on every resume; increment, decrement and
        // colour taps do not reload the list themselves.
        viewModel.loadItems(shadow)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val gridLayoutManager = GridLayoutManager(context, 3)
        // Preset items share a row three at a time; all other items take the full width
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With the view model's order, presets 5 to 7 fill one row and 8 to 10 the next,
                // while headings and setting rows take all three spans.
                return if (adapter.currentList[position].item is PresetShadowItem) {
                    1
                } else {
                    3
                }
            }
        }

        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = adapter

        viewModel.items.observe(viewLifecycleOwner) { adapter.submitList(it) }

    }

    abstract fun pickColor()

    /**
     * Receives the same Shadow instance on every call, and later taps keep mutating it in place.
     */
    abstract fun applyShadow(shadow: Shadow)

    override fun onItemAction(position: Int, wrapperItem: EditorItem, itemData: ItemData) {

        // Keys are the stable ids set in ShadowFragmentViewModel.loadItems: 0 radius, 1 dx, 2 dy,
        // 3 colour, 5 to 10 presets; headings use 4 and match no branch, so they do nothing.
        when (wrapperItem.item.stableId) {
            0 -> {
                when (itemData) {
                    is IncrementItemData -> {
                        shadow.radius = itemData.value.toFloat()
                        applyShadow(shadow)
                    }
                    is DecrementItemData -> {
                        val itemDataAsFloat = itemData.value.toFloat()
                        // Only a radius decrement clamps: a value of -1 becomes 0F, while 3 stays
                        // 3F.
                        shadow.radius =
                            if (itemDataAsFloat < 0) 0F else itemDataAsFloat
                        applyShadow(shadow)
                    }
                }
            }
            1 -> {
                when (itemData) {
                    is IncrementItemData -> {
                        shadow.dx = itemData.value.toFloat()
                        applyShadow(shadow)
                    }
                    is DecrementItemData -> {
                        // Offsets are not clamped, so a decrement can leave dx or dy negative.
                        shadow.dx = (itemData.value.toFloat())
                        applyShadow(shadow)
                    }
                }
            }
            2 -> {
                when (itemData) {
                    is IncrementItemData -> {
                        shadow.dy = itemData.value.toFloat()
                        applyShadow(shadow)
                    }
                    is DecrementItemData -> {
                        shadow.dy = (itemData.value.toFloat())
                        applyShadow(shadow)
                    }
                }
            }
            3 -> {
                // Only opens the picker; the shadow's colour is not changed in this method.
                pickColor()
            }

            5, 6, 7, 8, 9, 10 -> {
                // updateShadow copies the preset's values into the held shadow and rebuilds the
                // rows, then that copy, not the preset's own object, is applied.
                val position = wrapperItem.item as PresetShadowItem
                this.updateShadow(position.shadowInfo.shadow)
                applyShadow(shadow)
            }
        }

    }
}
