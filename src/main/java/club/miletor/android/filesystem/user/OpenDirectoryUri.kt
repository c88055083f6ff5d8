/*
 * Parses the stored string into a Uri and starts a backup there.
 */
package club.miletor.android.filesystem.user

import android.net.Uri

class OpenDirectoryUri(
    private val fragment: UserMgmtFragment,
    private val uri: String,
) {

    operator fun invoke() {
        fragment.viewMode.backup(Uri.parse(uri))
    }

}
