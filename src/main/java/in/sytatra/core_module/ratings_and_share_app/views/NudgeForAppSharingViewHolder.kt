/*
 * Click handlers for a share-app nudge shown as a RecyclerView row. Accepting logs an acceptance
 * event, tells the owner the user is done, starts the sharing intent from `activity`, then tells
 * the optional `SharingActionListener`. Skipping logs a rejection, reports done, then calls the
 * skip callback. The `lateinit` `userDoneListener` must be assigned before any click, or the click
 * throws.
 */
package `in`.sytatra.core_module.ratings_and_share_app.views

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.sytatra.core_module.CoreApplication
import `in`.sytatra.core_module.CoreUtils

class NudgeForAppSharingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    class ShareClickListener : View.OnClickListener {
        lateinit var userDoneListener: UserDoneWithSharingAppListener
        /**
         * Must be set before a share click, because `onClick` unwraps it with `!!`; `onUserDone`
         * has already fired by the time that unwrap runs.
         */
        var activity: Activity? = null
        var sharingActionListener: SharingActionListener? = null

        override fun onClick(
                v: View?
        ) {
            CoreApplication.instance.logEventSharingRequestAccepted()
            userDoneListener.onUserDone()
            CoreUtils.sendSharingIntent(activity!!)
            sharingActionListener?.onSharingConfirmed()
        }

    }

    class SkipClickListener : View.OnClickListener {
        lateinit var userDoneListener: UserDoneWithSharingAppListener
        var sharingActionListener: SharingActionListener? = null

        override fun onClick(
                v: View?
        ) {
            CoreApplication.instance.logEventSharingRequestRejected()
            userDoneListener.onUserDone()
            sharingActionListener?.onSharingSkipped()
        }

    }

    interface UserDoneWithSharingAppListener {
        fun onUserDone()
    }

    /**
     * Optional second channel, separate from `UserDoneWithSharingAppListener`, that tells the
     * caller which choice was made; when it is null, only the done callback runs.
     */
    interface SharingActionListener {
        fun onSharingConfirmed()

        fun onSharingSkipped()
    }
}
