/*
 * Declares MyAnimationUtils as a class with no body or members.
 */
package `in`.sytatra.core_module.animations.utils

class MyAnimationUtils
