/*
 * Handles clicks for two unrelated flows, and the constructor used decides which one through
 * mMode. In mode 0 it closes an AlertDialog and navigates from the edit-object fragment to the
 * color destination, passing the chosen division's color and index. In mode 1 it shares a zip file
 * through MyFileUtils, labelled with the skin name. Each constructor fills only the fields its own
 * mode reads and sets the rest to null. onClick dereferences with !! only the fields of the
 * current mode.
 */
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

class DialogActionListener : View.OnClickListener {
    /**
     * These fields are nullable because each constructor fills only its own group. The other group
     * is always null.
     */
    private val mDialog : AlertDialog?
    private val mEditObjectFragment : EditObjectFragment?
    private val mDivisionCommand : RangeCommandsFactory.DivisionCommand?
    private val mCreateUzipFragment : CreateUzipFragment?
    private val mZipFile : File?
    private val mSkinInfo : UccwSkinInfo?
    private val mMode : Int


    constructor(owner : AlertDialog, target : EditObjectFragment,
                extra : RangeCommandsFactory.DivisionCommand){
        mDialog = owner
        mEditObjectFragment = target
        mDivisionCommand = extra
        mCreateUzipFragment = null
        mZipFile = null
        mSkinInfo = null
        mMode = 0

    }

    constructor(owner : CreateUzipFragment, target : File, extra : UccwSkinInfo){
        mDialog = null
        mEditObjectFragment = null
        mDivisionCommand = null
        mCreateUzipFragment = owner
        mZipFile = target
        mSkinInfo = extra
        mMode = 1
    }

    override fun onClick(v: View?) {
        when(mMode){
            0 -> {
                // The dialog is dismissed before navigation starts, so it is already closed when
                // the color destination is shown.
                mDialog!!.dismiss()

                mEditObjectFragment!!.findNavController().navigate(R.id.abw_fr_color,
                    Bundle().apply {
                    // The element at index is cast to Division. A non-Division element throws
                    // ClassCastException, and an index past the list end throws. For example,
                    // index 2 sends divisions[2].color under "abw_co_or" and 2 under "index".
                    putInt("abw_co_or", (mDivisionCommand!!.properties.divisions[mDivisionCommand.index] as Division).color)
                    putInt("index", mDivisionCommand.index)
                }, null, null)

            }
            1 -> {
                MyFileUtils.shareFile(mCreateUzipFragment!!.requireContext(), mZipFile!!,
                    mSkinInfo!!.skinName)
            }
        }
    }
}
