/*
 * Message item with backup_skins_message text and img_backup_skins image, rendered by the default
 * message layout.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages

import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.R

class BackupSkinsMessage : InstalledSkinsMessage(
        MyApplication.appContext.getString(R.string.backup_skins_message),
        R.drawable.img_backup_skins
)
