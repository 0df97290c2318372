/*
 * Item whose gamezop layout selects GamezopViewHolder, with imageResId2 as the image the adapter
 * loads into it.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages

import `in`.obbelio.customwidget.R

class GamezopMessage
(
        val imageResId2: Int = R.drawable.img_gamezop
) : InstalledSkinsMessage(
        "",
        layoutResId = R.layout.layout_installed_skins_fragment_gamezop
)
