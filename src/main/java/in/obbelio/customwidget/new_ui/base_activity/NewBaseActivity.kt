/*
 * Hosts the app's drawer-based navigation screen and drives its start-up flow. onCreate inflates
 * the binding and wires the toolbar and drawer to the NavController. It registers the
 * remote-config, service and ads components as lifecycle observers, then calls onPostSetup for
 * subclasses. It then observes AppStageViewModel: each stage either shows something (privacy
 * dialog, permission screen, ad, rate or share sheet) or calls advanceStage, and the privacy
 * dialog's accept and decline callbacks feed back into that flow. A tutorial overlay follows
 * TutorialViewModel, and every pause schedules a homescreen widget update.
 */
package `in`.obbelio.customwidget.new_ui.base_activity

import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v4.media.session.MediaSessionCompat
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView
import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.sytatra.core_module.CoreApplication
import `in`.sytatra.core_module.ratings_and_share_app.AppReviewManager
import `in`.sytatra.core_module.ratings_and_share_app.BaseRatingsAndSharingAppManager
import `in`.sytatra.core_module.ratings_and_share_app.views.RateAppBottomSheetDialog
import `in`.sytatra.core_module.ratings_and_share_app.views.ShareAppBottomSheetDialog
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.ActivityBaseBinding
import `in`.obbelio.customwidget.homescreen_widgets_update.UpdateHomescreenWidgetsAlarmUtil
import `in`.obbelio.customwidget.new_ui.fragments.help.Tutorial
import `in`.obbelio.customwidget.new_ui.fragments.help.TutorialViewModel
import `in`.obbelio.customwidget.new_ui.fragments.privacy_policy.PrivacyPolicyWithChangeLog
import `in`.obbelio.customwidget.new_ui.viewmodels.MainActivityViewModel
import `in`.obbelio.customwidget.new_ui.viewmodels.app_stage.AppStage
import `in`.obbelio.customwidget.new_ui.viewmodels.app_stage.AppStageViewModel
import `in`.obbelio.customwidget.permisssions.PermissionsManager
import incom.sytatra.firebase.Command
import incom.sytatra.firebase.new_ads.NewAdMobAds
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

open class NewBaseActivity : AppCompatActivity(), PrivacyPolicyWithChangeLog.UserActionListener,
    NewAdMobAds.Listener, AdsPresenter {

    /**
     * Created on first access with no synchronisation, so reads belong on the main thread;
     * onCreate first touches it after super.onCreate.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBaseBinding.inflate(layoutInflater)
    }

    private val mainViewModel by viewModels<MainActivityViewModel>()

    val appStageViewModel by viewModels<AppStageViewModel>()

    val tutorialViewModel by viewModels<TutorialViewModel>()

    /**
     * Assigned in onCreate; isAdFree and runAfterAd throw UninitializedPropertyAccessException if
     * called before then.
     */
    override lateinit var adsComponent: AdsComponent

    lateinit var toolbar: Toolbar
    lateinit var drawerLayout: DrawerLayout

    /**
     * Set in onCreate from the drawer menu and public, so other code can change the
     * navigationCreateApk entry after setup.
     */
    lateinit var navigationCreateApkItem: MenuItem

    /**
     * Built with the activity before onCreate runs; its callback routes remote-config updates to
     * the overridable onRemoteConfigUpdated.
     */
    private val firebaseRemoteConfigComponent =
        FirebaseRemoteConfigComponent(this) { onRemoteConfigUpdated() }

    /**
     * Forwards package add and remove events to mainViewModel; it only gets lifecycle callbacks
     * once onCreate registers it as an observer.
     */
    private val uccwServiceComponent = UccwServiceComponent(this, object : UccwServiceComponent.Listener {
        override fun onPackageAdded(packageName: String) {
            mainViewModel.packageAdded.k(packageName)
        }

        override fun onPackageRemoved(packageName: String) {
            mainViewModel.packageRemoved.k(packageName)
        }
    })

    override fun isAdFree(): Boolean {
        return adsComponent.adMobAds.isAdFree
    }

    override fun onAdsLoaded() {}

    override fun onAdsClosed() {}

    open fun onRemoteConfigUpdated() {
        MediaSessionCompat.e(this, "NewBaseActivity:onRemoteConfigUpdated")
    }

    override fun runAfterAd(command: Command) {
        adsComponent.runAfterAd(command)
    }

    /**
     * This configuration has no drawer attached, so this path never opens the drawer; when the
     * controller cannot go up, the superclass decides.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        return (NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and content inflation so the inflated views pick
        // it up.
        setTheme(R.style.Base_Theme_App)
        super.onCreate(savedInstanceState)
        binding.root.also { setContentView(it) }

        toolbar = findViewById(R.id.toolbar)

        drawerLayout = binding.drawerLayout

        val navController = (supportFragmentManager.findFragmentById(
            R.id.nav_host_fragment
        ) as NavHostFragment).findNavController()
        // Passing the drawer makes the toolbar show a drawer toggle on the graph's start
        // destination instead of an up arrow.
        val appBarConfiguration = AppBarConfiguration(navController.graph, binding.drawerLayout)
        toolbar.setupWithNavController(navController, appBarConfiguration)

        val navigationView: NavigationView = findViewById(R.id.nav)
        navigationView.setupWithNavController(navController)

        navigationCreateApkItem = navigationView.menu.findItem(R.id.navigationCreateApk)

        // Replaces the item listener that setupWithNavController installed, so every drawer tap
        // goes through here; each item id must be a destination or action in the graph, and
        // returning true marks the item selected.
        navigationView.setNavigationItemSelectedListener {
            if (it.itemId == R.id.nav_wlppr_chngr) {
                val args = Bundle()
                args.putStringArrayList("flxtnsns", arrayListOf("uzip"))
                args.putBoolean("kyfltrdrs", true)
                navController.navigate(it.itemId, args)
                setToolbarVisible(true)
            } else {
                navController.navigate(it.itemId)
            }
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            true
        }

        // Tapping the overlay sets Tutorial.ZERO, which the tutorialLiveData observer below turns
        // into GONE, so a tap dismisses it.
        binding.tutorialLayout.root.setOnClickListener {
            tutorialViewModel.setTutorial(Tutorial.ZERO)
        }

        // Remote config is registered before AdsComponent is built because the purchase token
        // below is read from its cached copy once, at construction time.
        lifecycle.addObserver(firebaseRemoteConfigComponent)
        lifecycle.addObserver(uccwServiceComponent)

        // Falls back to an empty string when there is no cached config or no value; the callback
        // publishes ad-free changes to mainViewModel.
        adsComponent = AdsComponent(
            this,
            firebaseRemoteConfigComponent.cachedRemoteConfig?.getString("purchase_token_to_consume")
                ?: ""
        ) { adFree ->
            mainViewModel.isAdFree.k(adFree)
        }
        lifecycle.addObserver(adsComponent)

        // Runs after navigation, the drawer and adsComponent are ready, but before the stage and
        // tutorial observers are attached.
        onPostSetup()

        // Each stage either shows something or calls advanceStage; the rating and SHOW_AD branches
        // never advance here, and unlisted stages are ignored.
        appStageViewModel.stageLiveData.observe(this, { stage: AppStage ->
            MediaSessionCompat.e(this, "MainActivity: app stage: $stage")
            when (stage) {
                AppStage.SHOW_APP_RATING_DIALOG -> {
                    val appReviewManager = AppReviewManager(this)
                    val ratingsManager = CoreApplication.ratingsManager()
                    val launchCount = ratingsManager.launchCount()
                    val dayCount = ratingsManager.dayCount()
                    val ratePromptCount = ratingsManager.ratePromptCount()
                    val lastRatePromptTime = ratingsManager.lastRatePromptTime()
                    val rateActionTime = PreferenceManager.getDefaultSharedPreferences(ratingsManager.context)
                        .getLong("fdbkggvnndggndt", 0L)
                    val rateReminderTime = PreferenceManager.getDefaultSharedPreferences(ratingsManager.context)
                        .getLong("lsydsmsspstpndt", 0L)
                    val currentTimeMillis = System.currentTimeMillis()
                    // Baseline check on launch and day counts. Example: 10 launches and 4 days
                    // against minimums of 5 and 3 start this as true.
                    var rateCriteriaSatisfied =
                        launchCount >= ratingsManager.minLaunches && dayCount >= ratingsManager.minDays
                    // Once ratePromptCount reaches maxRatePrompts, the rate dialog is off no
                    // matter what the other values are.
                    if (ratePromptCount < ratingsManager.maxRatePrompts) {
                        if (listOf(lastRatePromptTime, rateActionTime, rateReminderTime).any { it != 0L }) {
                            // once any rate timestamp exists, the wait days of the first sorted entry decide
                            val criteriaList = arrayListOf<BaseRatingsAndSharingAppManager.DateAndDaysCriteria>()
                            // Prompt and rate-action times wait rateWaitDays, while a reminder
                            // time waits reminderDays instead.
                            if (lastRatePromptTime != 0L) {
                                criteriaList.add(
                                    BaseRatingsAndSharingAppManager.DateAndDaysCriteria(
                                        lastRatePromptTime, ratingsManager.rateWaitDays))
                            }
                            if (rateActionTime != 0L) {
                                criteriaList.add(
                                    BaseRatingsAndSharingAppManager.DateAndDaysCriteria(
                                        rateActionTime, ratingsManager.rateWaitDays))
                            }
                            if (rateReminderTime != 0L) {
                                criteriaList.add(
                                    BaseRatingsAndSharingAppManager.DateAndDaysCriteria(
                                        rateReminderTime, ratingsManager.reminderDays))
                            }
                            val sortedCriteria = criteriaList.sortedWith(
                                BaseRatingsAndSharingAppManager.CompareDateAndDaysCriteria)
                            // Zero timestamps are left out of the list, so it is never empty here.
                            // toDays truncates: with 5 wait days, an entry 4.9 days old gives 4
                            // and fails.
                            rateCriteriaSatisfied = TimeUnit.MILLISECONDS
                                .toDays(currentTimeMillis - sortedCriteria[0].date) >= sortedCriteria[0].days
                        }
                    } else {
                        rateCriteriaSatisfied = false
                    }
                    // Even when rating is due, it is held back if a share or share prompt happened
                    // today, so the two prompts never land on the same day.
                    val showRateDialog = rateCriteriaSatisfied &&
                            listOf(ratingsManager.lastShareTime(), ratingsManager.lastSharePromptTime())
                                .none { ratingsManager.isToday(it) }

                    if (showRateDialog) {
                        // Below API 21 the bottom-sheet dialog is used instead of
                        // AppReviewManager.
                        if (CoreAndroidUtils.isSdkAtLeast(21)) {
                            appReviewManager.showPlayApiRateDialog(this)
                        } else {
                            RateAppBottomSheetDialog()
                                .show(supportFragmentManager, "ratebttmshtdlg")
                        }
                    } else {
                        // The share flow only runs when the rate dialog is not shown, so at most
                        // one of the two appears per stage event.
                        val shareManager = CoreApplication.ratingsManager()
                        val shareLaunchCount = shareManager.launchCount()
                        val shareDayCount = shareManager.dayCount()
                        val lastShareTime = shareManager.lastShareTime()
                        val lastSharePromptTime = shareManager.lastSharePromptTime()
                        val now = System.currentTimeMillis()
                        var shareCriteriaSatisfied =
                            shareLaunchCount >= shareManager.minLaunches && shareDayCount >= shareManager.minDays
                        // When the last prompt is newer than the last share, only the prompt's age
                        // counts and the launch and day baseline is overwritten. Example:
                        // shareWaitDays 7 and a prompt 8 days old give true.
                        if (Date(lastSharePromptTime) > Date(lastShareTime)) {
                            shareCriteriaSatisfied = TimeUnit.MILLISECONDS
                                .toDays(now - lastSharePromptTime) >= shareManager.shareWaitDays
                        } else if (lastShareTime != 0L && shareCriteriaSatisfied) {
                            shareCriteriaSatisfied = TimeUnit.MILLISECONDS
                                .toDays(now - lastShareTime) >= shareManager.shareWaitDays * 2
                        } else if (lastSharePromptTime != 0L && shareCriteriaSatisfied) {
                            shareCriteriaSatisfied = TimeUnit.MILLISECONDS
                                .toDays(now - lastSharePromptTime) >= shareManager.shareWaitDays
                        }
                        // Mirrors the rate check: no share sheet is shown on a day when the last
                        // rate prompt or the lsydsmsspstpndt time fell.
                        val showShareDialog = shareCriteriaSatisfied && listOf(
                            shareManager.lastRatePromptTime(),
                            PreferenceManager.getDefaultSharedPreferences(shareManager.context)
                                .getLong("lsydsmsspstpndt", 0L)
                        ).none { shareManager.isToday(it) }
                        if (showShareDialog) {
                            ShareAppBottomSheetDialog()
                                .show(supportFragmentManager, "sharebttmshtdlg")
                        }
                    }
                }
                AppStage.PRIVACY_POLICY_ACCEPTANCE -> {
                    // When the policy need not be shown, the stage advances at once; otherwise
                    // onAccepted or onDeclined carries the flow on.
                    if (PrivacyPolicyWithChangeLog.shouldShow(MyApplication.getContext())) {
                        val ft = supportFragmentManager.beginTransaction()
                        // Removing a dialog already under this tag in the same transaction stops
                        // two copies from stacking, and addToBackStack lets back pop this
                        // transaction.
                        val prev = supportFragmentManager.findFragmentByTag("dialog_privacy_policy")
                        if (prev != null) {
                            ft.remove(prev)
                        }
                        ft.addToBackStack(null)

                        val bundle = Bundle()
                        bundle.putBoolean("shwccptdclnbtns", true)

                        val dialogFragment = PrivacyPolicyWithChangeLog()
                        dialogFragment.arguments = bundle
                        dialogFragment.show(ft, "dialog_privacy_policy")
                    } else {
                        this.appStageViewModel.advanceStage(AppStage.PRIVACY_POLICY_ACCEPTANCE)
                    }
                }
                AppStage.SHOW_AD -> {
                    adsComponent.adMobAds.also {
                        // Only an ad that is already loaded is shown; otherwise nothing happens
                        // and the stage stays where it is.
                        if (it.isAdLoaded) it.showAd()
                    }
                }
                AppStage.GET_STORAGE_PERMISSION -> {
                    // With permission the stage advances; without it the permission destination is
                    // shown, which onResume also does on each resume.
                    if (PermissionsManager.hasStoragePermission(this)) {
                        appStageViewModel.advanceStage(AppStage.GET_STORAGE_PERMISSION)
                    } else {
                        navigateToPermissionScreen()
                    }
                }
                else -> {
                }
            }
        })

        tutorialViewModel.tutorialLiveData.observe(this) {
            MediaSessionCompat.e(this, "MainActivity: tutorialStateFlow: $it")
            binding.tutorialLayout.tutorialConstraintLayout.visibility =
                if (it == Tutorial.ZERO) View.GONE else View.VISIBLE
            binding.tutorialLayout.tutorialTextView.text =
                "${getString(R.string.tutorial)}: ${getString(it.titleRes)}"
        }
    }

    /**
     * setSupportActionBar is called every time, so the action bar is rebound to the toolbar even
     * when the toolbar is only being hidden.
     */
    fun setToolbarVisible(visible: Boolean) {
        toolbar.visibility = if (visible) View.VISIBLE else View.GONE
        setSupportActionBar(toolbar)
    }

    override fun onPause() {
        super.onPause()
        // Schedules a homescreen widget update every time the activity leaves the foreground.
        UpdateHomescreenWidgetsAlarmUtil.scheduleUpdate(this, 0)
    }

    override fun onResume() {
        super.onResume()
        // Checked on each resume, so coming back without the permission navigates to
        // popup_ask_for_permission again.
        if (!PermissionsManager.hasStoragePermission(this)) {
            navigateToPermissionScreen()
        }
    }

    /**
     * Uses the NavHostFragment's controller; the cast throws if nav_host_fragment holds a
     * different fragment type.
     */
    fun navigateToPermissionScreen() = (supportFragmentManager.findFragmentById(
        R.id.nav_host_fragment
    ) as NavHostFragment).findNavController().navigate(R.id.popup_ask_for_permission)

    override fun onDeclined() {
        // Declining the privacy policy closes the activity.
        finish()
    }

    override fun onAccepted() {
        // Accepting makes the same advanceStage call as the skip path in the
        // PRIVACY_POLICY_ACCEPTANCE branch.
        appStageViewModel.advanceStage(AppStage.PRIVACY_POLICY_ACCEPTANCE)
    }

    /**
     * Hook method for subclasses to do some work after the navigation controller is inflated.
     */
    open fun onPostSetup() {
    }
}
