/*
 * Defines a one-method contract; each implementer performs its step when execute is called.
 */
package incom.sytatra.firebase

interface NextLevel {
    fun execute()
}
