/*
 * Keeps only the Context passed in and declares nothing else.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_skin

import android.content.Context

class CreateSkinManager(val context: Context) {

}
