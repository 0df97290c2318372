/*
 * Runs home-screen widget setup. onCreate first sets a cancelled result, so leaving early keeps
 * the widget unconfigured, then reads the widget id from the launch intent. It then ties three
 * LiveData streams to this activity's lifecycle: stage and tutorial changes go to
 * StageTutorialObserver instances, and skin selections go to a SkinSelectedObserver that holds the
 * widget id. finishConfiguration returns RESULT_OK with that id and closes the activity.
 */
package `in`.obbelio.customwidget.homescreen_widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.ActivityAppwidgetConfigurationBinding
import `in`.obbelio.customwidget.ui_new.CheckStoragePermissionActivity
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialViewModel
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStage
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStageViewModel

class AppWidgetConfigurationActivity2 : CheckStoragePermissionActivity() {

    /**
     * NONE skips locking because the binding is only touched on the main thread, first in
     * setContentView.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAppwidgetConfigurationBinding.inflate(layoutInflater)
    }

    private val configViewModel: AppWidgetConfigurationViewModel by viewModels()

    val appStageViewModel: AppStageViewModel by viewModels()

    val tutorialViewModel: TutorialViewModel by viewModels()

    var appStage: AppStage = AppStage.PRIVACY_POLICY_ACCEPTANCE

    companion object {
        const val DEFAULT_RESULT = RESULT_CANCELED
    }

    fun finishConfiguration(appWidgetId: Int) {
        Intent().apply {
            // The widget host matches the result to its widget through this id.
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }.also { intent ->
            setResult(RESULT_OK, intent)
        }

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setTitle(R.string.title_activity_app_widget_configuration)

        // This must run before any exit path, so back presses or early finishes report
        // cancellation.
        setResult(DEFAULT_RESULT)

        // Missing intent or extras fall back to INVALID_APPWIDGET_ID, and that value is passed on
        // to the skin observer unchanged.
        val appWidgetId =
                intent?.extras?.getInt(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        AppWidgetManager.INVALID_APPWIDGET_ID
                ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        appStageViewModel.stageLiveData.observe(
                this,
                StageTutorialObserver(
                        this,
                        0))

        configViewModel.skinSelection.observe(
                this,
                SkinSelectedObserver(
                        appWidgetId,
                        this))

        tutorialViewModel.currentTutorial.observe(
                this,
                StageTutorialObserver(
                        this,
                        1))
    }
}
