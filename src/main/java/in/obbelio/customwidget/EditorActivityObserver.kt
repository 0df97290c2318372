/*
 * One Observer class reacts to the editor screen's LiveData changes by updating EditorActivity2,
 * and it chooses its reaction by the mode integer fixed at construction, not by the type of the
 * value it receives. Each branch casts the untyped value to what that mode expects (Bitmap,
 * EditorBackgroundInfo, Boolean, File, UccwObject, AppStage or Tutorial), so an instance must only
 * observe a LiveData of the matching type or the cast throws. Modes 1, 2 and 7 ignore the value
 * and read the activity or its view model instead. All branches work on state shared through the
 * activity: its binding views, its editorViewModel LiveData and its ads component. The save and
 * saved-image branches write a neutral value back to their own LiveData after acting, so a
 * repeated delivery of the same value does not repeat the effect.
 */
package `in`.obbelio.customwidget

import android.Manifest
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import app.listeners.ViewClickDispatcher
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.permisssions.PermissionsInfo
import `in`.obbelio.customwidget.permisssions.PermissionsManager
import `in`.obbelio.customwidget.uccw_model.new_model.objects.TextObject
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.uccw_model.new_model.objects.WeatherImageObject
import `in`.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.EditorBackgroundInfo
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialPutWidgetOnHomescreenDialog
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStage
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.util.LinkedHashSet

class EditorObserver constructor(
    private val activity: EditorActivity2,
    private val mode: Int
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (mode) {
            // The emitted value is unused; a location change only logs and asks the view model for
            // an update.
            1 -> {
                activity.logMessage("EditorActivity: location updated")
                activity.editorViewModel.requestUpdate()
            }
            2 -> {
                activity.updateMenuItems()
            }
            3 -> {
                val previewBitmap = it as Bitmap?
                previewBitmap?.also {
                    activity.binding.editorImageView.setImageBitmap(it)
                }
            }
            4 -> {
                val backgroundInfo = it as EditorBackgroundInfo
                with(activity.binding.editorImageView) {
                    // Type 0 shows the pattern drawable, type 2 uses the device wallpaper
                    // drawable, and every other type, such as 1, fills the view with
                    // backgroundInfo.color.
                    when (backgroundInfo.type) {
                        0 -> {
                            setBackgroundResource(R.drawable.backgroun_pattern)
                        }
                        2 -> {
                            background =
                                WallpaperManager.getInstance(activity)
                                    .drawable
                        }
                        else -> {
                            setBackgroundColor(backgroundInfo.color)
                        }
                    }
                }
            }
            5 -> {
                val saveCompleted = it as Boolean
                // Writing false back makes the LiveData emit again, which re-enters this branch
                // and falls through the check, so the snackbar and the interstitial appear once
                // per completed save.
                if (saveCompleted) {
                    val message: String = activity.getString(R.string.skin_saved)
                    activity.showSnackbar(message)
                    activity.adsComponent.adMobAds.showInterstitialAd()
                    activity.editorViewModel.saveCompletedLiveData.value = false
                }
            }
            6 -> {
                val destinationFile = it as File?
                destinationFile?.also {
                    activity.navController.navigate(R.id.action_editor_to_apply_skin)
                    activity.editorViewModel.savedImageLiveData.value = null
                }
            }
            7 -> {
                // The emitted value is ignored and the current skin's objects are rescanned; with
                // no skin loaded nothing here runs and the button keeps its previous state.
                val objects = activity.editorViewModel.editorSkinLiveData
                    .value?.skin?.objects

                objects?.let {
                    // Collects the permissions and the notification access the skin's objects need
                    val permissionsManager = PermissionsManager
                    // The set drops duplicates and keeps insertion order, and the contains checks
                    // below ensure that each permission's name and rationale are appended only
                    // once.
                    val permissions: MutableSet<String> = LinkedHashSet()
                    val rationale = StringBuilder()
                    // Every name is appended after a ", " separator and every rationale after a
                    // newline, so the names string starts with a separator that substring(2)
                    // removes later.
                    val permissionNames = StringBuilder()
                    var notificationAccessNeeded = false
                    for (uccwObject in it) {
                        if (uccwObject is TextObject) {
                            val textProviderInfo = uccwObject.properties.textProviderInfo
                            // needsLocationPermission decides from the text provider; both
                            // branches add coarse location, and only Android 10 (Q) and later also
                            // add background location.
                            if (permissionsManager.needsLocationPermission(activity, textProviderInfo)
                                && !permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
                            ) {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                                } else {
                                    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                                    permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                                }
                                permissionNames.append(", ")
                                permissionNames.append(activity.getString(R.string.location))
                                rationale.append("\n")
                                rationale.append(activity.getString(R.string.location_permission_rationale))
                            }
                            // Provider ids 60, 53 and 54 queue the calendar permission unless it
                            // is already granted or already queued by an earlier object.
                            if (listOf(60, 53, 54).contains(textProviderInfo.id)
                                && !EasyPermissions.hasPermissions(activity, Manifest.permission.READ_CALENDAR)
                                && !permissions.contains(Manifest.permission.READ_CALENDAR)
                            ) {
                                permissions.add(Manifest.permission.READ_CALENDAR)
                                permissionNames.append(", ")
                                permissionNames.append(activity.getString(R.string.calendar))
                                rationale.append("\n")
                                rationale.append(activity.getString(R.string.read_calendar_rationale))
                            }
                            // Provider id 51 queues the contacts permission under the same granted
                            // and already-queued conditions.
                            if (listOf(51).contains(textProviderInfo.id)
                                && !EasyPermissions.hasPermissions(activity, Manifest.permission.READ_CONTACTS)
                                && !permissions.contains(Manifest.permission.READ_CONTACTS)
                            ) {
                                permissions.add(Manifest.permission.READ_CONTACTS)
                                permissionNames.append(", ")
                                permissionNames.append(activity.getString(R.string.contacts))
                                rationale.append("\n")
                                rationale.append(activity.getString(R.string.contacts_rationale))
                            }
                            // Notification access is checked through the enabled listener
                            // packages, and it is queried again for each text object.
                            val notificationAccessGranted = NotificationManagerCompat
                                .getEnabledListenerPackages(activity).contains(activity.packageName)
                            // Notification access is not a runtime permission, so ids 51 and 49
                            // only add its display name and set the flag; the flag keeps the name
                            // from being added twice.
                            if (listOf(51, 49).contains(textProviderInfo.id)
                                && !notificationAccessGranted && !notificationAccessNeeded
                            ) {
                                permissionNames.append(", ")
                                permissionNames.append(activity.getString(R.string.notification_access))
                                notificationAccessNeeded = true
                            }
                            // Text objects stop here, so the weather check below only sees the
                            // other object types.
                            continue
                        }
                        // Weather images use hasLocationPermission instead of the provider-based
                        // check; the contains test stops a second location entry when a text
                        // object already queued it.
                        if (uccwObject is WeatherImageObject && !permissionsManager.hasLocationPermission(activity)
                            && !permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
                        ) {
                            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                            }
                            permissionNames.append(", ")
                            permissionNames.append(activity.getString(R.string.location))
                            rationale.append("\n")
                            rationale.append(activity.getString(R.string.location_permission_rationale))
                        }
                    }
                    // Example: a calendar text object plus a weather image give names ",
                    // <calendar>, <location>", and substring(2) turns this into "<calendar>,
                    // <location>".
                    val permissionsInfo = if (permissionNames.toString().isNotEmpty()) {
                        PermissionsInfo(
                            permissionNames.substring(2),
                            rationale.toString(),
                            permissions,
                            notificationAccessNeeded
                        )
                    } else {
                        PermissionsInfo()
                    }
                    val debugInfo = activity.getString(R.string.permission_required) + ": " +
                            permissionsInfo.permissionNames

                    // The button is shown only when at least one permission name was collected.
                    activity.binding.btnGrantPermissions.visibility =
                        if (permissionsInfo.permissionNames.isNotEmpty())
                            View.VISIBLE
                        else View.GONE

                    if (debugInfo.isNotEmpty()) {
                        // The click dispatcher receives the collected PermissionsInfo, which
                        // carries the permissions, the rationale text and the notification-access
                        // flag.
                        activity.binding.btnGrantPermissions.setOnClickListener(
                            ViewClickDispatcher(
                                activity,
                                permissionsInfo
                            )
                        )
                    } else {
                        activity.binding.btnGrantPermissions.setOnClickListener(null)
                    }
                }
            }
            8 -> {
                // Mode 8 decides whether the preview lets the selected object be dragged.
                val selectedObject = it as UccwObject<*, *>?

                val isObjectSelected = (selectedObject != null)
                // An absent skinInfo counts as not an APK skin.
                val is3SkinOrApk = activity.skinInfo?.let { skinInfo ->
                    skinInfo.isApk3Skin || skinInfo.isApkSkin
                } ?: false
                // With no selection, both property checks are false.
                val isHotSpotSelected = selectedObject?.properties is HotspotProperties
                val isBackgroundSelected = (selectedObject?.properties is BackgroundProperties)
                val isSkinLoaded = activity.editorViewModel.editorSkinLiveData.value != null

                // Dragging needs a selection and a loaded skin, and it is never allowed for the
                // background; on APK skins only hotspots can move. Example: on an APK skin, a
                // selected text object gets no listener, while a selected hotspot does.
                if (isObjectSelected && isSkinLoaded
                    && !isBackgroundSelected && (!is3SkinOrApk || isHotSpotSelected)
                ) {
                    activity.binding.editorImageView.setOnTouchListener(
                        ObjectTouchListener(
                            selectedObject!!,
                            activity
                        )
                    )
                } else {
                    activity.binding.editorImageView.setOnTouchListener(null)
                }
                // Ads are told about every selection change, including a change to null.
                activity.onAdsCurrentObjectChanged(selectedObject)
            }
            9 -> {
                val appStage = it as AppStage
                // Only START_TUTORIAL, and only while a consent form is still required, shows the
                // consent form; other stages do nothing.
                if (appStage == AppStage.START_TUTORIAL) {
                    with(activity.adsComponent.adMobAds) {
                        if (consentFormRequired) {
                            showConsentForm()
                            return
                        }
                    }
                }
            }
            0 -> {
                val showProgress = it as Boolean
                // Mode 0 shows the progress view while the value is true and removes it from
                // layout otherwise.
                activity.binding.progress.run { visibility = if (showProgress) View.VISIBLE else View.GONE }
            }
            else -> {
                // Any mode not listed above treats the value as a Tutorial; ZERO hides the
                // tutorial bar.
                val tutorial = it as Tutorial
                activity.binding.includeTutorial.run { rootLayout.visibility = if (tutorial == Tutorial.ZERO) View.GONE else View.VISIBLE }
                activity.binding.includeTutorial.run {
                    // The lesson text is set even when the bar is hidden, so titleRes must resolve
                    // for ZERO as well.
                    textView.text =
                        activity.getString(R.string.lesson_info) +
                                ": " + activity.getString(tutorial.titleRes)
                }

                // Only the put-widget-on-homescreen lesson opens an extra dialog; the other
                // lessons only update the bar.
                when (tutorial) {
                    Tutorial.PUT_WIDGET_ON_HOMESCREEN -> {

                        TutorialPutWidgetOnHomescreenDialog(activity).show(
                            true,
                            EditorActivityTutorialPutWidgetOnHomeScreenListener(
                                activity
                            )
                        )
                    }
                    else -> {
                    }
                }

                // The ads component gets the currently edited object again after each tutorial
                // change.
                activity.onAdsCurrentObjectChanged(
                    activity.editorViewModel.editObjectLiveData.value

                )
            }
        }
    }
}
