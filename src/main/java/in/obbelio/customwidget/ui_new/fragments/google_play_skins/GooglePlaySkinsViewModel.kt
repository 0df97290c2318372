/*
 * Holds the loading flag and the skin list as LiveData. Loading turns true at once, and the
 * launched loader's listener later posts the list and clears the flag.
 */
package `in`.obbelio.customwidget.ui_new.fragments.google_play_skins

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.uccw_model.new_model.ProguardObfuscationSafe
import kotlinx.coroutines.launch

class GooglePlaySkinsViewModel  : ViewModel() {

    /**
     * Every field has a default, which gives a no-argument constructor for Firestore and Gson
     * mapping.
     */
    data class GooglePlaySkinInfo (
        val name : String = "",
        val app_id : String = "",
        val paid: Boolean = false,
        val image_urls : List<String> = emptyList()
    ): ProguardObfuscationSafe


    val loading = MutableLiveData<Boolean>()

    val skins = MutableLiveData<List<GooglePlaySkinItem>>()

    fun loadGooglePlaySkins(context: Context, refresh: Boolean) {
        loading.value = true
        viewModelScope.launch {
            // The refresh value is passed on to SkinsLoadListener, where it becomes the paidOnly
            // filter.
            LoadGooglePlaySkins(context, this@GooglePlaySkinsViewModel, refresh)()
        }
    }

    companion object
}
