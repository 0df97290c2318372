/*
 * Bundles many lifecycle observers into one Observer class: each public constructor stores its
 * target with a fixed kind from 0 to 11, and onChanged switches on that kind to cast the target
 * and the emitted value to the types that branch expects. Branches forward the value to the
 * target, toggle a progress bar, reload shadow settings from an object's properties, or rebuild a
 * row of color swatches. No state is kept beyond the two constructor fields, so one instance can
 * receive any number of changes.
 */
package fragment.observers

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.colorpicker.ColorPickerClickListener
import `in`.sytatra.core_module.viewbinding_utils.FragmentViewBindingDelegate
import `in`.sytatra.core_module.viewbinding_utils.FragmentViewBindingLifecycleObserver
import `in`.sytatra.file_explorer_2.new_explorer2.NewFileExplorerFragment2
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.uccw_model.new_model.properties.RangeObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.BaseShapeProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots.AppHotspotFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.ShadowFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.TextShadowFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.range_properties.RangeShadowFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series.SeriesShadowFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.shapes.ShapeShadowFragment
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialFragmentEditor
import `in`.obbelio.customwidget.ui_new.fragments.migrate_skins.MigrateOldSkinsFragment
import yuku.ambilwarna.new_lib.ColorFragment

// The constructor used decides which branch of onChanged this observer runs.
class ObserverAdapter private constructor(
    val kind: Int,
    val target: Any
) : Observer<Any?> {

    /**
     * The view constructor takes kind 3 although it is listed first; the kinds follow the branch
     * order in onChanged, not the order of these constructors.
     */
    constructor(view: View) : this(3, view)

    constructor(delegate: FragmentViewBindingDelegate<*>) : this(0, delegate)

    constructor(fragment: NewFileExplorerFragment2) : this(1, fragment)

    constructor(fragment: AppHotspotFragment) : this(2, fragment)

    constructor(fragment: ShadowFragment) : this(4, fragment)

    constructor(fragment: TextShadowFragment) : this(5, fragment)

    constructor(fragment: RangeShadowFragment) : this(6, fragment)

    constructor(fragment: SeriesShadowFragment) : this(7, fragment)

    constructor(fragment: ShapeShadowFragment) : this(8, fragment)

    constructor(fragment: TutorialFragmentEditor) : this(9, fragment)

    constructor(fragment: MigrateOldSkinsFragment) : this(10, fragment)

    constructor(fragment: ColorFragment) : this(11, fragment)

    /**
     * Each branch casts with as, so a value of the wrong type for this observer's kind throws
     * ClassCastException rather than being ignored.
     */
    override fun onChanged(value: Any?) {

        when (kind) {

            // Registers a new FragmentViewBindingLifecycleObserver on the lifecycle of every
            // LifecycleOwner that arrives, so an owner emitted twice gets two observers.
            0 -> {
                val target = target as FragmentViewBindingDelegate<*>
                val lifecycleOwner = value as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(
                    FragmentViewBindingLifecycleObserver(target)
                )
            }

            // Hands the emitted string to onPathSelected; a null value fails the cast to String.
            1 -> {
                val target = target as NewFileExplorerFragment2
                val path = value as String
                target.onPathSelected(path)
            }

            // Branches 2, 4 and 9 pass the list, possibly null, straight to the fragment's
            // adapter.submitList.
            2 -> {
                val target = target as AppHotspotFragment
                val list = value as List<Nothing>?
                target.adapter.submitList(list)
            }

            // The progress view is looked up by id on every change; true shows it, and false
            // removes it from layout with GONE rather than INVISIBLE.
            3 -> {
                val target = target as View
                val showProgressBar = value as Boolean
                val progressBar =
                    target.findViewById<ProgressBar>(R.id.progress)
                progressBar.visibility = if (showProgressBar) View.VISIBLE else View.GONE
            }

            4 -> {
                val target = target as ShadowFragment
                val list = value as List<Nothing>?
                target.adapter.submitList(list)
            }

            // Replaces the fragment's objectProperties with the new object's properties before
            // updateShadow reads them back; a null object or properties of another class make the
            // cast throw.
            5 -> {
                val target = target as TextShadowFragment
                val uccwObject = value as UccwObject<*, *>?
                target.objectProperties =
                    uccwObject?.properties as TextObjectProperties
                target.updateShadow(target.objectProperties.shadow)
            }

            6 -> {
                val target = target as RangeShadowFragment
                val uccwObject = value as UccwObject<*, *>?
                target.objectProperties =
                    uccwObject?.properties as RangeObjectProperties
                target.updateShadow(target.objectProperties.shadow)
            }

            7 -> {
                val target = target as SeriesShadowFragment
                val uccwObject = value as UccwObject<*, *>?
                target.objectProperties =
                    uccwObject?.properties as TextObjectSeriesProperties
                // Unlike the other shadow branches, the series branch passes secondaryShadow to
                // updateShadow.
                target.updateShadow(target.objectProperties.secondaryShadow)
            }

            8 -> {
                val target = target as ShapeShadowFragment
                val uccwObject = value as UccwObject<*, *>?
                target.objectProperties =
                    uccwObject?.properties as BaseShapeProperties
                target.updateShadow(target.objectProperties.shadow)
            }

            9 -> {
                val target = target as TutorialFragmentEditor
                val list = value as List<Nothing>?
                target.adapter.submitList(list)
            }

            // A null string is accepted and assigned to the text view as is.
            10 -> {
                val target = target as MigrateOldSkinsFragment
                val markdownText = value as String?
                target.binding.textView.text = markdownText
            }

            else -> {
                // Only the ColorFragment constructor sets kind 11, so this is the only kind that
                // reaches the else branch.
                val target = target as ColorFragment
                val colors = value as List<Int>
                // An empty list leaves the previous swatches in place; a non-empty one clears the
                // container and rebuilds it, so three colors give exactly three swatches.
                if (colors.isNotEmpty()) {
                    val cacheColorsContainer = target.cacheColorsContainer
                    cacheColorsContainer.removeAllViews()
                    for (color in colors) {
                        val aSwatchView = View(target.activity)
                        aSwatchView.setBackgroundColor(color)
                        // Size and margin are read from dimension resources in pixels and
                        // truncated by toInt, so 24.75 becomes 24, and both are read again for
                        // every swatch in the loop.
                        val itemSize = target.requireContext()
                            .resources.getDimension(blue.sytatra.`in`.scrollablepickerview.R.dimen.size_item).toInt()
                        val layoutParams = LinearLayout.LayoutParams(itemSize, itemSize)
                        val itemMargin = target.requireContext()
                            .resources.getDimension(blue.sytatra.`in`.scrollablepickerview.R.dimen.item_margin).toInt()
                        layoutParams.setMargins(itemMargin, 0, itemMargin, 0)
                        aSwatchView.layoutParams = layoutParams
                        // Each swatch gets its own listener carrying the target fragment and that
                        // swatch's color.
                        aSwatchView.setOnClickListener(ColorPickerClickListener(target, color))
                        cacheColorsContainer.addView(aSwatchView)
                    }
                }
            }
        }
    }
}
