/*
 * Serializable holder for S3 credentials, endpoint and bucket name; each field defaults to an
 * empty string, so input that lacks a key still decodes.
 */
package club.miletor.android.filesystem.user

import kotlinx.serialization.Serializable

@Serializable
data class S3Config(
    val accessKeyS3: String = "",
    val secretKeyS3: String = "",
    val endpointS3: String = "",
    val bucketNameS3: String = ""
)
