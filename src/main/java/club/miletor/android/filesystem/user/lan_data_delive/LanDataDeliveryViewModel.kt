/*
 * Copies a user's DCIM images, music files and three database files from one device to another
 * over a TCP connection on the local network. `send` is the sending side and `server` the
 * receiving side; both report their progress through the shared `statusFlow`. The receiver must
 * reject the exchange unless the sender's user id line matches its own id. It then replies with
 * the image and audio names it lacks. The sender streams each requested file as a JSON header line
 * followed by raw bytes, waits for a one-byte ack, and ends with a type -1 header. After that the
 * receiver deletes local media the sender does not have and relaunches the app.
 */
package club.miletor.android.filesystem.user.lan_data_delive

import androidx.lifecycle.ViewModel
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.filesystem.user.UserData
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.Util
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import io.ktor.network.selector.ActorSelectorManager
import io.ktor.network.sockets.ServerSocket
import io.ktor.network.sockets.Socket
import io.ktor.network.sockets.aSocket
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import io.ktor.utils.io.jvm.javaio.toOutputStream
import io.ktor.utils.io.readByte
import io.ktor.utils.io.readUTF8Line
import io.ktor.utils.io.writeByte
import io.ktor.utils.io.writeStringUtf8
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * One instance can play either role, but each role's socket fields are separate: `send` uses
 * `connectedSocket`, and `server` uses `serverSocket` and `acceptedSocket`.
 */
@ExperimentalSerializationApi
class LanDataDeliveryViewModel : ViewModel() {

    /**
     * Listening socket opened by `server`; it stays null until bind succeeds and is closed in
     * `server`'s finally block.
     */
    var serverSocket: ServerSocket? = null

    /**
     * Connection returned by `accept`; all receiver traffic goes through it, and it is closed in
     * `server`'s finally block.
     */
    var acceptedSocket: Socket? = null

    /**
     * Outgoing connection made by `send`; it is closed in `send`'s finally block on every path.
     */
    private var connectedSocket: Socket? = null

    /**
     * Single write point for `statusFlow`, so every status change from either role goes through
     * the same pair format.
     */
    private fun setStatus(status: Pair<Int, String>) {
        statusFlow.value = status
    }

    /**
     * Accepts only a bare file name, so a received file always lands directly inside its target
     * directory; for example "a/b.jpg" fails because `File(name).name` is "b.jpg", and ".." fails
     * explicitly.
     */
    private fun isPlainFileName(name: String): Boolean {
        return name.isNotEmpty() && name != "." && name != ".." && File(name).name == name
    }

    /**
     * first：状态码 0：准备中 1：进行中 -1：完成 -2：错误；second：状态描述
     */
    val statusFlow = MutableStateFlow(Pair(0, ""))


    /**
     * JSON wrapper for one list of file names, sent as a single newline-terminated line in both
     * directions.
     */
    @Serializable
    private data class Response(val body: List<String>)

    /**
     * type -1:传输结束，0:数据库文件，1：图片，2：音频
     */
    @Serializable
    private data class DataParam(val type: Int, val name: String, val length: Long)


    /**
     * Runs the sending side against a receiver at `ip:port`. Every failure, including the receiver
     * rejecting the user id, ends as status -2 with a message rather than a thrown exception.
     */
    suspend fun send(ip: String, port: Int) {
        val selectorManager = ActorSelectorManager(Dispatchers.IO)
        try {
            val user = UserData.getUserData(App.appContext)
                ?: throw Exception(StringUtils.getString(R.string.lan_data_user_data_error))
            val userId = user.id.toString()
            setStatus(Pair(0, StringUtils.getString(R.string.lan_data_send_connect)))
            // Suspends until the receiver's `server` has accepted, so the receiver must already be
            // listening on `port`.
            connectedSocket = aSocket(selectorManager).tcp().connect(ip, port)
            setStatus(Pair(0, StringUtils.getString(R.string.lan_data_send_start_data)))
            val readChannel = ByteChannel(autoFlush = false)
            // Both channels are attached before anything is written; the early returns still pass
            // through the finally block, so the socket gets closed.
            connectedSocket?.attachForReading(readChannel) ?: return
            val writeChannel = ByteChannel(autoFlush = true)
            connectedSocket?.attachForWriting(writeChannel) ?: return
            // Raw file bytes go through this stream over the same auto-flushing channel as the
            // JSON header lines, so headers and bodies reach the receiver in the order they are
            // written.
            val output = writeChannel.toOutputStream()
            // The receiver compares this line with its own user id and answers with one byte: 1 to
            // proceed, 0 to reject.
            writeChannel.writeStringUtf8("$userId\n")
            if (readChannel.readByte().toInt() == 1) {
                val allImage = mutableListOf<String>()
                // Only bare file names are collected from the recursive listing, so two files with
                // the same name in different subfolders appear as the same entry.
                val dcimRoot = File(ImageSelectionUtil.getDcimPath())
                val allImageFile = Util.listFilesRecursively(dcimRoot)
                allImageFile.forEach {
                    allImage.add(it.name)
                }
                val allAudio = mutableListOf<String>()
                val musicRoot = File(AudioSelectionUtil.getMusicDirPath())
                val allAudioFile = Util.listFilesRecursively(musicRoot)
                allAudioFile.forEach {
                    allAudio.add(it.name)
                }
                writeChannel.writeStringUtf8(
                    Json.encodeToString(
                        Response(allImage)
                    ) + "\n"
                )
                // The reply lists only the names the receiver lacks, not what it has; it is the
                // set of images this side must send.
                val haveImageStr = readChannel.readUTF8Line()
                    ?: throw Exception(StringUtils.getString(R.string.lan_data_send_image_error))
                val haveImage = Json.decodeFromString<Response>(haveImageStr)
                writeChannel.writeStringUtf8(
                    Json.encodeToString(
                        Response(allAudio)
                    ) + "\n"
                )
                val haveAudioStr = readChannel.readUTF8Line()
                    ?: throw Exception(StringUtils.getString(R.string.lan_data_send_audio_error))
                val haveAudio = Json.decodeFromString<Response>(haveAudioStr)
                // `l` counts files sent and starts at 1, so the first file already shows progress;
                // with 2 requested images and 1 audio, `totalL` is 6 and the first status reads
                // 16.67%, while the last database file reads 100.00%.
                var l = 1
                // 图片、音频数量再加上 3 个数据库文件
                val totalL = haveImage.body.size + haveAudio.body.size + 3
                var progress: Float
                haveImage.body.forEach {
                    val file = File(ImageSelectionUtil.resolveImagePath(it)!!)
                    // Empty media files are skipped entirely because the receiver reads before
                    // comparing the byte count, and would wait for data that never comes for a
                    // zero-length body.
                    if (file.length() > 0) {
                        progress = l.toFloat() / totalL * 100f
                        setStatus(
                            Pair(
                                1,
                                StringUtils.getString(R.string.lan_data_send_accepted) + String.format(
                                    "%.2f", progress
                                ) + "%"
                            )
                        )
                        // The header carries type 1 and the exact byte count, which tells the
                        // receiver where this file's body ends in the stream.
                        writeChannel.writeStringUtf8(
                            Json.encodeToString(
                                DataParam(
                                    1, it, file.length()
                                )
                            ) + "\n"
                        )
                        FileInputStream(file).use { input ->
                            val buffer = ByteArray(4096)
                            while (true) {
                                val read = input.read(buffer)
                                if (read <= 0) break
                                output.write(buffer, 0, read)
                            }
                        }
                        // Waiting for the ack before the next header matters: the receiver reads
                        // in 4096-byte chunks, so the next header must not already be in the
                        // channel when it reads the tail of this file.
                        if (readChannel.readByte().toInt() != 1) {
                            throw Exception(StringUtils.getString(R.string.lan_data_send_image_data_error))
                        }
                        l++
                    }
                }
                // Same per-file exchange as for images, with type 2 and the audio error message.
                haveAudio.body.forEach {
                    val file = File(AudioSelectionUtil.resolveMusicPath(it)!!)
                    if (file.length() > 0) {
                        progress = l.toFloat() / totalL * 100f
                        setStatus(
                            Pair(
                                1,
                                StringUtils.getString(R.string.lan_data_send_accepted) + String.format(
                                    "%.2f", progress
                                ) + "%"
                            )
                        )
                        writeChannel.writeStringUtf8(
                            Json.encodeToString(
                                DataParam(
                                    2, it, file.length()
                                )
                            ) + "\n"
                        )
                        FileInputStream(file).use { input ->
                            val buffer = ByteArray(4096)
                            while (true) {
                                val read = input.read(buffer)
                                if (read <= 0) break
                                output.write(buffer, 0, read)
                            }
                        }
                        if (readChannel.readByte().toInt() != 1) {
                            throw Exception(StringUtils.getString(R.string.lan_data_send_audio_data_error))
                        }
                        l++
                    }
                }
                // The database and its -shm and -wal companions are always sent, whether or not
                // they were requested, which is why `totalL` adds 3.
                val wantData = listOf(
                    App.appContext.getDatabasePath("kj_data.db"),
                    App.appContext.getDatabasePath("kj_data.db-shm"),
                    App.appContext.getDatabasePath("kj_data.db-wal")
                )
                wantData.forEach {
                    progress = l.toFloat() / totalL * 100f
                    setStatus(
                        Pair(
                            1,
                            StringUtils.getString(R.string.lan_data_send_accepted) + String.format(
                                "%.2f", progress
                            ) + "%"
                        )
                    )
                    // A missing file is still announced, with length 0 and no body; the receiver
                    // handles a zero length for type 0 by creating an empty file and acking
                    // straight away.
                    writeChannel.writeStringUtf8(
                        Json.encodeToString(
                            DataParam(
                                0, it.name, it.length()
                            )
                        ) + "\n"
                    )
                    if (it.exists()) FileInputStream(it).use { input ->
                        val buffer = ByteArray(4096)
                        while (true) {
                            val read = input.read(buffer)
                            if (read <= 0) break
                            output.write(buffer, 0, read)
                        }
                    }
                    if (readChannel.readByte().toInt() != 1) {
                        throw Exception(StringUtils.getString(R.string.lan_data_send_card_data_error))
                    }
                    l++
                }
                // The type -1 header tells the receiver to stop reading, delete its extra files
                // and finish; no ack is expected for it.
                writeChannel.writeStringUtf8(
                    Json.encodeToString(
                        DataParam(-1, "", 0)
                    ) + "\n"
                )
                setStatus(Pair(-1, StringUtils.getString(R.string.lan_data_send_finish)))
            } else {
                setStatus(Pair(-2, StringUtils.getString(R.string.lan_data_sever_user_error)))
            }
        } catch (e: Exception) {
            // Any failure ends as status -2 with the exception message.
            setStatus(Pair(-2, e.message.toString()))
        } finally {
            // Closing happens on the IO dispatcher so the blocking close calls run off the
            // caller's dispatcher.
            withContext(Dispatchers.IO) {
                connectedSocket?.close()
                selectorManager.close()
            }
        }
    }

    /**
     * Runs the receiving side: listens on `port`, serves one sender, replaces local media and
     * database files with the sender's, then relaunches the app.
     */
    suspend fun server(port: Int) {
        // Without local user data there is no id to match against the sender, so the method
        // reports -2 and returns before opening any socket.
        val user = UserData.getUserData(App.appContext)
            ?: return setStatus(Pair(-2, StringUtils.getString(R.string.lan_data_user_data_error)))
        val userId = user.id.toString()
        val selectorManager = ActorSelectorManager(Dispatchers.IO)
        try {
            // `accept` suspends until a sender connects, which is why the waiting status is set
            // just before it.
            serverSocket = aSocket(selectorManager).tcp().bind(port = port)
            setStatus(Pair(0, StringUtils.getString(R.string.lan_data_sever_waiting_sender_tips)))
            acceptedSocket = serverSocket?.accept()
        } catch (e: Throwable) {
            serverSocket?.close()
            selectorManager.close()
            throw e
        }
        setStatus(Pair(0, StringUtils.getString(R.string.lan_data_sever_start_receive_data_tips)))
        val readChannel = ByteChannel(autoFlush = false)
        acceptedSocket?.attachForReading(readChannel) ?: return
        val writeChannel = ByteChannel(autoFlush = true)
        acceptedSocket?.attachForWriting(writeChannel) ?: return
        // Header lines are read from the channel and file bodies through this stream over the same
        // channel, so both reads draw from one byte sequence in order.
        val input = readChannel.toInputStream()
        try {
            // A mismatched or missing id line leads to the reject branch, which writes byte 0 and
            // sets -2.
            if (readChannel.readUTF8Line() == userId) {
                writeChannel.writeByte(1)
                val haveImageStr = readChannel.readUTF8Line()
                    ?: throw Exception(StringUtils.getString(R.string.lan_data_sever_image_error_tips))
                val haveImage = Json.decodeFromString<Response>(haveImageStr)
                val allImage = mutableListOf<String>()
                val dcimRoot = File(ImageSelectionUtil.getDcimPath())
                val allImageFile = Util.listFilesRecursively(dcimRoot)
                allImageFile.forEach {
                    allImage.add(it.name)
                }
                // 对方有而本机没有的需要接收，本机有而对方没有的在结束时删除
                val wantImage = haveImage.body subtract allImage
                val extraImage = allImage subtract haveImage.body
                writeChannel.writeStringUtf8(
                    Json.encodeToString(
                        Response(wantImage.toList())
                    ) + "\n"
                )
                val haveAudioStr = readChannel.readUTF8Line()
                    ?: throw Exception(StringUtils.getString(R.string.lan_data_sever_image_error_tips))
                val haveAudio = Json.decodeFromString<Response>(haveAudioStr)
                val allAudio = mutableListOf<String>()
                val musicRoot = File(AudioSelectionUtil.getMusicDirPath())
                val allAudioFile = Util.listFilesRecursively(musicRoot)
                allAudioFile.forEach {
                    allAudio.add(it.name)
                }
                val wantAudio = haveAudio.body subtract allAudio
                val extraAudio = allAudio subtract haveAudio.body
                writeChannel.writeStringUtf8(
                    Json.encodeToString(
                        Response(wantAudio.toList())
                    ) + "\n"
                )
                // `received` counts the bytes of the current file and is reset for each header;
                // `l` counts headers, including the final -1 one.
                val output = ByteArray(4096)
                var received: Long
                var l = 0
                while (true) {
                    received = 0L
                    l++
                    val line = readChannel.readUTF8Line()
                        ?: throw Exception(StringUtils.getString(R.string.lan_data_sever_data_transfer_error_tips))
                    val dp = Json.decodeFromString<DataParam>(line)
                    // The denominator mirrors the sender's `totalL`, using the sets this side
                    // requested plus the three database files.
                    if (dp.type != -1) {
                        setStatus(
                            Pair(
                                1,
                                StringUtils.getString(R.string.lan_data_sever_accepted) + String.format(
                                    "%.2f", l.toFloat() / (wantImage.size + wantAudio.size + 3) * 100f
                                ) + "%"
                            )
                        )
                    }
                    val fileName = dp.name
                    when (dp.type) {
                        -1 -> {
                            // Deletion only happens after the terminator arrives, so a transfer
                            // that fails partway leaves the local extra files in place.
                            extraImage.forEach {
                                val file = File(ImageSelectionUtil.getDcimPath() + it)
                                if (file.exists()) {
                                    file.delete()
                                }
                            }
                            extraAudio.forEach {
                                val file = File(AudioSelectionUtil.getMusicDirPath() + it)
                                if (file.exists()) {
                                    file.delete()
                                }
                            }
                            setStatus(Pair(-1, StringUtils.getString(R.string.lan_data_sever_finish)))
                            // The app restarts once the database files have been replaced and the
                            // status is set to finished.
                            AppUtils.relaunchApp(true)
                            break
                        }

                        0 -> {
                            // Header names come from the other device, so anything other than a
                            // bare name aborts the transfer before any file is created.
                            if (!isPlainFileName(fileName)) {
                                throw Exception(StringUtils.getString(R.string.lan_data_sever_card_data_error))
                            }
                            val file = App.appContext.getDatabasePath("$fileName.download")
                            FileOutputStream(file).use { os ->
                                while (true) {
                                    // The count is checked before reading, so a zero-length
                                    // database file is completed and acked without waiting for
                                    // data.
                                    if (received == dp.length) {
                                        if (!file.renameTo(App.appContext.getDatabasePath(fileName))) {
                                            throw Exception(StringUtils.getString(R.string.lan_data_sever_card_data_error))
                                        }
                                        writeChannel.writeByte(1)
                                        break
                                    }
                                    val readLength = input.read(output)
                                    // If the stream ends early, no ack is sent and the file keeps
                                    // its .download name; the next `readUTF8Line` then returns
                                    // null and the transfer fails with an error status.
                                    if (readLength <= 0) break
                                    os.write(output, 0, readLength)
                                    received += readLength
                                }
                            }
                        }

                        1 -> {
                            if (!isPlainFileName(fileName)) {
                                throw Exception(StringUtils.getString(R.string.lan_data_sever_save_image_error))
                            }
                            // Data goes to a .download file first and only takes the real name
                            // once the full length has arrived, so an interrupted file never
                            // replaces a complete one.
                            val file = File(ImageSelectionUtil.getDcimPath(), "$fileName.download")
                            if (file.exists()) {
                                file.delete()
                            }
                            file.createNewFile()
                            FileOutputStream(file).use { os ->
                                while (true) {
                                    val readLength = input.read(output)
                                    if (readLength <= 0) break
                                    os.write(output, 0, readLength)
                                    received += readLength
                                    // Here the count is checked after a read, which relies on the
                                    // sender never announcing an image or audio file of zero
                                    // length.
                                    if (received == dp.length) {
                                        // A failed rename aborts the whole transfer; since no ack
                                        // is sent, the sender's ack wait fails as well.
                                        if (!file.renameTo(File(ImageSelectionUtil.getDcimPath(), fileName))) {
                                            throw Exception(StringUtils.getString(R.string.lan_data_sever_save_image_error))
                                        }
                                        writeChannel.writeByte(1)
                                        break
                                    }
                                }
                            }
                        }

                        // Same receive-and-rename sequence as for images, into the music directory
                        // with the audio error message.
                        2 -> {
                            if (!isPlainFileName(fileName)) {
                                throw Exception(StringUtils.getString(R.string.lan_data_sever_save_audio_error))
                            }
                            val file = File(AudioSelectionUtil.getMusicDirPath(), "$fileName.download")
                            if (file.exists()) {
                                file.delete()
                            }
                            file.createNewFile()
                            FileOutputStream(file).use { os ->
                                while (true) {
                                    val readLength = input.read(output)
                                    if (readLength <= 0) break
                                    os.write(output, 0, readLength)
                                    received += readLength
                                    if (received == dp.length) {
                                        if (!file.renameTo(File(AudioSelectionUtil.getMusicDirPath(), fileName))) {
                                            throw Exception(StringUtils.getString(R.string.lan_data_sever_save_audio_error))
                                        }
                                        writeChannel.writeByte(1)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Byte 0 makes the sender's check fail, so it reports its own user error.
                writeChannel.writeByte(0)
                setStatus(Pair(-2, StringUtils.getString(R.string.lan_data_sever_user_error)))
            }
        } catch (e: Exception) {
            // Exceptions after `accept`, including JSON decode failures on malformed lines, end as
            // status -2 instead of propagating.
            setStatus(Pair(-2, e.message.toString()))
        } finally {
            // Closing the input stream, both sockets and the selector manager covers both the
            // finished and the failed exchange.
            input.close()
            acceptedSocket?.close()
            serverSocket?.close()
            selectorManager.close()
        }
    }

}
