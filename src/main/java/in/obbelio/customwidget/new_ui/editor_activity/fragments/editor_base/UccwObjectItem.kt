/*
 * Describes one editor list row for a UccwObject: bind writes the title, shows the menu button
 * only when the object's skin is not duplicatable, and toggles the touch animation.
 * UccwObjectViewHolder wires row clicks, menu clicks and icon touches once, at construction, and
 * forwards each to its Listener together with f().
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject

class UccwObjectItem(
    _id: Int,
    val title: String,
    val uccwObject: UccwObject<*, *>,
    val showTouchAnim : Boolean

) : BaseItem(_id, R.layout.item_editor_uccw_object) {



    override fun bind(holder: RecyclerView.ViewHolder) {

        holder as UccwObjectItem.UccwObjectViewHolder
        holder.title.text = title
        // For example, when isDuplicatable is true the menu button is GONE, and when it is false
        // the button is VISIBLE.
        holder.menuBtn.visibility = if (uccwObject.uccwSkin.isDuplicatable) View.GONE else View.VISIBLE

        holder.touchAnim.visibility = if (showTouchAnim) View.VISIBLE else View.GONE
    }

    class UccwObjectViewHolder(view: View, listener: Listener) : RecyclerView.ViewHolder(view) {
        interface Listener {
            fun onItemClicked(pos: Int)
            fun onItemTouched(pos: Int, uccwObjectViewHolder: UccwObjectViewHolder)
            fun onMenuClicked(pos: Int, view: View)
        }

        val title = view.findViewById<TextView>(R.id.title)
        val iconView = view.findViewById<ImageView>(R.id.icon)
        val menuBtn = view.findViewById<Button>(R.id.menuBtn)
        val touchAnim = view.findViewById<View>(R.id.touch_anim)

        init {
            view.setOnClickListener {
                listener.onItemClicked(f())
            }

            menuBtn.setOnClickListener {
                listener.onMenuClicked(f(), it)
            }

            // Returning true consumes every touch on the icon, so the icon never gets click
            // handling of its own. Only ACTION_DOWN is forwarded, with this holder, to
            // onItemTouched.
            iconView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    listener.onItemTouched(f(), this)
                }
                true
            }
        }
    }

}
