package unnamed

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Once the shared card or card bag file is in the media store, offers it to other apps through the
 * system share sheet. kind tells the sharing screens apart (0 and 1 grouping, 2 card bags); each
 * shares the same way.
 */
class MediaScanCompletionListener(
    private val fragment: Fragment,
    private val file: File,
    private val kind: Int,
) : MediaScannerConnection.OnScanCompletedListener {
    constructor(fragment: Fragment, file: File, kind: Byte) : this(fragment, file, kind.toInt())

    override fun onScanCompleted(path: String?, uri: Uri?) {
        // A failed scan gives no uri, so there is nothing to hand on.
        if (uri == null) return
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "*/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_TITLE, file.name)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // The scanner calls back on its own thread; the chooser starts on the main one.
        val activity = fragment.activity ?: return
        activity.runOnUiThread { activity.startActivity(Intent.createChooser(send, file.name)) }
    }
}
