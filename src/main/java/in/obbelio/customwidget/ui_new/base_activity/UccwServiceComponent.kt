/*
 * Binds to UccwService while the lifecycle is started and relays the service's package added and
 * removed callbacks to the given Listener. ON_START binds with BIND_AUTO_CREATE. Once the service
 * connects, the binder yields the service and this component registers itself as its package
 * listener. ON_STOP removes that listener and unbinds, and the connected flag is shared between
 * the connection callbacks and onStopped.
 */
package `in`.obbelio.customwidget.ui_new.base_activity

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.UccwService

class UccwServiceComponent(
    private val activity: Activity,
    private val listener: Listener
) : LifecycleObserver, UccwService.PackageAddRemoveListener {
    interface Listener {
        fun onPackageAdded(packageName: String)
        fun onPackageRemoved(packageName: String)
    }

    /**
     * Set only on connection and not cleared on disconnect, so it can still refer to a service
     * whose connection was lost.
     */
    var uccwService: UccwService? = null
        private set
    private var connected: Boolean = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, iBinder: IBinder) {
            activity.logMessage("UccwServiceComponent: service connected")
            // The binder must be a UccwService.UccwSkinBinder, or this cast throws.
            uccwService = (iBinder as UccwService.UccwSkinBinder).service
            uccwService?.addPackageListener(this@UccwServiceComponent)
            connected = true
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            activity.logMessage("UccwServiceComponent: service disconnected")
            connected = false
        }
    }

    override fun onPackageAdded(s: String) {
        listener.onPackageAdded(s)
    }

    override fun onPackageRemoved(s: String) {
        listener.onPackageRemoved(s)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStarted() {
        Intent(activity, UccwService::class.java).also {
            activity.bindService(it, connection, Context.BIND_AUTO_CREATE)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopped() {
        activity.logMessage("UccwServiceComponent: onStop")
        uccwService?.removePackageListener(this)
        if (connected) {
            // Clearing the flag keeps a later ON_STOP from calling unbindService a second time.
            activity.unbindService(connection); connected = false
        }
    }
}
