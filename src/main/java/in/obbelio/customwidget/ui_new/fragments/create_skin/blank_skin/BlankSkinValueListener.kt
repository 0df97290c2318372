/*
 * Writes a number picker's new value into the fragment's view model grid, as columns when mode is
 * 0 and as rows for any other mode. It then asks the view model to recompute the grid dimensions
 * and then the grid cells.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_skin.blank_skin

import com.shawnlin.numberpicker.NumberPicker

class BlankSkinValueListener(private val fragment: BlankSkinFragment, private val mode: Int) :
    NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        val vm = fragment.viewModel
        when (mode) {
            0 -> {
                vm.gridInfo.columns = newVal
                vm.updateGridDimensions()
                vm.updateGridCells()
            }
            else -> {
                vm.gridInfo.rows = newVal
                vm.updateGridDimensions()
                vm.updateGridCells()
            }
        }
    }
}
