/*
 * Publishes, as LiveData, whether at least one usable internet network is present over Wi-Fi or
 * cellular. Instances come from the companion SingletonHolder, built from an Application. The init
 * block registers a ConnectivityManager callback that keeps the matching networks in a set. After
 * every network event it posts whether that set is non-empty.
 */
package mx.com.zaltavan.shoppingapp.utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class NetworkManager private constructor(application: Application) : AndroidViewModel(application) {
    /**
     * Holds no value until the first callback fires, so observers see nothing before then rather
     * than false.
     */
    private val mConnected = MutableLiveData<Boolean>()
    val connected: MutableLiveData<Boolean>
        get() = mConnected

    companion object: SingletonHolder<NetworkManager, Application>(::NetworkManager)

    init {
        val manager =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        /**
         * A network must have both the internet and validated capabilities, and either of the two
         * transports is enough to match.
         */
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()
        manager.registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback() {
            // A set is needed because several networks can match at once. If Wi-Fi is lost while
            // cellular is still in the set, the callback posts true.
            private val availableNetworks = HashSet<Network>()

            override fun onLost(network: Network) {
                availableNetworks.remove(network)
                // postValue is used because these callbacks run off the main thread.
                mConnected.postValue(availableNetworks.isNotEmpty())
            }

            override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
                // A blocked network is dropped as if it were lost, and unblocking adds it back.
                if (blocked) availableNetworks.remove(network) else availableNetworks.add(network)
                mConnected.postValue(availableNetworks.isNotEmpty())
            }

            override fun onAvailable(network: Network) {
                availableNetworks.add(network)
                mConnected.postValue(availableNetworks.isNotEmpty())
            }

            override fun onUnavailable() {
                availableNetworks.clear()
                mConnected.postValue(availableNetworks.isNotEmpty())
            }
        })
    }
}
