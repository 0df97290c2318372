/*
 * Implements MyAnimation and declares no members of its own.
 */
package `in`.sytatra.core_module.animations

class FaceAnimation :MyAnimation
