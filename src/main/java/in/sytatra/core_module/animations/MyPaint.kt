/*
 * Empty class with no members or declared supertype.
 */
package `in`.sytatra.core_module.animations

class MyPaint
