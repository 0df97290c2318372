/*
 * Switches the rating nudge layout between its sections on click: every action hides
 * secondSection, then reveals either firstSection or thirdSection depending on the action code
 * fixed at construction.
 */
package dialog.listeners

import android.view.View
import `in`.sytatra.core_module.databinding.LayoutNudgeForRatingsBinding

class NudgeClickListener(val binding: LayoutNudgeForRatingsBinding,
                         val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {

        // Actions 0 and 2 reveal firstSection, while 1 and every other value, such as 5 or -1,
        // reveal thirdSection.
        when (action) {

            0 -> {
                binding.secondSection.visibility = View.GONE
                binding.firstSection.visibility = View.VISIBLE
            }
            1 -> {
                binding.secondSection.visibility = View.GONE
                binding.thirdSection.visibility = View.VISIBLE
            }
            2 -> {
                binding.secondSection.visibility = View.GONE
                binding.firstSection.visibility = View.VISIBLE
            }
            else -> {
                binding.secondSection.visibility = View.GONE
                binding.thirdSection.visibility = View.VISIBLE
            }
        }

    }
}
