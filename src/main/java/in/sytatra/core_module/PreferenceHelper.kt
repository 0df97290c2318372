/*
 * Declares an empty PreferenceHelper class with no members or behaviour.
 */
package `in`.sytatra.core_module

class PreferenceHelper
