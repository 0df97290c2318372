/*
 * A dialog that lists apps and writes the chosen one into the hotspot being edited. onCreateDialog
 * inflates the content view before onCreateView runs, and onCreateView returns that same view.
 * This lets onViewCreated attach the view-model observers to the dialog's own list and progress
 * bar. App items flow from AppHotspotViewModel into the adapter, while isLoading toggles the
 * spinner. A selection updates the activity-scoped editor state and then closes the dialog.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.EditorActivityViewModel

/**
 * Dialog listing apps; picking one writes that entry's launch intent and title into the hotspot
 * being edited, then navigates back.
 */
class AppHotspotFragment : DialogFragment() {

    /**
     * Shared with the editor activity, so changes here reach the same edit object the editor
     * shows.
     */
    private val activityViewModel: EditorActivityViewModel by activityViewModels()
    /**
     * Scoped to this dialog, so it is dropped when the dialog is.
     */
    private val viewModel: AppHotspotViewModel by viewModels()

    private var rootView: View? = null

    val adapter = AppHotspotAdapter(object : AppHotspotAdapter.Listener {
        override fun onItemSelected(item: AppHotspotItem) {
            // The picked entry's own intent, so an app with several launcher entries opens the
            // one chosen.
            val launchIntent = item.intent
            // Precondition: the object under edit must carry HotspotProperties, otherwise this
            // cast throws.
            val properties = activityViewModel.editObjectLiveData.value?.properties as HotspotProperties

            // The hotspot type is set to 0 through defaultFlag.
            properties.type = defaultFlag
            // The launch intent is stored as an intent: URI
            properties.intent = launchIntent.toUri(Intent.URI_INTENT_SCHEME)
            properties.label = item.title
            // Runs only after type, intent and label are all set, so observers see the whole
            // change at once.
            activityViewModel.notifySkinUpdated()
            // Closes the dialog and returns to the editor.
            findNavController().navigateUp()
        }
    })

    companion object {
        const val defaultFlag = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passing no parent is required here, because the view is handed to the dialog builder and
        // not to a container.
        rootView = LayoutInflater.from(requireContext())
            .inflate(R.layout.app_hotspot_fragment, null, false)

        rootView?.findViewById<RecyclerView>(R.id.rvAppList)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@AppHotspotFragment.adapter
        }

        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.choose_app)
            .setView(rootView)
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the dialog's content view so the fragment has a view and onViewCreated is called
        // on it.
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        rootView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so updates stop once the dialog's view is gone.
        viewModel.appItems.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            // The null-safe lookup leaves the layout free to omit the progress bar.
            view.findViewById<View>(R.id.pbAppHotspot)?.visibility = if (it) View.VISIBLE else View.GONE
        }
    }
}
