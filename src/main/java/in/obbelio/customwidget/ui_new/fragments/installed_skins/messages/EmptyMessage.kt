/*
 * A single shared empty-state item whose layout id makes the adapter create an
 * EmptyMessageViewHolder.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages

import `in`.obbelio.customwidget.R

object EmptyMessage : InstalledSkinsMessage(
        "",
        layoutResId = R.layout.layout_installed_skins_fragment_empty
)
