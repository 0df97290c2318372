/*
 * Tutorial list for the main screen: it loads with hideEditTutorials set to false, and every tap
 * ends by returning to the home destination instead of opening a detail dialog.
 */
package `in`.obbelio.customwidget.ui_new.fragments.help

import androidx.navigation.fragment.findNavController
import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.obbelio.customwidget.R

class TutorialFragmentMain : TutorialFragmentEditor() {

    override fun loadItems() {
        viewModel.loadItems(hideEditTutorials = false)
    }

    override fun handleItemClick(tutorial: Tutorial, item: TutorialItem) {
        // The video tutorial entry opens in the browser
        if (item.id == TutorialViewModel.TUTORIAL_MAGIC_ID) {
            CoreAndroidUtils.openUrl(requireContext(), "https://www.youtube.com/watch?v=8zQWiiMbC1k")
        }
        // Runs even after the video entry opens the browser, because there is no else branch;
        // inclusive false keeps the home destination on the stack.
        findNavController().popBackStack(R.id.homeFragment, false)
    }
}
