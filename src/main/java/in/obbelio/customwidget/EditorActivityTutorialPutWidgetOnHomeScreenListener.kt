/*
 * Wraps the editor activity so a tutorial step can call it as a plain function; each call goes
 * through the editor view model, passing the activity.
 */
package `in`.obbelio.customwidget

/**
 * The "installed skins" button of the put-widget-on-home-screen lesson: the edits are kept and the
 * editor goes back to the skins list.
 */
class EditorActivityTutorialPutWidgetOnHomeScreenListener(
    private val activity: EditorActivity2
) : () -> Unit {

    override fun invoke() {
        activity.editorViewModel.autoSaveAndGoToHome(activity)
    }
}
