/*
 * Plain RecyclerView holder that adds nothing to the base class.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EditorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
