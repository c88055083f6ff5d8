/*
 * Runs the sending side of a Wi-Fi Direct data delivery inside a non-cancelable dialog. On view
 * creation it asks for nearby-device or location permission; when every permission is granted it
 * gets the WifiP2pManager, opens a channel and registers a DirectBroadcastReceiver that reports
 * back through directActionListener. When P2P is reported enabled, the listener removes any
 * existing group, creates a new one and starts the view model's sever() once on the IO dispatcher.
 * Meanwhile the view collects the view model's resultFlow while STARTED, showing progress text and
 * closing on the finish or error code. The screen is kept on from onViewCreated until
 * onDestroyView.
 */
package club.miletor.android.filesystem.user.data_deliver

import android.content.Context
import android.content.IntentFilter
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import club.miletor.android.App
import club.miletor.android.BaseViewModel
import club.miletor.android.MainActivity
import club.miletor.android.R
import club.miletor.android.databinding.PopupDataDeliverSeverDialogBinding
import club.miletor.android.utils.MaterialDialogFragment
import club.miletor.android.utils.PermissionInterceptor
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.asSharedFlow

class DataDeliverySeverDialog : MaterialDialogFragment() {

    /**
     * Fragment-scoped, so its job field persists across view recreation for as long as this
     * dialog's view model lives.
     */
    private val viewModel by viewModels<DataDeliverySeverViewModel>()
    /**
     * Activity-scoped; the delivery result is written here for other screens to read after this
     * dialog closes.
     */
    private val activityViewModel by activityViewModels<BaseViewModel>()

    /**
     * Set in onCreateView; the !! uses below assume the view still exists when they run.
     */
    private var binding: PopupDataDeliverSeverDialogBinding? = null

    /**
     * Stays null unless all permissions were granted, which lets onDestroy skip unregistering.
     */
    private var broadcastReceiver: DirectBroadcastReceiver? =
        null

    /**
     * Assigned only in onGranted; the listener's use of these relies on being called only after
     * that assignment.
     */
    private lateinit var wifiP2pManager: WifiP2pManager
    private lateinit var wifiP2pChannel: WifiP2pManager.Channel
    /**
     * Only onPeerStateChanged acts; the other callbacks are deliberately empty.
     */
    private val directActionListener = object : DirectActionListener {

        override fun onPeerStateChanged(enabled: Boolean) {
            if (!enabled) {
                PopupDialogManage.showToast(getString(R.string.open_wifi_title))
                val navController = findNavController()
                // Navigating up only while this dialog is the current destination keeps a late
                // callback from popping some other screen; every exit path below repeats this
                // check.
                if (navController.currentDestination?.id == R.id.dataDeliverySeverDialog) {
                    navController.navigateUp()
                }
            } else {
                // Tied to the view lifecycle, so the group setup is cancelled if the view is
                // destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    //先删除已有群组
                    suspendCancellableCoroutine<Unit> { continuation ->
                        wifiP2pManager.requestGroupInfo(wifiP2pChannel) { group ->
                            if (group == null) {
                                // No group exists, so there is nothing to remove and group
                                // creation can start right away.
                                continuation.resume(Unit)
                            } else {
                                wifiP2pManager.removeGroup(
                                    wifiP2pChannel,
                                    object : WifiP2pManager.ActionListener {
                                        override fun onSuccess() {
                                            continuation.resume(Unit)
                                        }

                                        override fun onFailure(reason: Int) {
                                            // Failure also resumes, so createGroup is attempted
                                            // whether or not the old group was removed.
                                            continuation.resume(Unit)
                                        }
                                    })
                            }
                        }
                    }
                    // Only runs after the coroutine above resumes, so a new group is requested
                    // after any old group has been handled.
                    wifiP2pManager.createGroup(wifiP2pChannel, object : WifiP2pManager.ActionListener {
                        override fun onSuccess() {
                            viewModel.apply {
                                // The null check ensures that a repeated "enabled" callback, or a
                                // recreated view, does not start a second server while a job is
                                // held.
                                if (job == null) {
                                    // viewModelScope lets sever() outlive the view; results reach
                                    // the UI only through resultFlow.
                                    job = viewModelScope.launch(Dispatchers.IO) {
                                        sever()
                                    }
                                    job!!.invokeOnCompletion {
                                        if (it is CancellationException) return@invokeOnCompletion
                                    }
                                }
                            }
                        }

                        override fun onFailure(reason: Int) {
                            // Maps the standard WifiP2pManager failure codes to messages; any
                            // other code gets the generic error text.
                            PopupDialogManage.showToast(
                                when (reason) {
                                    WifiP2pManager.ERROR -> getString(R.string.data_delivery_sever_star_p2p_error)
                                    WifiP2pManager.P2P_UNSUPPORTED -> getString(R.string.data_delivery_sever_star_p2p_unsupported)
                                    WifiP2pManager.BUSY -> getString(R.string.data_delivery_sever_star_p2p_busy)
                                    else -> getString(R.string.data_delivery_sever_star_error)
                                }
                            )
                            val navController = findNavController()
                            if (navController.currentDestination?.id == R.id.dataDeliverySeverDialog) {
                                navController.navigateUp()
                            }
                        }
                    })
                }
            }
        }

        override fun onPeersAvailable(peers: Collection<WifiP2pDevice>) {}
        override fun onConnectionInfoAvailable(wifiP2pInfo: WifiP2pInfo) {}
        override fun onDisconnected() {}
        override fun onDeviceChanged(device: WifiP2pDevice) {}
        override fun onChannelDisconnected() {}
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PopupDataDeliverSeverDialogBinding.inflate(inflater, container, false)
        // Safe to unwrap here because binding was assigned on the line above.
        return binding!!.root
    }

    //取消广播监听
    override fun onDestroy() {
        super.onDestroy()
        // The elvis return skips unregistering when no receiver was ever registered, for example
        // after a denial.
        activity?.unregisterReceiver(broadcastReceiver ?: return)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances App.addKeepScreenOn() in onViewCreated.
        App.clearKeepScreenOn()
    }

    override fun onStart() {

        // Size limits for this dialog, assigned before the base onStart call runs.
        maxHeight = 240
        maxWidth = 280

        super.onStart()
        //规定dialog拉起时不能返回取消，和不能点击外部取消
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        App.addKeepScreenOn()
        //取消按钮点击事件
        Util.apply {
            // Clicks are throttled with 500L as the interval, and each accepted click just leaves
            // this dialog.
            binding!!.cancelButton.setThrottledClickWithInterval(viewLifecycleOwner.lifecycleScope, 500L) {
                val navController = findNavController()
                if (navController.currentDestination?.id == R.id.dataDeliverySeverDialog) {
                    navController.navigateUp()
                }
            }
        }
        //请求权限
        XXPermissions.with(requireActivity()).apply {
            // From API 33, Wi-Fi P2P needs NEARBY_WIFI_DEVICES; older versions need both location
            // permissions instead.
            if (Build.VERSION.SDK_INT >= 33) {
                permission(Permission.NEARBY_WIFI_DEVICES)
            } else {
                permission(Permission.ACCESS_COARSE_LOCATION)
                permission(Permission.ACCESS_FINE_LOCATION)
            }
        }.interceptor(
            PermissionInterceptor(
                getString(R.string.location_permissions_title),
                getString(R.string.location_permissions_explain),
                getString(R.string.location_get_permission_error),
            )
        ).request(object : OnPermissionCallback {

            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // A partial grant (all == false) is treated like a denial and closes the dialog.
                if (all) {
                    // If the system service is missing or not a WifiP2pManager, the user is told
                    // to enable Wi-Fi, the dialog closes, and onGranted returns before touching
                    // the channel or receiver.
                    wifiP2pManager =
                        activity?.getSystemService(Context.WIFI_P2P_SERVICE) as? WifiP2pManager
                            ?: let {
                                PopupDialogManage.showToast(getString(R.string.open_wifi_title))
                                val navController = findNavController()
                                if (navController.currentDestination?.id == R.id.dataDeliverySeverDialog) {
                                    navController.navigateUp()
                                }
                                return
                            }
                    // The channel delivers callbacks on the main looper, and the listener also
                    // receives channel-disconnect notices.
                    wifiP2pChannel = wifiP2pManager.initialize(
                        requireContext(), requireActivity().mainLooper, directActionListener
                    )
                    broadcastReceiver = DirectBroadcastReceiver(
                        wifiP2pManager, wifiP2pChannel, directActionListener
                    )
                    // RECEIVER_NOT_EXPORTED still delivers these system P2P broadcasts but blocks
                    // other apps from sending to this receiver.
                    ContextCompat.registerReceiver(
                        requireActivity(),
                        broadcastReceiver,
                        IntentFilter().apply {
                            addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
                            addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
                            addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                            addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
                        },
                        ContextCompat.RECEIVER_NOT_EXPORTED,
                    )
                } else {
                    val navController = findNavController()
                    PopupDialogManage.showToast(getString(R.string.permissions_error))
                    if (navController.currentDestination?.id == R.id.dataDeliverySeverDialog) {
                        navController.navigateUp()
                    }
                }
            }

            override fun onDenied(permissions: MutableList<String>, all: Boolean) {
                super.onDenied(permissions, all)
                val navController = findNavController()
                PopupDialogManage.showToast(getString(R.string.permissions_error))
                if (navController.currentDestination?.id == R.id.dataDeliverySeverDialog) {
                    navController.navigateUp()
                }
            }
        })
        //收集数据
        val flow = viewModel.resultFlow.asSharedFlow()
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch(Dispatchers.Main) {
            // Collection is cancelled when the view drops below STARTED and restarted when it
            // returns.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                //先让出一次调度，再开始collect
                delay(0L)
                flow.collect {
                    EmptyCoroutineContext.ensureActive()
                    // Each item is a pair whose first value is a code: 1 is a progress message, -1
                    // is success and -2 is failure; other codes are ignored.
                    when (it.first) {
                        1 -> {
                            // For code 1, the second value must be a CharSequence, otherwise this
                            // cast throws.
                            binding!!.tipsText.text = it.second as CharSequence
                        }

                        -1 -> {
                            (activity as? MainActivity)?.dismissWaitDialog()
                            PopupDialogManage.showToast(getString(R.string.data_deliver_sever_communication_finish))
                            // For code -1, the second value must be a String; it is published to
                            // the activity view model before navigating away.
                            activityViewModel.dataDeliveryResult.value = it.second as String
                            val navController = findNavController()
                            if (navController.currentDestination?.id == R.id.dataDeliverySeverDialog) {
                                navController.navigateUp()
                            }
                        }

                        -2 -> {
                            (activity as? MainActivity)?.dismissWaitDialog()
                            // For code -2, no result is published; only the error toast is shown
                            // before the dialog closes.
                            PopupDialogManage.showToast(getString(R.string.data_deliver_sever_communication_error))
                            val navController = findNavController()
                            if (navController.currentDestination?.id == R.id.dataDeliverySeverDialog) {
                                navController.navigateUp()
                            }
                        }
                    }
                }
            }
        }

    }

}
