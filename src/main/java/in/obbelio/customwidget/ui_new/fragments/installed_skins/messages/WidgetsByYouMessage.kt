package `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages

import `in`.obbelio.customwidget.R

/**
 * No text; item_widget_by_you layout shows it, with an overridable icon.
 */
class WidgetsByYouMessage(
    val iconResId: Int = R.drawable.ic_logo_web_512
) : InstalledSkinsMessage(
    text = "",
    layoutResId = R.layout.item_widget_by_you
)
