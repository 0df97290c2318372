/*
 * Click listeners for a rating-or-feedback nudge row that moves between panels. The answer to the
 * "enjoying app" panel hides that panel and reveals either the feedback panel or the ask-rating
 * panel, both looked up inside `parent`. Each final-answer listener logs an analytics event
 * through `CoreApplication`, calls `onRatingsFlowDone`, and in most cases then reports to an
 * optional `RatingsFeedbackListener`. The store and feedback listeners also need `activity`. Every
 * `lateinit` field must be assigned before a click.
 */
package `in`.sytatra.core_module.ratings_and_share_app.views

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.sytatra.core_module.CoreApplication
import `in`.sytatra.core_module.R
import `in`.sytatra.core_module.ratings_and_share_app.RatingsFeedbackListener

class NudgeForRatingsOrFeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    class ShowFeedbackClickListener : View.OnClickListener {
        lateinit var parent: View
        lateinit var enjoyingAppLayout: View

        override fun onClick(
                v: View?
        ) {
            // The question panel is hidden before the next panel is shown, so only one panel is
            // visible at a time. `parent` must contain the target id, or the lookup yields null
            // and the visibility assignment throws.
            enjoyingAppLayout.visibility = View.GONE
            parent.findViewById<View>(R.id.feedback_conslayout)
                    .visibility = View.VISIBLE
        }

    }

    class ShowAskRatingClickListener : View.OnClickListener {
        lateinit var parent: View
        lateinit var enjoyingAppLayout: View

        override fun onClick(
                v: View?
        ) {
            enjoyingAppLayout.visibility = View.GONE
            parent.findViewById<View>(R.id.ask_rating_conslayout)
                    .visibility = View.VISIBLE
        }

    }

    class RatingYesClickListener : View.OnClickListener {
        lateinit var userDoneListener: UserDoneWithRatingsFeedbackListener
        var ratingsFeedbackListener: RatingsFeedbackListener? = null

        override fun onClick(
                v: View?
        ) {
            CoreApplication.instance.logEventRatingRequestRejected()
            userDoneListener.onRatingsFlowDone()
            ratingsFeedbackListener?.onRatingsFlowSkipped()
        }

    }

    /**
     * Order on click: log, mark the flow done, open the store page, then tell the optional
     * listener. A null `activity` throws only after the done callback has already run.
     */
    class RatingOpenStoreClickListener : View.OnClickListener {
        lateinit var userDoneListener: UserDoneWithRatingsFeedbackListener
        var activity: Activity? = null
        var ratingsFeedbackListener: RatingsFeedbackListener? = null

        override fun onClick(
                v: View?
        ) {
            CoreApplication.instance.logEventRatingRequestOpenedInAppStore()
            userDoneListener.onRatingsFlowDone()
            CoreAndroidUtils.openAppPageInStore(activity!!)
            ratingsFeedbackListener?.onRateAppClicked()
        }

    }

    class RatingNoClickListener : View.OnClickListener {
        lateinit var userDoneListener: UserDoneWithRatingsFeedbackListener
        var ratingsFeedbackListener: RatingsFeedbackListener? = null

        override fun onClick(
                v: View?
        ) {
            CoreApplication.instance.logEventRatingRequestRejected()
            userDoneListener.onRatingsFlowDone()
            ratingsFeedbackListener?.onRatingDeclined()
        }

    }

    class FeedbackYesClickListener : View.OnClickListener {
        lateinit var userDoneListener: UserDoneWithRatingsFeedbackListener
        var activity: Activity? = null

        override fun onClick(
                v: View?
        ) {
            val activity = activity!!
            // `ACTION_SENDTO` with a bare `mailto:` URI limits the match to email apps. The
            // recipient goes in an array because `EXTRA_EMAIL` takes a String array.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            intent.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf(activity.getString(R.string.feedback_email))
            )
            intent.putExtra(Intent.EXTRA_SUBJECT, CoreAndroidUtils.getDefaultFeedbackEmailSubject(activity))
            // When no app can handle the intent, `startActivity` is skipped rather than throwing.
            // The flow is still marked done and the acceptance is still logged.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
            userDoneListener.onRatingsFlowDone()
            CoreApplication.instance.logEventFeedbackRequestAccepted()
        }

    }

    interface UserDoneWithRatingsFeedbackListener {
        fun onRatingsFlowDone()
    }
}
