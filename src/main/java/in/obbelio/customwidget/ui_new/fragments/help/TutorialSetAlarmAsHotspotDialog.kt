/*
 * Holds a context and declares no members or behaviour.
 */
package `in`.obbelio.customwidget.ui_new.fragments.help

import android.content.Context

class TutorialSetAlarmAsHotspotDialog(
    private val context: Context
)
