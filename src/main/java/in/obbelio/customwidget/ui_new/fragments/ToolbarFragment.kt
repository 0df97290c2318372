/*
 * Base class for screens that need the activity toolbar. Subclasses pass their layout to the
 * constructor, and as long as they call super.onViewCreated, the toolbar is switched on each time
 * their view is created.
 */
package `in`.obbelio.customwidget.ui_new.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import `in`.obbelio.customwidget.ui_new.base_activity.NewBaseActivity

/**
 * A screen of the main activity that shows the activity's toolbar.
 */
open class ToolbarFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // The toolbar is only shown when the host is a NewBaseActivity.
        if (activity is NewBaseActivity)
            // Only turns the toolbar on; nothing here hides it again when the screen leaves.
            activity.setToolbarVisible(true)
    }
}
