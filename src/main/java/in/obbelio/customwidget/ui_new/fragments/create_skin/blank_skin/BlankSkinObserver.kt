/*
 * Routes one LiveData value of the blank skin screen into the fragment's views, with kind choosing
 * how the value is cast and used: 0 sets the grid size text, 1 gives the cell list to the adapter,
 * 2 sets the input error, and any other kind shows or hides the progress bar.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_skin.blank_skin

import android.view.View
import androidx.lifecycle.Observer
import `in`.obbelio.customwidget.R

/**
 * Applies a LiveData change of the blank skin screen, chosen by [kind].
 */
class BlankSkinObserver(
    val fragment: BlankSkinFragment,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(newValue: Any?) {
        when(kind) {
            0 -> {
                val gridInfo = newValue as GridInfo
                fragment.binding.textView.text =
                    "${fragment.getString(R.string.widget_size)}: ${gridInfo.widgetColumns} x " +
                            "${gridInfo.widgetRows}, ${fragment.getString(R.string.grid_size)}: " +
                            "${gridInfo.columns} x ${gridInfo.rows}"
                //todo cell width x height
            }
            1 -> {
                val gridItems = newValue as List<GridItem>
                fragment.adapter.submitList(gridItems)
            }
            2 -> {
                val errorMessage = newValue as String?
                fragment.binding.editText.error = errorMessage
                // The button is enabled only when there is no error text, so null and empty both
                // enable it.
                fragment.binding.button.isEnabled = errorMessage.isNullOrEmpty()
            }
            else -> {
                fragment.binding.progressBar.visibility = if(newValue as Boolean) View.VISIBLE else View.GONE
            }
        }
    }
}
