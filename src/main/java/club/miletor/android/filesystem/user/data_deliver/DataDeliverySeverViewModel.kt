/*
 * Receives a zip archive from another device over a raw TCP connection and reports each stage
 * through resultFlow as code-and-text pairs. sever() binds port 1092, accepts one peer, reads a
 * single FileInform header through an ObjectInputStream limited to that class, checks the header
 * against the locally stored user, then copies the remaining bytes into a timestamped file in the
 * external cache directory. The stream fields are shared with onCleared, which closes them so a
 * blocked accept or read stops when the ViewModel goes away.
 */
package club.miletor.android.filesystem.user.data_deliver

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.filesystem.user.UserData
import club.miletor.android.utils.Md5Util
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
class DataDeliverySeverViewModel : ViewModel() {
    /**
     * First value: 0 initially, 1 for a status or progress message, -1 for success with the saved
     * file name, -2 for failure.
     */
    val resultFlow = MutableStateFlow(0 to "")
    private var serverSocket: ServerSocket? = null
    private var inputStream: InputStream? = null
    private var objectInputStream: ObjectInputStream? = null
    private var fileOutputStream: FileOutputStream? = null
    var job: Job? = null
    /**
     * Suspends on the IO dispatcher until the transfer ends; any Throwable, including a socket
     * closed by onCleared, is caught and emitted as -2.
     */
    suspend fun sever() {
        withContext(Dispatchers.IO) {
            resultFlow.emit(
                1 to withContext(Dispatchers.Main) { App.appContext.getString(R.string.data_deliver_sever_waiting) }
            )
            try {
                // Wait for the sending device to connect on port 1092
                serverSocket = ServerSocket()
                // Set before bind so the port can be bound again soon after a previous run closed
                // it.
                serverSocket!!.reuseAddress = true
                serverSocket!!.bind(InetSocketAddress(1092))
                // Blocks until one sender connects; only this single connection is served per
                // call.
                val server = serverSocket!!.accept()
                inputStream = server.inputStream
                resultFlow.emit(
                    1 to withContext(Dispatchers.Main) { App.appContext.getString(R.string.data_deliver_sever_connected_success) }
                )
                val fileDateName = run {
                    SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault()
                    ).format(System.currentTimeMillis()) + ".zip"
                }
                val externalCacheDir = withContext(Dispatchers.Main) { App.appContext.externalCacheDir }
                val file = File(externalCacheDir, fileDateName).also { it.createNewFile() }
                fileOutputStream = file.outputStream()
                // resolveClass rejects every class name other than FileInform before it is loaded,
                // so the header cannot bring in other serializable types.
                objectInputStream = object : ObjectInputStream(inputStream) {
                    override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                        if (desc.name != FileInform::class.java.name) {
                            throw InvalidClassException(desc.name, "Unexpected class in stream")
                        }
                        return super.resolveClass(desc)
                    }
                }
                val fileInform = objectInputStream!!.readObject() as FileInform
                // A missing stored user throws here, which ends in the -2 result.
                val userId = withContext(Dispatchers.Main) { UserData.getUserData(App.appContext)?.id?.toString() ?: throw Throwable("非同一用户！") }
                // The header must name the same user id and carry status 0, otherwise the transfer
                // is refused.
                if (fileInform.userId != userId || fileInform.status != 0) throw Throwable("传输数据出错！")
                var downLength = 0L
                val byteArray = ByteArray(4096)
                var status = 0
                while (inputStream!!.read(byteArray).also { status = it } > 0) {
                    downLength += status
                    fileOutputStream!!.write(byteArray, 0, status)
                    // For a 10000-byte file, after the first 4096-byte read this is 40.96, shown
                    // as 40.
                    val progress = downLength.toFloat() / fileInform.size * 100
                    resultFlow.emit(
                        1 to withContext(Dispatchers.Main) {
                            App.appContext.getString(
                                R.string.data_deliver_sever_receive, progress.toInt().toString()
                            )
                        }
                    )
                    // Stops exactly at the declared size so the loop does not wait for the sender
                    // to close the connection.
                    if (downLength == fileInform.size) break
                }
                // The received file must hash to the MD5 sent in the header; a mismatch throws and
                // is reported as -2.
                if (Md5Util.md5(file).orEmpty() == fileInform.md5) {
                    resultFlow.emit(-1 to fileDateName)
                } else throw Throwable("文件不完整")
            } catch (e: Throwable) {
                resultFlow.emit(-2 to "传输失败")
            } finally {
                // Closing here releases port 1092 so a later call can bind it again.
                serverSocket?.close()
                inputStream?.close()
                objectInputStream?.close()
                fileOutputStream?.close()
            }
        }
    }

    override fun onCleared() {
        serverSocket?.close()
        inputStream?.close()
        objectInputStream?.close()
        fileOutputStream?.close()
    }
}
