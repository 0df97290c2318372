/*
 * A shared callback that does nothing when invoked and returns Unit.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects

object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
