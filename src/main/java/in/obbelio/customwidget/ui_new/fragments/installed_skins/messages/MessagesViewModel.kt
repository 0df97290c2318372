/*
 * Chooses the banner shown above the installed-skins list and publishes it through messages as a
 * list that starts with EmptyMessage. init loads once and starts a loop that reloads every minute,
 * and onCleared cancels that loop. Each load runs on Dispatchers.IO and takes the first match in a
 * fixed order: the tutorials flag, an undismissed migration message, an undismissed backup
 * message, a missing exact-alarm permission, and otherwise WidgetsByYouMessage unless a given
 * package is installed. dismissMessage records the dismissal in MessagesRepository, then reloads
 * so the next match appears.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import `in`.sytatra.core_module.CoreUtils
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.MessagesRepository
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MessagesViewModel : ViewModel() {

    var skinsChecked: Boolean = false
    var migrationNeeded: Boolean = false

    var tutorialsShown: Boolean = false
    var adsRemoved: Boolean = false
    var gamezopShown: Boolean = false
    var qurekaShown: Boolean = false
    /**
     * Holds one or two items: EmptyMessage plus the chosen message, or EmptyMessage alone when the
     * package check drops WidgetsByYouMessage. Values are set with postValue from background
     * threads, so observers get them later on the main thread.
     */
    val messages = MutableLiveData<List<InstalledSkinsMessage>>()

    /**
     * Kept so onCleared can stop the reload loop.
     */
    private var rotationJob: Job? = null

    /**
     * The first load runs here so a banner appears without waiting for the first minute of the
     * loop.
     */
    init {
        loadMessages()
        rotationJob = viewModelScope.launch {
            rotateMessages()
        }
    }

    override fun onCleared() {
        rotationJob?.cancel()
        rotationJob = null
    }

    /**
     * Each known type writes its own repository value on IO. A RemoveAdsMessage stores the
     * dismissal time rather than a flag, and any other type writes nothing but still triggers a
     * reload.
     */
    fun dismissMessage(message: InstalledSkinsMessage) {
        viewModelScope.launch(Dispatchers.IO) {
            when (message) {
                is MigrateSkinsMessage -> {
                    MessagesRepository.setUserDismissedSkinsMigrationMessage(true)
                }

                is BackupSkinsMessage -> {
                    MessagesRepository.setUserDismissedBackupSkinsMessage(true)
                }

                is RemoveAdsMessage -> {
                    MessagesRepository.setRemoveAdsShownTime(System.currentTimeMillis())
                }

                else -> {
                    /*no-op*/
                }
            }
            // Called only after the repository call returns, so the new selection reads the
            // updated state.
            loadMessages()
        }
    }

    /**
     * Each check posts and returns at once, so only the first matching message shows. For example,
     * if migration is dismissed but backup is not, the result is [EmptyMessage,
     * BackupSkinsMessage].
     */
    fun loadMessages() {
        viewModelScope.launch(Dispatchers.IO) {
            if (tutorialsShown) {
                postMessage(this@MessagesViewModel, TutorialsMessage())
                return@launch
            }
            if (!MessagesRepository.hasUserDismissedSkinsMigrationMessage()) {
                postMessage(this@MessagesViewModel, MigrateSkinsMessage())
                return@launch
            }
            if (!MessagesRepository.hasUserDismissedSkinsBackupMessage()) {
                postMessage(this@MessagesViewModel, BackupSkinsMessage())
                return@launch
            }
            // canScheduleExactAlarms exists only from Android 12 (S); older versions need no
            // permission for exact alarms, so they count as true.
            val canScheduleExactAlarms = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                true
            } else {
                val alarmManager = MyApplication.appContext
                    .getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.canScheduleExactAlarms()
            }

            if (!canScheduleExactAlarms) {
                postMessage(this@MessagesViewModel, ExactAlarmPermissionMessage())
                return@launch
            }

            // EmptyMessage stays first, as on every other path: the empty row has no height, and
            // when a reload removed it from the top, StaggeredGridLayoutManager's pre-layout asked
            // again for the row it had just recycled (IndexOutOfBoundsException: Inconsistency
            // detected).
            messages.postValue(
                listOfNotNull(
                    EmptyMessage,
                    if (CoreUtils.isPackageInstalled(MyApplication.appContext,
                            "in.sytatra.makecustomwidgets"))
                        null else WidgetsByYouMessage()
                )
            )
        }
    }


    /**
     * The delay comes before each load, so reloads happen at 60000 ms, 120000 ms and so on after
     * start. The loop ends only when its coroutine is cancelled.
     */
    private suspend fun rotateMessages() {
        while (true) {
            delay(60 * 1000L)
            loadMessages()
        }

    }

    private suspend fun showRemoveAds(): Boolean {

        val currentTime = System.currentTimeMillis()
        val lastRemoveAdMessageShownTime = MessagesRepository.getRemoveAdsShownTime()
        val shouldShowMessage =
            currentTime - lastRemoveAdMessageShownTime > TimeUnit.DAYS.toMillis(15)

        return (shouldShowMessage && !adsRemoved && Random.nextInt(10) == 0)
    }

    private suspend fun testMessages() {
        val messages = listOf(
            TutorialsMessage(),
            MigrateSkinsMessage(),
            BackupSkinsMessage(),
            GamezopMessage()
        )

        var index = 0
        delay(10 * 1000)
        while (true) {
            postMessage(this, messages[index])
            index++
            if (index == messages.size) {
                index = 0
            }
            delay(10 * 1000)
        }
    }

    /**
     * postValue lets this run from the IO coroutines in loadMessages.
     */
    private fun postMessage(
        messagesViewModel: MessagesViewModel,
        message: InstalledSkinsMessage
    ) {
        messagesViewModel.messages.postValue(listOf(EmptyMessage, message))
    }
}
