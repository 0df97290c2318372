/*
 * Predicate for removeAll: it matches an item only if its app_id equals appId and installed is
 * true.
 */
package `in`.obbelio.customwidget.ui_new.fragments.google_play_skins

class RemoveWidgetsByYouAppInfoIfInstalled(
        private val appId : String,
        private val installed : Boolean,
): (GooglePlaySkinItem) -> Boolean {
    override fun invoke(item: GooglePlaySkinItem): Boolean {
        return if (item.app_id == appId) installed
        else false
    }
}
