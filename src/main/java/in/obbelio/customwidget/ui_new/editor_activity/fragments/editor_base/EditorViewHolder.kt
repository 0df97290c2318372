/*
 * Holds only the row's root view and adds no behavior.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EditorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
