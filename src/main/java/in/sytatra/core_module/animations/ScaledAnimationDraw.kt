/*
 * A no-argument callable holding a ScaledAnimation that must be assigned before invocation.
 */
package `in`.sytatra.core_module.animations

internal class ScaledAnimationDraw : () -> Unit {

    lateinit var animation: ScaledAnimation

    override fun invoke() {
        animation.let {
            throw NullPointerException()
        }
    }
}
