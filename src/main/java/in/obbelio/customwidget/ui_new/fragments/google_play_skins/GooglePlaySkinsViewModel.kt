package `in`.obbelio.customwidget.ui_new.fragments.google_play_skins

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import `in`.obbelio.customwidget.uccw_model.new_model.ProguardObfuscationSafe

class GooglePlaySkinsViewModel  : ViewModel() {

    /**
     * Every field has a default, so the class gets the no-argument constructor that Firestore's
     * toObject needs.
     */
    data class GooglePlaySkinInfo (
        val name : String = "",
        val app_id : String = "",
        val paid: Boolean = false,
        val image_urls : List<String> = emptyList()
    ): ProguardObfuscationSafe


    val loading = MutableLiveData<Boolean>()

    val skins = MutableLiveData<List<GooglePlaySkinItem>>()

    companion object
}
