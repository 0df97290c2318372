/*
 * Holds the blank skin grid settings and turns them into cell sizes, widget size, highlight flags
 * and finally a saved skin. screenDimens is lateinit and must be set before updateGridDimensions
 * runs. updateGridDimensions should run before updateGridCells so the cells copy the current
 * sizes. Results reach the screen through LiveData posted from any thread, and createSkin returns
 * the saved skin info on the main thread.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_skin.blank_skin

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.util.WidgetDimensionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//todo set viewModel's screenWidth and height from fragment first
class BlankSkinViewModel : ViewModel() {

    lateinit var screenDimens: ScreenDimens

    val cellDimens = CellDimens(100, 100)

    val gridInfo = GridInfo(5, 5, 5, 2)
    val widgetDimens = WidgetDimens(500, 200)

    val gridInfoLive = MutableLiveData<GridInfo>()
    val gridItemsLive = MutableLiveData<List<GridItem>>()
    val errorMessageLive = MutableLiveData<String?>()

    val loadingLive = MutableLiveData<Boolean>()

    /**
     * Clamps the widget span to the grid, then splits the screen. With a screen width of 1000 and
     * 5 columns, a cell is 172 wide and a widget column is 200, so 5 widget columns give a widget
     * width of 1000.
     */
    fun updateGridDimensions() {
        if (gridInfo.widgetRows > gridInfo.rows)
            gridInfo.widgetRows = gridInfo.rows
        if (gridInfo.widgetColumns > gridInfo.columns)
            gridInfo.widgetColumns = gridInfo.columns
        // cells take 86% of the screen width and 85% of its height
        cellDimens.width =
            (screenDimens.width * 0.86F / gridInfo.columns).toInt()
        cellDimens.height =
            (screenDimens.height * 0.85F / gridInfo.rows).toInt()
        val singleColWd = screenDimens.width / gridInfo.columns
        val singleRowHgt = screenDimens.height / gridInfo.rows
        widgetDimens.width = gridInfo.widgetColumns * singleColWd
        widgetDimens.height = gridInfo.widgetRows * singleRowHgt
        // A new GridInfo is posted, so later edits of gridInfo do not change the value the
        // observer holds.
        gridInfoLive.postValue(GridInfo(gridInfo.columns, gridInfo.rows, gridInfo.widgetColumns, gridInfo.widgetRows))
    }

    fun updateGridCells() {
        viewModelScope.launch(Dispatchers.Default) {
            val items = mutableListOf<GridItem>()
            // Snapshot of the current cell size, shared by every item of this list.
            val cellDimens = CellDimens(cellDimens.width, cellDimens.height)
            for (i in 1 .. gridInfo.rows * gridInfo.columns) {
                // Ids run from 1 to rows*columns. With 5 columns, id 10 gives col 0, which is read
                // as the last column, in row 2; id 11 gives col 1 in row 3.
                val col = i % gridInfo.columns
                val row =
                    when {
                        col == 0 -> i / gridInfo.columns
                        else -> i / gridInfo.columns + 1
                    }
                // A cell is highlighted when it lies within the top widgetRows rows and the left
                // widgetColumns columns.
                val listItem =
                    GridItem(
                        i,
                        row <= gridInfo.widgetRows && (col.takeIf { it != 0 }
                            ?: gridInfo.columns) <= gridInfo.widgetColumns,
                        cellDimens
                    )
                items.add(listItem)
            }
            gridItemsLive.postValue(items)
        }

    }

    fun createSkin(skinName: String, context: Activity, onSkinCreated: (UccwSkinInfo) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val skinInfo = UccwSkinInfo.local(skinName + ".uccw")!!
            val uccwSkin =
                UccwSkin(context, skinInfo).apply {

                    metaData?.let { metaData ->
                        metaData.uccwSkinVersion = "version_3"
                        metaData.name = skinName
                        metaData.width = widgetDimens.width
                        metaData.height = widgetDimens.height
                        val widgetDimensionUtils = WidgetDimensionUtils(context)
                        // The screen size stored in the metadata is the utility's width and height
                        // times its scale factor, truncated to Int.
                        val scaletWd =
                            widgetDimensionUtils.scaleFactor * widgetDimensionUtils.width
                        val scaletHgt =
                            widgetDimensionUtils.scaleFactor * widgetDimensionUtils.height
                        metaData.screenWidth = scaletWd.toInt()
                        metaData.screenHeight = scaletHgt.toInt()

                    }
                    //todo maybe show fullscreen progressBar
                    save()
                }
            withContext(Dispatchers.Main) {
                onSkinCreated(uccwSkin.skinInfo)
            }

            // Loading is cleared only after the callback has run on the main thread.
            loadingLive.postValue(false)
        }
    }
}
