/*
 * A RecyclerView whose onTouchEvent always returns false without calling the base handling, so
 * touches reaching it are reported as unconsumed.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class UntouchableRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }
}
