/*
 * No-op Command used as the empty pending action.
 */
package incom.sytatra.firebase

class NullCommand : Command {
    override fun execute() {}
}
