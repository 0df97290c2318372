package `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages

import `in`.obbelio.customwidget.R

/**
 * No text; the adapter draws it with WidgetsByYouViewHolder, the layout the quit dialog shows for
 * the same app.
 */
class WidgetsByYouMessage(
    val iconResId: Int = R.drawable.ic_logo_web_512
) : InstalledSkinsMessage(
    text = "",
    layoutResId = R.layout.include_remove_ads_in_app_product
)
