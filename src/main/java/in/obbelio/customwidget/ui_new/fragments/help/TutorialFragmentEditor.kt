/*
 * Lists tutorials in a RecyclerView and routes each tap. Rows come from the activity-scoped
 * TutorialViewModel, whose items LiveData feeds the adapter. A tap first records the chosen
 * tutorial in the view model and waits until currentTutorial reports it. Only then does the
 * fragment open the browser, show the detail dialog or pop the back stack. TutorialFragmentMain
 * reuses this flow and overrides loadItems and handleItemClick.
 */
package `in`.obbelio.customwidget.ui_new.fragments.help

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.fragments.ToolbarFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

open class TutorialFragmentEditor
    : ToolbarFragment(R.layout.recycler_view), TutorialAdpater.Listener {

    // Scoped to the activity, so every fragment of that activity that asks for it gets the same
    // instance, and the tutorial state set here outlives this fragment's navigation.
    val viewModel by activityViewModels<TutorialViewModel>()

    val adapter = TutorialAdpater(this)

    open fun loadItems() {
        viewModel.loadItems(hideEditTutorials = true)
    }

    open fun handleItemClick(tutorial: Tutorial, item: TutorialItem) {
        // The video tutorial entry opens in the browser
        if (item.id == TutorialViewModel.TUTORIAL_MAGIC_ID) {
            CoreAndroidUtils.openUrl(requireContext(), "https://www.youtube.com/watch?v=8zQWiiMbC1k")
        } else if (listOf(
                Tutorial.CUSTOM_WEATHER_IMAGES,
                Tutorial.IMAGE_DIGITS
            ).contains(tutorial)
        ) {
            // item.id becomes the detail dialog's tutorialId, which buildItems matches against
            // Tutorial ids, so it must be the same id that Tutorial.fromId turned into tutorial.
            findNavController().navigate(
                TutorialDetailFragmentDirections
                    .actionGlobalTutorialDetailFragment(
                        item.id,
                        item.title
                    )
            )
        } else {
            // Every other tutorial returns to the editor's start destination and keeps it, because
            // inclusive is false.
            findNavController().popBackStack(R.id.startFragment, false)
        }
    }

    override fun onTutorialClick(tutorialItem: TutorialItem) {

        // The state is stored, and the click is handled once currentTutorial holds it, so the
        // destination reached by navigate or popBackStack can already read it.
        val tutorialState = Tutorial.fromId(id = tutorialItem.id)
        viewModel.setTutorialState(tutorialState)
        // Runs in the view's lifecycle scope, so if the view is destroyed before currentTutorial
        // matches, the click is dropped and no navigation happens.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.currentTutorial.asFlow().first { it == tutorialState }
            handleItemClick(tutorialState, tutorialItem)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@TutorialFragmentEditor.adapter
        }

        // Registered before loadItems so the reloaded list reaches the adapter; LiveData also
        // delivers its last list right away, so rows from an earlier load show until the new one
        // arrives.
        viewModel.items.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        loadItems()

    }

    companion object {
        const val ZERO = 0
    }
}
