/*
 * Runs a colour picker built from a hue strip, a saturation-brightness square, a hex text field
 * and old and new colour swatches, all sharing the hsv array. A touch on the strip or the square
 * writes hsv, moves the cursor or target marker and rewrites the hex text. The text watcher then
 * parses that text back into hsv and calls updateColor, which reports the colour through
 * onColorChanged. Markers need measured sizes, so they are first placed after a layout pass. A
 * colour list kept in a fragment-scoped ViewModel is observed while the view exists.
 */
package yuku.ambilwarna.new_lib

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import fragment.observers.ObserverAdapter
import yuku.ambilwarna.AmbilWarnaView
import yuku.ambilwarna.R

@SuppressLint("ClickableViewAccessibility")
open class ColorFragment : Fragment(R.layout.new_lib_fragment_color), View.OnTouchListener {
    private lateinit var saturationView: AmbilWarnaView
    private lateinit var hueView: View
    private lateinit var oldColorView: View
    private lateinit var newColorView: View
    private lateinit var cursorView: ImageView
    private lateinit var targetView: ImageView
    private lateinit var viewContainer: ViewGroup
    private lateinit var editText: EditText
    private lateinit var panel: ViewGroup
    lateinit var cacheColorsContainer: LinearLayout

    val viewCache = mutableMapOf<Int, View>() // cache of views, cleared when the view is destroyed

    private val viewModelLazy by viewModels<ColorViewModel>()

    /**
     * Replaced in onCreate whenever arguments exist; a Bundle without the key gives 0 there.
     */
    private var initialColor = -0xFFFF01 // initial color
    val hsv = FloatArray(3) // current color

    private val color: Int
        get() = Color.HSVToColor(hsv)

    /**
     * Drops the first two hex digits (alpha), so 0xFF3366CC becomes "3366cc"; a string shorter
     * than two digits, such as for 0, gives "".
     */
    private fun formatHex (color: Int): String {
        return try {
            val hex = Integer.toHexString(color)
            hex.substring(2)
        } catch (e: StringIndexOutOfBoundsException) {
            ""
        }
    }

    fun getHue(): Float {        // hue in degrees
        return hsv[0]
    }

    private fun updateCursorPosition() {
        // Hue runs right to left: width 360 and hue 90 give x 270. Hue 0 gives the full width,
        // which is turned into 0.
        val cursorX = hueView.measuredWidth - getHue() * hueView.measuredWidth / 360f
        internal_updateCursorPositionWithX((if (cursorX == hueView.measuredWidth.toFloat()) 0f else cursorX))
    }

    private fun internal_updateCursorPositionWithX(cursorX: Float) {
        val params = cursorView.layoutParams as RelativeLayout.LayoutParams
        val top = hueView.top
        // Puts a third of the cursor's height above the strip's top edge. Padding is subtracted
        // because margins start inside the container's padding.
        params.topMargin = (top - Math.floor(cursorView.measuredHeight / 3.0) - viewContainer.paddingTop).toInt()
        params.leftMargin = ((hueView.left + cursorX) - Math.floor(cursorView.measuredWidth / 2.0) - viewContainer.paddingLeft).toInt()
        cursorView.layoutParams = params
    }

    private fun updateTargetPosition() {
        // Saturation grows left to right and value grows bottom to top: width 200 and s 0.5 give x
        // 100.
        val x = hsv[1] * saturationView.measuredWidth
        val y = (1f - hsv[2]) * saturationView.measuredHeight
        val params = targetView.layoutParams as RelativeLayout.LayoutParams
        params.leftMargin = (saturationView.left + x - Math.floor(targetView.measuredWidth / 2.0) - viewContainer.paddingLeft).toInt()
        params.topMargin = (saturationView.top + y - Math.floor(targetView.measuredHeight / 2.0) - viewContainer.paddingTop).toInt()
        targetView.layoutParams = params
    }

    /**
     * Does not call onColorChanged; the hue touch path reaches it through the hex text watcher.
     */
    fun applyHue() {
        saturationView.setHue(getHue())
        updateCursorPosition()
        newColorView.setBackgroundColor(color)
    }

    fun updateColor() {
        updateTargetPosition()
        val color = color
        newColorView.setBackgroundColor(color)
        onColorChanged(color)
    }

    open fun onColorChanged(color: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Key "abw_co_or" supplies the starting colour and also fills the old-colour swatch.
        arguments?.let { initialColor = it.getInt("abw_co_or") }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Color.colorToHSV(initialColor, hsv)
        hueView = view.findViewById(R.id.ambilwarna_viewHue)
        saturationView = view.findViewById(R.id.ambilwarna_viewSatBri)
        cursorView = view.findViewById(R.id.ambilwarna_cursor)
        oldColorView = view.findViewById(R.id.ambilwarna_warnaLama)
        newColorView = view.findViewById(R.id.ambilwarna_warnaBaru)
        targetView = view.findViewById(R.id.ambilwarna_target)
        viewContainer = view.findViewById(R.id.ambilwarna_viewContainer)
        saturationView.setHue(getHue())

        oldColorView.setBackgroundColor(initialColor)
        newColorView.setBackgroundColor(initialColor)

        editText = view.findViewById(R.id.editText)
        // Sets the text before the watcher is added, so the initial colour does not go through
        // parsing.
        editText.setText(formatHex(initialColor))
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Adding "ff" makes the colour opaque. Text that is not six or eight valid hex
                // digits makes parseColor throw, and hsv is left unchanged.
                val color = "${"#ff"}$s"
                try {
                    Color.colorToHSV(Color.parseColor(color), hsv)
                    applyHue()
                    updateColor()
                } catch (e: IllegalArgumentException) {
                    // Not important, color code won't apply
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        val vto = view.viewTreeObserver
        // Measured sizes are still 0 here, so markers are placed after the first layout. The
        // listener then removes itself so it runs only once.
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                updateCursorPosition()
                updateTargetPosition()
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        hueView.setOnTouchListener(this)
        saturationView.setOnTouchListener(this)
        panel = view.findViewById<LinearLayout>(R.id.panel)
        cacheColorsContainer = view.findViewById(R.id.cacheColorsContainer)

        // Bound to the view lifecycle, so a list set before the view exists is delivered once the
        // view is started.
        viewModelLazy.colors.observe(viewLifecycleOwner, ObserverAdapter(this))
    }

    /**
     * Shows the given colours as swatches; a tap on one picks it.
     */
    fun setColors(colors: List<Int>) {
        // Uses setValue, so it must be called on the main thread.
        viewModelLazy.colors.value = colors
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v == hueView) {
            if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP) {
                var x = event.x

                if (x < 0f) x = 0f

                // With x equal to the width, hue would reach 0 and wrap to the other end; the
                // small offset keeps it just above 0.
                if (x > hueView.measuredWidth.toFloat()) x = (hueView.measuredWidth - 0.001f) // to avoid looping from end to start.

                // Width 360 and x 90 give hue 270; x 0 gives 360, which becomes 0.
                var hue = 360f - 360f / hueView.measuredWidth * x
                if (hue == 360f) hue = 0f
                hsv[0] = hue

                // setText triggers the text watcher, which parses the text back into hsv and calls
                // updateColor.
                applyHue()
                editText.setText(formatHex(color))
                // Returning true for down keeps the move and up events coming; other actions fall
                // through to false.
                return true
            }
        } else if (v == saturationView) {
            if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP) {
                var x = event.x
                var y = event.y

                if (x < 0f) x = 0f
                if (x > saturationView.measuredWidth.toFloat()) x = saturationView.measuredWidth.toFloat()
                if (y < 0f) y = 0f
                if (y > saturationView.measuredHeight.toFloat()) y = saturationView.measuredHeight.toFloat()

                // Width 200 and x 50 give saturation 0.25; height 100 and y 25 give value 0.75.
                hsv[1] = 1f / saturationView.measuredWidth * x
                hsv[2] = 1f - (1f / saturationView.measuredHeight * y)

                updateColor()
                // updateColor has already reported the colour, and this setText reports it again
                // through the watcher.
                editText.setText(formatHex(color))
                return true
            }
        }
        return false
    }

    companion object
}
