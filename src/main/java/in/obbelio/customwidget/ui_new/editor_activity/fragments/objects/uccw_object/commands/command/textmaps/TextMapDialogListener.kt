/*
 * Implements one DialogInterface.OnClickListener that serves three dialog buttons, picked by the
 * mode each constructor fixes: 0 saves a key/value text map from the edit dialog, 1 opens a dialog
 * for naming an unpacked skin, and 2 accepts that name. The four untyped slots hold the captured
 * objects, and onClick casts them back in the order the chosen constructor stored them. Mode 1
 * gives its new dialog's positive button a mode 2 listener, so the two run in sequence: mode 1
 * proposes and checks a name, and mode 2 checks it again on confirm and hands it to
 * UnpackUzipFragment.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.textmaps

import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextMappingFileProvider
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextMapItem
import `in`.obbelio.customwidget.ui_new.fragments.create_skin.SkinNameUtils
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.QuerySkinsHelper
import `in`.obbelio.customwidget.ui_new.fragments.unpack_uzip.UnpackNameWatcher
import `in`.obbelio.customwidget.ui_new.fragments.unpack_uzip.UnpackUzipClickListener
import `in`.obbelio.customwidget.ui_new.fragments.unpack_uzip.UnpackUzipFragment
import java.io.File

// Shared click listener; mode selects which dialog action runs and how the captured values are read.
class TextMapDialogListener private constructor(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) : DialogInterface.OnClickListener {

    /**
     * Mode 0 keeps the parameter order in the slots, and only textMapItem may be null at click
     * time, where a null item means a new entry.
     */
    constructor(keyEditText: EditText?, valueEditText: EditText?, textMappingFragment: TextMappingFragment?, textMapItem: TextMapItem?) : this(0, keyEditText, valueEditText, textMappingFragment, textMapItem)

    constructor(unpackUzipF: UnpackUzipFragment?, skinName: String?, skinFile: File?, uzipPath: String?) : this(1, unpackUzipF, skinName, skinFile, uzipPath)

    /**
     * Mode 2 stores newNameInput before unpackUzipF, the reverse of the parameter order, and
     * onClick reads them in that stored order; Kotlin picks this overload over the mode 1 one
     * because the second argument is an EditText rather than a String.
     */
    constructor(unpackUzipF: UnpackUzipFragment?, newNameInput: EditText?, uzipPath: String?, skinFile: File?) : this(2, newNameInput, unpackUzipF, uzipPath, skinFile)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(mode) {
            0 -> {
                val keyEditText = first as EditText
                val valueEditText = second as EditText
                val textMappingFragment = third as TextMappingFragment
                val textMapItem = fourth as TextMapItem?

                val key = keyEditText.text.toString()
                val value = valueEditText.text.toString()
                // A blank key such as "  " only shows a toast, so nothing is saved, and the dialog
                // still closes.
                if (key.isNullOrBlank()) {
                    Toast.makeText(textMappingFragment.requireContext(), 2131886301, Toast.LENGTH_SHORT).show()
                } else {
                    val textMap = TextMappingFileProvider.TextMap()
                    textMap.name = key
                    textMap.value = value
                    // When the dialog was opened without an item, the old map passed here is null.
                    textMappingFragment.viewModel.editTextMap(textMapItem?.textMap, textMap)
                }
            }
            1 -> {
                val unpackUzipF = first as UnpackUzipFragment
                val skinName = second as String
                val skinFile = third as File
                val uzipPath = fourth as String

                val textInputLayoutView =
                    LayoutInflater.from(unpackUzipF.requireContext()).inflate(2131492917, null)
                val newNameInput = textInputLayoutView.findViewById<EditText>(R.id.editTextKey)
                val dialog = MaterialAlertDialogBuilder(unpackUzipF.requireContext())
                    .setView(textInputLayoutView)
                    .setPositiveButton(2131886662, TextMapDialogListener(unpackUzipF, newNameInput, uzipPath, skinFile))
                    .setNegativeButton(android.R.string.cancel, UnpackUzipClickListener(unpackUzipF, 2))
                    .create()
                // show() has to come before getButton below, because the button views are only
                // created when the dialog is shown.
                dialog.show()
                val name = QuerySkinsHelper.findAvailableSkinName(skinName)
                newNameInput.setText(name)
                // A null name from findAvailableSkinName throws here; a null label means the name
                // is acceptable, and only then is the positive button enabled.
                val nameError = SkinNameUtils.buildNameLabel(unpackUzipF.requireContext(), name!!)
                newNameInput.error = nameError
                val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                positiveButton.isEnabled = nameError == null
                // Later edits are judged by UnpackNameWatcher, which is given the dialog so it can
                // reach the button.
                newNameInput.addTextChangedListener(
                    UnpackNameWatcher(
                        unpackUzipF,
                        newNameInput,
                        dialog
                    )
                )
            }
            else -> {
                val newNameInput = first as EditText
                val unpackUzipF = second as UnpackUzipFragment
                val skinFile = fourth as File

                val nameError = SkinNameUtils.buildNameLabel(
                    unpackUzipF.requireContext(),
                    newNameInput.text.toString()
                )
                // The name is checked again when the button is clicked; if it fails, nothing is
                // posted and the dialog just closes.
                if (nameError == null) {
                    val newName = newNameInput.text.toString()
                    unpackUzipF.unpackViewModel.tempPath.postValue(newName)
                    unpackUzipF.onTextMapCreationSuccess(skinFile, newName)
                }
            }
        }

    }
}
