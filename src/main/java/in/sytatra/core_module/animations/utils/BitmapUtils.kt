/*
 * Declares BitmapUtils as an empty singleton object with no members.
 */
package `in`.sytatra.core_module.animations.utils

object BitmapUtils {

}
