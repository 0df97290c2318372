/*
 * Shows a palette of editor background choices: a none option, black, white, five fixed grays, a
 * wallpaper option and a link to a full color picker. One click handler serves every choice. It
 * stores the choice through EditorBackgroundInfo, then asks the shared view model to refresh the
 * editor background.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.start.editor_background

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.EditorActivityViewModel
import `in`.obbelio.customwidget.new_ui.editor_activity.EditorBackgroundInfo

class EditorBackgroundFragment : Fragment(R.layout.editor_background_fragment), View.OnClickListener {

    /**
     * Obtained with activityViewModels, so this fragment shares one EditorActivityViewModel
     * instance with the other fragments of the same activity.
     */
    private val viewModel by activityViewModels<EditorActivityViewModel>()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All ten views register this fragment as their listener, and onClick tells them apart by
        // id.
        view.findViewById<ImageView>(R.id.none).setOnClickListener(this)
        view.findViewById<View>(R.id.black).setOnClickListener(this)
        view.findViewById<View>(R.id.color_1).setOnClickListener(this)
        view.findViewById<View>(R.id.color_2).setOnClickListener(this)
        view.findViewById<View>(R.id.color_3).setOnClickListener(this)
        view.findViewById<View>(R.id.color_4).setOnClickListener(this)
        view.findViewById<View>(R.id.color_5).setOnClickListener(this)
        view.findViewById<View>(R.id.white).setOnClickListener(this)
        view.findViewById<Button>(R.id.more_colors).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.show_wallpaper).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view skips both the save and the refresh.
        if (v != null) {
            when (v.id) {
                // Color presets call only saveBackgroundColor, while none and show_wallpaper call
                // only saveBackgroundType, with 0 and 2 respectively.
                R.id.black -> EditorBackgroundInfo.saveBackgroundColor(
                    requireContext(),
                    Color.parseColor("#000000")
                )

                R.id.white -> EditorBackgroundInfo.saveBackgroundColor(
                    requireContext(),
                    Color.parseColor("#ffffff")
                )

                R.id.none -> EditorBackgroundInfo.saveBackgroundType(
                    requireContext(),
                    0
                )

                R.id.show_wallpaper -> EditorBackgroundInfo.saveBackgroundType(
                    requireContext(),
                    2
                )

                // The five presets step from dark to light gray, from #38383a up to #d1d2d4.
                R.id.color_1 -> EditorBackgroundInfo.saveBackgroundColor(
                    requireContext(),
                    Color.parseColor("#38383a")
                )

                R.id.color_2 -> EditorBackgroundInfo.saveBackgroundColor(
                    requireContext(),
                    Color.parseColor("#58585a")
                )

                R.id.color_3 -> EditorBackgroundInfo.saveBackgroundColor(
                    requireContext(),
                    Color.parseColor("#818286")
                )

                R.id.color_4 -> EditorBackgroundInfo.saveBackgroundColor(
                    requireContext(),
                    Color.parseColor("#a8a9ad")
                )

                R.id.color_5 -> EditorBackgroundInfo.saveBackgroundColor(
                    requireContext(),
                    Color.parseColor("#d1d2d4")
                )

                // Passes the currently stored background color to the picker dialog under the key
                // abw_co_or. The dialog must read that same key.
                R.id.more_colors -> {
                    val bundle = Bundle()
                    bundle.putInt(
                        "abw_co_or", EditorBackgroundInfo.loadBackgroundInfo(requireContext()).color
                    )
                    findNavController().navigate(R.id.colorPickerDialog, bundle)
                }
            }
            // Runs after any id, including more_colors. In that case nothing new has been saved
            // yet, because the picker has only been opened.
            viewModel.updateEditorBackground()
        }
    }
}
