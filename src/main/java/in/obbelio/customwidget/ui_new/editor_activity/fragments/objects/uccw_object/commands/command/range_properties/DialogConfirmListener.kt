/*
 * Handles a dialog button press in one of two modes fixed by the constructor. In mode 0 it parses
 * the typed count into the Division's div field and then refreshes the edit-object fragment. In
 * mode 1 it reads the name from the create-skin binding and asks the templates view model to build
 * a skin from the template, but only when SkinNameUtils.buildDisplayName returns null. Fields
 * belonging to the mode not chosen are null.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.range_properties

import android.content.DialogInterface
import android.widget.EditText

import `in`.obbelio.customwidget.databinding.DialogCreateSkinFromTemplateBinding
import `in`.obbelio.customwidget.uccw_model.new_model.properties.Division
import `in`.obbelio.customwidget.uccw_skins_helper.SkinNameUtils
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.fragments.create_skin.TemplateItem
import `in`.obbelio.customwidget.ui_new.fragments.create_skin.TemplatesFragment

class DialogConfirmListener : DialogInterface.OnClickListener {

    /**
     * These are nullable because each constructor sets only the fields of its own mode. The
     * remaining fields are null.
     */
    private val mCountInput : EditText?
    private val mNameDialogBinding: DialogCreateSkinFromTemplateBinding?
    private val mDivision : Division?
    private val mTemplatesFragment : TemplatesFragment?
    private val mEditObjectFragment : EditObjectFragment?
    private val mTemplateItem : TemplateItem?
    private val mMode : Int

     constructor(input : EditText, target : Division, extra : EditObjectFragment) {

        mCountInput = input
        mDivision = target
        mNameDialogBinding = null
        mTemplatesFragment = null
        mEditObjectFragment = extra
        mTemplateItem = null
        mMode = 0
    }

    constructor(input : DialogCreateSkinFromTemplateBinding, target : TemplatesFragment,
                extra : TemplateItem
    ) {
        mCountInput = null
        mDivision = null
        mNameDialogBinding = input
        mTemplatesFragment = target
        mEditObjectFragment = null
        mTemplateItem = extra
        mMode = 1
    }

    /**
     * The which argument is not read, so every button wired to this listener runs the same action.
     */
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when(mMode){
            0 -> {
                val countText = mCountInput!!.text.toString()

                // Text that is not a number, such as "" or "abc", leaves div unchanged, and
                // refresh still runs.
                try {
                    // toInt accepts signed values such as "-3" with no range check. It rejects
                    // text with spaces, such as " 12", and numbers beyond Int range, such as
                    // "99999999999". Both of those fail with NumberFormatException.
                    mDivision!!.div = countText.toInt()
                } catch (e: NumberFormatException){
                }

                mEditObjectFragment!!.refresh()
            }
            1 -> {
                val skinName = mNameDialogBinding!!.nameEditText.text.toString()
                // Creation happens only when buildDisplayName returns null. Any non-null result
                // skips it, and this listener then does nothing more.
                if (SkinNameUtils.buildDisplayName(mTemplatesFragment!!.requireContext(), skinName) == null) {
                    mTemplatesFragment.viewModel.createSkinFromTemplate(mTemplatesFragment.requireContext(),
                        skinName,
                        mTemplateItem!!)
                }


            }
        }
    }
}
