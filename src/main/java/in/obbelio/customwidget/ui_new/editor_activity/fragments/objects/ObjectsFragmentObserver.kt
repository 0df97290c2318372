/*
 * Applies values from the objects screen's LiveData streams to an ObjectsFragment; kind decides
 * which type of value arrives and how it is used. Kind 0 puts list items into the adapter and can
 * pulse one row. Kind 1 asks the editor for an update when the skin changed. Kind 2 opens the
 * dialog that names a new object and, for plain text objects, picks its text source. Kind 3
 * applies a tutorial step, and any other kind shows or hides the add-object message. Each branch
 * casts the value to its own type, so an observer must be attached only to a stream that carries
 * that type.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects

import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.obbelio.customwidget.controller.SingleChoiceControlNew
import `in`.obbelio.customwidget.fragments_uccw.SpinnerAdapterForTextObjectSource
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.uccw_model.new_model.properties.SeriesClockProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.WeekBarProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderFactory
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import `in`.obbelio.customwidget.util.MyStringUtils

class ObjectsFragmentObserver(
    val fragment: ObjectsFragment,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            // Items go through the adapter's submitList; the trailing lambda is the commit
            // callback and runs once the new list has been applied.
            0 -> {
                val result = t as ObjectsFragmentItemsInfo
                fragment.adapter.submitList(
                    result.items
                ) afterCommit@{
                    // A scroll position of -1 means no row is marked, so the list is updated
                    // without any animation.
                    if (result.scrollPos == -1)
                        return@afterCommit
                    // The row scales from 1 to 1.1 on both axes around its own centre. With 500
                    // ms, reverse mode and one repeat, it grows for half a second and shrinks back
                    // for half a second.
                    val animation = ScaleAnimation(
                        1f, 1.1f, 1f, 1.1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    )
                    animation.duration = 500
                    animation.repeatMode = Animation.REVERSE
                    animation.repeatCount = 1
                    // Only rows that are currently laid out have a view holder; for an off-screen
                    // position this is null and nothing animates.
                    val view = fragment.binding.recyclerView
                        .findViewHolderForAdapterPosition(
                            result.scrollPos
                        )?.itemView
                    view?.startAnimation(animation)
                }
            }
            1 -> {
                val skinModified = t as Boolean
                // A false value is ignored; after a true one the pending-changes flag is reset, so
                // the same change is not pushed twice.
                if (skinModified) {
                    fragment.editorViewModel.requestUpdate()
                    fragment.viewModel.hasChanges.value = false
                }
            }
            2 -> { //Add object
                // A null value, such as the one the cancel action writes back, opens no dialog.
                val uccwObject = t as UccwObject<*, *>?
                if (uccwObject != null) {
                    // Without a loaded skin the pending object is ignored and no dialog appears.
                    fragment.skin?.let { skin ->
                        val helper = AddObjectsHelper(
                            fragment.requireContext(),
                            skin
                        )
                        val onObjectAdded: () -> Unit = SkinUpdatedAction(fragment, skin, uccwObject)
                        // Clearing the selected object means a later selection starts fresh
                        // instead of reopening this object.
                        val onCancel: () -> Unit = { fragment.editorViewModel.selectedObjectLiveData.value = null }
                        val properties = uccwObject.properties
                        // The dialog layout has a name field, a source label and a spinner; the
                        // field starts with the object's current name.
                        val view = LayoutInflater.from(helper.context).inflate(2131492918, null)
                        val editText = view.findViewById<View>(2131296665) as EditText
                        val sourceLabel = view.findViewById<View>(2131297220) as TextView
                        val spinner = view.findViewById<View>(2131297143) as Spinner
                        spinner.isFocusable = true
                        editText.setText(properties.name)
                        // Only plain text objects get a source picker; series clock and week bar
                        // properties extend text properties but are excluded here.
                        if (properties is TextObjectProperties && properties !is SeriesClockProperties
                            && properties !is WeekBarProperties
                        ) {
                            var items: List<SingleChoiceControlNew.Item> =
                                TextProviderFactory.getTextProviderItems(helper.context)
                            // Series text objects replace the general provider list with their own
                            // fixed list of 21 choices, each an id paired with a title.
                            if (properties is TextObjectSeriesProperties) {
                                val context = helper.context
                                val seriesItems = ArrayList<SingleChoiceControlNew.Item>()
                                seriesItems.add(SingleChoiceControlNew.Item(11, context.getString(2131886384)))
                                seriesItems.add(SingleChoiceControlNew.Item(14, context.getString(2131886485)))
                                seriesItems.add(SingleChoiceControlNew.Item(16, context.getString(2131886142)))
                                seriesItems.add(SingleChoiceControlNew.Item(8, context.getString(2131886270)))
                                seriesItems.add(SingleChoiceControlNew.Item(6, context.getString(2131886271)))
                                seriesItems.add(SingleChoiceControlNew.Item(3, context.getString(2131886492)))
                                seriesItems.add(SingleChoiceControlNew.Item(1, context.getString(2131886835)))
                                seriesItems.add(SingleChoiceControlNew.Item(18, context.getString(2131886825)))
                                seriesItems.add(SingleChoiceControlNew.Item(22, context.getString(2131886186)))
                                seriesItems.add(SingleChoiceControlNew.Item(24, context.getString(2131886262)))
                                seriesItems.add(SingleChoiceControlNew.Item(26, context.getString(2131886261)))
                                seriesItems.add(
                                    SingleChoiceControlNew.Item(29, MyStringUtils.concat(context, 2131886483, 2131886757))
                                )
                                seriesItems.add(
                                    SingleChoiceControlNew.Item(30, MyStringUtils.concat(context, 2131886474, 2131886757))
                                )
                                seriesItems.add(
                                    SingleChoiceControlNew.Item(33, MyStringUtils.concat(context, 2131886483, 2131886758))
                                )
                                seriesItems.add(
                                    SingleChoiceControlNew.Item(34, MyStringUtils.concat(context, 2131886474, 2131886758))
                                )
                                // Some titles are joined from two strings and end in a digit
                                // suffix, 3, 4 or 5, which tells otherwise equal entries apart.
                                seriesItems.add(
                                    SingleChoiceControlNew.Item(37, MyStringUtils.concat(context, 2131886483, 2131886269) + "3")
                                )
                                seriesItems.add(
                                    SingleChoiceControlNew.Item(38, MyStringUtils.concat(context, 2131886474, 2131886269) + "3")
                                )
                                seriesItems.add(
                                    SingleChoiceControlNew.Item(41, MyStringUtils.concat(context, 2131886483, 2131886269) + "4")
                                )
                                seriesItems.add(
                                    SingleChoiceControlNew.Item(42, MyStringUtils.concat(context, 2131886474, 2131886269) + "4")
                                )
                                seriesItems.add(
                                    SingleChoiceControlNew.Item(45, MyStringUtils.concat(context, 2131886483, 2131886269) + "5")
                                )
                                seriesItems.add(
                                    SingleChoiceControlNew.Item(46, MyStringUtils.concat(context, 2131886474, 2131886269) + "5")
                                )
                                items = seriesItems
                            }
                            val source = SpinnerAdapterForTextObjectSource(helper.context, items)
                            spinner.adapter = source
                            // The spinner is placed on the item whose id matches the object's
                            // current provider. If several match, the last one wins; if none
                            // match, the spinner's default position stays.
                            for (i in items.indices) {
                                if (items[i].id == properties.textProviderInfo.id) {
                                    spinner.setSelection(i)
                                }
                            }
                            // The listener is set after the initial selection and, on each pick,
                            // rewrites the provider id, the text and the name field.
                            spinner.onItemSelectedListener =
                                SpinnerItemSelectedListener(source, properties, helper, editText)
                        } else {
                            // Objects without a text source hide both the label and the spinner,
                            // so the dialog shows only the name field.
                            sourceLabel.visibility = View.GONE
                            spinner.visibility = View.GONE
                        }
                        // The object joins the skin only through the positive button. Cancel clears
                        // the pending object, and dismissing the dialog adds nothing.
                        MaterialAlertDialogBuilder(helper.context)
                            .setView(view)
                            .setPositiveButton(
                                2131886559,
                                AddObjectConfirmListener(properties, editText, helper, uccwObject, onObjectAdded)
                            )
                            .setNegativeButton(2131886196, ObjectsDialogClickListener(onCancel))
                            .show()
                    }
                }
            }
            3 -> {
                val tutorial = t as Tutorial
                // The add button is visible only during the ADD_OBJECT step and hidden for every
                // other step.
                fragment.binding.addObjectButton.isVisible = tutorial == Tutorial.ADD_OBJECT
                fragment.viewModel.tutorial = tutorial
                // At step ZERO any add-object message left over from the tutorial is cleared.
                if (tutorial == Tutorial.ZERO)
                    fragment.viewModel.clearAddObjectButtonMessage()
                // The skin is refreshed after every tutorial change, whatever the step.
                fragment.onSkinRefresh()
            }
            else -> {
                val addObjectButtonMessage = t as AddObjectButtonMessage
                // One flag drives both views, so the button and the message always appear or
                // disappear together.
                fragment.binding.addObjectButton.isVisible = addObjectButtonMessage.show
                fragment.binding.messageText.isVisible = addObjectButtonMessage.show
                fragment.binding.messageText.text = addObjectButtonMessage.message
            }
        }
    }
}
