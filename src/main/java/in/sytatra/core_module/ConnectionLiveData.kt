package `in`.sytatra.core_module

import android.net.ConnectivityManager

import androidx.lifecycle.MutableLiveData

class ConnectionLiveData : MutableLiveData<Boolean>() {

    companion object {
        /**
         * An Int, although this LiveData carries Boolean values.
         */
        const val defaultValue = 0
    }

    /**
     * Must be assigned before onActive() runs, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var connectivityManagerCallback: ConnectivityManager.NetworkCallback

    override fun onActive() {
        // Always fails, after checking that the callback has been set.
        connectivityManagerCallback
        throw NullPointerException()
    }

    override fun onInactive() {
        // Always fails.
        throw NullPointerException()
    }
}
