/*
 * Lets the user pick installed skins for building an APK. It reuses the base installed-skins
 * screen with its own adapter and with a view model shared across the create_apk_nav_graph graph.
 * setupViews sets up the grid, starts observing and then asks the view model to load skins. The
 * loaded list flows to the adapter, and the selected count flows to the action mode title. Tapping
 * a skin starts an action mode on the toolbar and toggles that skin in the view model.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk.pick_skins

import android.view.ActionMode
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.base_activity.NewBaseActivity
import `in`.obbelio.customwidget.ui_new.fragments.create_apk.CreateApkViewModel
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.BaseInstalledSkinsFragment

class SelectSkinsForApkFragment : BaseInstalledSkinsFragment(),
    SelectSkinsForApkAdapter.Listener {


    /**
     * Scoped to the navigation graph, so other destinations in that graph get the same instance
     * and selection.
     */
    private val viewModel: CreateApkViewModel by navGraphViewModels(
        R.id.create_apk_nav_graph
    )

    private val adapter2 = SelectSkinsForApkAdapter(this)


    override fun refreshSkins() {
        viewModel.loadSkins(requireContext())
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.skins.observe(viewLifecycleOwner) { adapter2.submitList(it) }
        // The title updates only while actionMode is non-null, which is after the first tap.
        viewModel.selectedCount.observe(viewLifecycleOwner) { actionMode?.title = it.toString() }
    }

    override fun setupLayoutManager() {
        binding.recyclerView.run {
            layoutManager = StaggeredGridLayoutManager(
                resources.getInteger(R.integer.number_grid_columns),
                StaggeredGridLayoutManager.VERTICAL
            )
            adapter = adapter2
        }
    }

    /**
     * The adapter is attached before observing starts, so the first submitted list goes into an
     * attached adapter.
     */
    override fun setupViews() {
        (requireActivity() as NewBaseActivity).setToolbarVisible(true)
        setupLayoutManager()
        observeViewModel()
        refreshSkins()
    }

    override fun onItemClicked(position: Int, item: SelectSkinForApkItem) {
        requireContext().logMessage("SelectSkinsForApkFragment: onItemClicked")
        // Each tap starts a new action mode and replaces the stored reference.
        actionMode = (requireActivity() as NewBaseActivity).toolbar
            .startActionMode(SelectSkinsActionModeCallback(this))
        viewModel.toggleSkinSelection(item)
    }

    var actionMode: ActionMode? = null
}
