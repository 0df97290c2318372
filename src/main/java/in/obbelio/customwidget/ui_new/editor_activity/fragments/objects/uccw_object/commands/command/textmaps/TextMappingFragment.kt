/*
 * Shows the text maps of the object being edited as a list and lets the user add, edit, delete and
 * export them through dialogs. onViewCreated wires the three buttons to TextMappingButtonListener
 * and the editor and TextMapViewModel live data to TextMappingObserver, each told apart by an
 * integer code, so those classes route back into this fragment. An item action either opens a
 * delete confirmation or calls editItem, whose save button is a mode 0 TextMapDialogListener that
 * writes into viewModel. The companion functions take dialog callback arguments, so listeners can
 * forward to them for removal and export.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.textmaps

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.navigation.navGraphViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.sytatra.core_module.ClickActionListener
import `in`.sytatra.core_module.fragments.DismissClickListener
import `in`.sytatra.core_module.logMessage
import `in`.sytatra.core_module.viewbinding_utils.fragmentViewBinding
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentTextMapBinding
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextMappingFileProvider
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.DeleteItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorBaseFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextMapItem
import java.io.File

class TextMappingFragment : EditorBaseFragment(R.layout.fragment_text_map) {

    val binding by fragmentViewBinding(FragmentTextMapBinding::bind)
    /**
     * Scoped to the textMapFragment graph, so every destination in that graph shares this view
     * model and its state survives moving between them.
     */
    val viewModel by navGraphViewModels<TextMapViewModel>(
        R.id.textMapFragment
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            floatingActionButton.setOnClickListener(TextMappingButtonListener(this@TextMappingFragment, 0))
            secondaryButton.setOnClickListener(TextMappingButtonListener(this@TextMappingFragment, 1))
            primaryButton.setOnClickListener(TextMappingButtonListener(this@TextMappingFragment, 2))
        }

        // The observers use viewLifecycleOwner, so they stop with the view and are not added twice
        // when the view is recreated.
        editorViewModel.editObjectLiveData.observe(viewLifecycleOwner, TextMappingObserver(this@TextMappingFragment, 0))
        viewModel.editorItems.observe(viewLifecycleOwner, TextMappingObserver(this@TextMappingFragment, 1))
        viewModel.modified.observe(viewLifecycleOwner, TextMappingObserver(this@TextMappingFragment, 2))
        viewModel.exportedFile.observe(viewLifecycleOwner, TextMappingObserver(this@TextMappingFragment, 3))
        viewModel.error.observe(viewLifecycleOwner, TextMappingObserver(this@TextMappingFragment, 4))
    }

    override fun onItemAction(position: Int, item: EditorItem, itemData: ItemData) {
        super.onItemAction(position, item, itemData)
        // Delete asks first. The message is a string resource followed by the text map's string
        // form on the next line, and trimIndent removes the shared indentation.
        if (itemData is DeleteItemData) {
            val textMap = (item.item as TextMapItem).textMap
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(
                    """
                        ${getString(2131886278)}
                        $textMap
                        """.trimIndent()
                )
                .setPositiveButton(
                    2131886277,
                    ClickActionListener(this@TextMappingFragment, textMap)
                )
                .setNegativeButton(2131886196, DismissClickListener)
                .show()
        } else {
            // Any other action opens the edit dialog for that item.
            editItem(item.item as TextMapItem?)
        }
    }

    /**
     * Passes the list straight to the base fragment's submitList.
     */
    fun items(textMaps: TextMaps) {
        submitList(textMaps)
    }

    /**
     * A null item opens empty fields for a new entry; otherwise the key and value are filled in
     * from the item.
     */
    fun editItem(textMapItem: TextMapItem?) {
        val editView = layoutInflater.inflate(2131493032, null)
        val keyEditText = editView.findViewById<EditText>(R.id.editTextKey)
        val editTextValue = editView.findViewById<EditText>(R.id.editTextValue)
        if (textMapItem != null) {
            keyEditText.setText(textMapItem.textMap.name)
            editTextValue.setText(textMapItem.textMap.value)
        }
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(editView)
            .setPositiveButton(
                2131886662,
                TextMapDialogListener(
                    keyEditText,
                    editTextValue,
                    this@TextMappingFragment,
                    textMapItem
                )
            )
            .setNegativeButton(
                2131886196,
                null
            )
            .create()
        // Only the key is required. The fields are filled in before this watcher is attached, so
        // the button starts enabled even when a new key is empty; the blank check in
        // TextMapDialogListener handles that case.
        keyEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // getButton returns the button here because edits can only happen once the dialog
                // has been shown.
                val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                positiveButton.isEnabled = !editable.isNullOrBlank()
            }
        })
        dialog.show()
    }

    companion object {
        /**
         * The parameters mirror a dialog click callback plus the captured values. dialogInterface
         * and which are not read.
         */
        @JvmStatic
        fun removeTextMap(
            textMappingFragment: TextMappingFragment,
            textMap: TextMappingFileProvider.TextMap,
            dialogInterface: DialogInterface,
            which: Int
        ) {
            // Removal is left entirely to the view model.
            textMappingFragment.viewModel.removeTextMap(textMap)
        }

        @JvmStatic
        fun exportTextMap(
            textInputEditText: EditText,
            textMappingFragment: TextMappingFragment,
            dialogInterface: DialogInterface,
            which: Int
        ) {
            // The typed name becomes a file in the output folder, so "clock" gives clock.ctxt,
            // which is the same path TextMapNameWatcher checks for clashes.
            val textMapFile = File(UccwFileUtils.getOutputDir(), "${textInputEditText.text}.ctxt")
            textMappingFragment.requireContext().logMessage("TextMappingFragment: textMapFile: $textMapFile")
            textMappingFragment.viewModel.exportTextMaps(textMapFile)
        }
    }
}
