/*
 * On each click, wraps the stored APK path in a File and hands it, with the fragment's context, to
 * MyFileUtils.shareFile.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import android.view.View
import `in`.obbelio.customwidget.util.MyFileUtils
import java.io.File

class ApkFileClickListener(
    private val fragment: CreateApkFragment,
    private val apkPath: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val file = File(apkPath)
        MyFileUtils.shareFile(
            fragment.requireContext(),
            file,
            ""
        )
    }

}
