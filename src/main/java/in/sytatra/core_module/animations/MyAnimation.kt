/*
 * Marker interface with no members. AnimationController and the ...Animation classes in this
 * package implement it.
 */
package `in`.sytatra.core_module.animations

interface MyAnimation {
}
