package `in`.obbelio.customwidget.new_ui.fragments.create_apk.pick_skins

import android.support.v4.media.session.MediaSessionCompat
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navGraphViewModels
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.base_activity.NewBaseActivity
import `in`.obbelio.customwidget.new_ui.fragments.create_apk.CreateApkViewModel
import `in`.obbelio.customwidget.new_ui.fragments.installed_skins.BaseInstalledSkinsFragment

/**
 * Lets the user select installed skins to include in a generated APK.
 */
class SelectSkinsForApkFragment : BaseInstalledSkinsFragment(),
    SelectSkinsForApkAdapter.Listener {

    /**
     * Scoped to the create-APK nav graph, so the selection is still held when the user moves to
     * the export preferences screen.
     */
    private val viewModel: CreateApkViewModel by navGraphViewModels(R.id.nav_graph_create_apk)

    private val adapter = SelectSkinsForApkAdapter(this)

    private var actionMode: ActionMode? = null

    /**
     * The result reaches the adapter through the skins observer.
     */
    override fun loadSkins() {
        viewModel.getSkinsForApkCreation(requireContext())
    }

    override fun setUpViews() {
        (requireActivity() as NewBaseActivity).setUpToolbar(true)

        setUpRecyclerView()
        setUpObservers()
        loadSkins()
    }

    override fun setUpRecyclerView() {
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(
            resources.getInteger(R.integer.creator_staggered_grid_span_count), StaggeredGridLayoutManager.VERTICAL
        )
        binding.recyclerView.adapter = adapter
    }

    override fun setUpObservers() {
        super.setUpObservers()

        viewModel.skins.observe(viewLifecycleOwner, Observer {

            // This runs in the commit callback, after the diff has been applied, so position 0 is
            // already the new first item when the scroll starts.
            adapter.submitList(it) {
                // Scroll to the top when only the first item is selected
                if(it.isNotEmpty() && it[0].isSelected &&
                    it.count{ it.isSelected } == 1) {
                    val smoothScroller: RecyclerView.SmoothScroller =
                        LinearSmoothScroller(requireContext())
                    smoothScroller.targetPosition = 0
                    val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
                    recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                }
            }

            if(it.isEmpty()) {
                MediaSessionCompat.T(this).k()
            }
        })

        viewModel.selectedCount.observe(viewLifecycleOwner, Observer {

            // An open action mode is reused. onDestroyActionMode clears the field, so a closed
            // mode is replaced on the next count change.
            if(actionMode == null)
                actionMode = createActionMode()

            actionMode?.title = getString(R.string.images_selected, it)
        })

        viewModel.loading.observe(viewLifecycleOwner, Observer {
            binding.progressBar.visibility = if(it) View.VISIBLE else View.GONE
        })

    }

    private fun createActionMode(): ActionMode? {
        return (requireActivity() as NewBaseActivity).toolbar
            .startActionMode(object : ActionMode.Callback {

                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    val inflater = mode?.menuInflater
                    inflater?.inflate(R.menu.menu_installed_skins, menu)
                    return true
                }

                override fun onPrepareActionMode(
                    mode: ActionMode?,
                    menu: Menu?
                ): Boolean {
                    return false // Return false if nothing is done
                }

                override fun onActionItemClicked(
                    mode: ActionMode?,
                    item: MenuItem?
                ): Boolean {
                    return when (item?.itemId) {
                        R.id.action_done -> {
                            // Closing the mode first also clears the field through
                            // onDestroyActionMode before the screen is left.
                            actionMode?.finish()
                            MediaSessionCompat.T(this@SelectSkinsForApkFragment)
                                .navigate(R.id.action_selectSkinsForApkFragment_to_skinExportPreferencesFragment, null, null, null)
                            true
                        }
                        else -> false
                    }
                }

                override fun onDestroyActionMode(mode: ActionMode?) {

                    actionMode = null
                }
            })
    }

    override fun onItemClicked(pos: Int, item: SelectSkinForApkItem) {
        MediaSessionCompat.e(requireContext(), "SelectSkinsForApkFragment: onItemClicked")

        // Starts an action mode on every click, even if one is open. The count observer then only
        // updates the title.
        actionMode = createActionMode()

        viewModel.updateSelectionInSkinsForApkCreation(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
