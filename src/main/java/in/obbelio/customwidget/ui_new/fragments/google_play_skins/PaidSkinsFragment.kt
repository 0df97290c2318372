/*
 * The same fragment as FreeSkinsFragment, built with true as its constructor argument.
 */
package `in`.obbelio.customwidget.ui_new.fragments.google_play_skins

class PaidSkinsFragment : FreeSkinsFragment(true){

}
