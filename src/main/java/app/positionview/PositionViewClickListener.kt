/*
 * Routes each button of a position editor to one of three effects by its action number. It either
 * nudges the view's current position one unit along an axis and refreshes that axis's text,
 * reports an alignment code to the view's optional listener, or asks that listener to dismiss.
 * Listener calls do nothing while view.listener is null.
 */
package app.positionview

import android.view.View
import `in`.obbelio.customwidget.ui_new.editor_activity.custom_views.PositionView2

/**
 * Click handler for the buttons of [PositionView2]; [action] tells which button it serves.
 */
class PositionViewClickListener internal constructor(val view: PositionView2,
                                                     val action: Int)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // speed is reset to 1 before use, so each click moves exactly one unit. Actions 0
                // and 7 subtract from and add to y, for example 10 to 9 or 11, and actions 5 and 6
                // do the same for x.
                view.speed = 1
                view.currentPosition.y = view.currentPosition.y - view.speed
                view.updateYText()
            }

            1 -> view.listener?.onAlignChanged(5)

            2 -> view.listener?.onAlignChanged(6)

            3 -> view.listener?.onAlignChanged(7)

            4 -> view.listener?.onAlignChanged(8)

            5 -> {
                view.speed = 1
                view.currentPosition.x = view.currentPosition.x - view.speed
                view.updateXText()
            }

            6 -> {
                view.speed = 1
                view.currentPosition.x = view.currentPosition.x + view.speed
                view.updateXText()
            }

            7 -> {
                view.speed = 1
                view.currentPosition.y = view.currentPosition.y + view.speed
                view.updateYText()
            }

            8 -> view.listener?.onDismiss()

            9 -> view.listener?.onAlignChanged(0)

            10 -> view.listener?.onAlignChanged(1)

            11 -> view.listener?.onAlignChanged(2)

            // Action 13 and any number not listed fall to the else branch, which sends alignment
            // 4.
            12 -> view.listener?.onAlignChanged(3)

            else -> view.listener?.onAlignChanged(4)
        }
    }

}
