/*
 * Shows a dialog built from the tutorial layout, with two buttons. The positive button goes to
 * PutWidgetOnHomescreenClickListener, which receives this instance so it can use its context. The
 * negative button, labelled with the installed skins string, wraps the caller's onNegativeClick in
 * DialogClickListener.
 */
package `in`.obbelio.customwidget.ui_new.fragments.help

import android.content.Context
import android.view.LayoutInflater
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.sytatra.core_module.DialogClickListener
import `in`.obbelio.customwidget.R

class TutorialPutWidgetOnHomescreenDialog(
    val context: Context
) {
    fun show(goToHomeScreen: Boolean, onNegativeClick: () -> Unit) {
        val inflatedView =  LayoutInflater.from(context)
            .inflate(R.layout.dialog_tutorial_put_widget_on_homescreen, null)

        MaterialAlertDialogBuilder(context)
            .setView(inflatedView)
            .setPositiveButton(
                android.R.string.ok,
                PutWidgetOnHomescreenClickListener(goToHomeScreen, this))
            .setNegativeButton(R.string.installed_skins, DialogClickListener(onNegativeClick))
            .show()
    }
}
