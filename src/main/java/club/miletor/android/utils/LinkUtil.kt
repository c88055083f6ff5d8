/*
 * Fetches a page with the given Ktor client and turns it into a link preview triple of title,
 * description and icon URL, or null on a non-200 status or any exception. parseLinkMeta extracts
 * the raw fields with Jsoup, and getLinkData adds fallbacks (the host, a string resource,
 * /favicon.ico) and aborts large downloads.
 */
package club.miletor.android.utils

import club.miletor.android.App
import club.miletor.android.R
import io.ktor.client.HttpClient
import io.ktor.client.plugins.onDownload
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import java.net.URL

object LinkUtil {

    suspend fun getLinkData(client: HttpClient, url: String, scope: CoroutineScope): Triple<String, String, String>? {
        return withContext(scope.coroutineContext){
            try {
                var bytesRead = 0L
                val statement = HttpStatement(HttpRequestBuilder().apply {
                    url(url)
                    onDownload { bytesSentTotal, contentLength ->
                        bytesRead = bytesSentTotal
                        // Integer division by 1 MiB: a declared length of 3 MiB gives 3 and
                        // cancels, while 1.9 MiB gives 1 and passes; with no Content-Length the
                        // bytes read so far are used instead.
                        val limit = (contentLength ?: bytesRead)/(1024*1024)
                        if(limit>1)  {
                            cancel()
                        }
                    }
                    method = HttpMethod.Get
                }, client)
                val response: HttpResponse = statement.execute()
                // Any other status, including other 2xx codes, gives null.
                if (response.status.value == 200) {
                    val html = response.bodyAsText()
                    val linkMeta = parseLinkMeta(html)
                    // A valid absolute href is kept; otherwise it is resolved against the final
                    // request URL, so icons/a.png on a page under /b/ becomes /b/icons/a.png on
                    // the same host. A null from either branch, or no icon tag, falls to
                    // /favicon.ico.
                    val linkIcon = linkMeta.third?.let{favicon->
                        if (Util.isValidUrl(favicon ?: "")) {
                            favicon
                        } else {
                            // An href that URL cannot resolve (a data: icon) falls back to /favicon.ico.
                            runCatching { URL(URL(response.call.request.url.toString()), favicon).toString() }.getOrNull()
                        }
                    } ?: URL(URL(response.call.request.url.toString()), "/favicon.ico").toString()
                    Triple(
                        if (linkMeta.first.isNullOrEmpty()) response.call.request.url.host else linkMeta.first!!,
                        if (linkMeta.second.isNullOrEmpty()) App.appContext.getString(R.string.click_to_view_more) else linkMeta.second!!,
                        linkIcon
                    )
                } else null
            } catch (e: Exception) {
                e.localizedMessage
                null
            }
        }
    }

    /**
     * Title and description default to an empty string when their tag is missing, but the icon
     * href stays null.
     */
    fun parseLinkMeta(document: String): Triple<String?, String?, String?> {
        val soup = Jsoup.parse(document)
        val title = soup.select("title").first()?.text() ?: ""
        val desc = soup.select("[name='description']").first()?.attr("content") ?: ""
        val faviconUrl = soup.select("[rel='shortcut icon']").first()?.attr("href")
        return Triple(title, desc, faviconUrl)
    }
}
