/*
 * Holds the Context passed at construction and declares no other members.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_skin

import android.content.Context

class CreateSkinManager(val context: Context)
