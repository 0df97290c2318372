/*
 * A dialog fragment that lets the user choose an app for the hotspot being edited. The dialog's
 * view is inflated in onCreateDialog, stored in a field and returned from onCreateView, so
 * onViewCreated and viewLifecycleOwner work with that same view. Observers set up there send the
 * view model's item list to the adapter and toggle the progress bar. Picking an entry writes type
 * 0, the entry's intent as a URI and its title as the label into the edited object's
 * HotspotProperties, then requests a redraw.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.hotspots

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.EditorActivityViewModel
import `in`.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties

class AppHotspotFragment : DialogFragment() {

    val activityViewModel: EditorActivityViewModel by activityViewModels()
    val viewModel: AppHotspotViewModel by viewModels()

    /**
     * This field holds the view inflated for the dialog until onCreateView returns it, and it is
     * cleared in onDestroy.
     */
    private var view: View? = null

    private val adapter = AppHotspotAdapter(object : AppHotspotAdapter.Listener {
        override fun onItemClick(item: AppHotspotItem) {
            // The picked entry's own intent, so an app with several launcher entries opens the
            // one chosen.
            item.intent.let {
                // The cast requires the edited object's properties to be a non-null
                // HotspotProperties. A null value or another type throws.
                val properties = activityViewModel.editObject.e()?.properties
                        as HotspotProperties
                properties.type = 0
                // URI_INTENT_SCHEME produces an "intent:" string that Intent.parseUri can turn
                // back into an equivalent intent.
                properties.intent = it.toUri(Intent.URI_INTENT_SCHEME)
                properties.label = item.title

                activityViewModel.notifyRedraw()

                MediaSessionCompat.T(this@AppHotspotFragment).k()
            }
        }
    })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // DialogFragment calls onCreateDialog before onCreateView, so the view exists by the time
        // onCreateView returns it. It is inflated without a parent because the dialog hosts it.
        view = LayoutInflater.from(requireContext()).inflate(R.layout.app_hotspot_view, null, false)

        view?.findViewById<RecyclerView>(R.id.rv_apps_all_apps)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@AppHotspotFragment.adapter
        }
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_choose_app)
            .setView(view)
            .setPositiveButton(R.string.generic_close) { dialog, _ -> }
        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returning the stored view makes it the fragment's view, which gives onViewCreated a view
        // to use and sets up viewLifecycleOwner.
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        view = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.items.g(viewLifecycleOwner, {
            // submitList compares the new list with the shown one using DIFF_CALLBACK before
            // updating the rows.
            adapter.submitList(it)
        })
        viewModel.loading.g(viewLifecycleOwner, {
            // The progress bar is visible while the flag is true and GONE, taking no space,
            // otherwise.
            view.findViewById<ProgressBar>(R.id.progressBar).visibility =
                if (it) View.VISIBLE else View.GONE
        })
    }

}
