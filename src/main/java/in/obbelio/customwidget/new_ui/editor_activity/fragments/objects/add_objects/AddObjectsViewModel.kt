/*
 * Builds the catalogue of objects that the add-objects screen offers, and publishes it through
 * LiveData. refreshItems builds groups in a fixed order: each group starts with a HeadingItem,
 * holds its entries and ends with an empty spacer heading. It then flags the entries that the
 * current tutorial points at. The list is wrapped as adapter items, and the position of the first
 * flagged ObjectItem is found. Both are posted together in itemsInfo, so callers set tutorial
 * first, then call refreshItems and observe itemsInfo.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.add_objects

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.AnalogClockItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.ArcClockItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.BarItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.BarcodeItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.HeadingItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.HollowOvalItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.HollowPolygonItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.HollowRectangleItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.HollowTriangleItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.ImageDigitsItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.ImageItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.LineItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.MultilineTextItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.ObjectItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.OvalItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.PieItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.PolygonItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.RectangleItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.RoundHollowRectangleItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.RoundRectangleItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.SeriesClockItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.SeriesItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.SubHeadingItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.TextItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.TriangleItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.WeatherIconItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.WeekBarAngleItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.WeekBarItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.WeekBarVerticalItem
import `in`.obbelio.customwidget.new_ui.fragments.help.Tutorial
import `in`.obbelio.customwidget.recycler_view.RecyclerViewItemWithGridLayout
import kotlinx.coroutines.launch

/**
 * Extends AndroidViewModel, so app is the Application context rather than an Activity; every label
 * below is resolved through it with getString on a string resource id.
 */
class AddObjectsViewModel(private val app: Application) : AndroidViewModel(app) {

    /**
     * Returns a new HeadingItem with empty text on each call, so no instance is shared between
     * positions; refreshItems appends one at the end of every group, including the last.
     */
    private fun createSpacerItem() = HeadingItem("")

    /**
     * Each refreshItems call sets one AddObjectAdapterItemsInfo here, holding the wrapped list and
     * the position of the first flagged item, or -1. This class only ever replaces the value whole
     * and never edits it in place.
     */
    val itemsInfo = MutableLiveData<AddObjectAdapterItemsInfo>()

    val refreshing = MutableLiveData<Boolean>()

    /**
     * Read while refreshItems maps the list, so it must be set before that call to take effect.
     * ZERO matches none of the cases in the when and falls to else, so refreshItems sets no flag
     * for it.
     */
    var tutorial = Tutorial.ZERO

    /**
     * Rebuilds the whole list from scratch on each call. Every item is a new object, so a flag set
     * under an earlier tutorial cannot carry into the new list. The work runs in viewModelScope,
     * whose dispatcher is the main thread, and it is cancelled when the view model is cleared.
     */
    fun refreshItems() {
        viewModelScope.launch {
            // The order of the adds is the adapter order, and it is also the order in which the
            // flagged position is counted. Inserting or removing an entry shifts the reported
            // index of everything below it.
            val items = ArrayList<RecyclerViewItemWithGridLayout>()

            // In the first group one label resource is reused with " (24)" and " (12)" suffixes,
            // and each entry ends with its own integer.
            items.add(HeadingItem(app.getString(2131886706)))
            items.add(TextItem(app, app.getString(2131886706) + " (24)", 19))
            items.add(TextItem(app, app.getString(2131886706) + " (12)", 19, 0))
            items.add(TextItem(app, app.getString(2131886375) + " (24)", 10))
            items.add(TextItem(app, app.getString(2131886375) + " (12)", 11))
            items.add(TextItem(app, app.getString(2131886444), 14))
            items.add(TextItem(app, app.getString(2131886139), 16))
            items.add(createSpacerItem())

            items.add(HeadingItem(app.getString(2131886179)))
            // Several entries here share one label resource and differ only in their last integer,
            // for example 20 with 5, 1, 2, 4 and 3. The list therefore shows repeated labels on
            // separate items.
            items.add(TextItem(app, app.getString(2131886260), 20, 5))
            items.add(TextItem(app, app.getString(2131886260), 20, 1))
            items.add(TextItem(app, app.getString(2131886260), 20, 2))
            items.add(TextItem(app, app.getString(2131886260), 20, 4))
            items.add(TextItem(app, app.getString(2131886260), 20, 3))
            items.add(TextItem(app, app.getString(2131886262), 8))
            items.add(TextItem(app, app.getString(2131886263), 6))
            items.add(TextItem(app, app.getString(2131886263), 7))
            items.add(TextItem(app, app.getString(2131886451), 3))
            items.add(TextItem(app, app.getString(2131886451), 4))
            items.add(TextItem(app, app.getString(2131886451), 5))
            items.add(TextItem(app, app.getString(2131886789), 1))
            items.add(TextItem(app, app.getString(2131886789), 2))
            items.add(TextItem(app, app.getString(2131886780), 18))
            items.add(createSpacerItem())

            // bar
            items.add(HeadingItem(app.getString(2131886173)))
            // These calls use the TextItem form that takes an extra integer before the label.
            // BarItem and PieItem take the label first and the integer after it.
            items.add(TextItem(app, 2131230976, app.getString(2131886174), 22))
            items.add(TextItem(app, 2131230977, app.getString(2131886175), 23))
            items.add(BarItem(app, app.getString(2131886164), 2131231289))
            items.add(PieItem(app, app.getString(2131886550), 2131231291))
            items.add(createSpacerItem())

            items.add(HeadingItem(app.getString(2131886181)))
            items.add(TextItem(app, 2131230980, app.getString(2131886498), 53))
            items.add(TextItem(app, 2131230980, app.getString(2131886304), 60))
            items.add(TextItem(app, 2131230980, app.getString(2131886305), 54))
            items.add(createSpacerItem())

            items.add(HeadingItem(app.getString(2131886446)))
            items.add(TextItem(app, 2131230948, app.getString(2131886133), 50))
            // This is the only TextItem call in the list whose last argument is 52, the number the
            // LOCATION case compares viewType against.
            items.add(TextItem(app, 2131231072, app.getString(2131886427), 52))
            items.add(TextItem(app, 2131231075, app.getString(2131886345), 51))
            items.add(TextItem(app, 2131231133, app.getString(2131886661), 49))
            items.add(TextItem(app, 2131231003, app.getString(2131886233), 61))
            items.add(TextItem(app, 2131231103, app.getString(2131886715), 62))
            items.add(TextItem(app, 2131231103, app.getString(2131886338), 63))
            // The label joins two string resources with a single space. The next entry keeps the
            // same first resource and pairs it with a different second one.
            items.add(
                TextItem(
                    app,
                    2131231137,
                    app.getString(2131886310) + " " + app.getString(2131886714),
                    64
                )
            )
            items.add(
                TextItem(
                    app,
                    2131231137,
                    app.getString(2131886310) + " " + app.getString(2131886337),
                    65
                )
            )
            items.add(createSpacerItem())

            // Shapes
            items.add(HeadingItem(app.getString(2131886639)))
            // Shapes come in filled and hollow pairs that share a label resource. LineItem closes
            // the group, and SHAPES flags all eleven of these types.
            items.add(
                RectangleItem(
                    app.getString(2131886589),
                    2131231105
                )
            )
            items.add(
                HollowRectangleItem(
                    app.getString(2131886589),
                    2131231141
                )
            )
            items.add(
                RoundRectangleItem(
                    app.getString(2131886589),
                    2131231112
                )
            )
            items.add(
                RoundHollowRectangleItem(
                    app.getString(2131886589),
                    2131231113
                )
            )
            items.add(
                OvalItem(
                    app.getString(2131886531),
                    2131231095
                )
            )
            items.add(
                HollowOvalItem(
                    app.getString(2131886531),
                    2131231139
                )
            )
            items.add(
                TriangleItem(
                    app.getString(2131886719),
                    2131231164
                )
            )
            items.add(
                HollowTriangleItem(
                    app.getString(2131886719),
                    2131231142
                )
            )
            items.add(
                PolygonItem(
                    app.getString(2131886552),
                    2131231098
                )
            )
            items.add(
                HollowPolygonItem(
                    app.getString(2131886552),
                    2131231140
                )
            )
            items.add(
                LineItem(
                    app.getString(2131886420),
                    2131231071
                )
            )
            items.add(createSpacerItem())

            // Clocks
            items.add(HeadingItem(app.getString(2131886200)))
            // ANALOG_CLOCK flags both clock types. CHANGE_COLOR excludes AnalogClockItem but not
            // ArcClockItem.
            items.add(
                AnalogClockItem(
                    app.getString(2131886140),
                    2131230963
                )
            )
            items.add(
                ArcClockItem(
                    app.getString(2131886157),
                    2131230968
                )
            )
            items.add(
                createSpacerItem()
            )

            // The first weather block passes 0 as the WeatherIconItem's last argument, and its six
            // TextItems use 24–27, 66 and 67.
            items.add(HeadingItem(app.getString(2131886770)))
            items.add(WeatherIconItem(app, app.getString(2131886255), 2131230948, 0))
            items.add(TextItem(app, app.getString(2131886254), 24))
            items.add(TextItem(app, app.getString(2131886255), 25))
            items.add(TextItem(app, app.getString(2131886253), 26))
            items.add(TextItem(app, app.getString(2131886256), 27))
            items.add(TextItem(app, app.getString(2131886681), 66))
            items.add(TextItem(app, app.getString(2131886682), 67))

            // Sub-group n takes its heading from the same resource plus " n", passes n to its
            // WeatherIconItem, and uses TextItem numbers 24 + 4n through 27 + 4n. For example, n =
            // 1 gives 28–31 and n = 5 gives 44–47. Within each block they are added in the order
            // +3, +1, +2, +0.
            items.add(SubHeadingItem(app.getString(2131886261) + " 1"))
            items.add(WeatherIconItem(app, app.getString(2131886386), 2131230948, 1))
            items.add(TextItem(app, app.getString(2131886772), 31))
            items.add(TextItem(app, app.getString(2131886442), 29))
            items.add(TextItem(app, app.getString(2131886438), 30))
            items.add(TextItem(app, app.getString(2131886261), 28))

            items.add(SubHeadingItem(app.getString(2131886261) + " 2"))
            items.add(WeatherIconItem(app, app.getString(2131886386), 2131230948, 2))
            items.add(TextItem(app, app.getString(2131886772), 35))
            items.add(TextItem(app, app.getString(2131886442), 33))
            items.add(TextItem(app, app.getString(2131886438), 34))
            items.add(TextItem(app, app.getString(2131886261), 32))

            items.add(SubHeadingItem(app.getString(2131886261) + " 3"))
            items.add(WeatherIconItem(app, app.getString(2131886386), 2131230948, 3))
            items.add(TextItem(app, app.getString(2131886772), 39))
            items.add(TextItem(app, app.getString(2131886442), 37))
            items.add(TextItem(app, app.getString(2131886438), 38))
            items.add(TextItem(app, app.getString(2131886261), 36))

            items.add(SubHeadingItem(app.getString(2131886261) + " 4"))
            items.add(WeatherIconItem(app, app.getString(2131886386), 2131230948, 4))
            items.add(TextItem(app, app.getString(2131886772), 43))
            items.add(TextItem(app, app.getString(2131886442), 41))
            items.add(TextItem(app, app.getString(2131886438), 42))
            items.add(TextItem(app, app.getString(2131886261), 40))

            items.add(SubHeadingItem(app.getString(2131886261) + " 5"))
            items.add(WeatherIconItem(app, app.getString(2131886386), 2131230948, 5))
            items.add(TextItem(app, app.getString(2131886772), 47))
            items.add(TextItem(app, app.getString(2131886442), 45))
            items.add(TextItem(app, app.getString(2131886438), 46))
            items.add(TextItem(app, app.getString(2131886261), 44))
            items.add(createSpacerItem())

            // Series Clock
            items.add(HeadingItem(app.getString(2131886633)))
            // Each SeriesItem repeats a label and number already paired in a TextItem above, for
            // example the " (24)" label with 10 and the " (12)" label with 11, and the last one
            // matches the bar group's 22. SERIES flags all of these along with the
            // SeriesClockItem.
            items.add(SeriesClockItem(app, app.getString(2131886634)))
            items.add(
                SeriesItem(
                    app,
                    app.getString(2131886375) + " (24)",
                    10
                )
            )
            items.add(
                SeriesItem(
                    app,
                    app.getString(2131886375) + " (12)",
                    11
                )
            )
            items.add(
                SeriesItem(
                    app,
                    app.getString(2131886444),
                    14
                )
            )
            items.add(
                SeriesItem(
                    app,
                    app.getString(2131886139),
                    16
                )
            )
            items.add(
                SeriesItem(
                    app,
                    app.getString(2131886262),
                    8
                )
            )

            items.add(
                SeriesItem(
                    app,
                    app.getString(2131886263),
                    7
                )
            )

            items.add(
                SeriesItem(
                    app,
                    app.getString(2131886451),
                    4
                )
            )

            items.add(
                SeriesItem(
                    app,
                    app.getString(2131886451),
                    5
                )
            )

            items.add(
                SeriesItem(
                    app,
                    app.getString(2131886789),
                    1
                )
            )

            items.add(
                SeriesItem(
                    app,
                    app.getString(2131886789),
                    2
                )
            )

            items.add(
                SeriesItem(
                    app,
                    app.getString(2131886780),
                    18
                )
            )

            items.add(
                SeriesItem(
                    app,
                    app.getString(2131886174),
                    22
                )
            )
            // Three week-bar variants share one label resource and differ in class and integer.
            // WEEK_BAR tests only `is WeekBarItem`, so the angled and vertical entries are flagged
            // only if they are of that type.
            items.add(SubHeadingItem(app.getString(2131886779)))
            items.add(WeekBarItem(app.getString(2131886779),
                2131231174))

            items.add(WeekBarAngleItem(app.getString(2131886779),
                2131231173))

            items.add(WeekBarVerticalItem(app.getString(2131886779),
                2131231175))
            items.add(createSpacerItem())

            // Image
            items.add(HeadingItem(app.getString(2131886389)))
            // IMAGE_WITH_ROUNDED_CORNERS flags this item, and CHANGE_COLOR skips it.
            items.add(ImageItem(app.getString(2131886389), 2131231182))
            items.add(createSpacerItem())

            // Digits
            items.add(HeadingItem(app.getString(2131886390)))
            // The heading and the item use the same label resource. IMAGE_DIGITS flags this item,
            // and CHANGE_COLOR skips it.
            items.add(ImageDigitsItem(app.getString(2131886390), 2131231052))
            items.add(createSpacerItem())

            items.add(HeadingItem(app.getString(2131886167)))
            // The last argument runs from 0 to 3 in add order. Here the " (12)" entry comes before
            // " (24)", the reverse of the order used by the other groups.
            items.add(BarcodeItem(app, app.getString(2131886173), 0))
            items.add(BarcodeItem(app, app.getString(2131886375) + " (12)", 1))
            items.add(BarcodeItem(app, app.getString(2131886375) + " (24)", 2))
            items.add(BarcodeItem(app, app.getString(2131886444), 3))
            items.add(createSpacerItem())

            items.add(HeadingItem(app.getString(2131886693)))
            items.add(TextItem(app, app.getString(2131886413), 0, 6))
            // MULTILINE_TEXT flags only this item.
            items.add(MultilineTextItem(app.getString(2131886696), 2131231290))
            items.add(createSpacerItem())

            items.add(HeadingItem(app.getString(2131886688)))
            items.add(TextItem(app, app.getString(2131886689), 21))
            // A spacer still follows the last group, so the list always ends on an empty heading.
            items.add(createSpacerItem())

            // Mark the items the current tutorial points at
            val adapterItems = items.map { item ->
                when (tutorial) {

                    // CHANGE_COLOR flags every ObjectItem except the four excluded classes. The
                    // inner `is ObjectItem` test supplies the smart cast needed to write isNeeded,
                    // because the `!is` tests above give none.
                    Tutorial.CHANGE_COLOR -> {
                        if (
                            item !is ImageItem &&
                            item !is WeatherIconItem &&
                            item !is ImageDigitsItem &&
                            item !is AnalogClockItem
                        ) {
                            if (item is ObjectItem) {
                                item.isNeeded = true
                            }
                        }
                    }

                    // This flags every TextItem in every group, not just one section. The TextItem
                    // is the second item added, at position 1, so the index is 1 only if TextItem
                    // is an ObjectItem.
                    Tutorial.FONTS -> {
                        if (item is TextItem) {
                            item.isNeeded = true
                        }
                    }

                    // The type tests list exactly the eleven shape classes added in the shapes
                    // group.
                    Tutorial.SHAPES -> {
                        if (item is RectangleItem ||
                            item is HollowRectangleItem ||
                            item is RoundRectangleItem ||
                            item is RoundHollowRectangleItem ||
                            item is OvalItem ||
                            item is HollowOvalItem ||
                            item is TriangleItem ||
                            item is HollowTriangleItem ||
                            item is PolygonItem ||
                            item is HollowPolygonItem ||
                            item is LineItem
                        ) {
                            // An `||` over several classes gives no smart cast, so this test is
                            // what makes isNeeded writable.
                            if (item is ObjectItem) {
                                item.isNeeded = true
                            }
                        }
                    }

                    // Only ImageItem is flagged. The rounding named by the case plays no part in
                    // the choice.
                    Tutorial.IMAGE_WITH_ROUNDED_CORNERS -> {
                        if (item is ImageItem) {
                            item.isNeeded = true
                        }
                    }

                    Tutorial.HORIZONTAL_BAR -> {
                        if (item is BarItem) {
                            item.isNeeded = true
                        }
                    }

                    Tutorial.PIE -> {
                        if (item is PieItem) {
                            item.isNeeded = true
                        }
                    }

                    // Unlike the other cases, this one selects by number rather than by class:
                    // among the TextItems, only those whose viewType is 52 are flagged.
                    Tutorial.LOCATION -> {
                        if (item is TextItem) {
                            if (item.viewType == 52) {
                                item.isNeeded = true
                            }
                        }
                    }

                    // The inner ObjectItem test provides the smart cast needed to write isNeeded
                    // after the `||` of two classes.
                    Tutorial.ANALOG_CLOCK -> {
                        if ((item is AnalogClockItem || item is ArcClockItem)) {
                            if (item is ObjectItem) {
                                item.isNeeded = true
                            }
                        }
                    }

                    // As with the clocks, the ObjectItem test is what allows isNeeded to be
                    // written after the combined class test.
                    Tutorial.SERIES -> {
                        if ((item is SeriesClockItem || item is SeriesItem)) {
                            if (item is ObjectItem) {
                                item.isNeeded = true
                            }
                        }
                    }

                    // Only WeekBarItem is flagged, not the angled or vertical variants unless they
                    // are of that type.
                    Tutorial.WEEK_BAR -> {
                        if (item is WeekBarItem) {
                            item.isNeeded = true
                        }
                    }

                    // All four BarcodeItems are flagged, but only the first one counts toward the
                    // reported index.
                    Tutorial.BARCODE -> {
                        if (item is BarcodeItem) {
                            item.isNeeded = true
                        }
                    }

                    Tutorial.MULTILINE_TEXT -> {
                        if (item is MultilineTextItem) {
                            item.isNeeded = true
                        }
                    }

                    Tutorial.IMAGE_DIGITS -> {
                        if (item is ImageDigitsItem) {
                            item.isNeeded = true
                        }
                    }

                    else -> {
                    }
                }
                // Every item is wrapped, flagged or not, so adapterItems keeps the size and order
                // of items. The flags were set as a side effect inside the same map call.
                AddObjectAdapterItem(item)
            }

            // Each entry is paired with its position. The search below keeps only ObjectItems with
            // isNeeded set and takes the first, so when many items are flagged only the earliest
            // position is reported. For example, under SHAPES, with items starting unflagged, the
            // RectangleItem is the 48th item added, giving 47.
            val itemsWithIndex = adapterItems.mapIndexed { index, item -> AddObjectAdapterItemWithIndex(index, item) }

            // -1 when no item is marked
            val indexOfNeededItem =
            itemsWithIndex.firstOrNull { (_, item) -> (item.item is ObjectItem) && item.item.isNeeded }?.index ?: -1

            // Posting the list and the index in one value keeps an observer from seeing a new list
            // with an old index. Setting value directly requires the main thread, which
            // viewModelScope's dispatcher provides.
            itemsInfo.value = AddObjectAdapterItemsInfo(adapterItems, indexOfNeededItem)
        }

    }

}
