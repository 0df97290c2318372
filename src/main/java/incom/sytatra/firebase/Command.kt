/*
 * Deferred action run once an interstitial ad closes or fails.
 */
package incom.sytatra.firebase

interface Command {
    fun execute()
}
