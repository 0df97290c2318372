/*
 * Robolectric tests that drive the skin editor through its screens with real clicks, dialogs and
 * touch events, then check the in-memory skin, the preview bitmap and the skin written on save.
 * Each test seeds objects through the lambda passed to openEditor or openObjects, moves between
 * screens by clicking rows, and waits with waitFor until the target screen or value appears,
 * because screens change and redraw on later looper turns. The private helpers find template rows,
 * folder picker pages, popup lists and preview pixels, and simulate touches. The last tests call
 * the file explorer's cache, the text map loader and two adapter constructors directly.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.preference.PreferenceManager
import android.widget.ImageView
import android.graphics.Bitmap
import android.os.Environment
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import `in`.obbelio.customwidget.CustomWidget4x2
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.ChoiceAlertDialog
import `in`.obbelio.customwidget.homescreen_widgets.AppWidgetConfigurationActivity2
import `in`.obbelio.customwidget.homescreen_widgets_update.HomescreenWidgetsUpdateService
import `in`.obbelio.customwidget.fragments_uccw.editor_controls.ListItemAdapter
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.RectangleItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.ImageDigitsItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.TextItem
import `in`.obbelio.customwidget.fragments_uccw_new.add_objects.items.WeatherIconItem
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.properties.ImageDigitsProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TimeZoneProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.WeatherImageProperties
import `in`.obbelio.customwidget.uccw_model.new_model.properties.shapes.GenericShapeProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.EditorScreens
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorBaseAdapter
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.add_objects.AddObjectAdapterItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.add_objects.AddObjectsFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.textmaps.TextMapViewModel
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.weather.WeatherIconsPickerFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.weather.WeatherIconItem as WeatherIconsItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.start.StartFragmentViewModel
import `in`.sytatra.file_explorer_2.FileItem
import `in`.sytatra.file_explorer_2.database.FileExplorerChildViewModel
import `in`.sytatra.file_explorer_2.database.FilesDatabase
import `in`.sytatra.file_explorer_2.new_explorer2.FileExplorerChildFragment2
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The objects of a skin in the editor: listed, added from the templates, edited through their
 * property rows, reordered and deleted; saving writes them to the skin file.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class ObjectsScreensTest : EditorScreens() {

    /**
     * Seeds the skin through objects, opens the editor and then the objects screen from the start
     * screen's row, and returns only once the objects fragment is the current screen.
     */
    private fun openObjects(objects: (UccwSkin) -> Unit = {}) {
        openEditor(objects)
        row(StartFragmentViewModel.OBJECTS_ID).performClick()
        waitFor { screen() is ObjectsFragment }
    }

    /** Opens the templates from the objects screen's add button and picks the rectangle. */
    private fun pickRectangle(): AlertDialog {
        screen().requireView().findViewById<View>(R.id.floatingActionButton).performClick()
        waitFor { screen() is AddObjectsFragment }
        lateinit var rectangle: View
        // The templates list is a RecyclerView, so the rectangle's row has no view until it is
        // scrolled into range and bound. The loop scrolls to it and passes only once its view
        // holder exists, capturing that row in rectangle.
        waitFor {
            val templates = list()
            @Suppress("UNCHECKED_CAST")
            val items = (templates.adapter as ListAdapter<AddObjectAdapterItem, *>).currentList
            val position = items.indexOfFirst { it.item is RectangleItem }
            if (position >= 0) templates.scrollToPosition(position)
            position >= 0 && list().findViewHolderForAdapterPosition(position)?.itemView?.also { rectangle = it } != null
        }
        rectangle.performClick()
        // Back on the objects screen, the new object waits in a dialog for its name.
        waitFor { screen() is ObjectsFragment && ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun anAddedObjectIsNamedEditedAndSaved() {
        // The skin starts with no objects, so the added rectangle is the only one and sits at
        // index 0.
        openObjects()
        val dialog = pickRectangle()
        dialog.findViewById<EditText>(R.id.add_object_name)!!.setText("My box")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The object is added on a later looper turn after the dialog's OK, hence the wait.
        waitFor { skin.objects.size == 1 }
        assertEquals("My box", skin.objects[0].properties.name)
        // A new shape takes a random flat colour, which can be the background's; red keeps it in sight.
        (skin.objects[0].properties as GenericShapeProperties).color = Color.RED

        firstRow().performClick()
        waitFor { screen() is EditObjectFragment && (list().adapter as EditorBaseAdapter).itemCount > 0 }
        // The width row opens a slider dialog whose field takes the new value.
        val drawn = preview().copy(Bitmap.Config.ARGB_8888, false)
        row(22).performClick()
        val slider = ShadowDialog.getLatestDialog() as AlertDialog
        slider.findViewById<EditText>(R.id.editText)!!.setText("120")
        slider.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // No wait is needed here: the slider's OK writes the width into the properties at once.
        assertEquals(120, (skin.objects[0].properties as GenericShapeProperties).width)
        // The editor's preview is drawn again with the wider box.
        waitFor { !preview().sameAs(drawn) }

        save()
        // These checks read savedSkin, not skin, so they cover what the save wrote rather than the
        // object in memory.
        waitFor { savedSkin().objects.size == 1 }
        val saved = savedSkin().objects[0].properties as GenericShapeProperties
        assertEquals("My box", saved.name)
        assertEquals(120, saved.width)
    }

    @Test
    fun aTextsSourceAndTimeZoneArePickedFromTheirLists() {
        // Only one text object is seeded, so it is the first row.
        openObjects { it.objects.add(TextItem(RuntimeEnvironment.getApplication(), "Hi", 0).buildObject(it)) }
        firstRow().performClick()
        waitFor { screen() is EditObjectFragment }
        // The source row lists the providers; the fourth row is the hour.
        row(15).performClick()
        val sources = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // getView builds the row for position 3 directly, without the dialog's list laying it out,
        // so its label can be checked and the same view passed to performItemClick.
        val hour = sources.adapter.getView(3, null, sources)
        assertEquals(activity.getString(R.string.hour), hour.findViewById<TextView>(R.id.option_dialog_item).text)
        sources.performItemClick(hour, 3, 3)
        val text = skin.objects[0].properties as TextObjectProperties
        // Choosing the hour stores provider id 11 in the text's properties as soon as the item is
        // clicked.
        assertEquals(11, text.textProviderInfo.id)

        // The hour has a time zone row: its list is searched and a found zone tapped.
        row(105).performClick()
        val zones = ShadowDialog.getLatestDialog() as AlertDialog
        // Typing the full zone id narrows the list to exactly one entry; the wait also needs that
        // entry's view holder to be bound before it can be clicked.
        zones.findViewById<EditText>(R.id.searchText)!!.setText("Asia/Tokyo")
        val found = zones.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { found.adapter!!.itemCount == 1 && found.findViewHolderForAdapterPosition(0) != null }
        found.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The chosen zone is parsed back out of the object's text by TimeZoneProperties.
        assertEquals("Asia/Tokyo", TimeZoneProperties.getTimeZone(text.text).timeZoneId)
    }

    /** Opens the first object's row [rowId] and returns the shown page of the folder picker it opens. */
    private fun openPickerFromRow(rowId: Int): FileExplorerChildFragment2 {
        // The permission and the mounted state are set before the row is clicked, since the picker
        // reads storage when it opens.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The picker lists the mounted shared storage.
        ShadowEnvironment.setExternalStorageState(activity.externalCacheDir, Environment.MEDIA_MOUNTED)
        firstRow().performClick()
        waitFor { screen() is EditObjectFragment }
        row(rowId).performClick()
        lateinit var page: FileExplorerChildFragment2
        waitFor {
            // The picker's pages are child fragments of the current screen; the first one with a
            // created view is taken as the page on show, and the wait ends once one exists.
            screen().childFragmentManager.fragments.filterIsInstance<FileExplorerChildFragment2>()
                .firstOrNull { it.view != null }?.also { page = it } != null
        }
        return page
    }

    /** Opens the first object's row [rowId], picks the shown folder in the picker it opens and returns that folder. */
    private fun pickFolderFromRow(rowId: Int): String {
        val page = openPickerFromRow(rowId)
        page.requireView().findViewById<View>(R.id.select_this_folder_button).performClick()
        // The picker goes back to the object's rows.
        waitFor { screen() is EditObjectFragment }
        // currentDir is read after the click and is the folder the row is expected to store.
        return page.currentDir.absolutePath
    }

    @Test
    fun theImageDigitsFolderRowSetsThePickedFolder() {
        openObjects { it.objects.add(ImageDigitsItem("Digits", R.drawable.ic_add).buildObject(it)) }
        // The folder is whatever the picker showed first, so the check compares against it rather
        // than a fixed path.
        val folder = pickFolderFromRow(103)
        assertEquals(folder, (skin.objects[0].properties as ImageDigitsProperties).path)
    }

    @Test
    fun theWeatherIconSetRowSetsThePickedFolder() {
        openObjects { it.objects.add(WeatherIconItem(RuntimeEnvironment.getApplication(), "Sky", R.drawable.ic_add, 0).buildObject(it)) }
        val folder = pickFolderFromRow(72)
        assertEquals(folder, (skin.objects[0].properties as WeatherImageProperties).path)
    }

    @Test
    fun backInASubfolderOfThePickerGoesUpAndTwiceAtTheRootLeaves() {
        openObjects { it.objects.add(WeatherIconItem(RuntimeEnvironment.getApplication(), "Sky", R.drawable.ic_add, 0).buildObject(it)) }
        // The folder is created before the picker opens so that it appears in the first listing.
        val sets = File(Environment.getExternalStorageDirectory(), "Sets").apply { mkdirs() }
        val page = openPickerFromRow(72)
        // The starting folder is kept so the test can check that back returns to exactly this
        // folder.
        val root = page.currentDir
        // The folder is tapped in the picker's list.
        rowWhere<FileItem>(R.id.recycler_view_files) { it.fileName == "Sets" }.performClick()
        waitFor { page.currentDir.absolutePath == sets.absolutePath }

        // Back moves up to the root and the picker stays.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { page.currentDir.absolutePath == root.absolutePath }
        // The current screen still not being the object editor shows that the picker, not the
        // editor, handled this back.
        assertTrue(screen() !is EditObjectFragment)
        // At the root, the first back only warns; the second leaves the picker.
        activity.onBackPressedDispatcher.onBackPressed()
        // There is no wait: right after the first back at the root, the screen must still not be
        // the editor.
        assertTrue(screen() !is EditObjectFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { screen() is EditObjectFragment }
    }

    @Test
    fun aWeatherIconSetPickedInTheEditorIsDrawnOnTheWidget() {
        openObjects { it.objects.add(WeatherIconItem(RuntimeEnvironment.getApplication(), "Sky", R.drawable.ic_add, 0).buildObject(it)) }
        val folder = pickFolderFromRow(72)
        // The picked set's icon for any condition (clear is the set's last fallback).
        val green = Color.rgb(1, 254, 3)
        // The icon is written after the folder is picked and before saving, into the folder the
        // object now points to.
        File(folder, "clear.png").outputStream().use {
            Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888).apply { eraseColor(green) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        save()
        // Waits until the saved skin's weather object points to the picked folder, before the
        // widget reads the skin.
        waitFor { (savedSkin().objects.firstOrNull()?.properties as? WeatherImageProperties)?.path == folder }

        // A widget is put on the home screen and the saved skin picked on its configuration screen.
        val app = activity.application
        // commit writes synchronously, so the flag is stored before the configuration activity is
        // built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_widget_setup_confirmed", true).commit()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // The AppWidgetManager shadow creates the widget and returns its id, which the configure
        // intent carries.
        val widgetId = widgets.createWidget(CustomWidget4x2::class.java, R.layout.layout_appwidget)
        val config = Robolectric.buildActivity(AppWidgetConfigurationActivity2::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get()
        val skins = config.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { skins.childCount > 0 }
        // The first skin in the list is picked; the assertion below expects this to link the
        // widget to skinInfo.
        skins.getChildAt(0).performClick()
        waitFor { config.isFinishing }
        assertEquals(skinInfo, MyApplication.homescreenWidgets.mInfoMap!![widgetId])

        // The update service is run directly for this widget id; the widget's view from the shadow
        // then holds the rendered bitmap in its image view.
        Robolectric.setupService(HomescreenWidgetsUpdateService::class.java).updateAppWidget2(widgetId)
        val drawn = (widgets.getViewFor(widgetId).findViewById<ImageView>(R.id.imageView).drawable as BitmapDrawable).bitmap
        // All pixels are copied out, so the colour is found wherever the icon lands in the image.
        val pixels = IntArray(drawn.width * drawn.height).also { drawn.getPixels(it, 0, drawn.width, 0, 0, drawn.width, drawn.height) }
        assertTrue(pixels.contains(green))
    }

    @Test
    fun tappingTheDefaultSetInTheIconSetListSelectsIt() {
        // A non-empty path is set first, so choosing the default set visibly changes it.
        openObjects { it.objects.add(WeatherIconItem(RuntimeEnvironment.getApplication(), "Sky", R.drawable.ic_add, 0).buildObject(it)
            .apply { (properties as WeatherImageProperties).path = "/sdcard/Sets" }) }
        firstRow().performClick()
        waitFor { screen() is EditObjectFragment }
        // The icon set list is reached by navigating straight to it rather than through a row.
        screen().findNavController().navigate(R.id.weatherIconsPickerFragment)
        waitFor { screen() is WeatherIconsPickerFragment }
        rowWhere<WeatherIconsItem> { it is WeatherIconsItem.DefaultWeatherIconItem }.performClick()
        // Selecting the default set leaves the path empty.
        assertEquals("", (skin.objects[0].properties as WeatherImageProperties).path)
    }

    /**
     * Returns a seeding lambda that adds one rectangle per name, with drawingOrder equal to its
     * index: A, B, C get 0, 1, 2. openObjects and openEditor take it directly.
     */
    private fun rectangles(vararg names: String) = { skin: UccwSkin ->
        names.forEachIndexed { order, name ->
            skin.objects.add(RectangleItem(name, R.drawable.ic_add).buildObject(skin).apply {
                properties.drawingOrder = order
            })
        }
    }

    @Test
    fun aBoxOnAColourBackgroundIsDrawnFilledInThePreview() {
        // Only the editor is opened, since the objects screen is not needed to check the preview;
        // the box is made red after seeding so its colour is known.
        openEditor { rectangles("A")(it); (it.objects[0].properties as GenericShapeProperties).color = Color.RED }
        val box = skin.objects[0].properties as GenericShapeProperties
        // Only the skin area keeps the editor's dashed outline; the box is filled.
        waitFor { activity.binding.editorImageView.drawable != null
            && preview().getPixel(box.position.x + box.width / 2, box.position.y + box.height / 2) == Color.RED }
    }

    @Test
    fun theAlphaDialogTakesThePercentageItsRowShows() {
        openObjects(rectangles("A"))
        firstRow().performClick()
        waitFor { screen() is EditObjectFragment }
        row(3).performClick()
        val slider = ShadowDialog.getLatestDialog() as AlertDialog
        val field = slider.findViewById<EditText>(R.id.editText)!!
        // The row reads 100 for the new object's full alpha, and so does the dialog.
        assertEquals("100", field.text.toString())
        field.setText("50")
        // An out-of-range entry shows a toast with the allowed range, and the value stays at the
        // last valid 50, which the OK below commits.
        field.setText("300")
        assertEquals(activity.getString(R.string.value_should_be) + " (-100, 100)", ShadowToast.getTextOfLatestToast())
        slider.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The property is not stored as the percentage: 50 in the field becomes 128.
        assertEquals(128, skin.objects[0].properties.alpha)
        // The row's summary is refreshed on a later turn and shows the percentage again.
        waitFor { row(3).findViewById<TextView>(R.id.x_text_summary_item_summary).text == "50" }
    }

    @Test
    fun theChoiceAndPropertyListAdaptersAreBuiltOnTheContextGiven() {
        val app = RuntimeEnvironment.getApplication()
        // Each adapter is built as an anonymous subclass on the application, and each must report
        // that same object as its context.
        assertEquals(app, object : ChoiceAlertDialog.SingleChoiceControlNewAdapter(app) {}.context)
        assertEquals(app, object : ListItemAdapter(app) {}.context)
    }

    /**
     * Sorts by drawingOrder rather than list position, so name checks follow the order in which
     * objects are drawn.
     */
    private fun names(skin: UccwSkin) = skin.objects.sortedBy { it.properties.drawingOrder }.map { it.properties.name }

    @Test
    fun cancellingTheNameDialogAddsNothing() {
        openObjects()
        pickRectangle().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The test waits for the dialog to close, so any add would already have happened when the
        // list is checked for emptiness.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == false }
        assertEquals(emptyList<Any>(), skin.objects)
    }

    @Test
    fun draggingARowReordersTheObjectsAndSaveKeepsTheOrder() {
        openObjects(rectangles("A", "B", "C"))
        val list = list()
        // The drag starts on the third row's icon; its rect is converted into the list's
        // coordinates because the touch events are dispatched to the list.
        val icon = list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.x_simple_item_icon)
        val at = Rect().also { icon.getDrawingRect(it); list.offsetDescendantRectToMyCoords(icon, it) }
        val rowHeight = list.getChildAt(0).height.toFloat()
        // The third row's handle is held and moved up onto the second row, then let go.
        touch(list, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY())
        // Three moves of half a row each take the finger from the handle's centre up 0.5, 1 and
        // 1.5 rows, and the lift also happens 1.5 rows up, over the second row.
        for (step in 1..3) {
            touch(list, MotionEvent.ACTION_MOVE, at.exactCenterX(), at.exactCenterY() - step * rowHeight / 2)
        }
        touch(list, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY() - 1.5f * rowHeight)
        // C now draws before B, so the names read A, C, B.
        waitFor { names(skin) == listOf("A", "C", "B") }

        save()
        waitFor { names(savedSkin()) == listOf("A", "C", "B") }
    }

    @Test
    fun aDeletedObjectLeavesTheSavedSkin() {
        openObjects(rectangles("A", "B"))
        firstRow()
            .findViewById<View>(R.id.x_simple_item_action_button).performClick()
        // The row's menu (copy, delete) shows as a popup list; delete asks before removing.
        lateinit var menu: ListView
        // The menu lives in a popup window, so its ListView is found by searching the content view
        // of the latest popup recorded by the shadow application.
        waitFor { (org.robolectric.Shadows.shadowOf(activity.application).latestPopupWindow?.contentView?.let { findList(it) })?.also { menu = it } != null }
        // Position 1 is delete in that menu; no row view is passed.
        menu.performItemClick(null, 1, 1)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { names(skin) == listOf("B") }

        save()
        waitFor { names(savedSkin()) == listOf("B") }
    }

    @Test
    fun aFileDeletedFromAFolderLeavesTheExplorersCache() {
        val app = RuntimeEnvironment.getApplication()
        // The folder holds two ctxt files; only b is deleted between the visits.
        val dir = File(app.filesDir, "maps").apply { mkdirs() }
        File(dir, "a.ctxt").writeText("[]")
        val deleted = File(dir, "b.ctxt").apply { writeText("[]") }
        val explorer = FileExplorerChildViewModel(app)
        // Two visits of the folder, the file deleted in between.
        repeat(2) {
            if (it == 1) deleted.delete()
            // loadingStatus is reset to null before each visit, so the wait for false ends only
            // when this visit's load has finished, not on the previous visit's result.
            explorer.loadingStatus.value = null
            explorer.getFileInDir(dir, listOf("ctxt"), 1, true)
            waitFor { explorer.loadingStatus.value == false }
        }
        // The DAO call runs on the IO dispatcher and runBlocking waits for it; the cache must hold
        // only the file that still exists.
        val cached = runBlocking(Dispatchers.IO) { FilesDatabase.getInstance(app).filesDao().findFileNamesIn(dir.path) }
        assertEquals(listOf("a.ctxt"), cached)
    }

    @Test
    fun aTextMapFileThatCannotBeReadIsReportedAndNotSavedOver() {
        // Content that is not a list makes the load fail.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "maps.ctxt").apply { writeText("not a list") }
        val textMaps = TextMapViewModel(RuntimeEnvironment.getApplication())
        textMaps.loadTextMapsFromFile(file)
        waitFor { textMaps.error.value != null }
        // On failure the error is set and no file becomes the current text map file.
        assertNull(textMaps.textMapFile.value)
    }

    /**
     * Searches the view tree depth first and returns the first ListView, or null if there is none.
     */
    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    private fun preview(): Bitmap = (activity.binding.editorImageView.drawable as BitmapDrawable).bitmap

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Down time and event time are both the current uptime, and meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        // The main looper runs for 16 ms after each event, so the list handles each move before
        // the next one arrives.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
    }
}
