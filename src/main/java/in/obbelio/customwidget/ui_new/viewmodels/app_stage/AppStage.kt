/*
 * Ordered onboarding stages; the code is what gets persisted, while declaration order drives the
 * comparisons.
 */
package `in`.obbelio.customwidget.ui_new.viewmodels.app_stage

enum class AppStage(val code: Int) {
    NULL(-1),
    PRIVACY_POLICY_ACCEPTANCE(0),
    GET_STORAGE_PERMISSION(1),
    CREATE_SKINS_FROM_TEMPLATES(2),
    START_TUTORIAL(3),
    TUTORIAL_SHOWN(4),
    STAGE_END(999);

    companion object
}
