package `in`.obbelio.customwidget.ui_new.fragments

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * A screen of the main activity that shows the activity's toolbar.
 */
open class ToolbarFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId)
