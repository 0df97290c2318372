/*
 * A compound view for nudging an x/y Position. Four arrow buttons move it by 1 on a tap, or
 * repeatedly with growing steps while held. Two text fields show the numbers and accept typed
 * ones, and a grid of alignment buttons reports fixed codes to the listener. Button moves write
 * currentPosition and then call updateXText or updateYText. That setText fires a text watcher,
 * which notifies the listener, so the watchers are the single path to onPositionChanged. The
 * position, the handler and speed are shared by all four buttons.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.custom_views

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Position

// The XML attributes are handed on to the layout.
class PositionView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * False while the code itself sets the text, so the watcher skips parsing. Each watcher sets
     * it back to true afterwards, so the next change, typed by the user, is parsed.
     */
    var userEditing: Boolean = false
    /**
     * Step size of the held-button repeat. It is reset to 1 on each press and raised by one per
     * repeat up to 15, and it is shared by every direction.
     */
    var speed: Int = 0

    /**
     * onPositionChanged fires on every text change in either field, including changes made by the
     * code.
     */
    interface Listener {
        fun onDismiss()
        fun onAlignChanged(align: Int)
        fun onPositionChanged(position: Position?)
    }

    var listener: Listener? = null

    /**
     * setPosition keeps the given object rather than a copy, so button moves also change the
     * caller's Position. Restoring state replaces it with a new object.
     */
    var currentPosition: Position = Position()
        private set

    /**
     * Created without a Looper, so it runs the repeat runnables on the thread that built the view.
     */
    private val mHandler = Handler()

    fun getMLeftRunnable(): Runnable = mLeftRunnable
    fun getMRightRunnable(): Runnable = mRightRunnable
    fun getMDownRunnable(): Runnable = mDownRunnable
    fun getMUpRunnable(): Runnable = mUpRunnable

    /**
     * Each repeat raises speed before moving and reposts itself every 100 ms until the touch
     * listener removes it. A one-second hold runs at 300, 400 … 1000 ms, which is eight runs
     * moving 2+3+…+9 = 44.
     */
    private val mLeftRunnable: Runnable = object : Runnable {
        override fun run() {
            if (speed < 15) speed++
            currentPosition.x = currentPosition.x - speed
            updateXText()
            mHandler.postDelayed(this, 100)
        }
    }

    private val mRightRunnable: Runnable = object : Runnable {
        override fun run() {
            if (speed < 15) speed++
            currentPosition.x = currentPosition.x + speed
            updateXText()
            mHandler.postDelayed(this, 100)
        }
    }

    /**
     * For y, down adds and up subtracts, so y grows downward.
     */
    private val mDownRunnable: Runnable = object : Runnable {
        override fun run() {
            if (speed < 15) speed++
            currentPosition.y = currentPosition.y + speed
            updateYText()
            mHandler.postDelayed(this, 100)
        }
    }

    private val mUpRunnable: Runnable = object : Runnable {
        override fun run() {
            if (speed < 15) speed++
            currentPosition.y = currentPosition.y - speed
            updateYText()
            mHandler.postDelayed(this, 100)
        }
    }

    private val xEdit: EditText
    private val yEdit: EditText
    private val commaLabel: TextView
    private val xLabel: TextView
    private val yLabel: TextView

    val closeButton: Button
    private val alignGroup: View

    init {
        val inflater = LayoutInflater.from(context)
        // Attaching to this view makes the layout's children its own, which every findViewById
        // below relies on.
        inflater.inflate(R.layout.position_view_no_align_new, this, true)

        xLabel = findViewById(R.id.xTxt)
        yLabel = findViewById(R.id.yTxt)
        closeButton = findViewById(R.id.closeBtn)

        commaLabel = findViewById(R.id.commaTxt)

        xEdit = findViewById(R.id.xEdit)
        xEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // A failed parse, such as an empty field, keeps the previous value but still
                // notifies the listener.
                if (userEditing) {
                    try {
                        currentPosition.x = Integer.parseInt(editable.toString())
                    } catch (ignored: NumberFormatException) {
                    }

                }
                // Reached for both code-driven and typed changes, so every button move reaches the
                // listener through here.
                userEditing = true
                listener?.onPositionChanged(currentPosition)
            }
        })
        yEdit = findViewById<EditText>(R.id.yEdit)
        yEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (userEditing) {
                    try {
                        currentPosition.y = Integer.parseInt(editable.toString())
                    } catch (ignored: NumberFormatException) {
                    }
                }
                userEditing = true
                listener?.onPositionChanged(currentPosition)
            }
        })
        val upBtn = findViewById<Button>(R.id.buttonTemplates)

        // Each arrow button gets both a click, a single step of 1, and a touch listener for the
        // repeat. The touch listener consumes the touch and calls performClick itself for short
        // taps.
        upBtn.setOnClickListener {
            currentPosition.y = currentPosition.y - 1
            updateYText()
        }
        upBtn.setOnTouchListener(MyTouchListener(mUpRunnable))

        val leftBtn = findViewById<Button>(R.id.button2)
        leftBtn.setOnClickListener {
            currentPosition.x = currentPosition.x - 1
            updateXText()
        }
        leftBtn.setOnTouchListener(MyTouchListener(mLeftRunnable))

        val rightBtn = findViewById<Button>(R.id.button3)
        rightBtn.setOnClickListener {
            currentPosition.x = currentPosition.x + 1
            updateXText()
        }
        rightBtn.setOnTouchListener(MyTouchListener(mRightRunnable))

        val downBtn = findViewById<Button>(R.id.button4)
        downBtn.setOnClickListener {
            currentPosition.y = currentPosition.y + 1
            updateYText()
        }
        downBtn.setOnTouchListener(MyTouchListener(mDownRunnable))

        val closeBtn = findViewById<View>(R.id.closeBtn)
        closeBtn.setOnClickListener {
            listener?.onDismiss()
        }

        alignGroup = findViewById<View>(R.id.alignGroup)

        // Each alignment button reports its own alignment code to the listener
        val topLeftAlignBtn = findViewById<View>(R.id.topLeftAlign)
        topLeftAlignBtn.setOnClickListener {
            listener?.onAlignChanged(3)
        }

        val topCenterAlignBtn = findViewById<View>(R.id.topCenterAlign)
        topCenterAlignBtn.setOnClickListener {
            listener?.onAlignChanged(7)
        }

        val topRightAlignBtn = findViewById<View>(R.id.topRightAlign)
        topRightAlignBtn.setOnClickListener {
            listener?.onAlignChanged(2)
        }

        val leftAlign = findViewById<View>(R.id.leftAlign)
        leftAlign.setOnClickListener {
            listener?.onAlignChanged(6)
        }

        val centerAlign = findViewById<View>(R.id.centerAlign)
        centerAlign.setOnClickListener {
            listener?.onAlignChanged(CENTER)
        }

        val rightAlign = findViewById<View>(R.id.rightAlign)
        rightAlign.setOnClickListener {
            listener?.onAlignChanged(5)
        }

        val bottomLeftAlignBtn = findViewById<View>(R.id.bottomLeftAlign)
        bottomLeftAlignBtn.setOnClickListener {
            listener?.onAlignChanged(4)
        }

        val bottomCenterAlignBtn = findViewById<View>(R.id.bottomCenterAlign)
        bottomCenterAlignBtn.setOnClickListener {
            listener?.onAlignChanged(8)
        }

        val bottomRightAlignBtn = findViewById<View>(R.id.bottomRightAlign)
        bottomRightAlignBtn.setOnClickListener {
            listener?.onAlignChanged(1)
        }
    }

    /**
     * Expects the Bundle built by onSaveInstanceState. The text fields are not refreshed here.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val bundle = state as Bundle

        val superState = bundle.getParcelable<Parcelable>(EXTRA_SUPER_STATE)
        super.onRestoreInstanceState(superState)

        currentPosition = Position()
        currentPosition.x = bundle.getInt(EXTRA_CURRENT_X)
        currentPosition.y = bundle.getInt(EXTRA_CURRENT_Y)
    }

    /**
     * Wraps the super state together with x and y so the position survives the view being
     * recreated.
     */
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        val superState = super.onSaveInstanceState()
        bundle.putParcelable(EXTRA_SUPER_STATE, superState)
        bundle.putInt(EXTRA_CURRENT_X, currentPosition.x)
        bundle.putInt(EXTRA_CURRENT_Y, currentPosition.y)
        return bundle
    }

    /**
     * Hides or shows only the fields and labels, while the arrow buttons stay visible either way.
     */
    fun setShowOnlyButtons(showOnlyButtons: Boolean) {
        if (showOnlyButtons) {
            xEdit.visibility = View.GONE
            yEdit.visibility = View.GONE
            xLabel.visibility = View.GONE
            yLabel.visibility = View.GONE
            commaLabel.visibility = View.GONE
        } else {
            xEdit.visibility = View.VISIBLE
            yEdit.visibility = View.VISIBLE
            xLabel.visibility = View.VISIBLE
            yLabel.visibility = View.VISIBLE
            commaLabel.visibility = View.VISIBLE
        }
    }

    fun setPosition(position: Position) {
        this.currentPosition = position
        updateXText()
        updateYText()
    }

    /**
     * Same as setPosition, but it returns this so it can be chained.
     */
    fun withPosition(position: Position): PositionView2 {
        this.currentPosition = position
        updateXText()
        updateYText()
        return this
    }

    fun setAlignEnabled(alignmentEnabled: Boolean) {
        this.alignGroup.visibility = if (alignmentEnabled) View.VISIBLE else View.GONE
    }


    /**
     * Clears userEditing so the watcher fired by setText does not parse the text back, though it
     * still notifies the listener.
     */
    fun updateXText() {
        userEditing = false
        xEdit.setText(currentPosition.x.toString())
    }

    fun updateYText() {
        userEditing = false
        yEdit.setText(currentPosition.y.toString())
    }

    /**
     * One instance per button. A press schedules the repeat after 300 ms, and release or cancel
     * removes it.
     */
    inner class MyTouchListener(private val repeatRunnable: Runnable) : OnTouchListener {

        private var pressTime: Long = 0

        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    pressTime = System.currentTimeMillis()
                    speed = 1
                    mHandler.postDelayed(repeatRunnable, 300)
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    mHandler.removeCallbacks(repeatRunnable)
                    // A release under 300 ms counts as a tap: at 250 ms the view moves by 1. At
                    // 450 ms the repeats at 300 and 400 ms have moved 2 then 3, and no click
                    // follows.
                    if (System.currentTimeMillis() - pressTime < 300) view.performClick()
                    return true
                }
                // Cancel stops the repeat but falls through to return false, with no click.
                MotionEvent.ACTION_CANCEL -> {
                    mHandler.removeCallbacks(repeatRunnable)
                }
            }
            return false
        }
    }

    companion object {

        private const val EXTRA_SUPER_STATE = "superstate"
        private const val EXTRA_CURRENT_X = "currentX"
        private const val EXTRA_CURRENT_Y = "currentY"

        /**
         * Code sent by the center alignment button, while the other alignment buttons send literal
         * codes.
         */
        const val CENTER = 0
    }
}
