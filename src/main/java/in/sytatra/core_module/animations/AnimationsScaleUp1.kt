/*
 * Private no-argument function object whose invoke performs no work.
 */
package `in`.sytatra.core_module.animations

private class AnimationsScaleUp1: () -> Unit {
    override fun invoke() {
    }
}
