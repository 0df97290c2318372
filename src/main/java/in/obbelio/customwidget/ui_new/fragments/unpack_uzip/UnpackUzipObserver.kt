/*
 * Writes LiveData values into the unpack screen: code 0 sets the status text, code 1 appends a
 * line to the log, and any other code toggles the progress bar.
 */
package `in`.obbelio.customwidget.ui_new.fragments.unpack_uzip

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

class UnpackUzipObserver(
    val fragment: UnpackUzipFragment,
    val action: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (action) {
            0 -> fragment.binding.statusText.text = value as String?
            1 -> {
                val line = value as String
                // Each line is added after a newline, so the log starts with an empty line.
                fragment.binding.logText.text =
                    fragment.binding.logText.text.toString() + "\n" + line
            }
            else -> fragment.binding.progressBar.isVisible = value as Boolean
        }
    }
}
