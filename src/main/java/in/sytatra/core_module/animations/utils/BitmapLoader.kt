/*
 * Declares BitmapLoader as an empty class with no members.
 */
package `in`.sytatra.core_module.animations.utils

class BitmapLoader {

}
