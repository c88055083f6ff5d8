/*
 * Shows a blocking dialog that advertises a local TCP port over DNS-SD and, once the advertisement
 * succeeds, has the view model serve on that port. onViewCreated picks a free port, builds the
 * service info and registers it. The registration listener then starts viewModel.server(port) on
 * the IO dispatcher. Progress comes back through viewModel.statusFlow as (code, message) pairs: -2
 * shows an error toast and closes the dialog, -1 shows a finished toast and closes it, and any
 * other code updates the tips text. onDestroyView tears everything down.
 */
package club.miletor.android.filesystem.user.lan_data_delive

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.databinding.PopupLanDataDeliverSeverDialogBinding
import club.miletor.android.filesystem.user.UserData
import club.miletor.android.utils.MaterialDialogFragment
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util
import java.io.IOException
import java.net.ServerSocket
import kotlin.random.Random
import kotlin.random.nextInt
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class LanDataDeliverySeverDialog : MaterialDialogFragment() {
    private val viewModel : LanDataDeliveryViewModel by viewModels()

    private var binding: PopupLanDataDeliverSeverDialogBinding? = null
    /**
     * Chosen in onViewCreated and read both by the service info and by the listener when it starts
     * the server.
     */
    private var port = 0
    private lateinit var registrationListener: NsdManager.RegistrationListener
    private lateinit var nsdManager: NsdManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            PopupLanDataDeliverSeverDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        App.clearKeepScreenOn()
        viewModel.acceptedSocket?.close()
        // Any exception is swallowed so teardown still reaches clearing the binding. This includes
        // touching the lateinit fields if they were never assigned.
        try {
            nsdManager.unregisterService(registrationListener)
        } catch (e: Exception) {
        }
        binding = null
    }

    override fun onStart() {
        maxWidth = 240
        maxHeight = 280
        super.onStart()
        // The dialog cannot be dismissed by back or outside taps. Only the cancel button or a
        // -1/-2 status closes it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //保持屏幕不熄灭（Keep screen on）
        App.addKeepScreenOn()

        Util.setThrottledClickWithInterval(
            view = binding!!.cancelButton,
            scope = viewLifecycleOwner.lifecycleScope,
            500L
        ) {
            dismiss()
        }

        // Code 0 falls into the else branch, so the start tip is shown until the server reports
        // something else.
        viewModel.statusFlow.value = 0 to getString(R.string.lan_data_sever_start_tips)

        val value = viewModel.statusFlow.asStateFlow()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Collection restarts on every return to STARTED. Because this is a state flow, the
            // latest status is replayed each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                value.collect { message ->
                    ensureActive()
                    when(message.first) {
                        -2 -> {
                            PopupDialogManage.showToast(message.second)
                            val navController = this@LanDataDeliverySeverDialog.findNavController()
                            // The dialog pops only if it is still the current destination, so a
                            // replayed -1 or -2 cannot pop an unrelated screen.
                            if (navController.currentDestination?.id == R.id.lanDataDeliverySeverDialog) {
                                navController.popBackStack()
                            }
                            // This ends handling of this value only. The collector keeps receiving
                            // later statuses.
                            return@collect
                        }
                        //传输完成
                        -1 -> {
                            PopupDialogManage.showToast(getString(R.string.data_deliver_sever_communication_finish))
                            val navController = this@LanDataDeliverySeverDialog.findNavController()
                            if (navController.currentDestination?.id == R.id.lanDataDeliverySeverDialog) {
                                navController.popBackStack()
                            }
                            return@collect
                        }
                        else -> {
                            binding!!.tipsText.text = message.second
                        }
                    }
                }
            }
        }

        // 注册配置
        registrationListener = object : NsdManager.RegistrationListener {
            override fun onServiceRegistered(info: NsdServiceInfo) {
                // Launched in the view lifecycle scope, so the server coroutine is cancelled when
                // the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    viewModel.server(port)
                }
            }
            // Posting -2 makes the collector toast the error code and close the dialog.
            override fun onRegistrationFailed(info: NsdServiceInfo, errorCode: Int) {
                // Registration failed.
                viewModel.statusFlow.value = -2 to getString(R.string.lan_data_sever_start_error_tips, errorCode.toString())
            }

            override fun onServiceUnregistered(info: NsdServiceInfo) {
                // Service has been unregistered. This only happens when you call
                // NsdManager.unregisterService() and pass in this listener.
            }
            override fun onUnregistrationFailed(info: NsdServiceInfo, errorCode: Int) {
                // Unregistration failed.
                viewModel.statusFlow.value = -2 to getString(R.string.lan_data_sever_unregistration_error_tips, errorCode.toString())
            }
        }

        // 随机寻找一个可用的端口
        val random = Random
        do {
            // 生成端口号
            port = random.nextInt(49153..65535)
            try {
                // This is a bind probe: the socket is opened and closed immediately, only to check
                // that the port is free.
                ServerSocket(port).close()
            } catch (e: IOException) {
                // In a do-while, continue jumps to the always-true condition, so the loop retries
                // until a probe succeeds.
                continue
            }
            break
        } while (true)

        val serviceInfo = NsdServiceInfo().apply {
            // This blocks the calling thread until the user data loads. If it is null, the
            // concatenation yields "noteCards:null".
            serviceName = "noteCards:" + runBlocking { UserData.getUserData(App.appContext)?.let { it.id.toString() } }
            serviceType = "_http._tcp."
            // The qualified this is needed because a bare port inside apply would refer to
            // NsdServiceInfo's own port.
            port = this@LanDataDeliverySeverDialog.port
        }

        nsdManager =
            requireContext().getSystemService(Context.NSD_SERVICE) as NsdManager
        //正式注册服务
        nsdManager.apply {
            // Registration completes asynchronously. The server is started only from the
            // listener's onServiceRegistered callback.
            registerService(
                serviceInfo,
                NsdManager.PROTOCOL_DNS_SD,
                registrationListener
            )
        }
    }
}
