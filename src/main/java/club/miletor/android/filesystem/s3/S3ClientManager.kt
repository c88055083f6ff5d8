/*
 * Builds an AmazonS3Client from an access key and a secret key, then sets the given endpoint on it
 * before returning it to the caller.
 */
package club.miletor.android.filesystem.s3

import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.services.s3.AmazonS3Client

object S3ClientManager {
    // 创建AmazonS3Client
    @JvmStatic
    fun createClient(accessKey: String, secretKey: String, endpoint: String): AmazonS3Client {
        // 创建一个BasicAWSCredentials类
        val credentials = BasicAWSCredentials(accessKey, secretKey)
        // 创建一个AmazonS3Client类
        val client = AmazonS3Client(credentials)
        // 设置endpoint
        client.setEndpoint(endpoint)
        // 返回客户端
        return client
    }
}
