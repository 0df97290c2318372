/*
 * Shows the app's about box as a Material alert dialog built from the about_dialog layout. It
 * fills in the installed version name from the package manager and underlines two text links. One
 * link opens the privacy policy dialog and the other opens the changelog dialog through the
 * activity's fragment manager. An OK button closes it.
 */
package `in`.obbelio.customwidget.fragments

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.obbelio.customwidget.R

import incom.sytatra.firebase.privacy_policy.PrivacyPolicyDialog

/**
 * Fragment to show about dialog
 *
 */

class AboutDialog : DialogFragment(){

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.about_dialog,null)

        val versionTxt = view.findViewById<TextView>(R.id.textViewVersion)
        val activity = requireActivity()
        // Stays empty if the package lookup fails, so the label is then shown followed only by a
        // space.
        var versionName: String? = ""
        try {
            versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // the version is left empty
        }
        versionTxt.text = "${getString(R.string.ver)} $versionName"

        val privacyPolicyTxt = view.findViewById<TextView>(R.id.privacyPolicyTxt)
        // OR-ing adds the underline while keeping any paint flags the layout already set.
        privacyPolicyTxt.paintFlags = privacyPolicyTxt.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        privacyPolicyTxt.setOnClickListener {
            // The activity is looked up at click time rather than captured when the dialog is
            // built.
            PrivacyPolicyDialog.show(requireActivity(), false)
        }

        val changeLogDialogTxt = view.findViewById<TextView>(R.id.changelogText)
        changeLogDialogTxt.paintFlags = changeLogDialogTxt.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        changeLogDialogTxt.setOnClickListener {

            ChangeLogDialog.showChangelogDialog(requireActivity().supportFragmentManager)
        }

        val builder = MaterialAlertDialogBuilder(requireActivity())

        // A null listener is enough for OK, because alert dialog buttons dismiss the dialog by
        // default.
        val theDialog = builder.setPositiveButton(android.R.string.ok,null).setView(view).create()

        return theDialog
    }

    companion object

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
