/*
 * Declares an empty interface that AddObjectsAdapter implements without gaining any members.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.add_objects

interface ItemClickListener
