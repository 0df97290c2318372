/*
 * URL span created with a null URL whose click handler does nothing.
 */
package `in`.obbelio.customwidget.util

import android.text.style.URLSpan
import android.view.View

class LinkSupportUrlSpan : URLSpan(null as String?) {

    override fun onClick(widget: View) {
    }
}
