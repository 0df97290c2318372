/*
 * Reacts to values from a lifecycle Observer source for a NewBaseActivity, and the kind fixes what
 * each value means: 0 treats it as an AppStage and runs that stage's step, any other kind treats
 * it as a Tutorial and updates the tutorial overlay. The stage steps show the privacy policy
 * dialog, check storage permission, show the ad consent form, or choose between a rate-app dialog
 * and a share-app bottom sheet. That last choice reads counters and dates from
 * CoreApplication.ratingsAndSharingAppManager.
 */
package `in`.obbelio.customwidget.ui_new.base_activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import `in`.sytatra.core_module.CoreApplication
import `in`.sytatra.core_module.logMessage
import `in`.sytatra.core_module.ratings_and_share_app.AppReviewManager
import `in`.sytatra.core_module.ratings_and_share_app.BaseRatingsAndSharingAppManager
import `in`.sytatra.core_module.ratings_and_share_app.views.ShareAppBottomSheetDialog
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.permisssions.PermissionsManager
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import `in`.obbelio.customwidget.ui_new.fragments.privacy_policy.PrivacyPolicyWithChangeLog
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStage
import java.util.Date
import java.util.concurrent.TimeUnit

// fixme extract from here
class BaseActivityObserver(private val activity: NewBaseActivity, private val kind: Int) : Observer<Any> {
    /**
     * The value is cast without a check, so the kind passed in must match the type the observed
     * source emits, or the cast throws ClassCastException.
     */
    override fun onChanged(o: Any) {
        when (kind) {
            0 -> with(activity) {
                val appStage = o as AppStage
                this.logMessage("MainActivity: app stage: $appStage")

                // branches are keyed by the ordinal of the current AppStage
                when (appStage.ordinal) {
                    // Stage with ordinal 1: while PrivacyPolicyWithChangeLog.shouldShowPolicy
                    // holds, the dialog is shown again on each such update; otherwise the view
                    // model is asked to move on with PRIVACY_POLICY_ACCEPTANCE.
                    1 -> {
                        if (PrivacyPolicyWithChangeLog.shouldShowPolicy(this)) {
                            with(supportFragmentManager) {
                                with(beginTransaction()) {
                                    // Removing any dialog with this tag in the same transaction
                                    // keeps at most one privacy policy dialog on screen; the
                                    // removed one keeps the app open. show commits the
                                    // transaction, off the back stack, so no dismissal brings the
                                    // removed dialog back.
                                    findFragmentByTag("dialog_privacy_policy")?.let {
                                        (it as PrivacyPolicyWithChangeLog).finishOnDismiss = false
                                        remove(it)
                                    }
                                    // The new dialog gets its boolean argument set to true and is
                                    // shown under the same tag the lookup above searches for.
                                    PrivacyPolicyWithChangeLog().apply {
                                        arguments = Bundle().apply {
                                            putBoolean("shwccptdclnbtns", true)
                                        }
                                    }.show(this, "dialog_privacy_policy")
                                }
                            }
                        } else {
                            appStageViewModel.nextAppStage(AppStage.PRIVACY_POLICY_ACCEPTANCE)
                        }
                    }
                    // Stage with ordinal 2: when storage permission is already held the view model
                    // gets GET_STORAGE_PERMISSION, otherwise the activity's navigateToDestination
                    // runs.
                    2 -> {
                        if (PermissionsManager.hasStoragePermission(this)) {
                            appStageViewModel.nextAppStage(AppStage.GET_STORAGE_PERMISSION)
                        } else {
                            navigateToDestination()
                        }
                    }
                    // Stage with ordinal 4: the consent form is shown only when
                    // consentFormRequired is set.
                    4 -> {
                        adsComponent
                            .adMobAds
                            .also {
                                if (it.consentFormRequired) {
                                    it.showConsentForm()
                                }
                            }
                    }
                    // Stage with ordinal 5: the rate-app dialog is tried first, and only when it
                    // may not be shown does the share sheet go through its own separate checks.
                    // Ordinals not listed here cause no action.
                    5 -> AppReviewManager(this).let { appReviewManager ->
                        // todo explain string keys and used variables
                        val ratingsAndSharingAppManager = CoreApplication.ratingsAndSharingAppManager
                        val startCount = ratingsAndSharingAppManager.startCount
                        val distinctDayCount = ratingsAndSharingAppManager.distinctDayCount
                        val feedbackDismissCount = ratingsAndSharingAppManager.feedbackDismissCount
                        val lastRatingDate = ratingsAndSharingAppManager.lastRatingDate
                        val feedbackGivenDate = ratingsAndSharingAppManager.feedbackGivenDate
                        val lastSupportPromptDate =
                            ratingsAndSharingAppManager.lastSupportPromptDate
                        // One timestamp is taken, so every day difference below is measured from
                        // the same instant.
                        val time = System.currentTimeMillis()

                        // Base gate: the app must have been started at least minStartCount times
                        // on at least minDistinctDays different days.
                        var canPromptUser =
                            startCount >= ratingsAndSharingAppManager.minStartCount
                                    && distinctDayCount >= ratingsAndSharingAppManager.minDistinctDays


                        // Once the dismiss count reaches maxRatingsCount the rate dialog is not
                        // offered. Below it, if all three dates are still zero, the base gate
                        // alone decides.
                        if (feedbackDismissCount < ratingsAndSharingAppManager.maxRatingsCount) {
                            if (
                                lastRatingDate != 0L
                                || feedbackGivenDate != 0L
                                || lastSupportPromptDate != 0L
                            ) {
                                // Each recorded date is paired with a day minimum. The enclosing
                                // check needs at least one non-zero date, so the list holds one to
                                // three items and it[0] exists. Only the first item after sorting
                                // with CompareDateAndDaysCriteria is tested.
                                ArrayList<BaseRatingsAndSharingAppManager.DateAndDaysCriteria>().apply {
                                    if (lastRatingDate != 0L) {
                                        add(
                                            BaseRatingsAndSharingAppManager.DateAndDaysCriteria(
                                                lastRatingDate,
                                                ratingsAndSharingAppManager.minDaysBetweenShares
                                            )
                                        )
                                    }

                                    if (feedbackGivenDate != 0L) {
                                        add(
                                            BaseRatingsAndSharingAppManager.DateAndDaysCriteria(
                                                feedbackGivenDate,
                                                ratingsAndSharingAppManager.minDaysBetweenShares
                                            )
                                        )
                                    }

                                    if (lastSupportPromptDate != 0L) {
                                        add(
                                            BaseRatingsAndSharingAppManager.DateAndDaysCriteria(
                                                lastSupportPromptDate,
                                                ratingsAndSharingAppManager.maxDismissCount
                                            )
                                        )
                                    }
                                }.sortedWith(BaseRatingsAndSharingAppManager.CompareDateAndDaysCriteria)
                                    .also {
                                        // Whole days are counted by truncation: a date 3 days and
                                        // 20 hours back gives 3, which passes a minimum of 3 but
                                        // not 4.
                                        canPromptUser =
                                            TimeUnit.MILLISECONDS.toDays(time - it[0].date) >= it[0].minDays
                                    }

                            }
                        } else {
                            canPromptUser = false
                        }

                        // A share or share refusal within the last day, as isWithinLastDay judges
                        // it, blocks the rate dialog.
                        canPromptUser = canPromptUser
                                && ratingsAndSharingAppManager.run {
                            listOf(lastShareDate, lastShareRefusedDate)
                        }.all {
                            !ratingsAndSharingAppManager.isWithinLastDay(it)
                        }

                        if (canPromptUser) {
                            appReviewManager.showRateAppDialog(supportFragmentManager)
                        } else {
                            // Fallback: the same manager decides whether to offer the share sheet,
                            // using local values that shadow the rate-dialog ones above.
                            CoreApplication.ratingsAndSharingAppManager.also {
                                val startCount = it.startCount
                                val distinctDayCount = it.distinctDayCount
                                val lastShareDate = it.lastShareDate
                                val lastShareRefusedDate = it.lastShareRefusedDate
                                val time = System.currentTimeMillis()

                                var canPromptUser = startCount >= it.minStartCount
                                        && distinctDayCount >= it.minDistinctDays

                                // When a refusal is newer than the last share, the wait is
                                // maxFeedbackCount days from the refusal. After a share it is
                                // twice that: with maxFeedbackCount 7, a share 10 days ago still
                                // blocks the sheet because 10 is below 14.
                                if (Date(lastShareRefusedDate).compareTo(Date(lastShareDate)) > 0) {
                                    // refused date is greater
                                    canPromptUser =
                                        TimeUnit.MILLISECONDS.toDays(time - lastShareRefusedDate) >= it.maxFeedbackCount
                                } else {
                                    if (lastShareDate != 0L && canPromptUser) {
                                        canPromptUser =
                                            TimeUnit.MILLISECONDS.toDays(time - lastShareDate) >= (it.maxFeedbackCount * 2)
                                    } else if (lastShareRefusedDate != 0L && canPromptUser) {
                                        canPromptUser =
                                            TimeUnit.MILLISECONDS.toDays(time - lastShareRefusedDate) >= it.maxFeedbackCount
                                    }
                                }

                                // Mirroring the rate-dialog check, a rating or support prompt
                                // within the last day blocks the share sheet.
                                canPromptUser = canPromptUser
                                        && listOf(
                                    it.lastRatingDate,
                                    it.lastSupportPromptDate
                                ).all { rateDate ->
                                    !it.isWithinLastDay(rateDate)
                                }

                                if (canPromptUser) {
                                    ShareAppBottomSheetDialog().show(supportFragmentManager, "sharebttmshtdlg")
                                }
                            }
                        }
                    }
                }
            }
            else -> with(activity) { // 1
                // For any kind other than 0 the value is a Tutorial: ZERO hides the tutorial
                // overlay and any other value shows it.
                val tutorialStateFlow = o as Tutorial
                this.logMessage("MainActivity: tutorialStateFlow: $tutorialStateFlow")
                binding.includeTutorial.rootLayout.visibility =
                    if (tutorialStateFlow == Tutorial.ZERO) View.GONE else View.VISIBLE

                // The label joins the tutorial string and the current step's titleRes with a
                // colon.
                binding.includeTutorial.textView.text = "${getString(R.string.tutorial)}: ${getString(tutorialStateFlow.titleRes)}"
            }
        }
    }
}
