/*
 * Collects the settings for building an APK: package name, app name, version, signing keystore,
 * chosen skins and an app icon. Values handed to the prefs component's callback are written into
 * the views, and getApkInfo reads the views back into an ApkInfo. The skin list, status messages
 * and the next button are tied to a view model shared across the create-APK navigation graph.
 * Picking the icon, keystore or skins each opens another screen.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.squareup.picasso.Picasso
import `in`.sytatra.core_module.viewbinding_utils.fragmentViewBinding
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentApkInfoBinding
import `in`.obbelio.customwidget.ui_new.fragments.ToolbarFragment
import java.io.File

class ApkInfoFragment : ToolbarFragment(R.layout.fragment_apk_info) {

    val binding by fragmentViewBinding(FragmentApkInfoBinding::bind)

    /**
     * Scoped to the create-APK navigation graph, so every fragment in that graph shares this
     * instance and its data outlives this fragment.
     */
    val viewModel: CreateApkViewModel by navGraphViewModels(R.id.create_apk_nav_graph)

    /**
     * Registered as a lifecycle observer in onCreate; its callback copies each ApkInfo field into
     * the matching view, turning the version code into text.
     */
    val prefsComponent = CreateApkFragmentPrefsComponent(this) {
        binding.etPackageName.setText(it.appId)
        binding.etAppName.setText(it.appName)
        binding.etVersionCode.setText(it.versionCode.toString())
        binding.etVersionName.setText(it.versionName)
        binding.cbUseDefaultKeystore.isChecked = it.isDefaultKeystore
        binding.tvKeystorePath.setText(it.keystorePath)
        binding.etKeystorePassword.setText(it.keystorePassword)
        binding.etKeyPassword.setText(it.keyPassword)
        binding.etKeyAlias.setText(it.keyAlias)
    }

    val adapter = CreateApkAdapter()
    /**
     * Set in onViewCreated, which runs before onResume, so updateAppIcon can read it from either
     * place.
     */
    lateinit var appIcon: File

    /**
     * toInt throws NumberFormatException when the version code text is empty or not a whole
     * number, for example "1.0".
     */
    fun getApkInfo() = CreateApkFragmentPrefsComponent.ApkInfo(
            appId = binding.etPackageName.text.toString(),
            appName = binding.etAppName.text.toString(),
            versionCode = binding.etVersionCode.text.toString().toInt(),
            versionName = binding.etVersionName.text.toString(),
            isDefaultKeystore = binding.cbUseDefaultKeystore.isChecked,
            keystorePath = binding.tvKeystorePath.text.toString(),
            keystorePassword = binding.etKeystorePassword.text.toString(),
            keyPassword = binding.etKeyPassword.text.toString(),
            keyAlias = binding.etKeyAlias.text.toString()
        )

    fun updateAppIcon() {
        // Drop the cached image so a changed icon file is loaded again
        Picasso.get().invalidate(appIcon)
        Picasso.get().load(appIcon).into(binding.imgViewAppIcon)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(prefsComponent)
    }

    override fun onResume() {
        super.onResume()
        updateAppIcon()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The path is fixed, so the same file is reloaded every time and a new icon must be
        // written to it.
        appIcon = File(requireContext().getExternalFilesDir(null), "createApkAppIcon.png")

        binding.rvSkins.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        binding.rvSkins.adapter = adapter

        binding.btnUpdateSkins.setOnClickListener {
            findNavController().navigate(R.id.action_skinInfoFragment_to_createApkSkin_nav)
        }

        binding.cbUseDefaultKeystore.setOnCheckedChangeListener { _, isChecked ->
            TransitionManager.beginDelayedTransition(binding.container)
            // Checked means the default keystore is used, so the custom keystore path and password
            // fields are hidden; the key password and alias fields stay visible either way.
            binding.tilKeystorePath.visibility = if (isChecked) View.GONE else View.VISIBLE
            binding.tilKeystorePassword.visibility = if (isChecked) View.GONE else View.VISIBLE
        }

        updateAppIcon()

        binding.imgViewAppIcon.setOnClickListener {
            findNavController().navigate(R.id.skinIconFragment)
        }

        binding.btnSelectKeystore.setOnClickListener {
            findNavController().navigate(R.id.fileExplorerFragment)
        }

        binding.tilPackageName.hint = "${getString(R.string.app_id)} - com.company_name.skin_name"

        binding.btnSelectSkin.setOnClickListener {
            findNavController().navigate(
                R.id.action_create_apk_info_frag_to_selectSkinFragment
            )
        }

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are not added twice when it is rebuilt.
        viewModel.skinInfos.observe(viewLifecycleOwner, ApkInfoObserver(this, 0))

        viewModel.statusMessage.observe(viewLifecycleOwner, ApkInfoObserver(this, 1))

        binding.btnNext.setOnClickListener(ApkInfoClickListener(this, 3))

    }
}
