package `in`.obbelio.customwidget.ui_new.fragments.google_play_skins

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the item view it is given; the protected constructor keeps outside code from creating it.
 */
class GooglePlaySkinsMessageHolder protected constructor(view: View) : RecyclerView.ViewHolder(view)
