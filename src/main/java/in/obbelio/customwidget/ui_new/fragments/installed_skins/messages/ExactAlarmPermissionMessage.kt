/*
 * Message item with allow_exact_alarm text and img_exact_alarm_permission image, rendered by the
 * default message layout.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages

import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.R

class ExactAlarmPermissionMessage : InstalledSkinsMessage(
        MyApplication.appContext.getString(R.string.allow_exact_alarm),
        R.drawable.img_exact_alarm_permission
)
