/*
 * Declares an empty class with no members, state or behaviour.
 */
package `in`.obbelio.customwidget.util

class AnimationUtils
