/*
 * Tells the show callback which button was pressed: Add gives OK, cancel gives CANCEL.
 */
package `in`.obbelio.customwidget.ui_new.fragments.help

enum class TutorialEditApkWidgetsDialogCallback {
    OK,
    CANCEL
}
