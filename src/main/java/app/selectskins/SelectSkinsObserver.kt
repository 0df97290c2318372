/*
 * One observer class serves three observed streams of the skin-picking screen, and kind tells each
 * instance how to read the value. A list goes to the adapter, a count starts or retitles the
 * action mode, and a flag shows or hides the progress bar. All three write into the same fragment,
 * and its actionMode field carries over from one count to the next.
 */
package app.selectskins

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.base_activity.NewBaseActivity
import `in`.obbelio.customwidget.ui_new.fragments.create_apk.pick_skins.SelectSkinsActionModeCallback
import `in`.obbelio.customwidget.ui_new.fragments.create_apk.pick_skins.SelectSkinsForApkFragment

/**
 * kind selects what the observed value means: 0 a skin list, 1 a selection count, anything else a
 * loading flag.
 */
class SelectSkinsObserver(
  val fragment: SelectSkinsForApkFragment, val kind: Int
) :
  Observer<Any> {
  /**
   * The value is cast without a type check, so an observer must be attached only to a stream whose
   * type matches its kind; any other type throws ClassCastException.
   */
  override fun onChanged(it: Any?) {
    when (kind) {
      0 -> {
        val skinItems = it as List<Nothing>
        // the callback runs once the new list has been committed
        fragment.adapter.submitList(
          skinItems,
          androidx.constraintlayout.motion.widget.b_2(skinItems, fragment)
        )
        // Runs as soon as the list is submitted, not after the adapter commits it.
        if (skinItems.isEmpty()) {
          fragment.findNavController().r()
        }
      }
      1 -> {
        val selectedCount = it as Int?
        if (fragment.actionMode == null) {
          fragment.actionMode = (fragment.requireActivity() as NewBaseActivity)
            .toolbar.startActionMode(SelectSkinsActionModeCallback(fragment))
        }
        // With a count of 3, the title is the num_selected string formatted with 3; a null count
        // is passed to the format as it is.
        fragment.actionMode?.title =
          fragment.getString(R.string.num_selected, selectedCount)
      }
      else -> {
        // The value must be a non-null Boolean. GONE also frees the bar's layout space.
        fragment.binding.progressBar.visibility =
          if (it as Boolean) View.VISIBLE
          else View.GONE
      }
    }
  }
}
