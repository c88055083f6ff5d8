/*
 * Sends the file named by the navigation argument to a nearby device over Wi-Fi Direct, from a
 * dialog that cannot be cancelled by back press or outside taps. After setting up the view,
 * onViewCreated calls initDevice, which opens a P2P channel and registers a receiver whose events
 * reach dataDeliverySendDialogActionListener. findDevice asks for permissions, removes any current
 * group and starts peer discovery. Found peers go through the view model's fileList into the list,
 * and tapping one connects to it. Once this device joins a group as a client, the view model's
 * send is started, and its pairState drives the wait dialog, toasts and rediscovery.
 */
package club.miletor.android.filesystem.user.data_deliver

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import club.miletor.android.App
import club.miletor.android.MainActivity
import club.miletor.android.R
import club.miletor.android.databinding.PopupDataDeliverDialogBinding
import club.miletor.android.utils.MaterialDialogFragment
import club.miletor.android.utils.PermissionInterceptor
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Discovery and connect need runtime permissions; findDevice requests them before it starts
 * discovery.
 */
@SuppressLint("MissingPermission")
class DataDeliverySendDialog : MaterialDialogFragment() {

    /**
     * fileName names a file in the external cache dir; it is both the file that gets sent and the
     * file deleted in onDestroy.
     */
    private val args by navArgs<DataDeliverySendDialogArgs>()

    /**
     * Set in onCreateView; the callbacks use it with !!, so they expect the view to exist when
     * they fire.
     */
    private var binding: PopupDataDeliverDialogBinding? = null

    /**
     * NewInstanceFactory builds the view model through its no-argument constructor.
     */
    private val viewModel by viewModels<DataDeliverSendViewModel> { ViewModelProvider.NewInstanceFactory() }

    //Wifi 点对点管理器
    private lateinit var wifiP2pManager: WifiP2pManager
    /**
     * Both are set in initDevice; if no P2P service is found there, they stay unset and the dialog
     * pops itself.
     */
    private lateinit var wifiP2pChannel: WifiP2pManager.Channel

    /**
     * Kept so a repeat of initDevice can unregister the old receiver first, and so onDestroy can
     * unregister it.
     */
    private var broadcastReceiver: DirectBroadcastReceiver? = null

    /**
     * Set only by onPeerStateChanged and false until the first state broadcast; while false,
     * findDevice does not start discovery.
     */
    var wifiEnabled = false

    /**
     * 查找设备
     */
    fun findDevice() {
        val permissions = XXPermissions.with(requireActivity())
        val androidVersion = Build.VERSION.SDK_INT
        // From API 33 the nearby Wi-Fi devices permission is requested; older versions request
        // both location permissions.
        if (androidVersion >= 33)
            permissions.permission("android.permission.NEARBY_WIFI_DEVICES")
        else {
            permissions.permission(Permission.ACCESS_COARSE_LOCATION)
            permissions.permission(Permission.ACCESS_FINE_LOCATION)
        }

        permissions.interceptor(
            PermissionInterceptor(
                getString(R.string.location_permissions_title),
                getString(R.string.location_permissions_explain),
                getString(R.string.location_get_permission_error)
            )
        ).request(object :OnPermissionCallback{
            // Leaves only if this dialog is still the current destination, so another screen is
            // never popped.
            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                super.onDenied(permissions, doNotAskAgain)
                val navController = findNavController()
                PopupDialogManage.showToast(getString(R.string.permissions_error))
                if (navController.currentDestination?.id == R.id.dataDeliverySendDialog) {
                    navController.navigateUp()
                }
            }

            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                // A partial grant is handled the same way as a denial.
                if (allGranted) {
                    // With P2P off, the spinner stops and only a toast is shown; the user can
                    // retry with the discovery button.
                    if (!wifiEnabled) {
                        PopupDialogManage.showToast(getString(R.string.open_wifi_title))
                        binding!!.hintLayout.stopLoading(null)
                    } else {
                        binding!!.hintLayout.startLoading(getString(R.string.data_deliver_send_find))
                        // Clears the old peers so the list does not show them during the new
                        // search.
                        viewModel.fileList.value = listOf()
                        //停止当前群组
                        wifiP2pManager.removeGroup(wifiP2pChannel, null)

                        // Bound to the view lifecycle, so it is cancelled if the view is
                        // destroyed. Discovery starts 2 s after removeGroup is issued and does not
                        // wait for its result.
                        viewLifecycleOwner.lifecycleScope.launch {
                            delay(2000)
                            wifiP2pManager.discoverPeers(wifiP2pChannel, object : WifiP2pManager.ActionListener {
                                override fun onFailure(reason: Int) {
                                    // Any other reason code falls back to the generic start error.
                                    val strRes = when(reason) {
                                        //操作失败
                                        WifiP2pManager.ERROR -> R.string.data_delivery_sever_star_p2p_error
                                        //不支持
                                        WifiP2pManager.P2P_UNSUPPORTED -> R.string.data_delivery_sever_star_p2p_unsupported
                                        //WIFI状态异常
                                        WifiP2pManager.BUSY -> R.string.data_delivery_sever_star_p2p_busy
                                        else -> R.string.data_delivery_sever_star_error
                                    }
                                    PopupDialogManage.showToast(getString(strRes))
                                    binding!!.hintLayout.stopLoading(null)
                                }

                                // Success only means discovery has begun; peers arrive later
                                // through onPeersAvailable.
                                override fun onSuccess() {
                                    binding!!.hintLayout.stopLoading(null)
                                }
                            })
                        }
                    }
                } else {
                    val navController = findNavController()
                    PopupDialogManage.showToast(getString(R.string.permissions_error))
                    if (navController.currentDestination?.id == R.id.dataDeliverySendDialog) {
                        navController.navigateUp()
                    }
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        PopupDataDeliverDialogBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroy() {
        super.onDestroy()
        // The elvis return fires only when an activity is attached and no receiver was ever set,
        // and it then skips the file delete below; with no activity, run is skipped and the file
        // is deleted.
        activity?.run { broadcastReceiver?.let(::unregisterReceiver) ?: return }
        File(App.appContext.externalCacheDir, args.fileName).delete()
    }

    override fun onDestroyView() {
        // Undoes App.addKeepScreenOn, which is called in onViewCreated.
        App.clearKeepScreenOn()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, when the dialog exists; after this, only the cancel button closes it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        App.addKeepScreenOn()

        // The spinner shows at once, although initDevice starts the first discovery 2 s later.
        binding!!.hintLayout.startLoading(getString(R.string.data_deliver_send_find))

        // The 500 ms throttle stops rapid taps from navigating up more than once.
        Util.setThrottledClickWithInterval(binding!!.cancelButton, viewLifecycleOwner.lifecycleScope, 500L) {
            findNavController().navigateUp()
        }

        //重新查找设备
        Util.setThrottledClickWithInterval(binding!!.discoveryDevice, viewLifecycleOwner.lifecycleScope, 500L) { findDevice() }

        // Each row is a WifiP2pDevice; a tap connects to that row's device by its deviceAddress.
        binding!!.wifiDeviceRv.linear().setup {
            addType<WifiP2pDevice>(R.layout.wifi_device_item)
            onClick {
                try {
                    wifiP2pManager.connect(
                        wifiP2pChannel,
                        WifiP2pConfig().apply {
                            deviceAddress = getModel<WifiP2pDevice>().deviceAddress
                        },
                        ConnectActionListener(this@DataDeliverySendDialog)
                    )
                } catch (e: Exception) {
                    // Exceptions thrown by connect itself are handled here; failures reported
                    // later go to ConnectActionListener. In both cases discovery restarts.
                    PopupDialogManage.showToast(
                        this@DataDeliverySendDialog.getString(R.string.data_deliver_send_connect_error)
                    )
                    findDevice()
                }
            }
        }

        // Collection runs only while STARTED, and the StateFlow gives its current value again on
        // each restart. Models are set on Main, because the adapter must be touched on the UI
        // thread.
        getViewModel().fileList.asStateFlow().run {
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch(Dispatchers.IO) {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    delay(0)
                    collect {
                        withContext(Dispatchers.Main) {
                            binding!!.wifiDeviceRv.models = it
                        }
                    }
                }
            }
        }

        // first is a state code and second is the wait-dialog text. -1 means finished, 0 means
        // dismiss, 1 means show progress, -2 means failure with rediscovery; any other code is
        // ignored.
        getViewModel().pairState.asStateFlow().run {
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch(Dispatchers.Main) {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    delay(0)
                    collect {
                        when (it.first) {
                            -1 -> {
                                (activity as? MainActivity)?.dismissWaitDialog()
                                // This suspends the collector, so the toast and list clear come 2
                                // s after the wait dialog closes.
                                delay(2000)
                                PopupDialogManage.showToast(getString(R.string.data_deliver_send_communication_finish))
                                getViewModel().fileList.value = listOf()
                            }

                            0 -> { (activity as? MainActivity)?.dismissWaitDialog() }

                            1 -> {
                                (activity as? MainActivity)?.showWaitDialog(it.second)
                            }

                            -2 -> {
                                (activity as? MainActivity)?.dismissWaitDialog()
                                PopupDialogManage.showToast(getString(R.string.data_deliver_send_communication_failure))
                                findDevice()
                            }
                        }
                    }
                }
            }
        }

        // Called last, so the observers are already in place before any P2P callback can update
        // the view model.
        initDevice()
    }

    fun initDevice() {
        // The result is null when there is no activity or no P2P service.
        val manager = activity?.getSystemService(Context.WIFI_P2P_SERVICE) as? WifiP2pManager
        if (manager == null) {
            findNavController().popBackStack()
            return
        }
        wifiP2pManager = manager
        // The listener also serves as the channel listener, so a lost channel reaches
        // onChannelDisconnected.
        wifiP2pChannel = wifiP2pManager.initialize(requireContext(), requireActivity().mainLooper, dataDeliverySendDialogActionListener)
        // Without this, a re-init after a lost channel would leave two receivers registered for
        // the same broadcasts.
        broadcastReceiver?.let { requireActivity().unregisterReceiver(it) }
        broadcastReceiver = DirectBroadcastReceiver(wifiP2pManager, wifiP2pChannel, dataDeliverySendDialogActionListener)

        //注册广播
        ContextCompat.registerReceiver(requireActivity(), broadcastReceiver, IntentFilter().apply {
            //WIFI功能变化
            addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
            //设备发现更改
            addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
            //连接状态变化
            addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
            //本机设备信息发生变化
            addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
        }, ContextCompat.RECEIVER_NOT_EXPORTED)

        // The first discovery is delayed 2 s, which gives the state broadcast time to set
        // wifiEnabled.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(2000)
            findDevice()
        }
    }

    // Its own JVM name: the private delegated viewModel already has the getter getViewModel().
    @JvmName("sendViewModel")
    fun getViewModel() = viewModel

    /**
     * Receives the broadcast-receiver and channel events and turns them into view-model updates or
     * UI actions.
     */
    val dataDeliverySendDialogActionListener = object : DirectActionListener {
        //wifi p2p状态更新
        override fun onPeerStateChanged(enable: Boolean) {
            wifiEnabled = enable
        }

        //获取到设备列表的回调
        override fun onPeersAvailable(peers: Collection<WifiP2pDevice>) {
            // An empty result stops the spinner with a message; a non-empty one leaves stopping it
            // to discoverPeers' onSuccess.
            val list = peers.toMutableList()
            viewModel.fileList.value = list
            if (list.isEmpty()) {
                binding!!.hintLayout.stopLoading("当前没有找到设备")
            }
        }

        // After a disconnect, the wait dialog closes and the search starts again.
        override fun onDisconnected() {
            (requireActivity() as? MainActivity)?.dismissWaitDialog()
            findDevice()
        }

        //设备信息更新
        override fun onDeviceChanged(device: WifiP2pDevice) {
            // Only FAILED is acted on; every other status is ignored.
            when (device.status) {
                //连接设备失败
                WifiP2pDevice.FAILED -> {
                    (requireActivity() as? MainActivity)?.dismissWaitDialog()
                }
            }
        }

        // Re-creates the channel and receiver and schedules a new discovery 2 s later.
        override fun onChannelDisconnected() {
            initDevice()
        }

        // Sending starts only when a group has formed and the peer is its owner. If this device is
        // the owner or no group exists, it shows a toast and rediscovers.
        override fun onConnectionInfoAvailable(wifiP2pInfo: WifiP2pInfo) {
            (requireActivity() as? MainActivity)?.dismissWaitDialog()

            if (wifiP2pInfo.groupFormed && !wifiP2pInfo.isGroupOwner) {
                getViewModel().run {
                    // The group owner address is the peer's address, which send needs in order to
                    // connect.
                    send(args.fileName, wifiP2pInfo.groupOwnerAddress.hostAddress!!)
                }
            } else {
                PopupDialogManage.showToast(getString(R.string.data_deliver_send_connect_error))
                findDevice()
            }
        }
    }

    /**
     * Holds the dialog so failures can show a toast and start rediscovery.
     */
    private class ConnectActionListener(private val dialog: DataDeliverySendDialog) : WifiP2pManager.ActionListener {
        override fun onFailure(reason: Int) {
            PopupDialogManage.showToast(dialog.getString(R.string.data_deliver_send_connect_error))
            dialog.findDevice()
        }

        /**
         * This only means the request was accepted; the connection result comes later in
         * onConnectionInfoAvailable.
         */
        override fun onSuccess() {
            //成功建立连接
            Log.d("DataDeliverySend", "connect onSuccess")
        }
    }
}
