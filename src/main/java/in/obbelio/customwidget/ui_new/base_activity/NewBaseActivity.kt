/*
 * Hosts the app's navigation shell, which is a drawer, a toolbar and a NavHostFragment sharing one
 * NavController, and wires lifecycle components for remote config, package changes and ads.
 * onCreate builds the views, registers the components as lifecycle observers, creates the
 * AdsComponent from a remote config string and calls the onComponentsReady hook for subclasses. It
 * then observes app stage and tutorial LiveData through BaseActivityObserver. Package events and
 * premium status are written into MainActivityViewModel, and ad commands are passed to
 * AdsComponent, which runs them or defers them.
 */
package `in`.obbelio.customwidget.ui_new.base_activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.navigation.NavigationView
import `in`.sytatra.core_module.logMessage
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.ActivityBaseBinding
import `in`.obbelio.customwidget.homescreen_widgets_update.UpdateHomescreenWidgetsAlarmUtil
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialViewModel
import `in`.obbelio.customwidget.ui_new.fragments.privacy_policy.PrivacyPolicyWithChangeLog
import `in`.obbelio.customwidget.ui_new.viewmodels.MainActivityViewModel
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStage
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStageViewModel
import incom.sytatra.firebase.Command
import incom.sytatra.firebase.new_ads.NewAdMobAds

open class NewBaseActivity : AppCompatActivity(), PrivacyPolicyWithChangeLog.UserActionListener,
    NewAdMobAds.Listener, AdsPresenter {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * The lazy is unsynchronized, and the first access inflates the layout. Because setContentView
     * in onCreate reads it, that instance is the one shown on screen.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBaseBinding.inflate(layoutInflater)
    }

    private val mainViewModel: MainActivityViewModel by viewModels()

    /**
     * This is assigned only in onCreate. setCommand, isAdsRemoved and provideAdsComponent throw
     * UninitializedPropertyAccessException if they are called before then.
     */
    override lateinit var adsComponent: AdsComponent

    override fun setCommand(command: Command) = adsComponent.runOrDeferCommand(command)

    lateinit var toolbar: Toolbar

    /**
     * This is built at construction, before onCreate. Its update callback only logs.
     */
    private val remoteConfigComponent = FirebaseRemoteConfigComponent(
        this
    ) { logMessage("NewBaseActivity:onRemoteConfigUpdated") }

    /**
     * Package names are pushed into MainActivityViewModel LiveData. Setting value must happen on
     * the main thread.
     */
    private val uccwServiceComponent = UccwServiceComponent(this, object : UccwServiceComponent.Listener {
        override fun onPackageAdded(packageName: String) {
            mainViewModel.packageAdded.value = packageName
        }

        override fun onPackageRemoved(packageName: String) {
            mainViewModel.packageRemoved.value = packageName
        }
    })


    val appStageViewModel: AppStageViewModel by viewModels()
    val tutorialViewModel: TutorialViewModel by viewModels()

    lateinit var drawerLayout: DrawerLayout

    /**
     * The configuration here has no drawer, and its fallback returns false. If NavigationUI cannot
     * navigate up, the superclass handles the request.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_activity_main)
        val appBarConfiguration = AppBarConfiguration(navController.graph) {
            false
        }
        return NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The theme must be set before super.onCreate so that it applies when the layout is
        // inflated.
        setTheme(R.style.Theme_NewFragmentSupport)

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        toolbar = findViewById(R.id.toolbar)
        drawerLayout = binding.drawerLayout
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.nav_host_fragment_activity_main
        ) as NavHostFragment
        val navController = navHostFragment.findNavController()
        // The graph's start destination counts as top level, so the toolbar shows the drawer
        // toggle there instead of an up arrow.
        val appBarConfiguration = AppBarConfiguration(navController.graph, drawerLayout) {
            false
        }
        toolbar.setupWithNavController(
            navController, appBarConfiguration)
        val navigationView = findViewById<NavigationView>(R.id.navigation_view)
        navigationView.setupWithNavController(navController)
        // This replaces the item listener installed by setupWithNavController. The drawer closes
        // only when navigation succeeded, and returning handled marks the item as selected.
        navigationView.setNavigationItemSelectedListener { menuItem ->
            val handled = NavigationUI.onNavDestinationSelected(menuItem, navController)
            if (handled) {
                drawerLayout.closeDrawers()
            }
            handled
        }
        binding.includeTutorial.button.setOnClickListener {
            binding.includeTutorial.root.visibility = View.GONE
        }
        // Remote config must be observed before AdsComponent is created, because the constructor
        // call below reads a value from it.
        lifecycle.addObserver(remoteConfigComponent)
        lifecycle.addObserver(uccwServiceComponent)

        // The token string is read once, here, so later remote config updates do not reach this
        // AdsComponent. The callback mirrors premium status into the view model.
        adsComponent = AdsComponent(this,
            remoteConfigComponent.remoteConfig.getString("purchase_token_to_consume"), {
                mainViewModel.isPremiumUser.value = it
            })
        lifecycle.addObserver(adsComponent)
        // The hook runs after adsComponent is assigned, so overrides can use it.
        onComponentsReady()
        // 0 handles app stage changes, 1 handles tutorial changes
        appStageViewModel.stageLiveData.observe(this, BaseActivityObserver(this, 0))
        tutorialViewModel.currentTutorial.observe(this, BaseActivityObserver(this, 1))
    }

    open fun onComponentsReady() {}

    override fun onAdsStopped() {
    }

    /**
     * Accepting the policy advances the app stage past PRIVACY_POLICY_ACCEPTANCE, while declining
     * closes the activity.
     */
    override fun onAccept() {
        appStageViewModel.nextAppStage(AppStage.PRIVACY_POLICY_ACCEPTANCE)
    }

    override fun onDecline() {
        finish()
    }

    override fun isAdsRemoved(): Boolean {
        return adsComponent.adMobAds.adsRemoved
    }

    override fun onPause() {
        super.onPause()
        // Every pause schedules a delayed home screen widget update with no flags.
        UpdateHomescreenWidgetsAlarmUtil.scheduleDelayedAlarm(
            this, NO_FLAGS)
    }

    fun provideAdsComponent(): AdsComponent {
        return adsComponent
    }

    override fun onAdsReady() {
    }

    fun navigateToDestination() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
            as NavHostFragment
        // The cast throws if the container does not hold a NavHostFragment. Single top: the stage
        // delivered again (its flow restarts when the app comes back after a while) does not stack
        // a second permission screen.
        currentFragment.findNavController().navigate(R.id.navigation_permission, null,
            NavOptions.Builder().setLaunchSingleTop(true).build())
    }

    /**
     * setSupportActionBar runs on every call, whether the toolbar is being shown or hidden.
     */
    fun setToolbarVisible(showToolbar: Boolean) {
        val visibility = if (showToolbar) View.VISIBLE else View.GONE
        toolbar.setVisibility(visibility)
        setSupportActionBar(toolbar)
    }
}
