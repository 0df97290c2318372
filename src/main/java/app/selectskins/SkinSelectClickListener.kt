/*
 * Forwards a click on a skin item to the listener with the holder's adapter position; every kind
 * value makes the same call.
 */
package app.selectskins

import android.view.View
import `in`.obbelio.customwidget.ui_new.fragments.create_apk.pick_skins.SelectSkinForApkViewHolder

class SkinSelectClickListener(
  val listener: SelectSkinForApkViewHolder.Listener,
  val viewHolder: SelectSkinForApkViewHolder, val kind: Int
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (kind) {
      0 -> listener.onItemClick(viewHolder.bindingAdapterPosition)
      else -> listener.onItemClick(viewHolder.bindingAdapterPosition)
    }
  }
}
