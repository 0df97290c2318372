/*
 * Private function object implementing () -> Unit inside this animation package.
 */
package `in`.sytatra.core_module.animations

private class AnimationsAnimateViewRelativeToOtherView1: () -> Unit {
    override fun invoke() {
        throw NullPointerException()
    }
}
