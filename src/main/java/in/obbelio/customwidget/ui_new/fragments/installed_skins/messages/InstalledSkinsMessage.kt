package `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages

import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.R

// layoutResId also serves as the adapter's view type
abstract class InstalledSkinsMessage(
    val text: String,
    val imageResId: Int = -1,
    val buttonText: String = MyApplication.appContext.getString(R.string.ok),
    val layoutResId: Int = R.layout.layout_installed_skins_fragment_message
)
