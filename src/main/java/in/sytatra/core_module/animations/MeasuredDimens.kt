/*
 * All instances compare equal, because equals checks only the runtime class. hashCode stays
 * consistent by returning 0, and toString always reports width and height as 0.
 */
package `in`.sytatra.core_module.animations

class MeasuredDimens {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "MeasuredDimens(width=0, height=0)"
    }
}
