/*
 * Lets a listener report whether it handled a back press for a position.
 */
package `in`.sytatra.file_explorer_2

interface BackPressListener {
    fun onBackPressed2(position: Int): Boolean
}
