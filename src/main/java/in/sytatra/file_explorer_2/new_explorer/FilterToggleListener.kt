/*
 * Handles a switch change either for the file explorer fragment or for one row of the editor's
 * toggle list, with the constructor picking the branch. In the explorer case the flag is set on
 * the fragment, saved to the given preferences and posted to the view model's filterDirs. In the
 * list case the change is forwarded with the row's adapter position.
 */
package `in`.sytatra.file_explorer_2.new_explorer

import android.content.SharedPreferences
import android.widget.CompoundButton
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ToggleItem.ToggleViewHolder

// mode 0: file explorer filter toggle, otherwise: toggle item in the editor list
class FilterToggleListener private constructor (
    private val mode: Int, private val owner: Any, private val argument: Any
): CompoundButton.OnCheckedChangeListener {
    /**
     * Each constructor fixes the mode, so owner and argument are always cast to the types passed here.
     */
    constructor(
        explorerFragment: NewFileExplorerFragment,
        preferences: SharedPreferences): this(0, explorerFragment, preferences)
    constructor(
        listener: ToggleViewHolder.Listener,
        viewHolder: ToggleViewHolder): this(1, listener, viewHolder)
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when(mode) {
            0 -> {
                val explorerFragment = owner as NewFileExplorerFragment
                val preferences = argument as SharedPreferences
                explorerFragment.filterByExtensions = isChecked
                // Saves the value just written to the fragment, which equals isChecked.
                preferences.edit()
                    .putBoolean(
                        "FILE_EXPLORER_FRAGMENT_FILTER_DIRS", explorerFragment.filterByExtensions
                    ).apply()
                // postValue delivers on the main thread later, so observers see the flag after
                // this callback returns.
                explorerFragment.viewModel.filterDirs.postValue(isChecked)
            } else -> {
                val listener = owner as ToggleViewHolder.Listener
                val viewHolder = argument as ToggleViewHolder
                // bindingAdapterPosition can be NO_POSITION (-1) while the row is being rebound or
                // removed; it is passed on unchanged.
                listener.onToggleChanged(viewHolder.bindingAdapterPosition, isChecked)
                }
            }
        }
    }
