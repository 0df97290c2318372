/*
 * A class holding only an empty companion object and no other members.
 */
package `in`.sytatra.core_module

class ActivityRequestConstants {

    companion object {
    }
}
