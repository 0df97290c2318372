/*
 * Backs up skins into a user-picked folder and restores them from a picked zip file. Button taps
 * open system document pickers; a chosen folder goes to BackupSkinsViewModel and a chosen file to
 * RestoreSkinsViewModel, and a cancelled pick (null) is ignored. LiveData from both view models
 * enables buttons, shows the progress bar and fills status texts while the view exists.
 */
package `in`.obbelio.customwidget.ui_new.fragments.migrate_skins

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import `in`.sytatra.core_module.viewbinding_utils.FragmentViewBindingDelegate
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentBackupSkinsBinding
import `in`.obbelio.customwidget.ui_new.fragments.ToolbarFragment

class BackupSkinsFragment :
    ToolbarFragment(R.layout.fragment_backup_skins) {

    /**
     * Builds the binding from the fragment's view with FragmentBackupSkinsBinding::bind, so
     * binding should be read only once a view exists.
     */
    private val bindingDelegate = FragmentViewBindingDelegate(
        this,
        FragmentBackupSkinsBinding::bind
    )

    val binding by bindingDelegate

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // Both backup buttons open the same folder picker; the null input gives it no starting
        // folder.
        binding.buttonBackupSkins.setOnClickListener {
            pickBackupZipDocumentTreeContract.launch(null)
        }

        binding.buttonSelectBackup.setOnClickListener {
            // The filter also admits generic binary files, so a zip a provider labels as
            // octet-stream can still be picked.
            openDocumentLauncher.launch(
                arrayOf(
                    "application/zip",
                    "application/octet-stream"
                )
            )
        }

        binding.buttonChooseBackupFolder.setOnClickListener {
            pickBackupZipDocumentTreeContract.launch(null)
        }

        backupViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.buttonBackupSkins.isEnabled = !isLoading
            binding.buttonChooseBackupFolder.isEnabled = !isLoading
            binding.progressBar.isVisible = isLoading
        }

        // This observer and the loading one both set the progress bar, so the latest emission
        // wins; a restore ending hides it even while a backup is still loading.
        restoreViewModel.isRestoring.observe(viewLifecycleOwner) { isRestoring ->
            binding.buttonSelectBackup.isEnabled = !isRestoring
            binding.progressBar.isVisible = isRestoring
        }

        restoreViewModel.statusMessage.observe(viewLifecycleOwner) { message ->
            binding.textRestoreStatus.text = message
        }

        backupViewModel.backupSkinsFolderText.observe(viewLifecycleOwner) { text ->
            binding.textBackupFolder.text = text
        }

        backupViewModel.lastBackupText.observe(viewLifecycleOwner) { text ->
            binding.textLastBackup.text = text
        }
    }

    val backupViewModel by viewModels<BackupSkinsViewModel>()

    private val restoreViewModel by viewModels<RestoreSkinsViewModel>()

    private fun autoBackupSkins(uri: Uri) {

        // Shows where the backup zip was written once the view model reports its path
        backupViewModel.autoBackupSkins(uri) { backupSkinsZipPath ->
            binding.textBackupZipPath.text =
                getString(R.string.backup_saved_to) + ":\n" + backupSkinsZipPath
        }
    }

    /**
     * Launchers are registered as property initializers because registration must happen before
     * the fragment is created.
     */
    val pickBackupZipDocumentTreeContract = registerForActivityResult(
        ActivityResultContracts.OpenDocumentTree()
    ) { uri ->
        if (uri != null) {
            autoBackupSkins(uri)
        }
    }

    val openDocumentLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri ->
        if (uri != null) {
            // The callback does nothing, so the outcome reaches the screen only through the
            // isRestoring and statusMessage observers.
            restoreViewModel.restoreSkins(uri) { }
        }
    }
}
