package `in`.obbelio.customwidget.ui_new.editor_activity.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.activityViewModels
import app.listeners.TargetClickDispatcher
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.editor_activity.EditorActivityViewModel
import yuku.ambilwarna.new_lib.ColorFragment

/**
 * Shares the activity's EditorActivityViewModel, so colours picked here reach the same model
 * instance the editor activity and its other fragments use. The new_color button closes the
 * picker (TargetClickDispatcher kind 8).
 */
open class BaseColorFragment : ColorFragment() {

    val editorViewModel : EditorActivityViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val newColorButton = view.findViewById<Button>(R.id.new_color)
        newColorButton.setOnClickListener(TargetClickDispatcher(this))

        // Show the cached colors in the picker
        setColors(MyApplication.colorsCache.colors!!.toIntArray().toList())
    }

}
