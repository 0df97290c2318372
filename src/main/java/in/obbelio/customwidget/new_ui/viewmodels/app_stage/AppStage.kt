package `in`.obbelio.customwidget.new_ui.viewmodels.app_stage

/**
 * Stages the app goes through, in order. [code] is the value saved for a stage.
 */
enum class AppStage(val code: Int) {
    /**
     * Declaration order, not code, decides which stage comes next. NULL only seeds the flow.
     */
    NULL(-1),
    PRIVACY_POLICY_ACCEPTANCE(0),
    GET_STORAGE_PERMISSION(1),
    CREATE_SKINS_FROM_TEMPLATES(2),
    START_TUTORIAL(3),
    TUTORIAL_SHOWN(4),
    STAGE_END(999);

    companion object
}
