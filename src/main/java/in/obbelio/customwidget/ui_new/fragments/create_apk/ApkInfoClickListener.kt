/*
 * Handles clicks on the APK info screen, with the action code fixed at construction choosing the
 * result: 0 goes back, 1 opens a square PNG cropper that writes to the fragment's appIcon file, 2
 * opens the file explorer, and any other value validates the form before moving on to APK
 * generation.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.fragments.create_apk.ApkInfoFragment

@Suppress("DEPRECATION")
class ApkInfoClickListener(
    private val fragment: ApkInfoFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.findNavController().navigateUp()
            }
            1 -> {
                // Started against the host activity, so the crop result is delivered to the
                // activity rather than to this fragment.
                CropImage
                    .activity()
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(1, 1)
                    .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                    .setOutputUri(Uri.fromFile(fragment.appIcon))
                    .start(fragment.requireActivity())
            }
            2 -> {

                // The explorer destination receives an empty string list and a false flag under
                // these keys.
                val bundle = Bundle().apply {
                    putStringArrayList("flxtnsns", arrayListOf<String>())
                    putBoolean("kyfltrdrs", false)
                }

                fragment.findNavController().navigate(R.id.fileExplorerFragment, bundle)
            }
            else -> {
                // A new validator is built on each click from the current fields, so the checkbox
                // state and keystore path text are read at click time.
                val validator = CreateApkFormValidator(
                    fragment.requireActivity(),
                    fragment.binding.tilPackageName,
                    fragment.binding.etPackageName,
                    fragment.binding.tilAppName,
                    fragment.binding.etAppName,
                    fragment.binding.tilVersionCode,
                    fragment.binding.etVersionCode,
                    fragment.binding.tilVersionName,
                    fragment.binding.etVersionName,
                    fragment.binding.cbUseDefaultKeystore.isChecked,
                    fragment.binding.tvKeystorePath.text.toString(),
                    fragment.binding.tilKeystorePassword,
                    fragment.binding.etKeystorePassword,
                    fragment.binding.tilKeyAlias,
                    fragment.binding.etKeyAlias,
                    fragment.binding.tilKeyPassword,
                    fragment.binding.etKeyPassword
                )

                // Only a passing form stores the collected ApkInfo in the shared view model, and
                // it is set before navigating so the next screen can read it.
                if(validator.validate()) {
                    fragment.viewModel.apkInfo.value = fragment.getApkInfo()
                    fragment.findNavController().navigate(R.id.action_apkInfoFragment_to_generateApkFragment)
                }
            }
        }
    }

}
