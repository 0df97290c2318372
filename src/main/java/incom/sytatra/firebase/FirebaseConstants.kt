/*
 * Empty class with no members or behavior.
 */
package incom.sytatra.firebase

class FirebaseConstants
