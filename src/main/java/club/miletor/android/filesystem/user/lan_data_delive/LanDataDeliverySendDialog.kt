/*
 * Runs the sending side of a LAN data transfer as a dialog. When the view is created it keeps the
 * screen on and starts DNS-SD discovery of "_http._tcp." services. A service whose name carries
 * the current user's id is resolved, and its host and port go to the view model's send on an IO
 * coroutine. Progress comes back through the view model's status flow as a code and text pair: -1
 * closes with a finish toast, -2 closes with an error toast, and any other code updates the tips
 * text.
 */
package club.miletor.android.filesystem.user.lan_data_delive

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.databinding.PopupLanDataDeliverSendDialogBinding
import club.miletor.android.filesystem.user.UserData
import club.miletor.android.utils.MaterialDialogFragment
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class LanDataDeliverySendDialog : MaterialDialogFragment() {
    /**
     * Set only between onCreateView and onDestroyView, so every binding!! must run while the view
     * exists.
     */
    private var binding: PopupLanDataDeliverSendDialogBinding? = null
    private lateinit var mNsdManager: NsdManager
    private lateinit var mDiscoveryListener: NsdManager.DiscoveryListener
    /**
     * Scoped to this fragment and built by NewInstanceFactory, which needs a no-argument
     * constructor.
     */
    private val viewModel by viewModels<LanDataDeliveryViewModel> { ViewModelProvider.NewInstanceFactory() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PopupLanDataDeliverSendDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        App.clearKeepScreenOn()
        // The sockets live in the view model, which can outlive the view, so they are closed here
        // explicitly.
        viewModel.acceptedSocket?.close()
        viewModel.serverSocket?.close()
        try {
            // NsdManager throws IllegalArgumentException when this listener is not registered, for
            // example after discovery has already stopped.
            mNsdManager.stopServiceDiscovery(mDiscoveryListener)
        } catch (e: IllegalArgumentException) {
            Log.d("DiscoveryListener", "Discovery already stopped")
        }
        binding = null

    }

    override fun onStart() {
        // Set before super.onStart(), so the values are already in place when the base class's
        // onStart runs.
        maxWidth = 240
        maxHeight = 280
        super.onStart()
        // The dialog cannot be cancelled with back or an outside touch. It closes only through the
        // cancel button or a -1 or -2 status.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        App.addKeepScreenOn()
        with(Util) {
            binding!!.cancelButton.setThrottledClickWithInterval(viewLifecycleOwner.lifecycleScope, 500L) {
                dismiss()
            }
        }
        // Resetting the status keeps a terminal code left in the view model from closing the new
        // view straight away.
        viewModel.statusFlow.value = Pair(0, getString(R.string.lan_data_send_start_tips))
        val status = viewModel.statusFlow.asStateFlow()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Collection restarts each time the view returns to STARTED. StateFlow re-delivers its
            // current value, so the latest status is shown again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0L.toDuration(DurationUnit.MILLISECONDS))
                status.collect { statusPair ->
                    EmptyCoroutineContext.ensureActive()
                    // -1: transfer finished, -2: error; anything else is a progress message
                    when (statusPair.first) {
                        -1 -> {
                            PopupDialogManage.showToast(getString(R.string.lan_data_send_finish_tips))
                            val navHostFragment = findNavController()
                            // Pops only while this dialog is still the current destination, so
                            // another screen is never removed by mistake.
                            if (navHostFragment.currentDestination?.id == R.id.lanDataDeliverySendDialog) {
                                navHostFragment.popBackStack()
                            }
                        }

                        -2 -> {
                            PopupDialogManage.showToast(statusPair.second)
                            val navHostFragment = findNavController()
                            if (navHostFragment.currentDestination?.id == R.id.lanDataDeliverySendDialog) {
                                navHostFragment.popBackStack()
                            }
                        }

                        else -> binding!!.tipsText.setText(statusPair.second)
                    }
                }
            }
        }
        initializeDiscoveryListener()
        // The listener is already built at this point, because discoverServices registers it and
        // calls back on another thread.
        mNsdManager = (requireContext().getSystemService(Context.NSD_SERVICE) as NsdManager)
        mNsdManager.discoverServices(
            "_http._tcp.",
            NsdManager.PROTOCOL_DNS_SD,
            mDiscoveryListener
        )
    }

    private fun initializeDiscoveryListener() {
        mDiscoveryListener = object : NsdManager.DiscoveryListener {
            override fun onDiscoveryStarted(regType: String) {
                Log.d("DiscoveryListener", "Service discovery started")
                viewModel.statusFlow.value =
                    Pair(0, getString(R.string.lan_data_send_waiting_pair_tips))
            }

            override fun onServiceFound(service: NsdServiceInfo) {
                Log.d("DiscoveryListener", "Service discovery success$service")
                if (service.serviceType == "_http._tcp.") {
                    // Blocks the NSD callback thread until the user data is read. With no user,
                    // the id becomes null and is placed in the pattern as "null".
                    val currentUserId = runBlocking {
                        UserData.getUserData(App.appContext)?.let { it.id.toString() }
                    }
                    // only pair with a receiver announced by the same user
                    if (Regex("noteCards:${currentUserId}(?!\\d)").containsMatchIn(service.serviceName)) {
                        // The lookahead stops id 12 from matching "noteCards:123", while it still
                        // matches "noteCards:12" or "noteCards:12-a".
                        mNsdManager.resolveService(service, object : NsdManager.ResolveListener {
                            // A failed resolve is ignored, so the dialog keeps showing the waiting
                            // message.
                            override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
                            }
                            override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
                                // Once the view is destroyed, viewLifecycleOwnerLiveData is null
                                // and no send starts. A running send is cancelled along with the
                                // view's scope.
                                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.IO) {
                                    viewModel.send(
                                        serviceInfo.host.hostAddress,
                                        serviceInfo.port
                                    )
                                }
                            }
                        })
                    }
                }
            }

            override fun onServiceLost(service: NsdServiceInfo) {
                Log.e("DiscoveryListener", "service lost$service")
            }

            override fun onDiscoveryStopped(serviceType: String) {
                Log.i("DiscoveryListener", "Discovery stopped: $serviceType")
            }

            override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
                Log.d("DiscoveryListener", "Service discovery started")
                // Code -2 makes the collector show this text as a toast and close the dialog.
                viewModel.statusFlow.value =
                    Pair(
                        -2,
                        "Discovery failed: Error code:$errorCode"
                    )
            }

            override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
                Log.e("DiscoveryListener", "Discovery failed: Error code:$errorCode")
                // A failed stop also reports -2, which closes the dialog if it is still shown.
                viewModel.statusFlow.value =
                    Pair(
                        -2,
                        "Discovery failed: Error code:$errorCode"
                    )
            }
        }
    }
}
