/*
 * Provides an editor control for nudging an x/y position, either by typing into two number fields
 * or by pressing four arrow buttons, plus a close button and a 3×3 grid of alignment buttons.
 * Every change is written into the shared currentPosition object and then echoed into the matching
 * field with setText. The text watchers turn field edits back into coordinates and report each
 * change to the Listener. A short tap on an arrow moves by one; holding it starts a Handler loop
 * whose step grows with each repeat until the finger lifts.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.custom_views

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

/**
 * The layout is inflated into this ConstraintLayout itself (attachToRoot = true), so all child
 * lookups in init use this view's own findViewById.
 */
class PositionView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Mutated in place by the buttons and text watchers; whatever object is handed to withPosition
     * or setPosition is the one that changes, since it is stored without copying.
     */
    var currentPosition: Position
        private set
    private val xEditText: EditText
    private val yEditText: EditText
    /**
     * Shared by all four buttons: reset to 1 on touch-down or click, then raised by whichever
     * repeat runnable is posted.
     */
    private var step = 0
    /**
     * Runs the repeat runnables on the thread that created this view, which for an inflated view
     * is the UI thread.
     */
    private val handler = Handler()

    // Repeated while a button is held down; the step grows up to 15 per repeat
    val mLeftRunnable: Runnable = object : Runnable {
        // Holding left: the first run comes 300 ms after touch-down with step 2, so x moves by 2,
        // 3, 4, 5… every 100 ms (14 after four repeats), and by 15 per repeat from the fourteenth
        // run on.
        override fun run() {
            if (step < 15) ++step
            currentPosition.x -= step
            updateXEditText()
            handler.postDelayed(this, 100)
        }
    }
    val mRightRunnable: Runnable = object : Runnable {
        override fun run() {
            if (step < 15) ++step
            currentPosition.x += step
            updateXEditText()
            handler.postDelayed(this, 100)
        }
    }
    val mDownRunnable: Runnable = object : Runnable {
        override fun run() {
            if (step < 15) ++step
            currentPosition.y += step
            updateYEditText()
            handler.postDelayed(this, 100)
        }
    }
    val mUpRunnable: Runnable = object : Runnable {
        override fun run() {
            if (step < 15) ++step
            currentPosition.y -= step
            updateYEditText()
            handler.postDelayed(this, 100)
        }
    }
    private val xTextView: TextView
    private val yTextView: TextView
    private val closeButton: Button
    private val commaTextView: TextView
    private val upButton: Button
    private val downButton: Button
    private val leftButton: Button
    private val rightButton: Button
    /**
     * Set false just before a programmatic setText so the watcher skips re-parsing, and true again
     * afterwards so later keyboard edits are parsed.
     */
    private var fromUserInput = false
    var listener: Listener? = null

    /**
     * Saves only the two coordinates next to the parent's state; the field contents and the
     * listener are not written to the Bundle.
     */
    override fun onSaveInstanceState(): Parcelable {
        //begin boilerplate code so parent classes can save state
        val bundle = Bundle()
        bundle.putParcelable("superstate", super.onSaveInstanceState())
        bundle.putInt("currentX", currentPosition.x)
        bundle.putInt("currentY", currentPosition.y)
        return bundle
    }

    /**
     * Installs a fresh Position here, so an object given earlier to withPosition no longer
     * receives changes after a restore.
     */
    override fun onRestoreInstanceState(ss: Parcelable) {
        val bundle = ss as Bundle
        super.onRestoreInstanceState(bundle.getParcelable<Parcelable>("superstate"))
        currentPosition = Position()
        currentPosition.x = bundle.getInt("currentX")
        currentPosition.y = bundle.getInt("currentY")
    }

    /**
     * Returns true for down, up and cancel so the button's own click handling is bypassed; clicks
     * are raised only through performClick below.
     */
    inner class MyTouchListener(private val mRunnable: Runnable) :
        OnTouchListener {
        var pressTime: Long = 0
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    pressTime = System.currentTimeMillis()
                    step = 1
                    handler.postDelayed(mRunnable, 300) //first repeat after 300 ms
                }
                MotionEvent.ACTION_UP -> {
                    handler.removeCallbacks(mRunnable)
                    val currentPressTime: Long = System.currentTimeMillis()
                    // A release within 300 ms counts as a tap: the repeat never ran, and
                    // performClick fires the button's OnClickListener, which moves by exactly 1.
                    // Longer presses end without a click.
                    if (currentPressTime - pressTime < 300) v.performClick()
                }
                MotionEvent.ACTION_CANCEL -> {
                    handler.removeCallbacks(mRunnable)
                }
                else -> {
                    // Other actions are not consumed here, and the repeat keeps going until
                    // ACTION_UP or ACTION_CANCEL.
                    return false
                }
            }
            return true
        }

    }

    /**
     * Same effect as setPosition, but returns this so it can be chained after construction.
     */
    fun withPosition(position: Position): PositionView2 {
        currentPosition = position
        updateXEditText()
        updateYEditText()
        return this
    }

    /**
     * setText calls afterTextChanged synchronously, so the listener is notified of this
     * programmatic change even though the text is not parsed.
     */
    private fun updateXEditText() {
        fromUserInput = false
        xEditText.setText(currentPosition.x.toString())
    }

    private fun updateYEditText() {
        fromUserInput = false
        yEditText.setText(currentPosition.y.toString())
    }
    /**
     * Shown or hidden as one unit by setAlignEnabled.
     */
    private val alignGroup: View


    init {
        // Assigned before inflation so currentPosition is never uninitialized when the watchers or
        // buttons first run.
        currentPosition = Position()
        LayoutInflater.from(context).inflate(
            R.layout.position_view_with_align,
            this, true
        )
        xTextView = findViewById(R.id.xTxt)
        yTextView = findViewById(R.id.yTxt)
        closeButton = findViewById(R.id.closeBtn)
        commaTextView = findViewById(R.id.commaTxt)
        xEditText = findViewById<View>(R.id.editTextX) as EditText
        xEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text such as a lone "-" keeps the previous x, yet the
                // listener is still notified below.
                if (fromUserInput) {
                    try {
                        currentPosition.x = s.toString().toInt()
                    } catch (ex: NumberFormatException) { // non-numeric input is ignored
                    }
                }
                // Reset on every call, including programmatic ones, so the next edit counts as
                // user input.
                fromUserInput = true
                listener?.onPositionChanged(currentPosition)
            }
        })
        yEditText = findViewById<View>(R.id.editTextY) as EditText
        yEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (fromUserInput) {
                    try {
                        currentPosition.y = s.toString().toInt()
                    } catch (ex: NumberFormatException) { // non-numeric input is ignored
                    }
                }
                fromUserInput = true
                listener?.onPositionChanged(currentPosition)
            }
        })
        upButton = findViewById(R.id.buttonTemplates)
        // Reached only from performClick on a short tap; y decreases upward, so up subtracts and
        // down adds.
        upButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                step = 1
                --currentPosition.y
                updateYEditText()
            }
        })
        // The touch listener owns press timing; without it a held button would give a single click
        // rather than repeats.
        upButton.setOnTouchListener(MyTouchListener(mUpRunnable))
        leftButton = findViewById(R.id.button2)
        leftButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                step = 1
                --currentPosition.x
                updateXEditText()
            }
        })
        leftButton.setOnTouchListener(MyTouchListener(mLeftRunnable))
        rightButton = findViewById(R.id.button3)
        rightButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                step = 1
                ++currentPosition.x
                updateXEditText()
            }
        })
        rightButton.setOnTouchListener(MyTouchListener(mRightRunnable))
        downButton = findViewById(R.id.button4)
        downButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                step = 1
                ++currentPosition.y
                updateYEditText()
            }
        })
        downButton.setOnTouchListener(MyTouchListener(mDownRunnable))
        findViewById<View>(R.id.closeBtn).setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                listener?.onCloseClicked()
            }
        })
        alignGroup = findViewById(R.id.alignGroup)
        // Alignment indices run row by row over the 3×3 grid: 0–2 top, 3–5 middle, 6–8 bottom,
        // left to right.
        findViewById<View>(R.id.alignTopLeft)
            .setOnClickListener { listener?.onAlignSelected(0) }
        findViewById<View>(R.id.alignTopMiddle)
            .setOnClickListener { listener?.onAlignSelected(1) }
        findViewById<View>(R.id.alignTopRight)
            .setOnClickListener { listener?.onAlignSelected(2) }
        findViewById<View>(R.id.alignLeftMiddle)
            .setOnClickListener { listener?.onAlignSelected(3) }
        findViewById<View>(R.id.alignCenter)
            .setOnClickListener { listener?.onAlignSelected(4) }
        findViewById<View>(R.id.alignRightMiddle)
            .setOnClickListener { listener?.onAlignSelected(5) }
        findViewById<View>(R.id.alignBottomLeft)
            .setOnClickListener { listener?.onAlignSelected(6) }
        findViewById<View>(R.id.alignBottomCenter)
            .setOnClickListener { listener?.onAlignSelected(7) }
        findViewById<View>(R.id.alignBottomRight)
            .setOnClickListener { listener?.onAlignSelected(8) }
    }

    /**
     * GONE rather than INVISIBLE, so the grid takes no space in the layout when disabled.
     */
    fun setAlignEnabled(enabled: Boolean) {
        alignGroup.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Both fields are refreshed, so the listener receives two onPositionChanged calls, one after
     * the x field and one after the y field.
     */
    fun setPosition(position: Position) {
        currentPosition = position
        updateXEditText()
        updateYEditText()
    }

    /**
     * Hides both fields, their labels and the comma together; the arrow buttons stay usable and
     * still change currentPosition.
     */
    fun setShowOnlyButtons(isShowOnlyButtons: Boolean) {
        if (isShowOnlyButtons) {
            xEditText.visibility = View.GONE
            yEditText.visibility = View.GONE
            xTextView.visibility = View.GONE
            yTextView.visibility = View.GONE
            commaTextView.visibility = View.GONE
        } else {
            xEditText.visibility = View.VISIBLE
            yEditText.visibility = View.VISIBLE
            xTextView.visibility = View.VISIBLE
            yTextView.visibility = View.VISIBLE
            commaTextView.visibility = View.VISIBLE
        }
    }

    /**
     * onPositionChanged gets the live currentPosition object, not a snapshot; onAlignSelected
     * takes the 0–8 grid index.
     */
    interface Listener {
        fun onCloseClicked()
        fun onAlignSelected(aIndex: Int)
        fun onPositionChanged(position: Position?)
    }
}
