/*
 * Row data for the tutorial list; image defaults to -1 and isExternalLink to false.
 */
package `in`.obbelio.customwidget.ui_new.fragments.help

data class TutorialItem(
    val id: Int,
    val title: String,
    val image: Int = -1,
    val isExternalLink: Boolean = false
)
