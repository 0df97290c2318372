/*
 * Keeps the editor's text maps in a list, shows them as editor rows and stores them as JSON in a
 * backing file. Loading records that file and fills the list. Each edit or removal then calls
 * publishAndSave, which rebuilds the rows, rewrites the file and raises modified. Export writes
 * the same list to another file and reports the result through exportedFile or error.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.textmaps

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
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextMappingFileProvider.TextMap
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextMapItem
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TextMapViewModel(app: Application) : AndroidViewModel(app) {

    var uccwObject: UccwObject<*, *>? = null
    var textObjectProperties: TextObjectProperties? = null
    val editorItems = MutableLiveData<List<EditorItem>>()
    val modified = MutableLiveData<Boolean>()
    /**
     * Source for both the rows and the saved JSON; names act as the key for replacement and
     * removal.
     */
    val textMaps = mutableListOf<TextMap>()
    /**
     * Target of publishAndSave; while null, changes stay in memory only.
     */
    val textMapFile = MutableLiveData<File>()
    val exportedFile = MutableLiveData<File>()
    /**
     * Receives load and export failures; failures while saving in publishAndSave are only printed.
     */
    val error = MutableLiveData<Exception>()

    // Publishes the list to the editor, writes it to the backing file and flags the change.
    private fun publishAndSave() {
        val items = mutableListOf<EditorItem>()
        // Each row carries its list position, so rows renumber whenever the list changes.
        textMaps.forEachIndexed { index, textMap ->
            items.add(
                EditorItem(
                    TextMapItem(
                        index,
                        textMap,
                        R.drawable.ic_code
                    )
                )
            )
        }
        editorItems.postValue(items)


        // Runs after the rows are posted and is skipped when no file is recorded.
        viewModelScope.launch(Dispatchers.Default) {
            textMapFile.value?.let {
                try {
                    Log.d("uccw3.0", "TextMappingFragment: saving text maps to file: $it")
                    MyApplication.jsonWriter.writeValue(it, textMaps)
                } catch (exception: JsonMappingException) {
                    exception.printStackTrace()
                } catch (exception: JsonGenerationException) {
                    exception.printStackTrace()
                } catch (exception: IOException) {
                    exception.printStackTrace()
                }
            }
        }
        // Raised even when no file is recorded or the write failed.
        modified.postValue(true)
    }

    fun editTextMap(
        existingTextMap: TextMap?,
        newTextMap: TextMap
    ) {
        viewModelScope.launch {
            // Replacement happens only when the old map has a non-empty name; otherwise the new
            // map is appended beside any map that shares its name.
            if (existingTextMap?.name?.isNotEmpty() == true) {
                textMaps.remove(existingTextMap)
                // With [a, b, c], replacing a by a new b drops a and the old b, leaving [c] before
                // the append.
                textMaps.removeAll(textMaps.filter { it.name == newTextMap.name })
            }

            // The edited map always lands last, so its row index changes.
            textMaps.add(newTextMap)

            publishAndSave()
        }
    }

    fun exportTextMaps(file: File) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                MyApplication.jsonWriter.writeValue(file, textMaps)
                // Posted only after the write succeeds.
                exportedFile.postValue(file)
            } catch (e: JsonMappingException) {
                e.printStackTrace()
                error.postValue(e)
            } catch (e: JsonGenerationException) {
                e.printStackTrace()
                error.postValue(e)
            } catch (e: IOException) {
                e.printStackTrace()
                error.postValue(e)
            }
        }
    }

    fun loadTextMapsFromFile(file: File) {
        viewModelScope.launch(Dispatchers.IO) {
            // The file is recorded even when it does not exist yet, so later saves are written to
            // it; one that exists but cannot be read is dropped again below.
            textMapFile.postValue(file)

            if (file.exists()) {
                try {
                    // The TypeReference keeps the List<TextMap> element type for deserialisation.
                    val list: List<TextMap> = MyApplication.jsonReader
                        .forType(object : TypeReference<List<TextMap>>() {}).readValue(file)
                    viewModelScope.launch(Dispatchers.IO) {
                        // The loaded list replaces the current one rather than merging with it.
                        textMaps.clear()
                        textMaps.addAll(list)

                        publishAndSave()
                    }
                } catch (e: IOException) {
                    // With the file cleared, later edits are not written over the unreadable file.
                    textMapFile.postValue(null)
                    error.postValue(e)
                }
            }
        }
    }

    fun removeTextMap(textMap: TextMap) {
        viewModelScope.launch {
            // Matches by name, so every map with that name is removed, not only the one passed.
            textMaps.removeAll(textMaps.filter { it.name == textMap.name })
            publishAndSave()
        }
    }
}
