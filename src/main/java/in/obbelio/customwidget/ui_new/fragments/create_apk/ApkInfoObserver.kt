/*
 * Reacts to view-model data for ApkInfoFragment, with the action code deciding how the value is
 * cast: 0 feeds a skin list to the adapter, and any other code treats it as a URI string whose
 * path is saved as the keystore path.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import androidx.core.net.toUri
import androidx.lifecycle.Observer
import `in`.obbelio.customwidget.ui_new.fragments.create_apk.ApkInfoFragment

class ApkInfoObserver(
    private val fragment: ApkInfoFragment,
    private val action: Int
) : Observer<Any?> {


    override fun onChanged(t: Any?) {
        when (action) {
            0 -> {
                t as List<CreateApkSkinInfoItem>
                fragment.adapter.submitList(t)
            }
            else -> {
                t as String
                val path = t.toUri().path
                // Null or blank paths save nothing.
                if (path != null && path.isNotBlank()) {

                    val prefs = fragment.prefsComponent

                    prefs.saveKeyStorePath(
                        path,
                        ApkInfoKeyStoreCallback(fragment)
                    )
                }
            }
        }
    }


}
