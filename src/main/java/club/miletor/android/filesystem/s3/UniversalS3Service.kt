/*
 * Synchronises a local directory with a folder of objects in an S3 bucket, and deletes remote
 * objects in batches. syncBidirectional builds two maps from relative key to last-modified
 * milliseconds: one by walking the local directory, one from listObjects. It narrows both to an
 * optional selection, then runs an upload phase, a download phase, or uploads followed by
 * downloads. Each transfer goes through uploadFileSync or downloadFileSync, which turn
 * TransferUtility listener callbacks into a suspending Boolean. A shared Semaphore caps concurrent
 * transfers, and a Mutex guards the completed counter and details map that parallel jobs update.
 */
package club.miletor.android.filesystem.s3

import android.os.Handler
import android.os.Looper
import club.miletor.android.App
import club.miletor.android.R
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.DeleteObjectsRequest
import com.amazonaws.services.s3.model.ListObjectsV2Request
import com.amazonaws.services.s3.model.ListObjectsV2Result
import com.amazonaws.services.s3.model.ObjectListing
import com.amazonaws.services.s3.model.S3ObjectSummary
import java.io.File
import kotlin.coroutines.resume
import kotlin.math.max
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import unnamed.CommonUtils

/**
 * Wraps one AmazonS3Client, which is used directly for listing and deleting and also backs the
 * TransferUtility used for file transfers.
 */
class UniversalS3Service(val s3Client: AmazonS3Client) {
    /**
     * App.appContext is read when the service is constructed, and one TransferUtility is reused
     * for every transfer this service starts.
     */
    private val transferUtility: TransferUtility =TransferUtility.builder().context(App.appContext).s3Client(s3Client).build()

    /**
     * Chooses which phases syncBidirectional runs: uploads only, downloads only, or uploads and
     * then downloads.
     */
    enum class SyncDirection{
        LOCAL_TO_CLOUD,
        CLOUD_TO_LOCAL,
        BOTH
    }

    /**
     * Deletes each given key under folderName inside a fixed top-level folder of the bucket, using
     * multi-object delete requests. An empty list returns before any request is sent. A failing
     * batch throws, so earlier batches stay deleted and later ones are never sent.
     */
    fun deleteRemoteObjects(bucket: String,folderName: String,keys: List<String>){
        val bigBucket = "NateCards"
        val prefix = "$bigBucket/$folderName"
        // S3 accepts at most 1,000 keys in one DeleteObjects request, so 1,700 keys become batches
        // of 800, 800 and 100.
        val batchSize = 800
        if(keys.isEmpty()) return;
        try {
            // Callers pass keys relative to the folder, such as sub/a.txt, and joinKey puts the
            // folder path in front of each.
            val objectKeys = keys.map { DeleteObjectsRequest.KeyVersion(joinKey(prefix, it)) }
            val batches = objectKeys.chunked(batchSize)
            for (batch in batches) {
                val deleteRequest = DeleteObjectsRequest(bucket).withKeys(batch)
                s3Client.deleteObjects(deleteRequest)
            }
        } catch (e: Exception) {
            // failures are passed on to the caller
            throw e
        }
    }


    /**
     * List objects in the specified bucket and prefix
     */
    public fun listObjects(
        bucketName: String,
        prefix: String,
    ): ObjectListing {
        // Summaries from every page are gathered here and copied into one ObjectListing at the
        // end.
        val objects = mutableListOf<S3ObjectSummary>()

        // No delimiter is set, so objects at every depth under the prefix reach objectSummaries
        // and nested local files can find their cloud match.
        val listObjectsV2Request=ListObjectsV2Request().withBucketName(bucketName).withPrefix(prefix).withMaxKeys(1000);
        var result: ListObjectsV2Result;
        var continuationToken: String? = null
        // page through the listing until no continuation token is returned
        do{
            // The first request is sent without a token, and each later request resumes where the
            // previous page stopped.
            if (continuationToken != null) listObjectsV2Request.continuationToken = continuationToken
            result=s3Client.listObjectsV2(listObjectsV2Request);
            objects+=result.objectSummaries;
            continuationToken=result.nextContinuationToken;
        }while(continuationToken != null)
        // The pages are packed into a single ObjectListing marked as not truncated, because it
        // already holds every object under the prefix.
        var ret=ObjectListing();
        ret.bucketName=bucketName
        ret.prefix=prefix
        ret.objectSummaries.addAll(objects)
        ret.isTruncated=false
        return ret;
    }

    /**
     * 双向同步方法，支持本地与云端文件的对比和同步
     */
     suspend fun syncBidirectional(
        localPath: String,
        selectedFiles: List<String>? = null,
        bucketName: String,
        folderName: String,
        direction: UniversalS3Service.SyncDirection,
        forceOverwrite: Boolean = false,
        maxConcurrent: Int = 4,
        progressCallback: ((String, Double) -> Unit)
    ): Pair<Map<String, Exception?>, List<String>> {
        // All file and network work runs on the IO dispatcher, and the caller suspends until the
        // whole sync returns or throws.
        return withContext(Dispatchers.IO) {
        val bigBucketName = "NateCards";
        // Cloud keys live under a fixed top-level folder followed by folderName, the same layout
        // deleteRemoteObjects builds.
        val cloudPath = "$bigBucketName/$folderName";
        val localDir = File(localPath)
        // A missing path or a plain file fails before any listing. Because this check sits outside
        // the try block below, no failure progress callback is sent for it.
        if(!localDir.exists() || !localDir.isDirectory) {
            throw IllegalArgumentException(
                App.appContext
                    .getString(R.string.err_invalid_directory, localPath),
            )
        }

        // Any exception from scanning, listing, creating the semaphore or the phases is reported
        // with progress -1.0 and its message, then rethrown.
        try {
        var localFileMap= mutableMapOf<String,Long>();
        // walkTopDown recurses, so local keys can carry subdirectory parts such as "sub/a.txt",
        // matching the nested keys in the cloud map.
        val allFiles = localDir.walkTopDown().filter { it.isFile }
        for (file in allFiles) {
            val relativeString=file.relativeTo(localDir).path
            // Files ending in .download are left out of the local map, so they are never uploaded
            // and never block a download.
            if(relativeString.endsWith(".download")) continue
            // Values are epoch milliseconds, the same unit as the cloud map, so the two maps can
            // be compared directly.
            localFileMap[relativeString]=file.lastModified()
        }
        var cloudFileMap= mutableMapOf<String,Long>();
        // The trailing slash keeps out a sibling folder whose name only begins with folderName.
        listObjects(bucketName,"$cloudPath/").objectSummaries.forEach() {
            // An object key of the form cloudPath/sub/a.txt becomes sub/a.txt, and the folder
            // marker cloudPath/ becomes an empty string.
            val key = it.key.removePrefix(cloudPath).removePrefix("/")
            cloudFileMap[key]=it.lastModified.time;
        }
        if (selectedFiles != null) {
            // A selection keeps only the named relative keys on both sides. Names found in neither
            // map are ignored without error.
            localFileMap.keys.retainAll(selectedFiles.toSet())
            cloudFileMap.keys.retainAll(selectedFiles.toSet())
        }
        // the folder marker itself maps to an empty key
        cloudFileMap.keys.remove("")

        var details= mutableMapOf<String, Exception?>();
        var pendingKeys: List<String> = emptyList()
        val context = App.appContext
        val mu = Mutex()
        // kotlinx Semaphore needs at least one permit, so a maxConcurrent below 1 throws here and
        // is reported through the failure callback.
        val sem = Semaphore(maxConcurrent)
        var completed = 0
        // total counts planned actions, not files: with BOTH, a key on both sides is counted once
        // per phase. For example, 3 local and 2 cloud files give a total of 5. Each skip or
        // transfer adds one to completed.
        var total = if(direction==UniversalS3Service.SyncDirection.BOTH) localFileMap.size+cloudFileMap.size else if(direction==UniversalS3Service.SyncDirection.LOCAL_TO_CLOUD) localFileMap.size else cloudFileMap.size
        // coroutineScope waits for every child job. An exception that escapes a child cancels its
        // siblings and reaches the outer catch.
        coroutineScope {
            if(direction==SyncDirection.LOCAL_TO_CLOUD || direction==SyncDirection.BOTH) {
            val jobs = mutableListOf<Deferred<Unit>>()
            for (key in localFileMap.keys) {
                // One child is started per local key. Because the semaphore is shared by both
                // phases, at most maxConcurrent transfers run at once.
                jobs += async(Dispatchers.IO) {
                    sem.withPermit{
                        try {
                            // A key on both sides is skipped unless forceOverwrite is set or the
                            // local copy was modified after the cloud one.
                            var shouldSkip=localFileMap.containsKey(key) && cloudFileMap.containsKey(key) && !forceOverwrite && cloudFileMap.getValue(key) >= localFileMap.getValue(key)

                            if (shouldSkip) {
                                mu.withLock {
                                    completed++
                                }
                                // progressCallback runs on IO worker threads, possibly for several
                                // jobs at the same time.
                                progressCallback(
                                    context.getString(R.string.sync_action_skip, key),
                                    progressPercent(completed, total),
                                )
                            } else {
                                // File(localPath, key) resolves the relative key back to the
                                // scanned file. A false result is stored as an error entry instead
                                // of being thrown, so one failed upload does not stop the others.
                                val ok = uploadFileSync(this@UniversalS3Service,this@UniversalS3Service.transferUtility, bucketName, joinKey(cloudPath, key), File(localPath,key))
                                // The counter and the map are changed under the mutex because
                                // upload jobs run in parallel.
                                mu.withLock {
                                    completed++
                                    details["upload_$key"] = if (ok) null else Exception(context.getString(R.string.err_upload_failed))
                                }
                                progressCallback(
                                    context.getString(R.string.sync_action_upload, key),
                                    progressPercent(completed, total),
                                )
                            }
                        } catch (e: Exception) {
                            // An exception during the attempt becomes this key's detail instead of
                            // propagating, so the phase carries on.
                            mu.withLock {
                                completed++
                                details["upload_$key"] = e
                            }
                            progressCallback(
                                context.getString(R.string.sync_action_upload, key),
                                progressPercent(completed, total),
                            )
                        }

                    }
                }
            }
            // The download phase starts only after every upload job has finished.
            jobs.awaitAll()
            // keys that exist only in the cloud
            pendingKeys = cloudFileMap.keys.filter { !localFileMap.containsKey(it) }
            }

            // With BOTH, this phase runs after the upload phase and replaces pendingKeys, so the
            // result lists local-only keys that were not uploaded.
            if(direction==SyncDirection.CLOUD_TO_LOCAL || direction==SyncDirection.BOTH) {
            val jobs = mutableListOf<Deferred<Unit>>()
            for (key in cloudFileMap.keys) {
                jobs += async(Dispatchers.IO) {
                    sem.withPermit{
                        // No timestamps are compared here: any key that also exists locally is
                        // skipped unless forceOverwrite is set. With BOTH and forceOverwrite, a
                        // key on both sides is uploaded and then downloaded.
                        var shouldSkip=localFileMap.containsKey(key) && cloudFileMap.containsKey(key) && !forceOverwrite

                        if (shouldSkip) {
                            mu.withLock {
                                completed++
                            }
                            progressCallback(
                                context.getString(R.string.sync_action_skip, key),
                                progressPercent(completed, total),
                            )
                        } else {
                            val localFile = File(localPath,key)
                            val ok = try {
                                // A key whose path resolves outside localDir, for example through
                                // .. parts, is marked as failed without any transfer.
                                if (!isWithinDirectory(localDir, localFile)) {
                                    false
                                } else {
                                    downloadFileSync(this@UniversalS3Service,this@UniversalS3Service.transferUtility, bucketName, "$cloudPath/$key", localFile)
                                }
                            } catch (_: Exception) { false }
                            // Here the callback runs while the mutex is held, so download progress
                            // reports do not overlap each other.
                            mu.withLock {
                                details["download_$key"] = if (ok) null else Exception(context.getString(R.string.err_upload_failed))
                                completed++

                                progressCallback(
                                    context.getString(R.string.sync_action_upload, key),
                                    progressPercent(completed, total),
                                )
                            }
                        }

                    }
                }
            }
            // After every download finishes, pendingKeys is worked out again. A local-only key
            // counts if it has no upload entry, as always happens with CLOUD_TO_LOCAL, or if its
            // upload failed.
            jobs.awaitAll()
            // keys that exist only locally
            pendingKeys = localFileMap.keys.filter { !cloudFileMap.containsKey(it) && (!details.containsKey("upload_$it") || details["upload_$it"] != null) }
            }
        }

        // 100.0 is sent even when details holds failures. Entries are keyed upload_ or download_
        // plus the key, and a null value marks success.
        progressCallback(context.getString(R.string.sync_status_completed), 100.0)
        Pair(details, pendingKeys)
        } catch (e: Exception) {
            progressCallback(
                App.appContext.getString(R.string.sync_status_failed, e.message ?: ""),
                -1.0,
            )
            throw e
        }
        }
    }

    private companion object {

        /**
         * A non-empty prefix is joined to fileName through CommonUtils with a "/" between them. An
         * empty prefix returns fileName unchanged.
         */
        fun joinKey(prefix: String, fileName: String): String =
            if (prefix.isNotEmpty()) {
                CommonUtils.concatThreeStrings(prefix, "/", fileName)
            } else {
                fileName
            }

        /**
         * Canonical paths resolve .. parts and symbolic links, so a target that escapes baseDir
         * fails the check. The added separator stops a sibling such as /data/dir2 from matching
         * /data/dir.
         */
        private fun isWithinDirectory(baseDir: File, target: File): Boolean {
            val basePath = baseDir.canonicalPath.let { if (it.endsWith(File.separator)) it else it + File.separator }
            return target.canonicalPath.startsWith(basePath)
        }

        /**
         * total is raised to at least 1, so zero planned actions cannot divide by zero, and the
         * result is clamped to the range 0 to 100. For example, 3 of 8 gives 37.5.
         */
        private fun progressPercent(current: Int, total: Int): Double {
            return (current.toDouble() / max(total, 1).toDouble() * 100.0).coerceIn(0.0, 100.0)
        }

        /**
         * 协程版上传文件到S3，使用TransferUtility
         */
         suspend fun uploadFileSync(service: UniversalS3Service,utility: TransferUtility,
            bucketName: String,
            objectName: String,
            f: File
        ): Boolean {
            // hadSetCont records that the continuation has been resumed, so later callbacks and
            // the posted state check do not resume it again.
            var hadSetCont=false;
            // Suspends until the transfer reaches a final state. Failure returns false rather than
            // throwing.
            return suspendCancellableCoroutine { cont ->
            
            val observer: TransferObserver = utility.upload(bucketName, objectName, f)
        
            // onError and the FAILED or CANCELED states resume with false, and COMPLETED resumes
            // with true. Any other state is ignored until a final one arrives.
            val listener = object: TransferListener{
                override fun onError(id: Int, ex: Exception) {
                    if(!hadSetCont) {
                        hadSetCont = true;
                        if (cont.isActive) cont.resume(false)
                    }
                }
        
                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                    // Update progress if needed
                }
        
                override fun onStateChanged(id: Int, state: com.amazonaws.mobileconnectors.s3.transferutility.TransferState) {
                    if(!hadSetCont) {
                        when (state) {
                            com.amazonaws.mobileconnectors.s3.transferutility.TransferState.COMPLETED -> {
                                if(cont.isActive) cont.resume(true)
                                hadSetCont = true;
                            }
        
                            com.amazonaws.mobileconnectors.s3.transferutility.TransferState.FAILED ,
                            com.amazonaws.mobileconnectors.s3.transferutility.TransferState.CANCELED-> {
                                if(cont.isActive) cont.resume(false)
                                hadSetCont = true;
                            }
                            else -> {

                            }
                        }
                    }
                }
        
            }
            observer.setTransferListener(listener)
            // A final state reached before the listener was attached is delivered here, on the
            // main thread where listener callbacks also run.
            Handler(Looper.getMainLooper()).post {
                // refresh re-reads the transfer's stored state, so observer.state is current
                // before it goes through the same listener logic.
                observer.refresh()
                listener.onStateChanged(observer.id, observer.state)
            }
            cont.invokeOnCancellation {
                // cancel the transfer unless it already finished
                if(!hadSetCont){
                    utility.cancel(observer.id)
                }
            }
            }
        }

        /**
         * 协程版从S3下载文件到本地，使用TransferUtility
         */
         suspend fun downloadFileSync(service: UniversalS3Service,utility: TransferUtility,
            bucketName: String,
            objectName: String,
            localPath: File
        ): Boolean {
            var hadSetCont=false;
            // Works like uploadFileSync, except that hadSetCont is set before resuming.
            // TransferUtility writes the object to the localPath file.
            return suspendCancellableCoroutine { cont ->
            
            val observer: TransferObserver = utility.download(bucketName, objectName, localPath)
            val listener = object: TransferListener{
                override fun onError(id: Int, ex: Exception) {
                    if(!hadSetCont) {
                        hadSetCont = true;
                        if (cont.isActive) cont.resume(false)
                    }
                }
        
                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                    // Update progress if needed
                }
        
                override fun onStateChanged(id: Int, state: com.amazonaws.mobileconnectors.s3.transferutility.TransferState) {
                    if(!hadSetCont) {
                        when (state) {
                            com.amazonaws.mobileconnectors.s3.transferutility.TransferState.COMPLETED -> {
                                hadSetCont = true;
                                if (cont.isActive) cont.resume(true)
                            }
        
                            com.amazonaws.mobileconnectors.s3.transferutility.TransferState.FAILED,
                            com.amazonaws.mobileconnectors.s3.transferutility.TransferState.CANCELED -> {
                                hadSetCont = true;
                                if (cont.isActive) cont.resume(false)
                            }

                            else -> {

                            }
                        }
                    }
                }
        
            }
            observer.setTransferListener(listener)
            // A final state reached before the listener was attached is delivered here, on the
            // main thread where listener callbacks also run.
            Handler(Looper.getMainLooper()).post {
                observer.refresh()
                listener.onStateChanged(observer.id, observer.state)
            }
            cont.invokeOnCancellation {
                // cancel the transfer unless it already finished
                if(!hadSetCont){
                    utility.cancel(observer.id)
                }
            }
            }
        }

        /**
         * Deletes each named file under baseDir and skips names that resolve outside it. A delete
         * that returns false is not reported, and an exception ends the loop for the remaining
         * names.
         */
        private fun deleteFiles(fileNames: List<String>, baseDir: File) {
            try {
                for (name in fileNames) {
                    val f = File(baseDir,name);
                    if (!isWithinDirectory(baseDir, f)) continue
                    f.delete();
                }
            } catch (e: Exception) {
                // failures are ignored
            }
        }

}
}
