/*
 * Keeps an editable list of text maps for a text object, loads it from a JSON file, writes it back
 * after each change and can export it to another file. Load, edit and remove run on
 * viewModelScope, change the shared textMaps list and then call publishTextMaps. That call
 * rebuilds the editor rows, starts a background write to the file held in textMappingFile and sets
 * saved. Changes are written to disk only after loadTextMapsFromFile has set a file; exports
 * report success through exportedFile and failures through error.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.textmaps

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.core.JsonGenerationException
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonMappingException
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.TextMapItem
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextMappingFileProvider
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TextMapViewModel(app: Application) : AndroidViewModel(app) {
    lateinit var  textObjectProperties: TextObjectProperties
    lateinit var uccwObject: UccwObject<*, *>

    val editorItems = MutableLiveData<List<EditorItem>>()
    val saved = MutableLiveData<Boolean>()
    /**
     * Shared list that edit, remove and load all change; each save writes its whole contents to
     * the file as one JSON array.
     */
    val textMaps = mutableListOf<TextMappingFileProvider.TextMap>()
    val textMappingFile = MutableLiveData<File>()
    val exportedFile = MutableLiveData<File>()
    val error = MutableLiveData<Exception>()

    fun publishTextMaps() {
        // Each row's index is the map's current position in textMaps, so the indexes shift after a
        // removal.
        editorItems.value = textMaps.mapIndexed { index, textMap ->
            EditorItem(
                    TextMapItem(index, textMap, R.drawable.icon_app)
            )
        }
        // Persist the current text maps to the loaded file in the background
        viewModelScope.launch(Dispatchers.IO) {
            // If no file was set, or a failed load cleared it, the list is only published and
            // nothing is written.
            textMappingFile.value?.let { file ->
                try {
                    Log.d("uccw3.0", "TextMappingFragment: saving text maps to file: $file")
                    MyApplication.jacksonWriter.writeValue(file, textMaps)
                } catch (e: JsonMappingException) {
                    e.printStackTrace()
                } catch (e: JsonGenerationException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // This is set as soon as the write is launched, so it does not mean the write has
        // finished.
        saved.value = true
    }


    fun editTextMap(
        textMap: TextMappingFileProvider.TextMap?, newTextMap:
        TextMappingFileProvider.TextMap
    ) {
        viewModelScope.launch {
            // A null or unnamed textMap counts as a new entry, so nothing is removed. When
            // editing, the old entry and any others already using the new name are dropped. For
            // example, renaming A to B removes A and the old B, then adds the new B at the end.
            if (!textMap?.name.isNullOrEmpty()) {
                textMaps.remove(textMap)
                textMaps.removeAll(textMaps.filter { it.name == newTextMap.name })
            }
            textMaps.add(newTextMap)
            publishTextMaps()
        }
    }

    fun exportTextMaps(exportFile: File) {
        viewModelScope.launch {
            try {
                // The whole list is written to the export file; success sets exportedFile, and
                // each failure type is passed to error.
                MyApplication.jacksonWriter.writeValue(exportFile, textMaps)
                exportedFile.value = exportFile
            } catch (e: JsonMappingException) {
                e.printStackTrace()
                error.value = e
            } catch (e: JsonGenerationException) {
                e.printStackTrace()
                error.value = e
            } catch (e: IOException) {
                e.printStackTrace()
                error.value = e
            }
        }
    }

    fun loadTextMapsFromFile(file: File) {
        viewModelScope.launch {
            // This is set before the existence check, so a missing file still becomes the save
            // target, and the first save creates it.
            textMappingFile.value = file
            if (!file.exists()) {
                return@launch
            }
            // Jackson parse errors are IOExceptions too, so an unreadable file leaves the current
            // list unchanged; it is reported and is no save target, so later saves do not write
            // over it.
            try {
                val loadedTextMaps = MyApplication.jacksonReader.forType(object : TypeReference<List<TextMappingFileProvider.TextMap>>() {}
                ).readValue<List<TextMappingFileProvider.TextMap>>(file)
                // This nested launch puts the list replacement and publish into a separate
                // main-thread task that runs after parsing.
                viewModelScope.launch(Dispatchers.Main) {
                    textMaps.clear()
                    textMaps.addAll(loadedTextMaps)
                    publishTextMaps()
                }
            } catch (e: IOException) {
                textMappingFile.value = null
                error.value = e
            }
        }
    }

    fun removeTextMap(textMap: TextMappingFileProvider.TextMap) {
        viewModelScope.launch {
            // Entries are matched by name, not by identity, so every entry with that name is
            // removed.
            textMaps.removeAll(textMaps.filter { it.name == textMap.name })
            publishTextMaps()
        }
    }

}
