/*
 * Declares an empty class with no fields or members.
 */
package `in`.obbelio.customwidget.uccw_model.new_model.properties

class UccwObjectPosition
