package `in`.obbelio.customwidget.ui_new.fragments.google_play_skins

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds no item view; the protected constructor keeps outside code from creating it.
 */
class GooglePlaySkinsMessageHolder protected constructor() : RecyclerView.ViewHolder(null)
