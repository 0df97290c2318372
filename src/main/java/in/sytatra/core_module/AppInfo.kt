/*
 * Immutable value type pairing a package name with a display name, an Int icon and a description.
 */
package `in`.sytatra.core_module

data class AppInfo(
    val pkg : String,
    val name : String,
    val icon : Int,
    val description : String
)
