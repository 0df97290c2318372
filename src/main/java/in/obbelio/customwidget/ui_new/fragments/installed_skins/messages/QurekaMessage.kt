/*
 * Textless Qureka banner with its own layout and a separate icon resource.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages

import `in`.obbelio.customwidget.R

class QurekaMessage : InstalledSkinsMessage(
    text = "",
    layoutResId = R.layout.item_qureka
) {
    val iconResId = R.drawable.ic_qureka_new
}
