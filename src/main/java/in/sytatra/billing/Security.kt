/*
 * Declares a Security class that has no members or behavior.
 */
package `in`.sytatra.billing

class Security
