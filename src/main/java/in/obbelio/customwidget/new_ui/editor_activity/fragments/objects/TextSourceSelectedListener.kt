/*
 * Spinner listener for a text object's source. On each selection it records the chosen item's id
 * in the text provider info, resets the object's text to match that source, and shows the item's
 * label in the field.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects

import android.view.View
import android.widget.AdapterView
import android.widget.EditText

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.SingleChoiceControlNew
import `in`.obbelio.customwidget.fragments_uccw.SpinnerAdapterForTextObjectSource
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties

class TextSourceSelectedListener(val helper: AddObjectsHelper,
                                 val source: SpinnerAdapterForTextObjectSource,
                                 val properties: TextObjectProperties,
                                 val text: EditText) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // The cast assumes the spinner adapter holds SingleChoiceControlNew.Item values; any other
        // type throws ClassCastException.
        val item = source.getItem(position) as SingleChoiceControlNew.Item
        properties.textProviderInfo.id = item.id
        // source 0 is the custom text source
        if(properties.textProviderInfo.id == 0)
            // Example: choosing id 0 fills in the default text string resource, while any other
            // id, such as 3, leaves the text empty.
            properties.text = helper.context.getString(R.string.text_object_default_text)
        else properties.text = ""
        text.setText(item.text)
    }

    /**
     * Clearing the selection leaves the properties and the field unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
