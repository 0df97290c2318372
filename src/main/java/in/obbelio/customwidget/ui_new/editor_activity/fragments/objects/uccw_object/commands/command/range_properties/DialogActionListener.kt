package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.range_properties

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_model.new_model.properties.Division
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.fragments.create_uzip.CreateUzipFragment
import `in`.obbelio.customwidget.util.MyFileUtils

import java.io.File

/**
 * Click handler with two modes fixed by the constructor. Mode 0 opens the color editor for one
 * division, and mode 1 shares a file. The other mode's fields are null.
 */
class DialogActionListener : View.OnClickListener {
    private val mOwner1 : AlertDialog?
    private val mTarget1 : EditObjectFragment?
    private val mExtra1 : RangeCommandsFactory.DivisionCommand?
    private val mOwner2 : CreateUzipFragment?
    private val mTarget2 : File?
    private val mExtra2 : UccwSkinInfo?
    private val mMode : Int


    constructor(owner : AlertDialog, target : EditObjectFragment,
                extra : RangeCommandsFactory.DivisionCommand){
        mOwner1 = owner
        mTarget1 = target
        mExtra1 = extra
        mOwner2 = null
        mTarget2 = null
        mExtra2 = null
        mMode = 0

    }

    constructor(owner : CreateUzipFragment, target : File, extra : UccwSkinInfo){
        mOwner1 = null
        mTarget1 = null
        mExtra1 = null
        mOwner2 = owner
        mTarget2 = target
        mExtra2 = extra
        mMode = 1
    }

    override fun onClick(v: View?) {
        when(mMode){
            0 -> {
                // The dialog is closed before navigating to the color screen.
                mOwner1!!.dismiss()

                mTarget1!!.findNavController().navigate(R.id.abw_fr_color,
                    Bundle().apply {
                    // The entry at index must be a Division, or the cast throws
                    // ClassCastException. The current color and the index are both passed along.
                    putInt("abw_co_or", (mExtra1!!.properties.divisions[mExtra1.index] as Division).color)
                    putInt("index", mExtra1.index)
                }, null, null)

            }
            1 -> {
                // The file is shared under the skin's name.
                MyFileUtils.shareFile(mOwner2!!.requireContext(), mTarget2!!,
                    mExtra2!!.skinName)
            }
        }
    }
}
