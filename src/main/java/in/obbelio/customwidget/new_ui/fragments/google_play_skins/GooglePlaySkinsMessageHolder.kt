/*
 * Declares a view holder with only a protected, argument-free constructor.
 */
package `in`.obbelio.customwidget.new_ui.fragments.google_play_skins

import androidx.recyclerview.widget.RecyclerView

class GooglePlaySkinsMessageHolder protected constructor() :
    RecyclerView.ViewHolder(null!!)
