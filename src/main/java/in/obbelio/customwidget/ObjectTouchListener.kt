/*
 * Touch listener with two roles chosen by constructor. The object and activity form sets mode 0
 * and drags the selected skin object across the editor preview. The listener and view holder form
 * sets mode 1 and reports touch-downs on a list item. The private primary constructor leaves the
 * other role's fields null, and the !! in each branch relies on this pairing.
 */
package `in`.obbelio.customwidget

import android.view.MotionEvent
import android.view.View
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.UccwObjectItem

class ObjectTouchListener private constructor(
    private val mode: Int,
    private val uccwObject: UccwObject<*, *>?,
    private val activity: EditorActivity2?,
    private val listener: UccwObjectItem.UccwObjectViewHolder.Listener?,
    private val viewHolder: UccwObjectItem.UccwObjectViewHolder?
) : View.OnTouchListener {

    constructor(uccwObject: UccwObject<*, *>, activity: EditorActivity2) :
            this(0, uccwObject, activity, null, null)

    constructor(
        listener: UccwObjectItem.UccwObjectViewHolder.Listener,
        viewHolder: UccwObjectItem.UccwObjectViewHolder
    ) : this(1, null, null, listener, viewHolder)

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                when {
                    event.action == MotionEvent.ACTION_MOVE && uccwObject != null -> {
                        uccwObject.skin?.metaData?.also { metaData ->
                            val xp = event.x.toDouble() / v.width
                            val yp = event.y.toDouble() / v.height

                            val x = (metaData.width * xp).toInt()
                            val y = (metaData.height * yp).toInt()

                            val position = uccwObject.properties.position
                            position.x = x
                            position.y = y

                            // Position changes are followed by a preview update request and then
                            // an activity state refresh.
                            activity!!.editorViewModel.requestUpdate()
                            activity.refreshState()
                        }
                    }
                }
            }
            else -> {
                // Reports a touch down on the item together with its position
                if (event.action == MotionEvent.ACTION_DOWN) {
                    listener!!.onTouchDown(viewHolder!!.bindingAdapterPosition, viewHolder)
                }
            }
        }
        // True is returned for every event, including ACTION_DOWN, so the view keeps receiving the
        // MOVE events of the gesture.
        return true
    }

}
