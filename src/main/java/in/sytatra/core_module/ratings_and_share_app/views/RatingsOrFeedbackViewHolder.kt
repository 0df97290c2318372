/*
 * Declares a view holder with a protected no-argument constructor and one empty listener
 * interface.
 */
package `in`.sytatra.core_module.ratings_and_share_app.views

import androidx.recyclerview.widget.RecyclerView

class RatingsOrFeedbackViewHolder protected constructor() :
    RecyclerView.ViewHolder(null!!) {

    interface UserDoneWithRatingsFeedbackListener {
    }
}
