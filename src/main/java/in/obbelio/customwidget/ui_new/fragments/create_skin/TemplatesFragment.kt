/*
 * Shows skin templates in a staggered grid and lets the user either start a new skin or create one
 * from a chosen template. TemplatesAdapter calls back into this fragment through its Listener
 * methods. Choosing "create new" navigates to the create-skin screen, while picking a template
 * opens a naming dialog. TemplatesViewModel supplies the template list and the selected skin as
 * observable data, and loading starts once the view exists. In the dialog the name is checked on
 * every edit, and Create stays enabled only while the check reports no error.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_skin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.sytatra.core_module.fragments.DismissClickListener
import `in`.sytatra.core_module.viewbinding_utils.fragmentViewBinding
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.DialogCreateSkinFromTemplateBinding
import `in`.obbelio.customwidget.databinding.FragmentSkinTemplates2Binding
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.range_properties.DialogConfirmListener
import `in`.obbelio.customwidget.ui_new.fragments.ToolbarFragment
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.QuerySkinsHelper
import `in`.obbelio.customwidget.ui_new.viewmodels.MainActivityViewModel
import `in`.obbelio.customwidget.uccw_skins_helper.SkinNameUtils

class TemplatesFragment : ToolbarFragment(R.layout.fragment_skin_templates_2),
TemplatesAdapter.Listener {

    private val binding by fragmentViewBinding(FragmentSkinTemplates2Binding::bind)


    /**
     * Activity and it's fragments must share single instance
     */
    val activityViewModel by activityViewModels<MainActivityViewModel>()

    /**
     * Scoped to this fragment, so unlike activityViewModel it is not shared with the activity.
     */
    val viewModel by viewModels<TemplatesViewModel>()

    val adapter = TemplatesAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Column count comes from an integer resource, so it can differ per device configuration.
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(
            resources.getInteger(R.integer.span_count),
            StaggeredGridLayoutManager.VERTICAL
        )
        binding.recyclerView.adapter = adapter

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed even
        // if the fragment survives.
        viewModel.templates.observe(viewLifecycleOwner, TemplatesFragmentObserver(this, 0))
        viewModel.selectedSkin.observe(
            viewLifecycleOwner, TemplatesFragmentObserver(this, 1)
        )
        viewModel.loadTemplates(requireContext(), true)
    }

    override fun onCreateNewSelected() {
        findNavController().navigate(R.id.action_templatesFragment2_to_createSkinFragment)
    }

    override fun onTemplateSelected(item: TemplateItem) {
        // This dialog binding shadows the fragment's binding for the rest of the method, including
        // inside the TextWatcher.
        val binding = DialogCreateSkinFromTemplateBinding.inflate(LayoutInflater.from(requireContext()))

        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.create_skin_from_template)
            .setView(binding.root)
            .setPositiveButton(R.string.create, DialogConfirmListener(binding, this, item))
            .setNegativeButton(R.string.cancel, DismissClickListener)

        val dialog = builder.create()
        dialog.show()

        // Looked up only after show(), because the dialog's buttons are not created until it is
        // shown.
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)

        binding.nameEditText.setText(
            QuerySkinsHelper.findAvailableSkinName(
                item.getTemplateName()
            )
        )

        // A non-null result is shown as the field's error and disables Create, while null enables
        // it.
        var error = SkinNameUtils.buildDisplayName(
            requireContext(),
            binding.nameEditText.text.toString(),
        )
        binding.nameEditText.error = error
        positiveButton.isEnabled = error == null

        binding.nameEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Repeats the check above on each edit, so the error text and button state follow the
            // current text.
            override fun afterTextChanged(s: Editable?) {
                val newError = SkinNameUtils.buildDisplayName(requireContext(), s.toString())
                binding.nameEditText.error = newError
                positiveButton.isEnabled = newError == null
            }
        })

    }

    companion object
}
