/*
 * Paid-tier screen that reuses FreeSkinsFragment, passing true to it.
 */
package `in`.obbelio.customwidget.new_ui.fragments.google_play_skins

class PaidSkinsFragment : FreeSkinsFragment(true) {

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
