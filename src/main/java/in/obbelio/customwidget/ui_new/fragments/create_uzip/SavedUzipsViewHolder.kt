/*
 * Looks up a row's image, name, selection overlay and two buttons once, when the holder is
 * created. Its click handlers forward the holder's layoutPosition to a listener. The adapter
 * supplies that listener and maps the position back to an item.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_uzip

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import `in`.obbelio.customwidget.R

class SavedUzipsViewHolder(
    val rootView: View,
    val listener: Listener
) : RecyclerView.ViewHolder(rootView) {

    val imageView = rootView.findViewById<ImageView>(R.id.image_view)
    val nameView = rootView.findViewById<TextView>(R.id.text_view)
    private val buttonOne = rootView.findViewById<MaterialButton>(R.id.button_one)
    private val buttonTwo = rootView.findViewById<MaterialButton>(R.id.button_two)
    val selectionView = rootView.findViewById<View>(R.id.view_selection)

    /**
     * The listeners are set once here, not on each bind. Each reads layoutPosition at click time,
     * so a reused holder reports the row it currently shows.
     */
    init {
        rootView.setOnClickListener {
            listener.onItemClick(layoutPosition)
        }
        buttonOne.setOnClickListener {
            listener.onButtonOneClick(layoutPosition)
        }
        buttonTwo.setOnClickListener {
            listener.onButtonTwoClick(layoutPosition)
        }
    }

    interface Listener {
        fun onItemClick(position: Int)
        fun onButtonOneClick(position: Int)
        fun onButtonTwoClick(position: Int)
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
