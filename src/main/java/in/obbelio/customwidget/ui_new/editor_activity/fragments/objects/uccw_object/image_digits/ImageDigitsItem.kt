/*
 * Models the two row kinds: the built-in set, and a custom set carrying its title, path and image
 * list.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.image_digits

sealed class ImageDigitsItem {
    data class DefaultImageDigitsItem(
        val images: List<String>
    ) : ImageDigitsItem()

    data class CustomImageDigitsItem(
        val title: String,
        val path: String,
        val images: List<String>
    ) : ImageDigitsItem()
}
