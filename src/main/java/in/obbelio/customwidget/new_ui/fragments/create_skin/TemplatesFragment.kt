/*
 * Lists skin templates in a staggered grid and creates a new skin from the one the user picks.
 * Picking the blank template navigates to the blank-skin screen. Picking any other template opens
 * a name dialog that validates as the user types. On OK, the dialog asks TemplatesViewModel to
 * build the skin. When the view model publishes the created skin, the fragment pops back to the
 * installed-skins screen and hands the skin to the activity-scoped view model.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_skin

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.fragments.ToolbarFragment
import `in`.obbelio.customwidget.new_ui.fragments.installed_skins.QuerySkinsHelper
import `in`.obbelio.customwidget.new_ui.viewmodels.MainActivityViewModel
import `in`.obbelio.customwidget.uccw_skins_helper.SkinNameUtils as UccwSkinNameUtils

class TemplatesFragment : ToolbarFragment(R.layout.fragment_templates), TemplatesAdapter.Listener {

    private val activityViewModel: MainActivityViewModel by activityViewModels()
    private val viewModel: TemplatesViewModel by viewModels()

    /**
     * The adapter is created with the fragment, not with its view. It outlives view recreation and
     * is attached again in onViewCreated.
     */
    private val adapter = TemplatesAdapter(this)

    override fun onTemplateClicked(item: TemplateItem) {
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_enter_skin_name, null)
        val editText = dialogView.findViewById<EditText>(R.id.edit_text_skin_name)

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.create_skin)
                .setView(dialogView)
                .setPositiveButton(R.string.ok) { _, _ ->
                    val skinName = editText.text.toString()
                    // The name is checked again at click time because a skin with that name could
                    // have appeared since the last keystroke. If the check fails, the dialog
                    // simply closes without creating anything.
                    val error = UccwSkinNameUtils.describeNameError(requireContext(),
                            skinName)

                    if (error == null){
                        (viewModel::createSkinFromTemplate)(requireContext(), skinName, item)
                    }
                }
                .setNegativeButton(R.string.cancel) { _, _ ->

                }
        val dialog = builder.create()
        dialog.show()
        // AlertDialog creates its buttons during show(), so getButton must come after
        // dialog.show() to return a view.
        val positiveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE)


        // The field is pre-filled with the next free name based on the template's display name. It
        // is then validated straight away so that OK starts in the right enabled state.
        editText.setText(QuerySkinsHelper.nextAvailableSkinName(item.displayName))
        editText.error = UccwSkinNameUtils.describeNameError(requireContext(),
                editText.text.toString())
        positiveBtn.isEnabled = editText.error == null

        // Each edit re-runs the full check, including the disk lookup for existing skins, and
        // updates both the error text and OK.
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val error = UccwSkinNameUtils.describeNameError(requireContext(), s.toString())
                editText.error = error
                positiveBtn.isEnabled = error == null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    override fun onBlankTemplateSelected() {
        findNavController().navigate(R.id.action_fragment_templates_to_fragment_create_skin_blank)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val numColumnPortrait = resources.getInteger(R.integer.store_num_columns_portrait)
        // The column count comes from the store's portrait setting, whatever the orientation.
        list.layoutManager = StaggeredGridLayoutManager(numColumnPortrait, StaggeredGridLayoutManager.VERTICAL)
        list.adapter = adapter

        viewModel.templates.observe(viewLifecycleOwner, Observer<List<TemplateItem>> { adapter.submitList(it) })
        // After acting on a created skin, the fragment resets the value to null. Otherwise a later
        // observer, such as a recreated view, would receive the same skin again and navigate a
        // second time.
        viewModel.createdSkin.observe(viewLifecycleOwner, Observer {
            if (it != null){
                // The pop is not inclusive, so the installed-skins screen stays on top.
                findNavController().popBackStack(R.id.fragment_installed_skins, false)
                // The created skin is handed over through the activity-scoped view model, which
                // outlives this fragment after the pop.
                activityViewModel.selectedSkinInfo.value = it
                viewModel.createdSkin.value = null
            }
        })

        viewModel.loadTemplates(requireContext(), true)
    }

    companion object{
        const val initialPosition = 0
    }
}
