/*
 * Declares an empty class whose companion object has no members.
 */
package `in`.sytatra.core_module

class PromptUserToPlayNotification {

    companion object
}
