/*
 * A started, sticky service that also hands out a local binder. onCreate registers a package
 * broadcast receiver and tries one location update, and onStartCommand queues a full widget update
 * only for type 1. Bound clients reach the instance through UccwSkinBinder.service to add or
 * remove package listeners, report storage-permission changes or ask for a new location. The
 * receiver is registered in onCreate and unregistered in onDestroy, so listeners hear package
 * events only while the service exists.
 */
package `in`.obbelio.customwidget

import android.Manifest
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.LocationManager
import android.os.Binder
import android.os.IBinder
import android.util.Log
import androidx.core.content.ContextCompat
import `in`.obbelio.customwidget.homescreen_widgets_update.HomescreenWidgetsUpdateService
import `in`.obbelio.customwidget.prefs.PrefsRepository
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Keeps the widgets' data current while the app runs: updates the widgets when the update alarm
 * fires (extra "type" 1), reads the device location for the location and weather objects, and
 * passes app installs and removals on to the bound screens.
 */
class UccwService : Service() {

    /**
     * Both methods receive the bare package name, for example com.example.app from the uri
     * package:com.example.app.
     */
    interface PackageAddRemoveListener {
        fun onPackageAdded(s: String)
        fun onPackageRemoved(s: String)
    }

    /**
     * The getter returns the enclosing service, so a client holding this binder calls the
     * service's methods directly; this works only inside the same process.
     */
    inner class UccwSkinBinder : Binder() {
        val service: UccwService
            get() = this@UccwService
    }

    companion object {
        @JvmStatic
        fun startUccwService(context: Context) {
            // Only the first start runs onCreate. Later starts only deliver onStartCommand, here
            // with no type extra, so no update is queued.
            context.startService(Intent(context, UccwService::class.java))
        }
    }

    private val binder = UccwSkinBinder()

    /**
     * Duplicates are allowed: a listener added twice hears each event twice, and one remove call
     * takes out one copy.
     */
    private val packageListeners = mutableListOf<PackageAddRemoveListener>()

    private val packageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The package name is the scheme-specific part of a "package:" data uri.
            val packageName = intent.data?.schemeSpecificPart ?: return
            when (intent.action) {
                // toList copies the listeners first, so a listener that removes itself during its
                // callback does not disturb the loop.
                Intent.ACTION_PACKAGE_ADDED -> packageListeners.toList().forEach {
                    it.onPackageAdded(packageName)
                }
                Intent.ACTION_PACKAGE_REMOVED -> packageListeners.toList().forEach {
                    it.onPackageRemoved(packageName)
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Package broadcasts carry a package: uri, so the filter needs this data scheme to match
        // them at all.
        registerReceiver(packageReceiver, IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addDataScheme("package")
        })
        // The location is read once at creation; later updates need an explicit call to
        // updateLocation.
        updateLocation()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Type 1 comes from the widget-update alarm.
        if (intent?.getIntExtra("type", 0) == 1) {
            HomescreenWidgetsUpdateService.enqueueUpdate(
                this,
                Intent().putExtra(
                    "app_widget_update_type",
                    HomescreenWidgetsUpdateService.updateTypeAll
                )
            )
        }
        // START_STICKY has the system recreate a killed service with a null intent, which the safe
        // call above treats as not type 1.
        return START_STICKY
    }

    /**
     * Every client gets the same binder instance.
     */
    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        // The receiver is unregistered before the service is destroyed, pairing with the
        // registration in onCreate.
        unregisterReceiver(packageReceiver)
        super.onDestroy()
    }

    fun addPackageListener(listener: PackageAddRemoveListener) {
        packageListeners.add(listener)
    }

    fun removePackageListener(listener: PackageAddRemoveListener) {
        packageListeners.remove(listener)
    }

    /**
     * The widgets read their skins from storage, so a change of the storage permission redraws
     * them all.
     */
    fun onStoragePermissionGranted() {
        updateAllWidgets()
    }

    fun onStoragePermissionDenied() {
        updateAllWidgets()
    }

    /**
     * Both permission outcomes end here, so granting and denying trigger the same full redraw.
     */
    private fun updateAllWidgets() {
        HomescreenWidgetsUpdateService.enqueueUpdate(
            this,
            Intent().putExtra(
                "app_widget_update_type",
                HomescreenWidgetsUpdateService.updateTypeAll
            )
        )
    }

    /**
     * Takes the last known location, if the location permission is granted and a provider has
     * one, and saves its address for the location text.
     */
    fun updateLocation() {
        // Without the permission, the method returns before touching LocationManager, and the
        // stored location stays as it was.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) return
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The network provider is tried first and the passive provider second; if neither has a
        // cached fix, nothing is stored or looked up.
        val location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            ?: locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            ?: return
        // The raw location is stored at once on the calling thread, before the address lookup
        // finishes.
        MyApplication.locationWrapper.location = location
        // The geocoder call blocks, so it runs on the IO dispatcher and the caller is not held up.
        MainScope().launch(Dispatchers.IO) {
            try {
                // Only one result is asked for, and an empty or null list saves a null address.
                val addresses = Geocoder(this@UccwService, Locale.getDefault())
                    .getFromLocation(location.latitude, location.longitude, 1)
                MyApplication.locationWrapper.saveAddress(addresses?.firstOrNull())
            } catch (e: IOException) {
                Log.d("uccw3.0", "UccwService: geocoding failed: $e")
            }
            PrefsRepository.updateLocation()
        }
    }
}
