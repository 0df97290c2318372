/*
 * Reacts to a source chosen in the add-object dialog's spinner by writing the chosen provider id
 * into the text properties, setting the text, and putting the item's title into the name field.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects

import android.view.View
import android.widget.AdapterView
import android.widget.EditText

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.SingleChoiceControlNew
import `in`.obbelio.customwidget.fragments_uccw.SpinnerAdapterForTextObjectSource
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties

class SpinnerItemSelectedListener(
    val source: SpinnerAdapterForTextObjectSource,
    val properties: TextObjectProperties,
    val helper: AddObjectsHelper,
    val text: EditText
) : AdapterView.OnItemSelectedListener{

        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View,
            position: Int,
            id: Long
        ) {
            val item = source.getItem(position)
                    as SingleChoiceControlNew.Item
            properties.textProviderInfo.id = item.id
            // Provider id 0 gets the fixed-text string as its text; every other provider starts
            // with an empty text.
            if (properties.textProviderInfo.id == 0) {
                properties.text = helper.context.getString(R.string.str_fixed)
            } else {
                properties.text = ""
            }
            // Any typed name is replaced by the title; the confirm listener later reads this
            // field, so the title becomes the name unless it is edited again.
            text.setText(item.title)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
