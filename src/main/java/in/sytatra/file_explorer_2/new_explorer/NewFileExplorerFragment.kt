/*
 * A fragment form of the tabbed browser, for embedding in another screen. It reads the extension
 * list and the pick-directory flag from its arguments. It builds one FileExplorerChildFragment
 * page per storage directory under its child fragment manager. It links a checkbox to a filter
 * setting in the default shared preferences. onDestroyView calls the overridable clearViews, and
 * the FileExplorerViewModel is shared with the host activity.
 */
package `in`.sytatra.file_explorer_2.new_explorer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.preference.PreferenceManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.sytatra.file_explorer_2.FileUtils
import `in`.sytatra.file_explorer_2.R

open class NewFileExplorerFragment : Fragment() {

    protected lateinit var fileExtensions : ArrayList<String>
    /**
     * onCreate sets this from arguments, but onCreateView overwrites it from preferences. The
     * adapter reads whatever value holds when each page is created.
     */
    var filterByExtensions: Boolean = false
    protected var pickDir: Boolean = false

    /**
     * activityViewModels gives every fragment of the same activity one shared instance.
     */
    val viewModel: FileExplorerViewModel by activityViewModels()
    protected lateinit var sdCardPaths: List<String?>
    protected lateinit var viewPager: ViewPager2

    /**
     * The adapter is built with childFragmentManager and this fragment's lifecycle, so the pages
     * are nested in this fragment rather than the activity.
     */
    inner class ViewPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle)
        : FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * Each page gets the root directory at its position, plus the current extension list,
         * filter flag and pick flag.
         */
        override fun createFragment(position: Int): Fragment {
            return FileExplorerChildFragment().apply {
                arguments =
                    Bundle().apply {
                        putString(
                            "ROOT_DIR",
                            sdCardPaths[position]
                        )
                        putStringArrayList(
                            "FILE_EXTENSIONS",
                            fileExtensions
                        )
                        putBoolean(
                            "FILTER_DIRS_BY_EXTENSIONS",
                            filterByExtensions
                        )
                        putBoolean("PICK_DIR", pickDir)
                    }
            }
        }

        override fun getItemCount(): Int = sdCardPaths.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are required here. Without them, fileExtensions stays unset and the first
        // createFragment call throws.
        arguments?.let {
            fileExtensions = it.getStringArrayList("flxtnsns") ?: arrayListOf()
            filterByExtensions = it.getBoolean("kyfltrdrs")
            pickDir = it.getBoolean("pckdrctry")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_file_explorer_base, container, false)

        // This runs again on every view creation, which fixes the page count for that view.
        sdCardPaths = FileUtils.getStorageDirs(requireContext())

        val filterDirsCheckbox = view.findViewById<CheckBox>(R.id.filterDirsChkBx)
        filterDirsCheckbox.visibility = if(pickDir) View.GONE else View.VISIBLE

        val sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // For example, with pickDir true the result is false whatever is stored. With pickDir
        // false and nothing stored, the result is true.
        filterByExtensions = !pickDir && sharedPref.getBoolean(
            "FILE_EXPLORER_FRAGMENT_FILTER_DIRS", true
        )

        filterDirsCheckbox.isChecked = filterByExtensions

        // The listener is attached after isChecked is set, so the initial value does not trigger
        // it.
        filterDirsCheckbox.setOnCheckedChangeListener(
            FilterToggleListener(this, sharedPref)
        )

        // Use a TabLayout with ViewPager2
        viewPager = view.findViewById(R.id.viewpager)
        viewPager.adapter = ViewPagerAdapter(childFragmentManager, lifecycle)

        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout).apply {
            tabMode = TabLayout.MODE_SCROLLABLE

            // attach() fills the tabs from the adapter, so it must come before the getTabAt calls.
            TabLayoutMediator(this, viewPager) { _, _ ->

            }.attach()

            // Index 0 gets the phone icon and each later index gets the SD card icon. With a
            // single directory, the strip is hidden.
            if(sdCardPaths.size > 1) {
                sdCardPaths.forEachIndexed { index, item ->
                    if(index == 0) {
                        getTabAt(0)?.setIcon(R.drawable.ic_baseline_smartphone_24)
                    } else {
                        getTabAt(index)?.setIcon(R.drawable.ic_baseline_sd_card_24)
                    }
                }
            } else {
                this.visibility = View.GONE
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * This hook runs from onDestroyView. Subclasses override it to drop their own cached views.
     */
    open fun clearViews() {
        cachedViews.clear()
    }

    private val cachedViews: MutableMap<Int, View> = mutableMapOf()

    companion object {
        const val NO_FLAGS = 0
    }
}
