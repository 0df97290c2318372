/*
 * Builds the grid model for a blank-skin editor and writes a new skin file. screenDimens must be
 * set before updateDimensions is called. updateDimensions clamps the widget span to the grid,
 * recomputes the cell and widget pixel sizes, and posts gridInfo. updateGridCells then builds the
 * cells on a background dispatcher and posts them, taking the cell size at that moment. createSkin
 * saves a skin with the stored widget size and calls back on the main thread.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_skin.blank_skin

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

class BlankSkinViewModel : ViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var screenDimens: ScreenDimens
    private val cellDimens = CellDimens(100, 100)
    /**
     * Public and mutable. The defaults are 5 columns and 5 rows, with the widget spanning 5
     * columns and 2 rows.
     */
    val gridInfo = GridInfo(5, 5, 5, 2)
    /**
     * Starts at 500x200. updateDimensions overwrites it and createSkin reads it.
     */
    private val widgetDimens = WidgetDimens(500, 200)

    val gridInfoLiveData = MutableLiveData<GridInfo>()
    val gridItemsLiveData = MutableLiveData<List<GridItem>>()
    val messageLiveData = MutableLiveData<String>()
    val loadingLiveData = MutableLiveData<Boolean>()

    fun updateGridCells() {
        viewModelScope.launch(Dispatchers.Default) {

            val gridItems = mutableListOf<GridItem>()
            // Copied so that a later updateDimensions does not resize items already posted. All
            // items in one pass share this copy.
            val cellDimens = CellDimens(cellDimens.width, cellDimens.height)

            for (i in 1..gridInfo.columns * gridInfo.rows) {
                // The loop is 1-based and row-major. With 5 columns, i=5 gives row 1, col 5, and
                // i=6 gives row 2, col 1.
                val row = i / gridInfo.columns + if (i % gridInfo.columns == 0) 0 else 1
                val col = (i % gridInfo.columns).let {
                    if (it == 0) gridInfo.columns else it
                }
                // Marks the top-left block. With the defaults, items 1 through 10 are highlighted.
                val isHighlighted =
                        row <= gridInfo.widgetRows && col <= gridInfo.widgetColumns

                gridItems.add(GridItem(i, isHighlighted, cellDimens))
            }

            gridItemsLiveData.postValue(gridItems)
        }
    }

    fun updateDimensions() {
        with(gridInfo) {
            // Keeps the widget span within the grid. For example, widgetRows 7 with 5 rows becomes
            // 5.
            if (widgetRows > rows) widgetRows = rows
            if (widgetColumns > columns) widgetColumns = columns
        }

        //Ensure that the whole grid doesn't go outside the screen
        cellDimens.apply {
            // For a width of 1080 and 5 columns, 0.86*1080/5 = 185.76, which truncates to 185.
            width = (0.86f * screenDimens.width / gridInfo.columns).toInt()
            height = (0.85f * screenDimens.height / gridInfo.rows).toInt()
        }

        widgetDimens.apply {
            // The division truncates first and uses the full screen without the 0.86 factor. For
            // example, 1920/5 = 384, and 384*2 rows = 768.
            width = (screenDimens.width / gridInfo.columns) * gridInfo.widgetColumns
            height = (screenDimens.height / gridInfo.rows) * gridInfo.widgetRows
        }

        // A new instance is posted, so observers never share the mutable gridInfo.
        gridInfoLiveData.postValue(GridInfo(
                gridInfo.columns,
                gridInfo.rows,
                gridInfo.widgetColumns,
                gridInfo.widgetRows
        ))
    }

    fun createSkin(
            skinName: String,
            mainActivity: Activity,
            callback: (UccwSkinInfo) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val skinInfo = UccwSkinInfo.local(skinName + ".uccw")

            // If UccwSkinInfo.local returns null, the !! throws inside the coroutine, so neither
            // the callback nor the loading update runs.
            val skin = UccwSkin(mainActivity, skinInfo!!)
            val blankMeta = skin.uccwSkinMetaData
            // When the metadata is null its fields are skipped, but the skin is still saved.
            blankMeta?.apply {
                uccwSkinVersion = "version_3"
                name = skinName
                width = widgetDimens.width
                height = widgetDimens.height

                val widgetDimensionUtils = WidgetDimensionUtils(mainActivity)
                screenWidth = widgetDimensionUtils.getScreenWidth()
                screenHeight = widgetDimensionUtils.getScreenHeight()
            }
            skin.save()
            withContext(Dispatchers.Main) {
                callback(skin.skinInfo)
            }

            // This is posted only after the callback returns.
            loadingLiveData.postValue(false)
        }
    }

}
