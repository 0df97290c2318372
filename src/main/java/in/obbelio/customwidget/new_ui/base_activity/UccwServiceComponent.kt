/*
 * Binds to UccwService while the observed lifecycle is started and passes the service's package
 * added and removed events on to listener. ON_START binds through connection. When the service
 * connects, the component registers itself as the service's package listener. ON_STOP unregisters
 * it and unbinds, so the start and stop pair can repeat across the activity's life.
 */
package `in`.obbelio.customwidget.new_ui.base_activity

import android.app.Activity
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import `in`.obbelio.customwidget.UccwService

class UccwServiceComponent(
        private val activity: Activity,
        private val listener: Listener) : LifecycleObserver, UccwService.PackageAddRemoveListener {

    interface Listener {
        fun onPackageAdded(pkg: String)

        fun onPackageRemoved(pkg: String)
    }

    private var service: UccwService? = null
    /**
     * Guards unbindService in onStopped. It is true from connection until a stop or a disconnect.
     */
    private var bound: Boolean = false

    private val connection: ServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, iBinder: IBinder) {
            MediaSessionCompat.e(activity, "UccwServiceComponent: service connected")
            service = (iBinder as UccwService.UccwSkinBinder).service
            service?.addPackageAddRemoveListener(this@UccwServiceComponent)
            bound = true
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            MediaSessionCompat.e(activity, "UccwServiceComponent: service disconnected")
            // service is not cleared here, so onStopped can still unregister the listener from it.
            bound = false
        }
    }

    override fun onPackageAdded(pkg: String) {
        listener.onPackageAdded(pkg)
    }

    override fun onPackageRemoved(pkg: String) {
        listener.onPackageRemoved(pkg)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStarted(){
        UccwService.bind(activity, connection)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopped(){
        MediaSessionCompat.e(activity, "UccwServiceComponent: onStop")
        // This runs before unbinding, while the service reference is still held. It does nothing
        // if no connection has arrived yet.
        service?.removePackageAddRemoveListener(this@UccwServiceComponent)
        if(bound){
            activity.unbindService(connection)
            bound = false
        }
    }

}
