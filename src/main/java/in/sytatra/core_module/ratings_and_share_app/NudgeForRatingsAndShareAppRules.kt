/*
 * A concrete UserNudgingRules subtype with an empty companion object.
 */
package `in`.sytatra.core_module.ratings_and_share_app

class NudgeForRatingsAndShareAppRules : UserNudgingRules() {
    companion object
}
