/*
 * Shows installed skins in a vertical staggered grid whose column count comes from an integer
 * resource. It is built to be subclassed: the setup steps are open and the three click callbacks
 * do nothing. When the view is created, setupViews sets the layout manager, which attaches the
 * adapter, and then starts observing the view model's loading and skinsInfo data. Each resume asks
 * the view model to reload the skins. The adapter takes this fragment as its listener.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import `in`.sytatra.core_module.viewbinding_utils.fragmentViewBinding
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentInstalledSkinsBinding
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.ui_new.viewmodels.MainActivityViewModel

open class BaseInstalledSkinsFragment: Fragment(R.layout.fragment_installed_skins), InstalledSkinsAdapter.Listener {

    var adapter: InstalledSkinsAdapter? = InstalledSkinsAdapter(this)
    val binding by fragmentViewBinding(FragmentInstalledSkinsBinding::bind)
    val mainViewModel: MainActivityViewModel by activityViewModels()
    val installedSkinsViewModel: InstalledSkinsViewModel by viewModels()
    override fun onDestroy() {
        // This is cleared in onDestroy rather than when the view is destroyed, so the same adapter
        // serves each recreated view.
        adapter = null
        super.onDestroy()
    }

    override fun onSkinClick(skinInfo: UccwSkinInfo) {}
    override fun onSkinInfoClick(skinInfo: UccwSkinInfo) {}
    override fun onSkinOptionsClick(view: View, skinInfo: UccwSkinInfo) {}

    open fun setupAdapter() {
        binding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume keeps the list current after the fragment comes back to the
        // foreground.
        refreshSkins()
    }

    open fun refreshSkins() {
        installedSkinsViewModel.loadSkins(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    open fun observeViewModel() {
        installedSkinsViewModel.let {

            // One observer class serves both streams, told apart only by the second argument: 0
            // for loading and 1 for skinsInfo.
            it.loading.observe(viewLifecycleOwner, InstalledSkinsStateObserver(this, 0))

            it.skinsInfo.observe(viewLifecycleOwner, InstalledSkinsStateObserver(this, 1))
        }
    }
    open fun setupLayoutManager() {
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(
            resources.getInteger(
                R.integer.installed_skins_column_count
            ), StaggeredGridLayoutManager.VERTICAL
        )

        // The adapter is attached here, after the layout manager, so a subclass that overrides
        // setupLayoutManager must call setupAdapter itself.
        setupAdapter()
    }


    open fun setupViews() {
        setupLayoutManager()
        observeViewModel()
    }
}
