/*
 * Forwards network availability changes to a ConnectionLiveData owner as true or false values.
 */
package `in`.sytatra.core_module

import android.net.ConnectivityManager
import android.net.Network

class ConnectivityManagerCallback : ConnectivityManager.NetworkCallback() {
    /**
     * Must be set before the callback fires, or posting through the unset owner throws.
     */
    lateinit var owner: ConnectionLiveData

    override fun onAvailable(network: Network) {
        owner.postValue(true)
    }


    override fun onLost(network: Network) {
        owner.postValue(false)
    }
}
