/*
 * Sets up process-wide state when the app starts and refreshes the system values that widgets
 * display. The companion object holds shared singletons: caches, JSON reader and writers,
 * location, weather, widget and variable containers. The constructor and onCreate assign them, and
 * any read of a lateinit one before assignment throws. onCreate also configures ads, image
 * loading, notification channels, trim-memory handling, a daily backup job and a cache-then-server
 * lookup of the owm key. updateDataUsedByWidgets gathers calendar, CPU, memory and storage figures
 * on a background coroutine and asks HomescreenWidgetsUpdateService to redraw the matching
 * properties.
 */
package `in`.obbelio.customwidget

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.text.format.Formatter
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.multidex.MultiDex
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.ObjectReader
import com.fasterxml.jackson.databind.ObjectWriter
import com.fasterxml.jackson.databind.SerializationFeature
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Source
import com.squareup.picasso.Picasso

import `in`.sytatra.core_module.CoreApplication
import `in`.obbelio.customwidget.calendar.CalendarEventsICH
import `in`.obbelio.customwidget.calendar.CalendarEventsICHBelow
import `in`.obbelio.customwidget.calendar.CalendarEventsPopulator
import `in`.obbelio.customwidget.calendar.CalendarEventsWrapper
import `in`.obbelio.customwidget.data_providers.location.LocationWrapper
import `in`.obbelio.customwidget.data_providers.weather.WeatherModel
import `in`.obbelio.customwidget.homescreen_widgets.HomescreenWidgets
import `in`.obbelio.customwidget.homescreen_widgets_update.HomescreenWidgetsUpdateService
import `in`.obbelio.customwidget.homescreen_widgets_update.UpdateHomescreenWidgetsAlarmUtil
import `in`.obbelio.customwidget.image.ApkSkinImagesRequestHandler
import `in`.obbelio.customwidget.image.BitmapCache
import `in`.obbelio.customwidget.internal_log.InternalLog
import `in`.obbelio.customwidget.system_variables.SystemVariablesContainer
import `in`.obbelio.customwidget.tasker.TaskerVariablesContainer
import `in`.obbelio.customwidget.typeface.TypefaceCache
import `in`.obbelio.customwidget.uccw_skins_helper.ColorsCache
import `in`.obbelio.customwidget.uccw_skins_helper.SystemVariablesUpdater
import `in`.obbelio.customwidget.ui_new.fragments.migrate_skins.BackupSkinsWorker
import `in`.obbelio.customwidget.util.MyAndroidUtils
import `in`.obbelio.customwidget.util.MyGeneralUtils

import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Objects
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Acts as the Application class and also supplies Coil's image loader and WorkManager's
 * configuration through the two implemented interfaces.
 */
class MyApplication : CoreApplication(), ImageLoaderFactory, androidx.work.Configuration.Provider {

    /**
     * Runs when the instance is constructed, before attachBaseContext and onCreate, so
     * calendarEvents and systemVariables are assigned earlier than every other companion
     * singleton.
     */
    init {
        calendarEvents = CalendarEventsWrapper()
        systemVariables = SystemVariablesContainer()
    }

    /**
     * Coil calls this to build its loader. On API 28 and up ImageDecoderDecoder decodes animated
     * images through the platform ImageDecoder, while older releases add GifDecoder instead, so
     * GIFs animate on both.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this).componentRegistry {
            if (SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder())
            } else {
                add(GifDecoder())
            }
        }.build()
    }

    /**
     * WorkManager starts on demand with this configuration: no merged manifest holds its
     * startup provider.
     */
    override fun getWorkManagerConfiguration() = androidx.work.Configuration.Builder().build()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex.install loads the secondary dex files on releases without native multidex
        // support; it runs here, before onCreate, so classes in those files are reachable once app
        // code starts.
        MultiDex.install(this)
    }

    companion object {

        /**
         * Assigned at the start of onCreate; updateDataUsedByWidgets and the singletons built in
         * onCreate read it, and reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var appContext: Application

        /**
         * Replaced at runtime by the key field read from the owm_keys collection in onCreate;
         * until that lookup completes, readers get this initial value.
         */
        @JvmField
        var owmKey = "YOUR_OWM_API_KEY"
        /**
         * Assigned in onCreate, except calendarEvents and systemVariables which the init block
         * sets; any read before assignment throws.
         */
        lateinit var locationWrapper: LocationWrapper
        lateinit var calendarEvents: CalendarEventsWrapper
        lateinit var homescreenWidgets: HomescreenWidgets
        lateinit var taskerVariables: TaskerVariablesContainer
        lateinit var bitmapCache: BitmapCache
        lateinit var typefaceCache: TypefaceCache
        lateinit var weatherModel: WeatherModel
        lateinit var colorsCache: ColorsCache
        lateinit var systemVariables: SystemVariablesContainer
        /**
         * All three come from the single ObjectMapper built in onCreate, so they share its
         * visibility and failure settings.
         */
        lateinit var jsonReader: ObjectReader
        lateinit var jsonWriter: ObjectWriter
        lateinit var prettyJsonWriter: ObjectWriter
        var refreshDelay = 0

        /** Edge in pixels of the template thumbnails that the templates screen requests. */
        var thumbnailSize = 300

        /**
         * Returns at once: the work runs on a new coroutine on the IO dispatcher, keeping the file
         * reads and the 360 ms sleep off the caller's thread, so values change some time after the
         * call. It needs appContext and systemVariables to be assigned already.
         */
        @JvmStatic
        fun updateDataUsedByWidgets() {

            MainScope().launch(Dispatchers.IO) {

                // Calendar events are read only while READ_CALENDAR is granted; otherwise this
                // block, including its three property updates, is skipped.
                if (ContextCompat.checkSelfPermission(
                        appContext!!,
                        Manifest.permission.READ_CALENDAR
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // API 14 and up use CalendarEventsICH, older releases CalendarEventsICHBelow;
                    // both are then driven through the same populate call.
                    val calendarEventsPopulator: CalendarEventsPopulator = if (MyAndroidUtils.isSdkAtLeast(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
                        Log.d(
                            "uccw3.0",
                            "in.obbelio.customwidget.util.CalendarEventsPopulatorFactory.getPopulator: ICH"
                        )
                        CalendarEventsICH()
                    } else {
                        Log.d(
                            "uccw3.0",
                            "in.obbelio.customwidget.util.CalendarEventsPopulatorFactory.getPopulator: Below ICH"
                        )
                        CalendarEventsICHBelow()
                    }
                    calendarEventsPopulator.populate(appContext!!)
                    // These updates are requested only after populate returns, so the widgets
                    // redraw with the fresh events.
                    HomescreenWidgetsUpdateService.requestPropertyUpdate(
                        appContext!!, 53)
                    HomescreenWidgetsUpdateService.requestPropertyUpdate(
                        appContext!!, 54)
                    HomescreenWidgetsUpdateService.requestPropertyUpdate(
                        appContext!!, 60)
                }

                try {
                    // The first line of /proc/stat is the aggregate cpu line. The double space
                    // after "cpu" makes split(" ") yield an empty token at index 1, so indices 2,
                    // 3, 4 are user, nice and system, 5 is idle, and 6, 7, 8 are iowait, irq and
                    // softirq.
                    val reader = RandomAccessFile("/proc/stat", "r")
                    val firstLine = reader.readLine().split(" ")
                    val idle1 = firstLine[5].toLong()
                    // Busy time is the sum of the read fields other than idle.
                    val cpu1 = firstLine[2].toLong() + firstLine[3].toLong() + firstLine[4].toLong() + firstLine[6].toLong() + firstLine[7].toLong() + firstLine[8].toLong()
                    // Sample again after a short delay to measure the CPU load in between
                    Thread.sleep(360)
                    // Rewinds the same open file so the second read returns a fresh snapshot
                    // instead of end-of-file.
                    reader.seek(0)
                    val secondLine = reader.readLine().split(" ")
                    reader.close()
                    val idle2 = secondLine[5].toLong()
                    val cpu2 = secondLine[2].toLong() + secondLine[3].toLong() + secondLine[4].toLong() + secondLine[6].toLong() + secondLine[7].toLong() + secondLine[8].toLong()
                    // Usage is the busy delta over the total delta: with cpu1 1000, idle1 4000,
                    // cpu2 1090, idle2 4270 it is 100 * 90 / 360 = 25, stored as "25"; toInt
                    // truncates fractions, and if no counter moved the division gives NaN, which
                    // toInt turns into 0.
                    systemVariables.percentValue = "${(100.0f * (cpu2 - cpu1) / (cpu2 + idle2 - cpu1 - idle1)).toInt()}"

                } catch (e: FileNotFoundException) {
                    // Any failure only logs and leaves percentValue at its previous value; the
                    // update below is still requested.
                    Log.e(
                        "uccw3.0",
                        "in.obbelio.customwidget.uccw.new_model.text_providers.system_vars.CPUInfo.getUsage: FileNotFoundException"
                    )
                } catch (e: IOException) {
                    Log.e(
                        "uccw3.0",
                        "in.obbelio.customwidget.uccw.new_model.text_providers.system_vars.CPUInfo.getUsage: IOException"
                    )
                } catch (e: InterruptedException) {
                    Log.e(
                        "uccw3.0",
                        "in.obbelio.customwidget.uccw.new_model.text_providers.system_vars.CPUInfo.getUsage: InterruptedException"
                    )
                }
                HomescreenWidgetsUpdateService.requestPropertyUpdate(
                    appContext!!, 61)

                val context = appContext!!
                // ActivityManager.MemoryInfo.totalMem exists from API 16, hence this branch. Here
                // both values are formatted strings such as "3.8 GB", whereas the older branch
                // stores bare megabyte counts.
                if (MyAndroidUtils.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
                    val mi = ActivityManager.MemoryInfo()
                    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    activityManager.getMemoryInfo(mi)
                    systemVariables.timeValue = Formatter.formatShortFileSize(context, mi.totalMem)
                    systemVariables.dateValue = Formatter.formatShortFileSize(context, mi.availMem)
                } else {
                    var reader: BufferedReader? = null

                    try {
                        // /proc/meminfo starts with MemTotal and then MemFree, each like
                        // "MemTotal:  2048000 kB"; splitting on whitespace puts the kB count at
                        // index 1, and dividing by 1024 gives megabytes, e.g. 2048000 becomes
                        // 2000.
                        reader = BufferedReader(
                            FileReader("/proc/meminfo"), 8 * 1024
                        )
                        var items = reader.readLine().split("\\s+".toRegex())
                        systemVariables.timeValue = "${items[1].toInt() / 1024}"

                        items = reader.readLine().split("\\s+".toRegex())
                        systemVariables.dateValue = "${items[1].toInt() / 1024}"

                    } catch (ignore: IOException) {
                    } finally {
                        // Closing is attempted on every path and its own IOException is dropped;
                        // after a read failure, any value not yet assigned keeps its previous
                        // content.
                        try {
                            reader?.close()
                        } catch (ignore: IOException) {
                        }
                    }
                }

                HomescreenWidgetsUpdateService.requestPropertyUpdate(appContext!!, 61)
                // Storage figures are refreshed by SystemVariablesUpdater before the two remaining
                // property updates are requested.
                SystemVariablesUpdater.updateStorageInfo(appContext!!)
                HomescreenWidgetsUpdateService.requestPropertyUpdate(appContext!!, 64)
                HomescreenWidgetsUpdateService.requestPropertyUpdate(appContext!!, 65)
            }
        }
    }

    /**
     * Order matters here: appContext is set before LocationWrapper and updateDataUsedByWidgets use
     * it, and every singleton plus the notification channels exist before UccwService starts and
     * widget data is gathered.
     */
    override fun onCreate() {
        super.onCreate()

        Log.d("uccw3.0", "in.obbelio.customwidget.MyApplication.onCreate")

        appContext = this

        MobileAds.initialize(this)

        // Ad requests from the listed device ids are served as test ads.
        val testDeviceIds = listOf("YOUR_TEST_DEVICE_ID")
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)

        // Creates the InternalLog singleton only when none exists, keeping any existing instance.
        if (InternalLog.instance == null) {
            InternalLog.instance = InternalLog(
                this
            )
        }

        // Installs one Picasso instance for the process with ApkSkinImagesRequestHandler added to
        // its request handlers; Picasso accepts setSingletonInstance only once per process.
        Picasso.setSingletonInstance(Picasso.Builder(applicationContext)
            .addRequestHandler(ApkSkinImagesRequestHandler(this))
            .build())

        val objectMapper = ObjectMapper()
        // All auto-detection is switched off and then getters and setters of any visibility are
        // switched back on, so JSON properties map only through getter and setter methods, never
        // directly through fields.
        objectMapper.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
        objectMapper.setVisibility(PropertyAccessor.GETTER, JsonAutoDetect.Visibility.ANY)
        objectMapper.setVisibility(PropertyAccessor.SETTER, JsonAutoDetect.Visibility.ANY)
        // Objects with no properties serialize as {} instead of throwing, and unknown JSON
        // properties are skipped on read, so JSON with extra fields still loads.
        objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

        jsonReader = objectMapper.reader()
        jsonWriter = objectMapper.writer()
        prettyJsonWriter = objectMapper.writerWithDefaultPrettyPrinter()

        locationWrapper = LocationWrapper(
            appContext
        )

        bitmapCache = BitmapCache()
        typefaceCache = TypefaceCache(this)
        taskerVariables = TaskerVariablesContainer(this)
        homescreenWidgets = HomescreenWidgets(this)

        weatherModel = WeatherModel.loadFromPrefs(this)
        colorsCache = ColorsCache(this)

        // Channels exist only on API 26 and up; creating a channel whose id already exists does
        // not reset settings the user has changed.
        if (SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager: NotificationManager =
                getSystemService(NotificationManager::class.java)
            val channel =
                NotificationChannel(
                    "notifIdUccwService",
                    "Update homescreen widgets",
                    NotificationManager.IMPORTANCE_LOW

                )
            // Clearing the sound makes notifications on this channel silent; the badge is hidden
            // too.
            channel.setSound(null, null)
            channel.setShowBadge(false)
            notificationManager.createNotificationChannel(channel)
            val channelApk =
                NotificationChannel(
                    "notifIdCreateApk",
                    "Create apk",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            channelApk.setSound(null, null)
            notificationManager.createNotificationChannel(channelApk)

            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "BackUpSkins",
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    setSound(null, null)
                    setShowBadge(false)
                }
            )
        }

        UccwService.startUccwService(appContext!!)
        updateDataUsedByWidgets()
        UpdateHomescreenWidgetsAlarmUtil.scheduleDelayedAlarm(this, 0)

        // Only onTrimMemory acts; configuration changes and onLowMemory are ignored.
        registerComponentCallbacks(object : ComponentCallbacks2 {
            override fun onConfigurationChanged(newConfig: Configuration) {
            }

            override fun onLowMemory() {
            }

            override fun onTrimMemory(level: Int) {

                // MODERATE and the more severe COMPLETE level empty both caches; levels from
                // BACKGROUND up to below MODERATE halve them, e.g. a size of 10 trims to 5. The
                // lower running and UI_HIDDEN levels leave the caches alone.
                if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
                    Log.d("uccw3.0", "MyApplication.onTrimMemory moderate")
                    bitmapCache.cache.evictAll()
                    typefaceCache.cache.evictAll()
                } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
                    Log.d("uccw3.0", "MyApplication.onTrimMemory background")
                    val bitmaps = bitmapCache.cache
                    bitmaps.trimToSize(bitmaps.size() / 2)
                    val typefaces = typefaceCache.cache
                    typefaces.trimToSize(typefaces.size() / 2)
                }
            }
        })


        // Picks an index from 0 to 7; only documents whose index field equals it are queried, at
        // most three.
        val index = Random.nextInt(8)
        val query = FirebaseFirestore.getInstance().collection("owm_keys").whereEqualTo("index", index).limit(3)
        // The local Firestore cache is tried first; the server is queried only when that read
        // fails or returns no documents. When the cache read succeeded but was empty,
        // task.exception is null in the log.
        query.get(Source.CACHE).addOnCompleteListener(object : OnCompleteListener<QuerySnapshot> {
            override fun onComplete(task: Task<QuerySnapshot>) {
                var success = false
                if (task.isSuccessful) {
                    Log.d("uccw3.0", "MyApplication: Getting owm key from cache")
                    success = getOwnKeyFromResult(task)

                }

                if (!success) {
                    Log.d("uccw3.0", "MyApplication: Getting owm key from server: ", task.exception)
                    query.get(Source.DEFAULT)
                        .addOnCompleteListener(object : OnCompleteListener<QuerySnapshot> {
                            override fun onComplete(task: Task<QuerySnapshot>) {
                                if (task.isSuccessful) {
                                    getOwnKeyFromResult(task)
                                } else {
                                    Log.d(
                                        "uccw3.0",
                                        "MyApplication: failed to get owm key",
                                        task.exception
                                    )
                                }
                            }

                        })
                }
            }

            // Picks one returned document at random, storing its key field as text in owmKey, and
            // returns true; with no documents it returns false and owmKey stays as it was, which
            // triggers the server query.
            private fun getOwnKeyFromResult(task: Task<QuerySnapshot>): Boolean {
                Log.d("uccw3.0", "MyApplication: getOwnKeyFromResult")
                val querySnapshot = task.result
                Objects.requireNonNull(querySnapshot)
                val docs = querySnapshot!!.documents
                if (docs.size > 0) {
                    val random = Random
                    val i = random.nextInt(docs.size)
                    val documentSnapshot: DocumentSnapshot?
                    documentSnapshot = try {
                        docs[i]
                    } catch (e: IndexOutOfBoundsException) {
                        docs[0]
                    }
                    owmKey =
                        documentSnapshot!!.get(FieldPath.of("key"), DocumentSnapshot.ServerTimestampBehavior.NONE).toString()
                    Log.d(
                        "uccw3.0",
                        "MyApplication: owm key: " + documentSnapshot!!.reference.path
                    )
                    return true
                }
                return false
            }
        })

        refreshDelay = MyGeneralUtils.dpToPx(this, 300)

        // Runs BackupSkinsWorker about once every 24 hours; a retry waits one hour times the
        // attempt count under the linear backoff.
        val request = PeriodicWorkRequestBuilder<BackupSkinsWorker>(24, TimeUnit.HOURS)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.HOURS)
            .addTag("skinsBackUp")
            .build()

        // KEEP leaves an already scheduled skinsBackUp job in place, so each app launch does not
        // restart its 24-hour period.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("skinsBackUp", ExistingPeriodicWorkPolicy.KEEP, request)
    }
}
