/*
 * Shows one pager page per storage root, each a child explorer fragment, with tabs and a checkbox
 * for filtering folders by file extension. onCreate reads the extensions, pick-directory mode and
 * saved filter flag from the arguments. onCreateView uses them to set up the checkbox, pager and
 * tabs, and every page receives them again in its bundle. Checkbox changes are posted to the
 * fragment-scoped view model, and selected paths it emits go to onPathSelected, which subclasses
 * override.
 */
package `in`.sytatra.file_explorer_2.new_explorer2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.sytatra.file_explorer_2.FileUtils
import `in`.sytatra.file_explorer_2.R

open class NewFileExplorerFragment2 : Fragment(){
    companion object

    /**
     * Created lazily on first access and scoped to this fragment; filterDirs goes out through it
     * and selectedPath comes back.
     */
    val fileViewModel: FileExplorerViewModel2 by viewModels()
    lateinit var viewPager: ViewPager2

    var filterDirsByExtensions: Boolean = false
    var pickDir: Boolean = false

    /**
     * Set in onCreate only when arguments are present, so the fragment needs arguments before
     * onCreateView reads it.
     */
    lateinit var fileExtensions: ArrayList<String>
    lateinit var sdCardPaths: List<String?>
    val viewCache = mutableMapOf<Int, View>()

    @SuppressLint("ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_file_explorer_2, container, false)
        sdCardPaths = FileUtils.getStorageDirs(requireContext())

        val checkBox = rootView.findViewById<CheckBox>(R.id.checkbox_filter_dirs)
        // Shown only when not picking a directory and at least one extension was given; for
        // example pickDir false with ["apk"] shows it, while an empty list hides it.
        val visibility = if (!pickDir) {
            if (fileExtensions.size != 0) View.VISIBLE else View.GONE
        } else View.GONE
        checkBox.visibility = visibility
        checkBox.isChecked = filterDirsByExtensions
        // The local flag is updated too, so pages created later by the adapter get the current
        // value in their bundle.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            filterDirsByExtensions = isChecked
            fileViewModel.filterDirs.postValue(isChecked)
        }


        viewPager = rootView.findViewById(R.id.pager_file_explorer)
        viewPager.adapter = ViewPagerAdapter(
            childFragmentManager, lifecycle
        )

        val tabLayout = rootView.findViewById<TabLayout>(R.id.tab_layout_file_explorer)
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // The configuration strategy is empty; icons are set afterwards, which works because
        // attach has already created one tab per page.
        TabLayoutMediator(
            tabLayout, viewPager, TabLayoutMediator.TabConfigurationStrategy { _, _ -> }
        ).attach()

        // With a single root the tabs are hidden; with two or more, index 0 gets the phone icon
        // and each later root an SD card icon.
        if (sdCardPaths.size > 1) {
            sdCardPaths.forEachIndexed { index, _ ->
                if (index == 0) {
                    tabLayout.getTabAt(index)?.setIcon(R.drawable.ic_outline_phone_android_24)
                } else {
                    tabLayout.getTabAt(index)?.setIcon(R.drawable.ic_baseline_sd_card_24)
                }
            }
        } else {
            tabLayout.visibility = View.GONE
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so updates stop after onDestroyView.
        fileViewModel.selectedPath.observe(viewLifecycleOwner) {
            onPathSelected(it)
        }

    }

    /**
     * Empty by default; subclasses receive the selected path here.
     */
    open fun onPathSelected(path: String) {
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing extension list becomes an empty one.
            fileExtensions = it.getStringArrayList("flxtnsns") ?: arrayListOf()
            pickDir = it.getBoolean("pckdrctry")
            // The saved flag counts only when extensions exist and directory picking is off; for
            // example true with an empty list gives false.
            filterDirsByExtensions = when (it.getBoolean("kyfltrdrs")) {
                true -> fileExtensions.size > 0 && !pickDir
                else -> false
            }
        }
    }

    @Suppress("DEPRECATION")
    inner class ViewPagerAdapter(
        manager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(manager, lifecycle){
        /**
         * One page per storage root loaded in onCreateView.
         */
        override fun getItemCount() = sdCardPaths.size

        @SuppressLint("CommitPrefEdits")
        override fun createFragment(position: Int): Fragment {
            val fragment = FileExplorerChildFragment2()
            val bundle = Bundle()
            // Each page gets its root plus the shared settings, with the filter flag as it stands
            // when the page is created.
            bundle.putString("ROOT_DIR", sdCardPaths[position])
            bundle.putStringArrayList("FILE_EXTENSIONS", fileExtensions)
            bundle.putBoolean("FILTER_DIRS_BY_EXTENSIONS", filterDirsByExtensions)
            bundle.putBoolean("PICK_DIR", pickDir)
            fragment.arguments = bundle
            return fragment
        }
    }
}
