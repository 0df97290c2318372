/*
 * Keeps the swatch colour list alive across the fragment's view and configuration changes.
 */
package yuku.ambilwarna.new_lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class ColorViewModel(app: Application) : AndroidViewModel(app) {
    val colors = MutableLiveData<List<Int>>()
}
