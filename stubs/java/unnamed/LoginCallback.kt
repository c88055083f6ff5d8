// Stand-in for the callback that the server client calls when a phone login fails (in package unnamed, where its callers import it).
package unnamed

fun interface LoginCallback {
    fun onFailed()
}
