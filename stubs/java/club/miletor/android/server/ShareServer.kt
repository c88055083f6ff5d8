// Stand-in for the program's market and sharing server (no server can be had here): a small HTTP server on this
// machine's loopback, on the JDK's com.sun.net.httpserver, that serves the card bags shared in its folder
// (shares.json and files/). Client reaches it at the address that the setting R.string.server_url gives. Client never
// signs in, so the calls that need a user (a user's own shares, publishing, deleting) are refused with 401.
package club.miletor.android.server

import club.miletor.android.ShareInfo
import club.miletor.android.ShareItem
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** A shared card bag: its details, the code that finds it, and the name of its pack under files/. */
@Serializable
data class StoredShare(val info: ShareInfo, val accessId: String, val packetName: String)

class ShareServer(private val dir: File, port: Int) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    init {
        server.createContext("/") { exchange -> exchange.use { respond(it) } }
    }

    fun start(): ShareServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun respond(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val file = File(dir, "shares.json")
        val shares: List<StoredShare> = if (file.exists()) Json.decodeFromString(file.readText()) else emptyList()
        val share = path.getOrNull(1)?.toLongOrNull()?.let { id -> shares.find { it.info.id == id } }
        val body: ByteArray? = when {
            exchange.requestMethod != "GET" || path.first() == "users" -> null.also { exchange.sendResponseHeaders(401, -1) }
            path == listOf("market") -> Json.encodeToString(page(shares, query)).toByteArray()
            path.first() == "access" -> shares.find { it.accessId == path.getOrNull(1) }?.let { Json.encodeToString(it.info).toByteArray() }
            path.first() == "files" -> File(dir, "files/" + path.last()).takeIf { it.isFile }?.readBytes()
            path.first() != "shares" || share == null -> null
            path.size == 2 -> Json.encodeToString(share.info).toByteArray()
            path[2] == "access" -> share.accessId.toByteArray()
            path[2] == "url" -> "http://${exchange.localAddress.hostString}:${exchange.localAddress.port}/files/${share.packetName}".toByteArray()
            else -> null
        }
        if (body != null) {
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
        } else if (exchange.responseCode == -1) {
            exchange.sendResponseHeaders(404, -1)
        }
    }

    /** Newest first, names holding the keyword; the cursor is the id of the last item that the caller has, -1 for the first page. */
    private fun page(shares: List<StoredShare>, query: Map<String, String>): List<ShareItem> {
        val cursor = query["cursor"]?.toLongOrNull() ?: -1L
        return shares.filter { query["keyword"].orEmpty() in it.info.shareName && (cursor < 0 || it.info.id < cursor) }
            .sortedByDescending { it.info.id }.take(query["count"]?.toIntOrNull() ?: 20)
            .map { with(it.info) { ShareItem(id, authorId, author, shareName, introText, coverName, downloadCount, createdTime) } }
    }
}
