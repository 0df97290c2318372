/*
 * Shows a scrolling list of fonts whose adapter reports picks back to this fragment, and on
 * Android P and later lets the user choose a fonts folder through the system folder picker. The
 * chosen folder is handed to a fragment-scoped FontsViewModel. Data from the editor, fonts and
 * tutorial view models is observed for the lifetime of the view. The tutorial state is shared
 * across the activity: while it is FONTS, opening this screen shows one tutorial step, and picking
 * a font shows the next step and resets the state to ZERO.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.fonts

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import `in`.sytatra.core_module.viewbinding_utils.viewBinding
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentFontsBinding
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Font
import `in`.obbelio.customwidget.uccw_model.new_model.properties.UccwObjectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.EditorActivityViewModel
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialDetailFragmentDirections
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialViewModel

open class FontsFragment: Fragment(R.layout.fragment_fonts), FontsAdpater.Listener{

    private val binding by viewBinding<FragmentFontsBinding>(FragmentFontsBinding::bind)
    /**
     * Assigned in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: FontsAdpater
    /**
     * Scoped to the activity, so the editor and tutorial view models are shared with other
     * screens, while fontsViewModel below lives only as long as this fragment.
     */
    protected val editorViewModel : EditorActivityViewModel by activityViewModels()
    val fontsViewModel : FontsViewModel by viewModels()
    private val tutorialViewModel: TutorialViewModel by activityViewModels()
    /**
     * Holds the latest non-null value from the tutorial observer and stays ZERO until one arrives.
     */
    var currentTutorial: Tutorial = Tutorial.ZERO
    var properties : UccwObjectProperties? = null

    /**
     * Picking a font does nothing here unless the FONTS tutorial is running.
     */
    override fun onFontSelected(font: Font) {
        if (currentTutorial == Tutorial.FONTS){
            findNavController().navigate(
                TutorialDetailFragmentDirections.actionGlobalTutorialDetailFragment(
                    8,
                    getString(R.string.settings_applying_setup)
                )
            )
            // Resetting the shared state to ZERO stops the tutorial observer from opening the
            // tutorial screen again when this view is shown later.
            tutorialViewModel.setTutorialState(Tutorial.ZERO)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 28 is the request code passed to startActivityForResult below. Other requests, cancelled
        // picks and a null intent or URI are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 28) {
            data?.data?.also { uri ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // The picked tree URI is turned into a document URI for its root; the grant is
                    // persisted on the tree URI and the document URI is passed to the view model.
                    val docUri = DocumentsContract.buildDocumentUriUsingTree(
                        uri, DocumentsContract.getTreeDocumentId(uri)
                    )
                    try {
                        requireContext().applicationContext.contentResolver.takePersistableUriPermission(
                           uri,
                           Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        )
                    } catch (e: Exception) {
                    }
                    fontsViewModel.setFontsDir(docUri)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding){
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            adapter = FontsAdpater(requireContext(), this@FontsFragment)
            recyclerView.adapter = adapter
        }

        // Below P the button keeps its layout visibility and no refresh is started here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.materialButton.visibility = View.VISIBLE
            binding.materialButton.setOnClickListener {
                // Let the user pick a fonts folder; the result arrives in onActivityResult
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                startActivityForResult(intent, 28)
            }
            // Runs each time the view is created, including after returning from another screen.
            fontsViewModel.refreshFonts()
        }

        // Bound to viewLifecycleOwner so the observers are removed with the view and not added
        // twice when it is recreated.
        editorViewModel.editObjectLiveData.observe(viewLifecycleOwner, FontsObserver(this, 0))

        fontsViewModel.fontItems.observe(viewLifecycleOwner, FontsObserver(this, 1))

        tutorialViewModel.currentTutorial.observe(viewLifecycleOwner, FontsObserver(this, 2))

        // LiveData redelivers its latest value to the new observer, so if the state is still FONTS
        // when the view is recreated, the tutorial screen opens again. Null values are skipped.
        tutorialViewModel.currentTutorial.observe(viewLifecycleOwner, { currentTutorialOptional ->
            currentTutorialOptional?.let {
                this.currentTutorial = currentTutorialOptional
                if (currentTutorial == Tutorial.FONTS){
                    findNavController().navigate(
                        TutorialDetailFragmentDirections.actionGlobalTutorialDetailFragment(
                            8,
                            getString(R.string.tutorial_ui_8_tap_any_font)
                        )
                    )
                }
            }
        })
    }

    companion object
}
