package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.range_properties

import android.content.DialogInterface
import android.widget.EditText

import `in`.obbelio.customwidget.databinding.DialogCreateSkinFromTemplateBinding
import `in`.obbelio.customwidget.uccw_model.new_model.properties.Division
import `in`.obbelio.customwidget.uccw_skins_helper.SkinNameUtils
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.fragments.create_skin.TemplateItem
import `in`.obbelio.customwidget.ui_new.fragments.create_skin.TemplatesFragment

/**
 * Click handler with two modes fixed by the constructor. Each constructor sets only its own mode's
 * fields and leaves the rest null.
 */
class DialogConfirmListener : DialogInterface.OnClickListener {

    private val mInput1 : EditText?
    private val mInput2: DialogCreateSkinFromTemplateBinding?
    private val mTarget1 : Division?
    private val mTarget2 : TemplatesFragment?
    private val mExtra1 : EditObjectFragment?
    private val mExtra2 : TemplateItem?
    private val mMode : Int

     constructor(input : EditText, target : Division, extra : EditObjectFragment) {

        mInput1 = input
        mTarget1 = target
        mInput2 = null
        mTarget2 = null
        mExtra1 = extra
        mExtra2 = null
        mMode = 0
    }

    constructor(input : DialogCreateSkinFromTemplateBinding, target : TemplatesFragment,
                extra : TemplateItem
    ) {
        mInput1 = null
        mTarget1 = null
        mInput2 = input
        mTarget2 = target
        mExtra1 = null
        mExtra2 = extra
        mMode = 1
    }

    /**
     * Mode 0 reads a number into a Division. Mode 1 creates a skin from a template. The !! calls
     * depend on the constructor for the current mode having filled those fields.
     */
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when(mMode){
            0 -> {
                val count1 = mInput1!!.text.toString()

                // Text that is not a number, such as "" or "abc", leaves div unchanged, and
                // refresh still runs.
                try {
                    mTarget1!!.div = count1.toInt()
                } catch (e: NumberFormatException){
                }

                mExtra1!!.refresh()
            }
            1 -> {
                val name1 = mInput2!!.nameEditText.text.toString()
                // The skin is created only when buildDisplayName returns null for the entered
                // name.
                if (SkinNameUtils.buildDisplayName(mTarget2!!.requireContext(), name1) == null) {
                    mTarget2.viewModel.createSkinFromTemplate(mTarget2.requireContext(),
                        name1,
                        mExtra2!!)
                }


            }
        }
    }
}
