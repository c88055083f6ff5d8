/*
 * Sends a file from the app's external cache to a peer over TCP and reports each step through
 * pairState. send starts transfer on the IO dispatcher inside viewModelScope and keeps the
 * resulting Job. transfer connects, writes a serialized FileInform header (length, MD5, user id),
 * then streams the raw file bytes and emits a status pair at each stage. The first element of the
 * pair is a state code: 0 initial, 1 in progress, -1 completed, -2 failed.
 */
package club.miletor.android.filesystem.user.data_deliver

import android.net.Uri
import android.net.wifi.p2p.WifiP2pDevice
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import club.miletor.android.App
import club.miletor.android.filesystem.user.UserData
import club.miletor.android.utils.Md5Util
import java.io.File
import java.io.InputStream
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DataDeliverSendViewModel : ViewModel() {

    var job: Job? = null

    /**
     * The first value is the state code and the second is the message for that state; collectors
     * receive the emissions in order.
     */
    val pairState = MutableStateFlow(Pair(0, ""))
    val fileList = MutableStateFlow<List<WifiP2pDevice>>(emptyList())

    fun send(fileName: String, host: String) {
        // This overwrites the previous job reference without cancelling an earlier transfer.
        job = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                transfer(fileName, host)
            }
            job?.invokeOnCompletion {}
        }
    }

    private suspend fun transfer(fileName: String, host: String) {
        var socket: Socket? = null
        var outputStream: OutputStream? = null
        var objectOutputStream: ObjectOutputStream? = null
        var inputStream: InputStream? = null
        try {
            val file = File(App.appContext.externalCacheDir, fileName)
            val length = file.length()
            socket = Socket()
            // Binding to null picks an ephemeral local port before connecting.
            socket.bind(null)
            pairState.emit(Pair(1, "连接中"))
            // The connect waits up to 10000 ms; a timeout or refusal goes to the catch block,
            // which emits state -2.
            socket.connect(InetSocketAddress(host, 1092), 10000)
            pairState.emit(Pair(1, "开始传输数据"))
            outputStream = socket.getOutputStream()
            objectOutputStream = ObjectOutputStream(outputStream)
            val md5 = Md5Util.md5(file) ?: ""
            val userId =
                UserData.getUserData(App.appContext)?.id?.toString() ?: throw Throwable("用户令牌出错！")
            val fileInform = FileInform(0, length, md5, userId)
            objectOutputStream.writeObject(fileInform)
            inputStream = App.appContext.contentResolver.openInputStream(Uri.fromFile(file))
            var total = 0L
            var count: Int
            val buffer = ByteArray(1024 * 4)
            // read returns -1 at end of file, and count holds up to 4096 bytes per pass.
            while (inputStream!!.read(buffer).also { count = it } != -1) {
                outputStream.write(buffer, 0, count)
                total += count.toLong()
                // For example, 2048 of 8192 bytes gives 25.0, which becomes "25%"; toInt truncates
                // any fraction.
                val progress = (total.toFloat() / length.toFloat() * 100).toInt().toString() + "%"
                pairState.emit(Pair(1, progress))
            }
            pairState.emit(Pair(-1, "传输完成"))
        } catch (e: Throwable) {
            e.printStackTrace()
            pairState.emit(Pair(-2, "数据传输失败"))
        } finally {
            // Only streams that were actually opened are closed, because the earlier null checks
            // skip the rest.
            inputStream?.close()
            outputStream?.close()
            objectOutputStream?.close()
            socket?.close()
        }
    }
}
