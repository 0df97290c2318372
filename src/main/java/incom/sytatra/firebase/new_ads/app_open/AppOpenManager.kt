/*
 * Loads an app-open ad and shows it when the app process comes to the foreground. The init block
 * registers the manager for per-activity lifecycle callbacks and for process lifecycle events. The
 * activity callbacks track the current activity and drop destroyed activities from listeners,
 * while the process ON_START either shows a fresh cached ad or starts a new load. loadAd fills
 * appOpenAd and loadTime asynchronously, and AppOpenFullScreenCallback resets them after
 * dismissal, reloads and notifies listeners. Nothing loads while adUnitId is blank, and nothing
 * happens on start unless showOnStart is true.
 */
package incom.sytatra.firebase.new_ads.app_open

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import `in`.sytatra.core_module.CoreApplication
import `in`.sytatra.core_module.logMessage
import java.util.Date

class AppOpenManager(val application: CoreApplication) : LifecycleObserver,
    Application.ActivityLifecycleCallbacks {
    
    var appOpenAd: AppOpenAd? = null
    private var currentActivity: Activity? = null
    /**
     * AppOpenFullScreenCallback sets this to true when the ad appears and to false on dismissal,
     * which stops onStart from showing a second ad over the first.
     */
    var isShowingAd = false
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    /**
     * Epoch milliseconds of the last successful load; it is 0 until then, but isAdAvailable also
     * requires a non-null ad.
     */
    private var loadTime: Long = 0
    
    /**
     * Used to configure whether the AppOpenManager load and show the ads by default,
     * or should be manually set up
     */
    var showOnStart: Boolean = false
    
    /**
     * An entry is removed when an activity implementing Listener is destroyed; nothing in this
     * class adds entries.
     */
    var listeners: MutableList<Listener> = ArrayList<Listener>()
    /**
     * While this is blank, loadAd builds its callback but sends no request.
     */
    var adUnitId: String = ""
    
    fun loadAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable) {
            return
        }
        // The callback only stores the ad and its load time; a failed load leaves appOpenAd as it
        // was, so the next ON_START with showOnStart tries again.
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            /**
             * Called when an app open ad has loaded.
             *
             * @param ad the loaded app open ad.
             */
            override fun onAdLoaded(ad: AppOpenAd) {
                this@AppOpenManager.appOpenAd = ad
                this@AppOpenManager.loadTime = Date().time
            }
            
            /**
             * Called when an app open ad has failed to load.
             *
             * @param loadAdError the error.
             */
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            }
        }
        if (adUnitId.isNotBlank()) {
            val request = AdRequest.Builder().build()
            // Loads asynchronously in portrait orientation; the ad becomes available only when
            // onAdLoaded runs.
            AppOpenAd.load(
                application,
                adUnitId,
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback!!
            )
        }
        
    }
    
    // A loaded ad counts as available for four hours.
    private val isAdAvailable: Boolean
        get() = this.appOpenAd != null && (Date().time - this.loadTime) < (4 * 60 * 60 * 1000L)
    
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }
    
    override fun onActivityDestroyed(activity: Activity) {
        if (activity is Listener) {
            listeners.remove(activity)
        }
        activity.logMessage("AppOpenManager:onActivityDestroyed listeners $listeners")
        // onActivityStarted and onActivityResumed set this again for whichever activity comes
        // forward next.
        currentActivity = null
    }
    
    override fun onActivityPaused(activity: Activity) {
    }
    
    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }
    
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
    
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        activity.logMessage("AppOpenManager:onActivityStarted listeners $listeners")
    }
    
    override fun onActivityStopped(activity: Activity) {
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // An ad is shown only when none is on screen, showOnStart is on and the cached ad is under
        // four hours old; for example, an ad loaded 14,399,999 ms ago passes and one loaded
        // 14,400,000 ms ago fails.
        if (!isShowingAd && isAdAvailable && showOnStart) {
            Log.d("AppOpenManager", "Will show ad.")
            val fullScreenCallback = AppOpenFullScreenCallback(this)
            
            //Show the ad (assuming the ad is now loaded).
            appOpenAd?.fullScreenContentCallback = fullScreenCallback
            // With no current activity the show is skipped, and the ad stays cached for the next
            // ON_START.
            currentActivity?.takeIf {
                appOpenAd != null
            }?.apply {
                appOpenAd!!.show(this)
            }
            
        } else if (!isAdAvailable and showOnStart) {
            Log.d("AppOpenManager", "Can not show ad.")
            // Reached when the ad is missing or expired; loadAd requests a replacement, which this
            // start cannot show because the load finishes later.
            loadAd()
        }
        Log.d("AppOpenManager", "onStart")
    }
    
    companion object {}
    
    init {
        // Registration happens in the constructor, so creating an instance is enough to start
        // tracking activities and process starts, and each instance registers itself again.
        this.application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
    
    interface Listener {
        fun onAppOpenAdDismissed()
    }
}
