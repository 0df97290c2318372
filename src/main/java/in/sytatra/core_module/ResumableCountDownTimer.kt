package `in`.sytatra.core_module

import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Register it as a lifecycle observer so onDestroy cancels the timer. The listener must be
 * non-null at construction, because init calls it through !!.
 */
open class ResumableCountDownTimer(
    totalTime: Long,
    tickInterval: Long,
    listener: Listener?
) : LifecycleObserver {
    interface Listener {

        /**
         * Called once the timer is ready; use it to make a call to [startTimer].
         */
        fun onStartTimerAvailable()

        /**
         * Here you should hopefully have a non-zero [startTime]; you should freeze the
         * current state of the Activity and save [stopTime].
         */
        fun onStopTimer(
            startTime: Long,
            stopTime: Long
        )

        /**
         * Here you should reset your UI, change the text and un-freeze it.
         */
        fun onResumeTimer(
            startTime: Long,
            stopTime: Long,
            millisUntilFinished: Long
        )
    }

    /**
     * The running timer, created by [initCountDownTimer].
     */
    private lateinit var countDownTimer: CountDownTimer
    private var listener: Listener?
    private var totalTime: Long

    /**
     * Holds the remaining time reported by the last [CountDownTimer.onTick].
     */
    var stopTime: Long = 0

    /**
     * Holds the time at which the timer was started with [startTimer].
     */
    var startTime: Long = 0
    val isStarted: Boolean
        get() = startTime > 0
    /**
     * True once started with under one second left. stopTime is 0 until the first tick, so a
     * just-started timer also reads as finished.
     */
    val isFinished: Boolean
        get() = isStarted && stopTime < 1000

    /**
     * Starts the timer, notifies the listener and records [startTime].
     */
    fun startTimer() {
        countDownTimer.start()
        // The listener gets the previous startTime, because startTime is updated after this call.
        listener!!.onResumeTimer(startTime, stopTime, totalTime)
        startTime = System.currentTimeMillis()
    }

    /**
     * Cancels the timer and drops the listener when the lifecycle owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        countDownTimer.cancel()
        // After destroy, startTimer throws at listener!!.
        listener = null
    }

    private fun initCountDownTimer(tickInterval: Long) {
        countDownTimer = object : CountDownTimer(totalTime, tickInterval) {
            override fun onTick(
                millisUntilFinished: Long
            ) {
                stopTime = millisUntilFinished
            }

            override fun onFinish() {
                stopTime = 0
            }
        }
    }

    /**
     * totalTime must be set before initCountDownTimer reads it. The listener is called last, so it
     * can already call startTimer.
     */
    init {
        this.listener = listener
        this.totalTime = totalTime
        initCountDownTimer(tickInterval)
        listener!!.onStartTimerAvailable()
    }
}
