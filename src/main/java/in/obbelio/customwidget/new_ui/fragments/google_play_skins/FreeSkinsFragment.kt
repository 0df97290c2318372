/*
 * Shows a list of skins from GooglePlaySkinsViewModel and opens a tapped skin's app_id in the Play
 * Store. In onViewCreated the fragment wires the adapter into the RecyclerView first, then
 * observes the loading flag and the skin list, then asks the view model to load. The
 * activity-scoped MainActivityViewModel is shared with the host activity, and its packageAdded and
 * packageRemoved events trigger a full reload. The toolbar's add action navigates to widget
 * selection.
 */
package `in`.obbelio.customwidget.new_ui.fragments.google_play_skins

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.viewmodels.MainActivityViewModel
import `in`.sytatra.core_module.CoreAndroidUtils

/**
 * loadPaid is forwarded to every load request; it is false when the fragment is created with no
 * arguments.
 */
class FreeSkinsFragment(private val loadPaid : Boolean = false) : Fragment(R.layout.fragment_my_skins) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val viewModel: GooglePlaySkinsViewModel by viewModels()
    /**
     * Assigned in onViewCreated before the skins observer is registered, so submitList always has
     * an adapter.
     */
    private lateinit var adapter: GoogleSkinsAdapter
    private val mainViewModel: MainActivityViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked and the add action does not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.my_skins_menu, menu)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add -> {
                findNavController().navigate(R.id.action_select_widget, null)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(requireContext())
        adapter = GoogleSkinsAdapter(object : GoogleSkinsAdapter.Listener {
            override fun onItemClick(item: GooglePlaySkinItem) {
                CoreAndroidUtils.openInPlayStore(requireContext(), item.app_id)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        // Observers are tied to viewLifecycleOwner, so they are dropped with the view and
        // registered once per view, not stacked.
        viewModel.isLoading.observe(viewLifecycleOwner, {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
                if (it) View.VISIBLE else View.GONE
        })

        viewModel.skins.observe(viewLifecycleOwner, {
            adapter.submitList(it)
        })

        // Every packageAdded or packageRemoved emission reruns loadSkins and replaces the whole
        // list.
        mainViewModel.packageAdded.observe(viewLifecycleOwner, {
            loadSkins()
        })

        mainViewModel.packageRemoved.observe(viewLifecycleOwner, {
            loadSkins()
        })

        // Runs on every view creation, including after returning from the back stack.
        loadSkins()
    }

    private fun loadSkins() {
        viewModel.loadGooglePlaySkins(requireContext(),loadPaid)
    }
}
