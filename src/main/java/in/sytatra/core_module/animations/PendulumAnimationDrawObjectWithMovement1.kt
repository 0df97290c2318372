/*
 * Private function object holding an optional PendulumAnimation. invoke validates it with
 * Objects.requireNonNull first, so null fails at that call.
 */
package `in`.sytatra.core_module.animations

import java.util.Objects

private class PendulumAnimationDrawObjectWithMovement1: () -> Unit {
    override fun invoke() {
        Objects.requireNonNull(animation)
        throw NullPointerException()
    }

    var animation: PendulumAnimation? = null

}
