/*
 * Remove-ads banner whose text is read from string resources at construction, with a block icon.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages

import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.R

class RemoveAdsMessage : InstalledSkinsMessage(
    MyApplication.appContext.getString(R.string.remove_ads),
    R.drawable.ic_baseline_block_24
)
