/*
 * Declares a listener interface that has no members.
 */
package `in`.sytatra.core_module.ratings_and_share_app

interface RatingsFeedbackListener {
}
