/*
 * Turns each of four Wi-Fi P2P broadcast actions into one listener call and ignores all others.
 * Peer and connection changes first query the manager over the given channel, so the listener
 * hears those answers later, from the manager's callback, not from onReceive itself.
 */
package club.miletor.android.filesystem.user.data_deliver

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pManager
import androidx.core.content.IntentCompat

/**
 * Hands the Wi-Fi P2P broadcasts of the data delivery dialogs on to their listener: the P2P state,
 * the peer list, the connection (group info, or a disconnect) and this device's own changes.
 */
@SuppressLint("MissingPermission")
class DirectBroadcastReceiver(
    private val wifiP2pManager: WifiP2pManager,
    private val wifiP2pChannel: WifiP2pManager.Channel,
    private val listener: DirectActionListener,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // A missing state extra reads as -1, which is not the enabled constant, so it is
            // reported as disabled.
            WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION -> listener.onPeerStateChanged(
                intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1) == WifiP2pManager.WIFI_P2P_STATE_ENABLED
            )

            // The peer list is fetched through requestPeers rather than read from the intent.
            WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION -> wifiP2pManager.requestPeers(wifiP2pChannel) { peers ->
                listener.onPeersAvailable(peers.deviceList)
            }

            // A null info, or one whose group is not formed, is reported as a disconnect.
            WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION -> wifiP2pManager.requestConnectionInfo(wifiP2pChannel) { info ->
                if (info != null && info.groupFormed) listener.onConnectionInfoAvailable(info) else listener.onDisconnected()
            }

            WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION -> IntentCompat.getParcelableExtra(
                intent, WifiP2pManager.EXTRA_WIFI_P2P_DEVICE, WifiP2pDevice::class.java
            )?.let(listener::onDeviceChanged)
        }
    }
}
