/*
 * Declares an empty ZipUtils class with no members or behavior.
 */
package `in`.obbelio.customwidget

class ZipUtils
