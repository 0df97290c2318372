/*
 * Turns a skin's objects into editor rows and publishes them, with a scroll target, through
 * itemsInfo, and publishes an add-object hint through addObjectButtonMessage. refreshItems does
 * both on a Default-dispatcher coroutine: it drops hotspots, tests each object's properties type
 * or text provider id against the current tutorial, and flags matching rows for the touch
 * animation. onItemMove reorders the rows on the main thread, writes each object's new
 * drawingOrder, calls refreshItems again and sets hasChanges. tutorial must be set before
 * refreshItems runs for its flags and hint to apply.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.UccwObjectItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.NullUccwObjectCommand
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.objects.Hotspot
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.uccw_model.new_model.properties.AnalogClockProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.BarProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.BarcodeProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.ImageDigitsProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.ImageProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.PieProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectMultilineProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.WeekBarProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.BaseShapeProperties
import `in`.sytatra.core_module.logMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds the objects list for the editor and, while a tutorial is active, flags the objects that
 * tutorial works on and whether the add-object hint should show.
 */
class ObjectsFragmentViewModel(
    private val app: Application
) : AndroidViewModel(app) {

    /**
     * Holds the latest rows and scroll target. refreshItems posts it from a background thread,
     * onItemMove sets it directly on the main thread, and onItemMove also reads it back as the
     * source list for a move.
     */
    val itemsInfo = MutableLiveData<ObjectsFragmentItemsInfo>()

    /**
     * Set only to true, after a move. Nothing in this class resets it.
     */
    val hasChanges = MutableLiveData<Boolean>()

    /**
     * Read inside background coroutines. ZERO and any tutorial not listed below hide the
     * add-object hint and flag no item.
     */
    var tutorial = Tutorial.ZERO

    /**
     * Receives exactly one value per refreshItems call: either a visible hint or a hidden one with
     * empty text.
     */
    val addObjectButtonMessage = MutableLiveData<AddObjectButtonMessage>()

    /**
     * Each call launches its own coroutine and returns at once. Overlapping calls are not ordered,
     * so whichever posts last decides the list that is shown.
     */
    fun refreshItems(uccwSkin: UccwSkin) {
        // Runs off the main thread, so every LiveData update in here must use postValue rather
        // than setValue.
        viewModelScope.launch(Dispatchers.Default) {

            // Hotspots are not listed
            val uccwObjects = uccwSkin.objects.filter { it !is Hotspot }.toList()
            // Each predicate here must match the same branch in the showTouchAnimButton block
            // below. Otherwise the hint can ask for an object that is already highlighted, or stay
            // hidden when none is. POSITION_OBJECTS has no branch here, so it hides the hint.
            when (tutorial) {
                Tutorial.SERIES -> updateAddObjectButtonMessage(uccwObjects, R.string.tutorial_series) {
                    it.properties is TextObjectSeriesProperties
                }
                Tutorial.FONTS -> updateAddObjectButtonMessage(uccwObjects, R.string.objects_fragment_text_objects_only) {
                    it.properties is TextObjectProperties
                }
                // Matches by exclusion, so any object that is neither an image nor an analog clock
                // counts, including bars, pies and shapes.
                Tutorial.CHANGE_COLOR -> updateAddObjectButtonMessage(uccwObjects, R.string.choose_a_text_or_shape_object) {
                    it.properties !is ImageProperties && it.properties !is AnalogClockProperties
                }
                Tutorial.SHAPES -> updateAddObjectButtonMessage(uccwObjects, R.string.drag_an_object_tutorial_shape) {
                    it.properties is BaseShapeProperties
                }
                // Matches only text objects whose provider id is 21. A text object with another
                // provider, or any other object type, does not count.
                Tutorial.TASKER_VARIABLE -> updateAddObjectButtonMessage(uccwObjects, R.string.advanced_tutorial_tasker_choose_a_text_object) {
                    it.properties.let { properties ->
                        properties is TextObjectProperties && properties.textProviderInfo.id == 21
                    }
                }
                // Goes through isSpecialTextObject, as the flag branch below does, so the hint and
                // the flags stay in step.
                Tutorial.LOCATION -> updateAddObjectButtonMessage(uccwObjects, R.string.os_location_tutorial) {
                    isSpecialTextObject(it)
                }
                Tutorial.IMAGE_WITH_ROUNDED_CORNERS -> updateAddObjectButtonMessage(uccwObjects, R.string.image_text) {
                    it.properties is ImageProperties
                }
                Tutorial.MULTILINE_TEXT -> updateAddObjectButtonMessage(uccwObjects, R.string.multiline_text_tutorial) {
                    it.properties is TextObjectMultilineProperties
                }
                Tutorial.HORIZONTAL_BAR -> updateAddObjectButtonMessage(uccwObjects, R.string.horizontal_bar) {
                    it.properties is BarProperties
                }
                Tutorial.IMAGE_DIGITS -> updateAddObjectButtonMessage(uccwObjects, R.string.image_digits_description) {
                    it.properties is ImageDigitsProperties
                }
                Tutorial.PIE -> updateAddObjectButtonMessage(uccwObjects, R.string.pie_tutorial) {
                    it.properties is PieProperties
                }
                Tutorial.BARCODE -> updateAddObjectButtonMessage(uccwObjects, R.string.generate_barcode_with_a_barcode_object) {
                    it.properties is BarcodeProperties
                }
                Tutorial.ANALOG_CLOCK -> updateAddObjectButtonMessage(uccwObjects, R.string.tutorial_analog_clock) {
                    it.properties is AnalogClockProperties
                }
                Tutorial.WEEK_BAR -> updateAddObjectButtonMessage(uccwObjects, R.string.week_bar_tutorial) {
                    it.properties is WeekBarProperties
                }
                else -> clearAddObjectButtonMessage()
                        }

            // One row per non-hotspot object, in the order skin.objects lists them.
            val orderedItems = uccwObjects.map { uccwObject ->
                val showTouchAnimButton = when (tutorial) {
                    Tutorial.CHANGE_COLOR -> uccwObject.properties !is ImageProperties && uccwObject.properties !is AnalogClockProperties
                    Tutorial.FONTS -> uccwObject.properties is TextObjectProperties
                    Tutorial.SHAPES -> uccwObject.properties is BaseShapeProperties
                    Tutorial.TASKER_VARIABLE -> uccwObject.properties.let { it is TextObjectProperties && it.textProviderInfo.id == 21 }
                    Tutorial.LOCATION -> isSpecialTextObject(uccwObject)
                    Tutorial.IMAGE_WITH_ROUNDED_CORNERS -> uccwObject.properties is ImageProperties
                    Tutorial.MULTILINE_TEXT -> uccwObject.properties is TextObjectMultilineProperties
                    Tutorial.HORIZONTAL_BAR -> uccwObject.properties is BarProperties
                    Tutorial.IMAGE_DIGITS -> uccwObject.properties is ImageDigitsProperties
                    Tutorial.PIE -> uccwObject.properties is PieProperties
                    Tutorial.BARCODE -> uccwObject.properties is BarcodeProperties
                    Tutorial.ANALOG_CLOCK -> uccwObject.properties is AnalogClockProperties
                    Tutorial.WEEK_BAR -> uccwObject.properties is WeekBarProperties
                    Tutorial.SERIES -> uccwObject.properties is TextObjectSeriesProperties
                    // Every listed object is flagged, so scrollPos becomes 0 whenever the list is
                    // not empty.
                    Tutorial.POSITION_OBJECTS -> true        // Show for all
                    else -> false
                }

                // The flag is passed twice: once into the row content and once into EditorItem,
                // whose showTouchAnim drives scrollPos below. Every row carries
                // NullUccwObjectCommand, so tapping an object row runs no command.
                EditorItem(
                    UccwObjectItem(
                        0,
                        uccwObject.properties.name,
                        uccwObject,
                        showTouchAnimButton
                    ),
                    NullUccwObjectCommand(),
                    showTouchAnimButton
                )
            }

            // Index of the first flagged item, or -1 when none is flagged. For flags [false, true,
            // true] this gives 1.
            val scrollPos = orderedItems.mapIndexed { index, editorItem ->
                if (editorItem.showTouchAnim) index else -1
            }.filter { it > -1 }.let {
                if (it.isNotEmpty()) {
                    it[0]
                } else {
                    -1
                }
            }
            app.logMessage("ObjectsFragmentViewModel: refreshItems scrollPos: $scrollPos")
            // postValue is needed because this runs on a Default thread. This constructor call
            // passes both rows and scroll target, unlike the one-argument form in onItemMove.
            itemsInfo.postValue(
                ObjectsFragmentItemsInfo(
                    orderedItems,
                    scrollPos
                )
            )
        }
    }

    /**
     * Only text objects can match. Every other object type returns false.
     */
    fun isSpecialTextObject(uccwObject: UccwObject<*, *>): Boolean {
        val properties = uccwObject.properties
        return if (properties is TextObjectProperties) {
            // Matches only provider id 52, the id the LOCATION branches rely on.
            properties.textProviderInfo.id == 52
        } else {
            false
        }
    }

    /**
     * Shows the hint only when no object satisfies the predicate. The text is the shared prefix,
     * then " - ", then the tutorial's own string.
     */
    fun updateAddObjectButtonMessage(
        uccwObjects: List<UccwObject<*, *>>,
        stringRes: Int,
        predicate: (UccwObject<*, *>) -> Boolean
    ) {
        // Runs the predicate on every object. Under FONTS, a skin with three text objects gives
        // three matches, so the hint is hidden.
        val filteredItems = uccwObjects.filter(predicate)
        if (filteredItems.isEmpty()) {
            // Reached when no object matches, for example no pie during PIE. The visible hint
            // joins two string resources.
            addObjectButtonMessage.postValue(
                AddObjectButtonMessage(
                    true,
                    app.getString(R.string.objects_fragment_choose_text_object) + " - " + app.getString(
                        stringRes
                    )
                )
            )
        } else {
            clearAddObjectButtonMessage()
        }
    }

    /**
     * Posts a hidden message with empty text rather than null, so observers always receive a
     * value.
     */
    fun clearAddObjectButtonMessage() {
        addObjectButtonMessage.postValue(
            AddObjectButtonMessage(
                false, ""
            )
        )
    }

    /**
     * fromAdapterPosition must be below the row count and toAdapterPosition at most the count
     * minus one. Otherwise the list calls below throw IndexOutOfBoundsException inside the
     * coroutine.
     */
    fun onItemMove(fromAdapterPosition: Int, toAdapterPosition: Int, uccwSkin: UccwSkin) {
        // viewModelScope launches on the main dispatcher by default, which is why itemsInfo.value
        // can be set directly below.
        viewModelScope.launch {
            // Uses the last value the LiveData holds. An update posted but not yet delivered is
            // not seen here, and with no value yet the move is dropped.
            val list = (itemsInfo.value ?: return@launch).items.toMutableList()
            val item = list[fromAdapterPosition]
            // Removes the first element equal to the item and then inserts it at the target index.
            // Moving 0 to 2 in [A, B, C] gives [B, C, A].
            list.remove(item)
            list.add(toAdapterPosition, item)
            // setValue delivers to active observers at once on the main thread, so the dragged
            // order shows before the rebuild finishes.
            itemsInfo.value = ObjectsFragmentItemsInfo(list)
            // Each object's drawing order is set to its new list position, so the example above
            // gives B=0, C=1, A=2.
            for (j in list.indices) {
                // Holds for lists built by refreshItems, which only creates UccwObjectItem
                // entries. Any other item type would fail this cast.
                val objectItem = list[j].item as UccwObjectItem
                objectItem.uccwObject.properties.apply {
                    // Hotspots are not in the list, so their drawingOrder stays as it was, while
                    // the listed objects are renumbered from 0 upward whatever values hotspots
                    // hold.
                    drawingOrder = j
                }
            }
            // Launches a separate rebuild, which recomputes the hint and scrollPos that the update
            // above leaves out.
            refreshItems(uccwSkin)
            // Posted right after the rebuild is launched, not after it completes.
            hasChanges.postValue(true)
        }
    }
}
