/*
 * Holds the views of one saved-image row and routes taps on it to a Listener. The whole row, the
 * primary button and the secondary button each report only an adapter position. The listener must
 * look up the item itself.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.saved_images

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import `in`.obbelio.customwidget.R

class SavedImagesViewHolder(
    val rootView: View,
    val listener: Listener,
) : RecyclerView.ViewHolder(rootView) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val thumbnail: ImageView = rootView.findViewById(R.id.thumbnail)
    val nameView: TextView = rootView.findViewById(R.id.imageNameView)
    val selectionView: View = rootView.findViewById(R.id.selectedView)

    interface Listener {
        fun onItemClick(position: Int)
        fun onPrimaryAction(position: Int)
        fun onSecondaryAction(position: Int)
    }

    init {
        val btnPrimaryAction: MaterialButton = rootView.findViewById(R.id.btnPrimaryAction)
        val btnSecondaryAction: MaterialButton = rootView.findViewById(R.id.btnSecondaryAction)
        rootView.setOnClickListener {
            // bindingAdapterPosition is read at click time, not at bind time. It can be
            // RecyclerView.NO_POSITION (-1) while the row is being removed, so listeners should
            // check it.
            listener.onItemClick(bindingAdapterPosition)
        }

        btnPrimaryAction.setOnClickListener {
            listener.onPrimaryAction(bindingAdapterPosition)
        }
        btnSecondaryAction.setOnClickListener {
            listener.onSecondaryAction(bindingAdapterPosition)
        }
    }
}
