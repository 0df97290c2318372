package `in`.obbelio.customwidget.ui_new.fragments.installed_skins.messages

import android.view.View

class MessageButtonClickListener(
    private val callback: (position: Int) -> Unit,
    private val holder: MessageViewHolder,
    private val kind: Int
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // kind 0 is the positive button, any other value the negative one
        when (kind) {
            0 -> {
                // holder.bindingAdapterPosition is read when the click happens, not stored, so its
                // latest value is passed.
                callback.invoke(holder.bindingAdapterPosition)
            }

            else -> {
                callback.invoke(holder.bindingAdapterPosition)
            }
        }
    }

}
