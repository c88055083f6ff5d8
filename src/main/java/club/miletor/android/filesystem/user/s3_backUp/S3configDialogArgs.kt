/*
 * Navigation arguments holding the S3 access key, secret key, endpoint and bucket name, built from
 * a Bundle by fromBundle. A field whose key is absent defaults to an empty string, but a key that
 * is present with a null value throws IllegalArgumentException.
 */
package club.miletor.android.filesystem.user.s3_backUp

import android.os.Bundle
import androidx.navigation.NavArgs
import unnamed.UiUtils

data class S3configDialogArgs(
    val accessKey: String = "",
    val secretKey: String = "",
    val endpoint: String = "",
    val bucketName: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): S3configDialogArgs {
            // Example: a bundle that holds only bucketName yields empty strings for the other
            // three fields.
            return S3configDialogArgs(
                accessKey = if (UiUtils.hasBundleKey(bundle, S3configDialogArgs::class.java, "accessKey")) {
                    // Presence of accessKey is checked through UiUtils.hasBundleKey, while the
                    // other three fields use Bundle.containsKey.
                    bundle.getString("accessKey")
                        ?: throw IllegalArgumentException("Argument \"accessKey\" is marked as non-null but was passed a null value.")
                } else "",
                secretKey = if (bundle.containsKey("secretKey")) {
                    bundle.getString("secretKey")
                        ?: throw IllegalArgumentException("Argument \"secretKey\" is marked as non-null but was passed a null value.")
                } else "",
                endpoint = if (bundle.containsKey("endpoint")) {
                    bundle.getString("endpoint")
                        ?: throw IllegalArgumentException("Argument \"endpoint\" is marked as non-null but was passed a null value.")
                } else "",
                bucketName = if (bundle.containsKey("bucketName")) {
                    bundle.getString("bucketName")
                        ?: throw IllegalArgumentException("Argument \"bucketName\" is marked as non-null but was passed a null value.")
                } else ""
            )
        }
    }
}
