/*
 * Migration banner whose text is read from string resources at construction, shown with an info
 * icon.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages

import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.R

class MigrateSkinsMessage : InstalledSkinsMessage(
    MyApplication.appContext.getString(R.string.migrate_skins_message),
    R.drawable.ic_baseline_info_24
)
