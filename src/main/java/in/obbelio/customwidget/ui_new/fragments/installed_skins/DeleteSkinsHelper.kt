/*
 * Declares an empty class with no members and no behavior.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins

class DeleteSkinsHelper
