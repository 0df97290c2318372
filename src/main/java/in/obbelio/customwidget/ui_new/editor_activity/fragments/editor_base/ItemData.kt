/*
 * An open base for the payloads passed to onItemAction; it declares no members.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base

open class ItemData
