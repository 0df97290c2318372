/*
 * Declares RotatingImageAnimation as a class implementing MyAnimation, with no body.
 */
package `in`.sytatra.core_module.animations

class RotatingImageAnimation : MyAnimation
