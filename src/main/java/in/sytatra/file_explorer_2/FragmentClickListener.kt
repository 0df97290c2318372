package `in`.sytatra.file_explorer_2

import android.view.View

import java.io.File

class FragmentClickListener(
    private val fragment: FileExplorerFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // action 0 finishes with the current directory
            0 -> fragment.finishWithFile(
                fragment.currentDir!!
            )
            // any other action opens the root directory
            else -> fragment.navigateTo(
                File(fragment.rootDir)
            )
        }

    }
}
