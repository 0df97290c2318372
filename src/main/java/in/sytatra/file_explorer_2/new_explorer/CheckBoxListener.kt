/*
 * Reacts to a checkbox toggle for one of three owners, with the branch fixed by the constructor
 * that built the listener. For the explorer activity it stores the flag, notifies each registered
 * filter-dirs listener and saves the flag to the activity's private preferences. For the second
 * explorer fragment it sets the fragment's flag and hands it to the view model's filterDirs. For
 * the APK info screen it shows or hides the manual layout.
 */
package `in`.sytatra.file_explorer_2.new_explorer

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import `in`.sytatra.file_explorer_2.new_explorer2.NewFileExplorerFragment2
import `in`.obbelio.customwidget.ui_new.fragments.create_apk.ApkInfoFragment

// mode tells which kind of owner the checkbox belongs to
class CheckBoxListener private constructor(
    private val mode: Int, private val owner: Any
    ) : CompoundButton.OnCheckedChangeListener {
    /**
     * Each constructor fixes mode: 0 for the activity, 1 for the explorer fragment, 2 for the APK
     * info fragment, so every cast below matches its owner.
     */
    constructor (explorerActivity: NewFileExplorerActivity): this(0, explorerActivity)
    constructor (explorerFragment: NewFileExplorerFragment2): this(1, explorerFragment)
    constructor (apkInfoFragment: ApkInfoFragment): this(2, apkInfoFragment)

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only the three constructors set mode, so the else branch is reached with mode 2.
        when (mode) {
            0 -> {
                val explorerActivity = owner as NewFileExplorerActivity
                explorerActivity.filterByExtensions = isChecked
                for (listener in explorerActivity.filterDirsListeners) {
                    listener.onFilterDirsChanged(isChecked)
                }
                // Listeners are told before the flag is saved, and apply writes to disk
                // asynchronously, so the UI changes first.
                explorerActivity.getPreferences(Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("kyfltrdrs", isChecked)
                    .apply()
            }
            1 -> {
                val explorerFragment = owner as NewFileExplorerFragment2
                explorerFragment.filterDirsByExtensions = isChecked
                val viewModel = explorerFragment.fileViewModel
                viewModel.filterDirs.k(isChecked)
            }
            else -> {
                val apkInfoFragment = owner as ApkInfoFragment
                val manual = isChecked
                // Checked means manual, which hides layoutManual; unchecked shows it again.
                apkInfoFragment.binding12.layoutManual.visibility = if (manual) View.GONE else View.VISIBLE
            }
        }
    }
}
