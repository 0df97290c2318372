/*
 * Shows the skins screen: a two-page pager with Installed and Free tabs, a toolbar of its own tied
 * to the navigation graph and the activity's drawer, a floating button that leads to adding a
 * skin, and a hidden filter spinner. onViewCreated wires these in a fixed order, hiding the
 * activity's toolbar and installing this one as the support action bar before anything else.
 * Spinner selections go out to every object in skinTypeListeners. The activity-scoped
 * TutorialViewModel shows or hides the floating button and can hide the activity toolbar again
 * during the EDIT_WIDGETS tutorial.
 */
package `in`.obbelio.customwidget.ui_new.fragments

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import `in`.sytatra.core_module.logMessage
import `in`.sytatra.core_module.viewbinding_utils.fragmentViewBinding
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentSkinsBinding
import `in`.obbelio.customwidget.ui_new.base_activity.NewBaseActivity
import `in`.obbelio.customwidget.ui_new.fragments.google_play_skins.FreeSkinsFragment
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialViewModel
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.InstalledSkinsFragment

class SkinsFragment : Fragment(R.layout.fragment_skins) {

    val binding by fragmentViewBinding(FragmentSkinsBinding::bind)

    val tutorialViewModel by activityViewModels<TutorialViewModel>()

    /**
     * Filled from outside this class; each entry gets the spinner position, an index into
     * R.array.skinsFilterList.
     */
    val skinTypeListeners = mutableListOf<SkinTypeListener>()

    interface SkinTypeListener {

        fun onSkinTypeSelected(position: Int)

    }

    /**
     * setUpToolbar runs first so the activity toolbar is hidden and binding.toolbar is the support
     * action bar before the pager, filter and button are set up; observers come last so the view
     * they touch is already built.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireContext().logMessage("SkinsFragment: onViewCreated")

        setUpToolbar()

        setUpViewComponents()
        setUpSkinsFilter()
        setUpFloatingActionButton()
        setUpObservers()
    }

    private fun setUpObservers() {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and never touch a
        // released binding.
        tutorialViewModel.addSkinsButtonVisible.observe(viewLifecycleOwner) {
            if (it)
                binding.floatingActionButton.show()
            else
                binding.floatingActionButton.hide()
        }

        tutorialViewModel.currentTutorial.observe(viewLifecycleOwner) {
            // This only hides the activity toolbar; no branch here shows it again for other
            // tutorials.
            if (it == Tutorial.EDIT_WIDGETS)
                (requireActivity() as NewBaseActivity).setToolbarVisible(false)
        }
    }

    private fun setUpViewComponents() {
        // Built on childFragmentManager and the view's lifecycle, so the page fragments belong to
        // this fragment and go away with its view.
        val adapter = ScreenSlidePagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.apply {
            viewPager.adapter = adapter
            // With only two pages, a limit of 1 keeps the neighbouring page alive, so both pages
            // stay created once the pager has shown either.
            viewPager.offscreenPageLimit = 1
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = when (position) {
                    0 -> "Installed"
                    // Only positions 0 and 1 occur because getItemCount returns 2; the else branch
                    // just completes the when.
                    1 -> "Free"
                    else -> "Free"
                }
            }.attach()
        }
    }

    private fun setUpToolbar() {
        requireContext().logMessage("SkinsFragment: setUpToolbar")

        val newBaseActivity = (requireActivity() as NewBaseActivity)
        newBaseActivity.setToolbarVisible(false)
        val drawerLayout: DrawerLayout = newBaseActivity.drawerLayout
        val navController = findNavController()

        // Let the Toolbar know about our navGraph
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener {
                // Returning false means an up action with no destination above it is left
                // unhandled here.
                false
            }
            .build()

        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)

        //set Up toolbar along with navigation
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
    }

    private fun setUpFloatingActionButton() {
        binding.floatingActionButton.setOnClickListener {
            findNavController().navigate(R.id.action_skinsFragment_to_addSkinFragment)
        }

        // shown only on the first page
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Position 0 is the Installed tab, matching the mapping in createFragment and the
                // tab titles.
                if (position == 0)
                    binding.constraintLayout.visibility = View.VISIBLE
                else
                    binding.constraintLayout.visibility = View.GONE
            }
        })
    }

    private fun setUpSkinsFilter() {
        requireContext().logMessage("SkinsFragment: setUpSkinsFilter")

        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.simple_spinner_item,
            resources.getStringArray(R.array.skinsFilterList)
        )

        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        binding.spinner.adapter = adapter

        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Every selection is forwarded to all listeners, in the order they were added.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                for (listener in skinTypeListeners)
                    listener.onSkinTypeSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}

        }

        // currently hidden
        binding.spinner.visibility = View.GONE
    }

    inner class ScreenSlidePagerAdapter(
        fm: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fm, lifecycle) {
        /**
         * Must stay equal to the number of titles in the TabLayoutMediator and the cases in
         * createFragment.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            requireContext().logMessage("SkinsFragment: createFragment $position")
            // Position 1 is the Free page; 0, and any other value, gives the installed skins page.
            return if (position == 1)
                FreeSkinsFragment(false)
            else InstalledSkinsFragment()
        }
    }
}
