package club.miletor.android.filesystem.user.data_deliver

import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager

/**
 * Extending ChannelListener means implementers must also handle onChannelDisconnected when the P2P
 * channel is lost.
 */
interface DirectActionListener : WifiP2pManager.ChannelListener {

    /**
     * WiFi P2P状态更改
     */
    fun onPeerStateChanged(enable: Boolean)

    /**
     * 对等点列表更新
     * @param peers peers
     */
    fun onPeersAvailable(peers: Collection<WifiP2pDevice>)

    /**
     * connect与离开组
     */
    fun onDisconnected()

    /**
     * 创建/删除符号
     * @param device device信息
     */
    fun onDeviceChanged(device: WifiP2pDevice)

    /**
     * 连接信息可用
     * @param wifiP2pInfo wifi P2P信息
     */
    fun onConnectionInfoAvailable(wifiP2pInfo: WifiP2pInfo)
}
