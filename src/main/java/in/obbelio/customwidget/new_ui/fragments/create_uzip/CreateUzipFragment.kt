/*
 * Shows the progress of building a skin archive. The fragment reads the mode and skin info from
 * its navigation arguments and observes the view model's progress, status and title LiveData to
 * drive the spinner, the status text and the heading. It then asks the view model to create the
 * archive in the uzips directory. When the view model calls the completion callback, the share
 * button appears, the archive path is added to the status and shareFile is called; the share
 * button later calls it again for the same file.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_uzip

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.fragments.ToolbarFragment
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.util.MyFileUtils
import java.io.File

class CreateUzipFragment : ToolbarFragment(R.layout.fragment_create_uzip) {

    companion object {
        const val modeDefault = 0
    }

    private val viewModel by viewModels<CreateUzipViewModel>()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and never call requireView() without a view.
        viewModel.inProgress.observe(viewLifecycleOwner, Observer { isLoading ->
            requireView().findViewById<ProgressBar>(R.id.progress_circular).also {
                it.isVisible = isLoading
            }
        })
        viewModel.status.observe(viewLifecycleOwner, Observer {
            appendStatus(this@CreateUzipFragment, it)
        })

        viewModel.title.observe(viewLifecycleOwner, Observer { title ->
            requireView().findViewById<TextView>(R.id.title).also {
                it.text = title
            }
        })

        val mode : Int
        val skinInfo : UccwSkinInfo
        val args = navArgsLazy
        mode = args.mode
        skinInfo = args.skinInfo

        // Setting this value fires the title observer registered above, so the heading shows the
        // skin name.
        viewModel.title.value = skinInfo.skinName
        // mode 1 produces a .zip, every other mode a .uzip
        val zipFile =
            File(
                UccwFileUtils.getUzipsDir(),
                skinInfo.skinName + if (mode == 1) ".zip" else ".uzip"
            )
        val act = requireContext()
        val zipPath =
            zipFile.toString()
        // Handed to the view model and run once the archive is written. It calls requireView(), so
        // it needs the view to still exist.
        val onSkinCreated = {
            requireView().findViewById<Button>(R.id.button_share).also {
                it.isVisible = true
            }
            appendStatus(this@CreateUzipFragment, zipFile.toString())
            MyFileUtils.shareFile(requireContext(),zipFile, skinInfo.skinName)
        }

        viewModel.createUzip(act, skinInfo, zipPath, mode, onSkinCreated)

        requireView().findViewById<Button>(R.id.button_share).also {
            it.setOnClickListener {
                MyFileUtils.shareFile(requireContext(),zipFile,skinInfo.skinName)
            }
        }


    }

    /**
     * Reads the current status text and appends a newline plus the line, so the first entry
     * follows a blank line when the text starts out empty.
     */
    private fun appendStatus(fragment: Fragment, line: String) {
        fragment.requireView().findViewById<TextView>(R.id.text_view_status).text =
            "${fragment.requireView().findViewById<TextView>(R.id.text_view_status).text}\n$line"
    }


    private val navArgsLazy by navArgs<CreateUzipFragmentArgs>()

}
