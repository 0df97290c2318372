/*
 * Implements NextLevel with an execute that returns immediately and has no effect.
 */
package incom.sytatra.firebase

class NullNextLevel : NextLevel {
    override fun execute() {

    }
}
