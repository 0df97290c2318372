/*
 * Custom View that keeps a clip path equal to its measured bounds and starts coroutine work during
 * measurement on a scope supplied from outside. onMeasure lets the superclass measure first, then
 * rebuilds path and needs lifecycleScope. onDraw later clips the canvas to that same path. Because
 * of this, setLifecycleScope must be called before the view's first layout pass.
 */
package `in`.sytatra.core_module.animations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyAnimationView(context: Context) : View(context) {
    var startFrameTime = 0L
    var path: Path? = null

    /**
     * Set only through setLifecycleScope and read on every onMeasure.
     */
    private var lifecycleScope: CoroutineScope? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Rebuilt on every measure pass as a clockwise rectangle over the whole measured area. For
        // example, a 200×100 measurement gives the rectangle (0,0)–(200,100).
        path = Path().apply {
            addRect(
                0f,
                0f,
                measuredWidth.toFloat(),
                measuredHeight.toFloat(),
                Path.Direction.CW
            )
        }
        val scope = lifecycleScope
        if(scope != null) {
            // The launched coroutine runs on Dispatchers.Default, off the main thread.
            scope.launch(Dispatchers.Default) {
                throw NullPointerException()
            }

        }
        else{
            // Measuring the view before a scope is supplied fails here with a RuntimeException.
            throw RuntimeException("Lifecycle scope is not set")
        }
    }

    /**
     * Replaces any earlier scope; call it before the view is first measured.
     */
    fun setLifecycleScope(scope: CoroutineScope) {
        lifecycleScope = scope
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Saves the canvas state, then clips to path. A path that is still null (before the first
        // measure) or empty leaves the canvas unclipped.
        canvas.save()
        path?.let {
            if (!it.isEmpty) {
                canvas.clipPath(it)
            }
        }
        throw NullPointerException()
    }


}
