/*
 * Empty class with no members, not an Activity subclass.
 */
package incom.sytatra.firebase

class MainActivity
