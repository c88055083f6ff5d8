/*
 * Packs a card bag off the main thread, checks its size, requests a share voucher, and on success
 * starts uploading the thumbnails, pack and optional cover to object storage with the voucher's
 * temporary credentials. Feedback goes through tipsState, toasts and fragment dialogs.
 * shareMarkViewModel holds the files, the response and one upload task per list entry. Only the
 * success path keeps the pack; other paths that reach the end delete it.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.App
import club.miletor.android.Client
import club.miletor.android.R
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.PopupDialogManage
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.model.`object`.PutObjectRequest
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * 打包并上传的协程 Lambda。
 */
internal class PackAndUploadLambda(
    private val fragment: ShareMarketFragment,
    private val fileName: String,
    private val fileNames: List<String>,
    private val shareId: String,
    private val bucket: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Packing runs on the IO dispatcher, and a null result means no pack file was produced.
        val cardPackFile = withContext(Dispatchers.IO) {
            fragment.packShareBagData(fileName)
        }
        if (cardPackFile == null) {
            PopupDialogManage.showToast(fragment.getString(R.string.public_card_pack_error))
            // An empty tipsState clears the tip, and each early exit below does the same.
            fragment.getViewModel().tipsState.value = ""
            return
        }
        // The limit is 200 × 1024 × 1024 = 209,715,200 bytes, so a pack of exactly that size is
        // already rejected.
        if (cardPackFile.length() >= 200 * 1024 * 1024) {
            PopupDialogManage.showToast(fragment.getString(R.string.public_share_card_bag_size_max))
            fragment.getViewModel().tipsState.value = ""
            return
        }
        fragment.getViewModel().tipsState.value = fragment.getString(R.string.start_send_data)
        // A thrown request error shows its message in a toast on the main thread and returns
        // before the pack cleanup at the end.
        val shareResponseData = try {
            withContext(Dispatchers.IO) {
                Client.submitShareData(shareId, bucket, App.appContext)
            }
        } catch (e: Exception) {
            fragment.getViewModel().tipsState.value = ""
            withContext(Dispatchers.Main) {
                PopupDialogManage.showToast(
                    fragment.getString(R.string.get_public_share_voucher_error, e.message)
                )
            }
            return
        }
        // A null response, unlike an exception, gets the fragment's generic voucher error dialog.
        if (shareResponseData == null) {
            fragment.getViewModel().tipsState.value = ""
            withContext(Dispatchers.Main) { fragment.showGetPublicShareVoucherError() }
            return
        }
        // States -1 to -7 each open their own fragment dialog on the main thread, and unknown
        // states open the generic one. All of them then fall through to the cleanup at the end.
        when (shareResponseData.state) {
            -1 -> withContext(Dispatchers.Main) { fragment.showPublicShareNonmember() }
            -2 -> withContext(Dispatchers.Main) { fragment.showPublicShareUserForbid() }
            -3 -> withContext(Dispatchers.Main) { fragment.showPublicShareBeBanned() }
            -4 -> withContext(Dispatchers.Main) { fragment.showPublicShareCountMax() }
            -5 -> withContext(Dispatchers.Main) { fragment.showPublicShareCheckTitleIntro() }
            -6 -> withContext(Dispatchers.Main) { fragment.showPublicShareSeverDatabaseError() }
            -7 -> withContext(Dispatchers.Main) { fragment.showPublicShareSeverSaveError() }
            0 -> {
                // The shared bag's id, handed on to openShareData once every upload is done.
                val id = fragment.shareMarkViewModel.filterState.value.cardBagId ?: 0L
                // Order matters here. Indices 0–2 are the thumbnails and 3 is the pack, matching
                // the remote names chosen in the loop. fileNames needs at least three entries, or
                // this throws IndexOutOfBoundsException.
                val selectedInfo = arrayListOf(
                    File(App.appContext.externalCacheDir, fileNames[0]),
                    File(App.appContext.externalCacheDir, fileNames[1]),
                    File(App.appContext.externalCacheDir, fileNames[2]),
                    File(App.appContext.externalCacheDir, fileName)
                )
                // The cover becomes index 4 only when its path resolves, so the list holds four or
                // five files.
                val coverPath = ImageSelectionUtil.resolveImagePath(fragment.shareMarkViewModel.filterState.value.coverImageName)
                if (coverPath != null) {
                    selectedInfo.add(File(coverPath))
                }
                val config = CosXmlServiceConfig.Builder()
                    .setRegion(shareResponseData.region)
                    .isHttps(true)
                    .builder()
                val cosXmlService = CosXmlService(App.appContext, config)
                val transferConfig = TransferConfig.Builder().build()
                val transferManager = TransferManager(cosXmlService, transferConfig)
                fragment.shareMarkViewModel.setSelectedFiles(selectedInfo)
                fragment.shareMarkViewModel.shareResponse = shareResponseData
                // selectedIndex is given the pack's size in bytes, for example 5,242,880 for a 5
                // MiB pack.
                fragment.shareMarkViewModel.selectedIndex = cardPackFile.length()
                fragment.shareMarkViewModel.lastSelectedId = id
                // Iterates the current fileListState snapshot. Each entry's position selects its
                // remote name, and any index past 4 gets an empty name.
                fragment.shareMarkViewModel.fileListState.value.forEachIndexed { index, fileInfo ->
                    val cosFileName = when (index) {
                        0 -> shareResponseData.thumbnailName1
                        1 -> shareResponseData.thumbnailName2
                        2 -> shareResponseData.thumbnailName3
                        3 -> shareResponseData.packetName
                        4 -> shareResponseData.coverName
                        else -> ""
                    }
                    // The object key is shareData/<userId>/<name>, so userId 42 with packetName
                    // p.zip uploads the entry's local file to shareData/42/p.zip.
                    val putRequest = PutObjectRequest(
                        shareResponseData.bucket,
                        "shareData/" + shareResponseData.userId + "/" + cosFileName,
                        fileInfo.first.absolutePath
                    )
                    // Every request carries the voucher's session credentials, valid from
                    // startTime to expiredTime.
                    putRequest.setCredential(
                        SessionQCloudCredentials(
                            shareResponseData.tmpSecretId,
                            shareResponseData.tmpSecretKey,
                            shareResponseData.sessionToken,
                            shareResponseData.startTime,
                            shareResponseData.expiredTime
                        )
                    )
                    val uploadTask = transferManager.upload(putRequest, null)
                    uploadTask.setCosXmlProgressListener(UploadProgressListener(fragment, index))
                    uploadTask.setCosXmlResultListener(UploadResultListener(fragment, index))
                    // update copies the list and replaces only this entry's third element with its
                    // task, keeping the file and second value, so the flow emits a new list per
                    // upload.
                    fragment.shareMarkViewModel.fileListState.update { it.toMutableList().apply {
                        this[index] = Triple(
                            this[index].first,
                            this[index].second,
                            uploadTask
                        )
                    } }
                }
                // 上传已开始，保留打包文件与提示
                return
            }
            else -> withContext(Dispatchers.Main) { fragment.showPublicShareOthersError() }
        }
        // Reached only after a non-zero state. The pack file or directory is deleted and the tip
        // cleared.
        cardPackFile.deleteRecursively()
        fragment.getViewModel().tipsState.value = ""
    }
}
