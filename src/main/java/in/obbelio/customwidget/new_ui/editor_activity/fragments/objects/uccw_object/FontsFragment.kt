/*
 * Hosts the editor's font list. A RecyclerView is wired to FontsAdpater and fed from
 * FontsViewModel's fonts LiveData. Tutorial state comes from an activity-scoped TutorialViewModel.
 * Each change is copied into this fragment and into FontsViewModel, which then rebuilds the list
 * so the touch animation matches the tutorial step. The current object's properties from the
 * editor view model are stored as they arrive.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.EditorActivityViewModel
import `in`.obbelio.customwidget.new_ui.fragments.help.Tutorial
import `in`.obbelio.customwidget.new_ui.fragments.help.TutorialDetailFragmentDirections
import `in`.obbelio.customwidget.new_ui.fragments.help.TutorialViewModel
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Font
import `in`.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties

class FontsFragment : Fragment(R.layout.fragment_fonts), FontsAdpater.Listener {

    private lateinit var adapter: FontsAdpater
    private val editorViewModel: EditorActivityViewModel by activityViewModels()
    private val fontsViewModel: FontsViewModel by viewModels()
    private var uccwObjectProperties: UccwObjectProperties? = null

    private val tutorialViewModel: TutorialViewModel by activityViewModels()
    /**
     * Latest tutorial step seen. It stays ZERO until the tutorial observer delivers a value.
     */
    private var tutorial: Tutorial = Tutorial.ZERO

    /**
     * Acts only during the FONTS tutorial step. It opens the tutorial detail screen with the
     * shadow description, then resets the tutorial to ZERO. Through the observer in onViewCreated,
     * that reset rebuilds the list without touch animations.
     */
    override fun onFontSelected(font: Font) {
        if (tutorial == Tutorial.FONTS) {
            findNavController().navigate(TutorialDetailFragmentDirections.actionGlobalTutorialDetailFragment(
                8,
                getString(R.string.tutorial_description_shadow)
            ))
            tutorialViewModel.updateTutorial(Tutorial.ZERO)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter field is assigned before the observers below are registered. The fonts
        // observer calls adapter.submitList, which would throw on an uninitialized lateinit.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = FontsAdpater(requireContext(), this@FontsFragment)
                .also { this@FontsFragment.adapter = it }
        }

        editorViewModel.editObject.observe(viewLifecycleOwner) {
            uccwObjectProperties = it?.properties
        }

        fontsViewModel.fonts.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        // Every emission, including the value delivered on first observe, triggers a full reload
        // of the font list.
        tutorialViewModel.tutorial.observe(viewLifecycleOwner) {
            tutorial = it
            fontsViewModel.fontsTutorialActive = it == Tutorial.FONTS
            fontsViewModel.refreshItems()
        }
    }
}
