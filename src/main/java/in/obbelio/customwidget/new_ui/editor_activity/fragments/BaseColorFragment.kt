/*
 * Color-picker screen for the editor, built on the library ColorFragment. After the parent view is
 * set up, it makes the cancel button navigate back and fills the picker with the application's
 * cached colors. Subclasses share the activity-scoped editor view model.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.EditorActivityViewModel
import yuku.ambilwarna.new_lib.ColorFragment

open class BaseColorFragment : ColorFragment() {

    /**
     * Scoped to the host activity, so this fragment and its sibling fragments read and write the
     * same EditorActivityViewModel instance.
     */
    val viewModel by activityViewModels<EditorActivityViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.cp_cancel).setOnClickListener {
            findNavController().navigateUp()
        }
        // Runs after super.onViewCreated, once the picker views it fills exist.
        setColors(MyApplication.COLORS_CACHE.get().toList())
    }
}
