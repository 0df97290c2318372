/*
 * Routes each observed value to one view of the fragment, chosen by kind: 0 retitles the action
 * mode with the selected count, 1 shows or hides the progress bar, 2 appends a log line, and any
 * other kind replaces the summary text.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_uzip

import android.view.View
import androidx.lifecycle.Observer
import `in`.obbelio.customwidget.R

class CreateUzipObserver(
    private val fragment: CreateUzipFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val selectedCount = value as Int?
                fragment.actionMode?.title =
                        fragment.getString(R.string.selected) + " " + selectedCount
            }
            1 -> {
                value as Boolean
                fragment.getBinding().progressBar.visibility =
                        if (value) View.VISIBLE else View.GONE
            }
            2 -> {
                value as String
                // Appends instead of replacing, so emitting "a" and then "b" leaves the earlier
                // text followed by "\na\nb".
                fragment.getBinding().textViewProgressLog.text =
                        fragment.getBinding().textViewProgressLog.text.toString() +
                        "\n" + value
            }
            else -> {
                value as String?
                fragment.getBinding().textViewProgressSummary.text = value
            }
        }
    }

}
