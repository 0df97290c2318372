/*
 * Shows a tutorial's detail rows in a dialog: the navigation arguments supply the tutorial id and
 * title, TutorialDetailViewModel.buildItems turns the id into rows, and those rows go to a
 * TutorialDetailAdpater inside a RecyclerView that serves as the dialog's view.
 */
package `in`.obbelio.customwidget.ui_new.fragments.help

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.sytatra.core_module.fragments.DismissClickListener
import `in`.obbelio.customwidget.R

class TutorialDetailFragment : DialogFragment(), TutorialDetailAdpater.Listener {

    companion object {
        const val ZERO = 0
    }

    private val adapter = TutorialDetailAdpater(this)

    private val args by navArgs<TutorialDetailFragmentArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog's view has no parent yet, so it is inflated with null and is not attached.
        val view = layoutInflater.inflate(R.layout.recycler_view_dialog, null, false)

        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@TutorialDetailFragment.adapter
        }

        // The rows are built synchronously here, without the view model instance; an id that
        // buildItems does not match gives an empty list and an empty dialog.
        adapter.submitList(
            TutorialDetailViewModel.buildItems(requireContext(), args.tutorialId)
        )

        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(args.title)
            .setView(view)
            .setPositiveButton(R.string.ok, DismissClickListener)
            .create()
    }

    override fun onDetailClick(item: TutorialDetailItem) {
        //no-op
    }

}
