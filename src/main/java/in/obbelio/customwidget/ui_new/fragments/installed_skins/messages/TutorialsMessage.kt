/*
 * Tutorials banner whose text is read from string resources at construction, with a tutorial icon.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages

import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.R

class TutorialsMessage : InstalledSkinsMessage(
    MyApplication.appContext.getString(R.string.open_tutorial_message),
    R.drawable.ic_tutorial
)
