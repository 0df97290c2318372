/*
 * Shows a list of skins in a RecyclerView, loaded through GooglePlaySkinsViewModel with the
 * showInstalled flag given at construction. The view model's loading and skins LiveData drive the
 * progress bar and the adapter list. The activity-scoped MainActivityViewModel, shared by
 * fragments of the same activity, can also toggle the progress bar and force a full rebind.
 * Tapping a skin opens its market page by app_id. All observers are tied to viewLifecycleOwner, so
 * they are dropped when the view is destroyed.
 */
package `in`.obbelio.customwidget.ui_new.fragments.google_play_skins

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.sytatra.core_module.viewbinding_utils.fragmentViewBinding
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentGooglePlaySkins2Binding
import `in`.obbelio.customwidget.ui_new.viewmodels.MainActivityViewModel

open class FreeSkinsFragment(private val showInstalled: Boolean = false) :
    Fragment(R.layout.fragment_google_play_skins_2) {

    val binding by fragmentViewBinding(FragmentGooglePlaySkins2Binding::bind)
    private val mainViewModel: MainActivityViewModel by activityViewModels()

    private val skinsViewModel by viewModels<GooglePlaySkinsViewModel>()

    /**
     * Assigned in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: GoogleSkinsAdapter


    /**
     * Uses requireContext, so it must only be called while the fragment is attached.
     */
    fun loadSkins() {
        skinsViewModel.loadGooglePlaySkins(requireContext(), showInstalled)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked and the refresh menu is not
        // shown.
        setHasOptionsMenu(true)
    }


    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_refresh, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = GoogleSkinsAdapter(object : GoogleSkinsAdapter.Listener {
            override fun onSkinClicked(item: GooglePlaySkinItem) {
                CoreAndroidUtils.openMarketPage(requireContext(), item.app_id)
            }
        })

        binding.recyclerView.adapter = adapter

        skinsViewModel.loading.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = it
        }

        skinsViewModel.skins.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        mainViewModel.primaryEvent.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = it
        }

        // A true value rebinds every row from the current list without submitting a new one; false
        // is ignored.
        mainViewModel.secondaryEvent.observe(viewLifecycleOwner) {
            if (it) {
                adapter.notifyDataSetChanged()
            }
        }

        // Runs on every view creation, including a return from the back stack, so the list is
        // reloaded each time.
        loadSkins()
    }
}
