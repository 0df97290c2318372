package `in`.obbelio.customwidget.ui_new.fragments.create_apk.pick_skins

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.navigation.navGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.base_activity.NewBaseActivity
import `in`.obbelio.customwidget.ui_new.fragments.create_apk.CreateApkViewModel
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.BaseInstalledSkinsFragment

class DalreNorForApkFragment : BaseInstalledSkinsFragment(),
    DalreNorForApkAdapter.Listener {


    /**
     * Scoped to the create-apk nav graph, so the selection stays available to the zip screen that
     * menu_done navigates to.
     */
    private val viewModel: CreateApkViewModel by navGraphViewModels(
        R.id.create_apk_nav_graph
    )

    private val adapter2 = DalreNorForApkAdapter(this)


    override fun refreshSkins() {
        viewModel.loadSkins(requireContext())
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // submitList takes over diffing. In-place selection toggles need the explicit notify
        // below.
        viewModel.skinItems.observe(viewLifecycleOwner) { adapter2.submitList(it) }
        // Selection is toggled in place, so the changed row has to be rebound explicitly
        viewModel.changedItemPosition.observe(viewLifecycleOwner) { adapter2.notifyItemChanged(it) }
        // The count is shown only while an action mode exists; with none open, the update is
        // dropped.
        viewModel.selectedSkinsCount.observe(viewLifecycleOwner) { actionMode?.title = it.toString() }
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
     * The adapter is attached and the observers registered before loading, so the first list goes
     * into a ready grid.
     */
    override fun setupViews() {
        (requireActivity() as NewBaseActivity).setToolbarVisible(true)
        setupLayoutManager()
        observeViewModel()
        refreshSkins()
    }

    override fun onItemClicked(position: Int, item: SelectSkinForApkItem) {
        requireContext().logMessage("DalreNorForApkFragment: onItemClicked")
        // Every click starts an action mode and overwrites the stored reference before the
        // selection is toggled.
        actionMode = (requireActivity() as NewBaseActivity).getToolbar()
            .startActionMode(object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    mode?.menuInflater?.inflate(R.menu.pick_skins, menu)
                    return true
                }

                override fun onPrepareActionMode(
                    mode: ActionMode?,
                    menu: Menu?
                ): Boolean {
                    // Returning false means the menu is not changed after creation.
                    return false
                }

                override fun onActionItemClicked(
                    mode: ActionMode?,
                    item: MenuItem?
                ): Boolean {
                    when (item?.itemId) {
                        R.id.menu_done -> {
                            // Finishing fires onDestroyActionMode, which clears actionMode before
                            // navigation.
                            actionMode?.finish()
                            findNavController().navigate(
                                R.id.actionDalreNorFragmentToCreateApkZipFragment,
                                null,
                                null,
                                null
                            )
                            return true
                        }
                    }
                    return false
                }

                override fun onDestroyActionMode(mode: ActionMode?) {
                    // Clearing this stops later count updates from retitling a closed mode.
                    actionMode = null
                }

            })
        viewModel.toggleSkinSelection(item)
    }

    private var actionMode: ActionMode? = null
}
