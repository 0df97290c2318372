/*
 * Hosts the skin editor screen. It takes a skin info extra at launch and loads that skin through
 * the editor view model in onCreate. Navigation among the editor fragments in the nav host is
 * driven from the toolbar, the drawer and the options menu. Each view model LiveData stream goes
 * to an EditorObserver with its own integer tag, and lifecycle observers for remote config, the
 * service and ads are attached in onCreate. The options menu is refreshed from the current editor
 * skin every time it is prepared. A two-step activity result flow writes a picked shortcut into
 * the hotspot object being edited.
 */
package `in`.obbelio.customwidget

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import androidx.core.view.GravityCompat
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.databinding.ActivityEditor2Binding
import `in`.obbelio.customwidget.homescreen_widgets_update.UpdateHomescreenWidgetsAlarmUtil
import `in`.obbelio.customwidget.permisssions.PermissionsManager
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.uccw_model.new_model.properties.HotspotProperties
import `in`.obbelio.customwidget.ui_new.CheckStoragePermissionActivity
import `in`.obbelio.customwidget.ui_new.base_activity.AdsComponent
import `in`.obbelio.customwidget.ui_new.base_activity.AdsPresenter
import `in`.obbelio.customwidget.ui_new.base_activity.FirebaseRemoteConfigComponent
import `in`.obbelio.customwidget.ui_new.base_activity.UccwServiceComponent
import `in`.obbelio.customwidget.ui_new.editor_activity.EditorActivityViewModel
import `in`.obbelio.customwidget.ui_new.editor_activity.utils.UccwSkinNameHelper
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialViewModel
import `in`.obbelio.customwidget.ui_new.viewmodels.UccwServiceViewModel
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStageViewModel
import incom.sytatra.firebase.Command
import incom.sytatra.firebase.new_ads.NewAdMobAds
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper
import kotlin.LazyThreadSafetyMode

class EditorActivity2 : CheckStoragePermissionActivity(), AdsPresenter, NewAdMobAds.Listener, EasyPermissions.PermissionCallbacks {

    companion object {
        /**
         * Stores the skin info under the same extra key that onCreate reads back into skinInfo, so
         * the two keys must stay in step.
         */
        fun start(context: Context, skinInfo: UccwSkinInfo) {
            val intent = Intent(context, EditorActivity2::class.java).apply {
                putExtra("stskmt", skinInfo)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Unsynchronized lazy: the binding is inflated on first access, which is setContentView in
     * onCreate, and it must only be read on the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityEditor2Binding.inflate(layoutInflater) }

    val editorViewModel by viewModels<EditorActivityViewModel>()
    private val appStageViewModel by viewModels<AppStageViewModel>()
    val tutorialViewModel by viewModels<TutorialViewModel>()
    private val uccwServiceViewModel by viewModels<UccwServiceViewModel>()

    /**
     * Its callback is empty, so this component acts only through its lifecycle observer
     * registration in onCreate.
     */
    private val remoteConfigComponent = FirebaseRemoteConfigComponent(this) {}
    private val uccwServiceComponent = UccwServiceComponent(this, object : UccwServiceComponent.Listener {
        override fun onPackageAdded(packageName: String) {}
        override fun onPackageRemoved(packageName: String) {}
    })

    /**
     * Assigned in onCreate. If setCommand or isAdsRemoved runs before that, the uninitialized
     * lateinit access throws.
     */
    override lateinit var adsComponent: AdsComponent
    override fun setCommand(command: Command) {
        adsComponent.runOrDeferCommand(command)
    }

    /**
     * Refilled on each onCreateOptionsMenu, and cleared first so that recreating the menu does not
     * leave duplicate entries.
     */
    private val menuItems = mutableListOf<MenuItem>()

    /**
     * Set from the launch intent in onCreate and replaced after a successful save-as copy.
     * saveSkin, openEditor and the restore action all use whatever it holds at call time.
     */
    var skinInfo: UccwSkinInfo? = null

    lateinit var toolbar: Toolbar

    /**
     * Navigates up within the editor graph and falls back to the default handling when the
     * controller cannot go up.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = Navigation.findNavController(this, R.id.nav_host_editor)
        return NavigationUI.navigateUp(navController, AppBarConfiguration(navController.graph)) || super.onSupportNavigateUp()
    }

    /**
     * Save-for-Play passes mode 1 and share passes mode 0. The target fragment receives the mode
     * and the current skinInfo, which may be null, under "mode" and "skinInfo".
     */
    private fun openEditor(mode: Int) {
        val bundle = Bundle().apply {
            putInt("mode", mode)
            putParcelable("skinInfo", skinInfo)
        }
        navController.navigate(R.id.action_global_editObjectsListFragment, bundle, null, null)
    }

    /**
     * Cached in onPrepareOptionsMenu. Until the menu is first prepared it is null, and
     * updateMenuItems does nothing.
     */
    var menu: Menu? = null

    /**
     * Works only when both the menu and an editor skin are present, and otherwise leaves the menu
     * untouched. Share, save-for-Play and save-as are hidden for non-local skins, and nothing here
     * makes them visible again. For example, a local APK skin keeps share visible and gets restore
     * shown and enabled. A non-local, non-APK skin hides those three items and leaves restore as
     * the menu resource defines it.
     */
    fun updateMenuItems() {
        menu?.let { menu ->
            val skin = editorViewModel.editorSkinLiveData.value?.skin
            val skinExists = skin != null
            if (skinExists) {
                val skinInfo = skin?.skinInfo!!
                val actionRestoreApkSkin = menu.findItem(R.id.action_restore_apk_skin)
                val actionShare = menu.findItem(R.id.action_share)
                val actionSaveForGooglePlay = menu.findItem(R.id.action_save_for_google_play)
                val actionSaveAs = menu.findItem(R.id.action_save_as)

                if (!skinInfo.isLocalSkin) {
                    actionShare.isVisible = false
                    actionSaveForGooglePlay.isVisible = false
                    actionSaveAs.isVisible = false
                }
                if (skinInfo.isApkSkin || skinInfo.isApk3Skin) {
                    actionRestoreApkSkin.isVisible = true
                    actionRestoreApkSkin.isEnabled = canEditSkin(skinExists, skinInfo)
                }
                // skinExists is always true inside this branch, so these assignments enable the
                // items.
                actionShare.isEnabled = skinExists
                actionSaveForGooglePlay.isEnabled = skinExists
                menu.findItem(R.id.action_save_skin).isEnabled = skinExists
                menu.findItem(R.id.action_save_changes).isEnabled = canEditSkin(skinExists, skinInfo)
                actionSaveAs.isEnabled = skinExists
                menu.findItem(R.id.action_more).isEnabled = skinExists
                menu.findItem(R.id.action_save_image).isEnabled = skinExists
            }
        }
    }

    /**
     * True when a skin exists and it is local, APK or APK3. For example, a skin with none of the
     * three flags cannot be saved or restored.
     */
    private fun canEditSkin(skinExists: Boolean, skinInfo: UccwSkinInfo): Boolean {
        return skinExists && (skinInfo.isLocalSkin || skinInfo.isApkSkin || skinInfo.isApk3Skin)
    }

    /**
     * Reloads the current skin through loadSkin. toleranceMode goes in the third position, which
     * the save-as branch names restoreAutoSavedFile, and clearCache is false. Does nothing when
     * skinInfo is null.
     */
    private fun saveSkin(toleranceMode: Boolean) {
        skinInfo?.let {
            editorViewModel.loadSkin(this, it, toleranceMode, false)
        }
    }

    /**
     * Looked up again on each access. It needs the fragment under nav_host_editor to be a
     * NavHostFragment, so it is usable only after setContentView.
     */
    val navController: NavController
        get() {
            val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_editor) as NavHostFragment
            return navHost.findNavController()
        }

    /**
     * Asks the view model to signal a skin change. It runs on every resume and after permissions
     * are granted.
     */
    fun refreshState() {
        editorViewModel.notifySkinUpdated()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the navController lookup below, because the nav host fragment lives in
        // this layout.
        setContentView(binding.rootDrawer)
        toolbar = binding.toolbar
        setSupportActionBar(binding.toolbar)
        binding.includeTutorial.button.setOnClickListener(app.listeners.TargetClickDispatcher(this))

        val controller = navController
        // Passing the drawer makes top-level destinations show the drawer toggle instead of an up
        // arrow.
        val appBarConfiguration = AppBarConfiguration(
            controller.graph,
            binding.rootDrawer
        )
        binding.toolbar.setupWithNavController(controller, appBarConfiguration)
        findViewById<NavigationView>(R.id.start_nav_view).apply {
            setupWithNavController(controller)
            // Replaces the listener installed by setupWithNavController. The end-tutorial item
            // resets the tutorial state, and any other item id is navigated to directly as a
            // destination or action id.
            setNavigationItemSelectedListener { item ->
                if (item.itemId == R.id.action_end_tutorial) {
                    tutorialViewModel.setTutorialState(Tutorial.ZERO)
                } else {
                    controller.navigate(item.itemId, null, null, null)
                }
                // The drawer closes in both branches, and the item is always reported selected.
                binding.rootDrawer.closeDrawer(GravityCompat.START)
                true
            }
        }

        controller.addOnDestinationChangedListener(EditorDestinationListener(this))
        lifecycle.addObserver(remoteConfigComponent)

        lifecycle.addObserver(uccwServiceComponent)

        // The ads component's busy flag is pushed into busyLiveData, so editor observers can react
        // to ad loading.
        adsComponent = AdsComponent(this, "") { busy ->
            editorViewModel.busyLiveData.value = busy
        }
        lifecycle.addObserver(adsComponent)

        // Every stream gets a separate EditorObserver with its own tag: 0 and 2 to 10 here, and 1
        // for location below.
        editorViewModel.loadingLiveData.observe(this, EditorObserver(this, 0))
        editorViewModel.editorSkinLiveData.observe(this, EditorObserver(this, 2))
        editorViewModel.bitmapLiveData.observe(this, EditorObserver(this, 3))
        editorViewModel.backgroundInfoLiveData.observe(this, EditorObserver(this, 4))
        editorViewModel.saveCompletedLiveData.observe(this, EditorObserver(this, 5))
        editorViewModel.savedImageLiveData.observe(this, EditorObserver(this, 6))
        editorViewModel.skinUpdatedFlowLiveData.observe(this, EditorObserver(this, 7))
        editorViewModel.editObjectLiveData.observe(this, EditorObserver(this, 8))
        appStageViewModel.stageLiveData.observe(this, EditorObserver(this, 9))
        tutorialViewModel.currentTutorial.observe(this, EditorObserver(this, 10))
        uccwServiceViewModel.location.observe(this, EditorObserver(this, 1))


        // Read with the same key that start writes.
        skinInfo = intent.extras?.get("stskmt") as UccwSkinInfo

        // The first load uses tolerance mode true, while the save-changes action reloads with
        // false.
        saveSkin(true)
    }

    /**
     * filterNotNull drops any id that the inflated menu resource does not contain.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.editor, menu)
        menu?.let {
            val items = listOf(
                it.findItem(R.id.action_save_skin),
                it.findItem(R.id.action_remove_background),
                it.findItem(R.id.action_save_as),
                it.findItem(R.id.action_save_image),
                it.findItem(R.id.action_save_for_google_play),
                it.findItem(R.id.action_save_changes),
                it.findItem(R.id.action_restore_apk_skin),
                it.findItem(R.id.action_more),
            ).filterNotNull()

            menuItems.clear()
            menuItems.addAll(items)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Every handled id returns true to consume the event, and unknown ids go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save_changes -> {
                saveSkin(toleranceMode = false)
                true
            }
            R.id.action_remove_background -> {
                navController.navigate(R.id.action_global_layerListBackgroundFragment, null, null, null)
                true
            }
            R.id.action_save_skin -> {
                editorViewModel.saveSkin(this)
                true
            }
            // Reloads the current skin with the third argument false and clearCache true, so
            // cached data is dropped before reloading.
            R.id.action_restore_apk_skin -> {
                skinInfo?.let {
                    editorViewModel.loadSkin(this@EditorActivity2, it, false, clearCache = true)
                }
                true
            }
            R.id.action_save_image -> {
                editorViewModel.saveAsImage(this)
                true
            }
            R.id.action_save_for_google_play -> {
                openEditor(1)
                true
            }
            R.id.action_share -> {
                openEditor(0)
                true
            }
            R.id.action_save_as -> {
                // Only local skins can be copied. For any other skin the event is consumed and
                // nothing happens.
                if (skinInfo?.isLocalSkin == true) {
                    skinInfo?.let { skinInfo ->
                        UccwSkinNameHelper(this).showRenameDialog(skinInfo = skinInfo) { newName ->
                            editorViewModel.copySkin(this, newName) { newSkinInfo ->
                                this.skinInfo = newSkinInfo
                                editorViewModel.loadSkin(
                                    this,
                                    skinInfo = newSkinInfo,
                                    restoreAutoSavedFile = false,
                                    clearCache = false
                                )
                                // An indefinite snackbar stays on screen until it is dismissed or
                                // replaced.
                                showSnackbar(getString(R.string.skin_copied))
                            }
                        }
                    }
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Schedules the home-screen widget update alarm with argument 0 every time the editor
        // leaves the foreground.
        UpdateHomescreenWidgetsAlarmUtil.scheduleDelayedAlarm(this, 0)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Cached so that updateMenuItems, which can also be called from outside, can reach the
        // menu.
        this.menu = menu
        updateMenuItems()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        refreshState()
    }

    /**
     * Runs on gaining focus, once views are laid out. It publishes the screen y of the image
     * view's bottom edge. For example, a top at 200 px and a height of 600 px post 800.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val locations = IntArray(2)
            binding.editorImageView.getLocationOnScreen(locations)
            editorViewModel.editorIntLiveData.value = locations[1] + binding.editorImageView.height
        }
    }

    /**
     * Anchoring to the app bar positions the snackbar relative to it instead of the bottom of the
     * drawer layout.
     */
    fun showSnackbar(text: String) {
        val snackbar = Snackbar.make(binding.rootDrawer, text, Snackbar.LENGTH_INDEFINITE)
        snackbar.anchorView = binding.appBarLayout
        snackbar.show()
    }

    /**
     * The action button is visible only while the POSITION_OBJECTS tutorial step is active and an
     * object is selected. A null object hides it.
     */
    fun onAdsCurrentObjectChanged(uccwObject: UccwObject<*, *>?) {
        binding.actionButton.visibility =
            if (tutorialViewModel.currentTutorial.value == Tutorial.POSITION_OBJECTS && uccwObject != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun isAdsRemoved(): Boolean {
        return adsComponent.adMobAds.adsRemoved
    }

    /**
     * Opens the app settings dialog only when some permission is permanently denied. Otherwise a
     * denial is ignored here.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (PermissionHelper.newInstance(this).somePermissionPermanentlyDenied(perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * Storage access is checked again through PermissionsManager instead of the granted list. The
     * service is told the storage outcome whatever permission triggered this callback.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        refreshState()
        if (PermissionsManager.hasStoragePermission(this)) {
            uccwServiceComponent.uccwService?.onStoragePermissionGranted()
        } else {
            uccwServiceComponent.uccwService?.onStoragePermissionDenied()
        }
    }

    override fun onAdsReady() {}

    override fun onAdsStopped() {}

    /**
     * Only OK results that carry data are processed, and everything else returns early.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logMessage("EditObjectFragment: Pick shortcut $data $resultCode $requestCode")
        if (data == null || resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // 5: a shortcut-creating activity was picked, 6: that activity returned its shortcut
            5 -> {
                logMessage("EditObjectFragment: Pick shortcut")
                try {
                    // Starts the picked intent and expects its shortcut back under request code 6.
                    // A launch failure only prints the stack trace.
                    startActivityForResult(data, 6)
                } catch (e: SecurityException) {
                    e.printStackTrace();
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace();
                }
            }
            // Writes into the hotspot properties of the object currently held in
            // editObjectLiveData. It sets type 2, stores the shortcut intent as an intent-scheme
            // URI string, and takes the label from the shortcut name extra.
            6 -> {
                val createShortcutIntent =
                    data.getParcelableExtra<Intent>(Intent.EXTRA_SHORTCUT_INTENT)
                val hotspotProperties =
                    editorViewModel.editObjectLiveData.value?.properties as HotspotProperties
                hotspotProperties.type = 2
                // A missing shortcut intent stores null as the hotspot intent.
                hotspotProperties.intent = createShortcutIntent?.toUri(Intent.URI_INTENT_SCHEME)
                hotspotProperties.label =
                    data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME)
            }
        }
    }
}
