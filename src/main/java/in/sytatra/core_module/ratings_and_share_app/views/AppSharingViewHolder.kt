/*
 * Declares a view holder with a protected no-argument constructor and two empty listener
 * interfaces.
 */
package `in`.sytatra.core_module.ratings_and_share_app.views

import androidx.recyclerview.widget.RecyclerView

class AppSharingViewHolder protected constructor() :
    RecyclerView.ViewHolder(null!!) {

    interface SharingActionListener {
    }

    interface UserDoneWithSharingAppListener {
    }
}
