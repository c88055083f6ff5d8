/*
 * Shows one shared card bag in a draggable bottom dialog and lets the user copy its access code or
 * download and import it, using the id and name from the navigation arguments. On view creation
 * the share details are fetched on the IO dispatcher and bound on the main thread; if that fails,
 * a toast is shown and the dialog closes. The download first checks that the user is not a tourist
 * and still has daily downloads left. It then fetches the bag's URL, downloads the zip into the
 * external cache, and imports it through the shared view model. The view model's tipsState and
 * progress carry the status text and download progress, and tipsState is cleared on each path that
 * sets it.
 */
package club.miletor.android.filesystem.market

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import club.miletor.android.App
import club.miletor.android.BaseViewModel
import club.miletor.android.Client
import club.miletor.android.R
import club.miletor.android.databinding.PopupShareProductDialogBinding
import club.miletor.android.filesystem.user.UserData
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.ClipBoardUtil
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util.setThrottledClickWithInterval as throttledClick
import club.miletor.android.utils.ZipUtil
import coil3.asImage
import coil3.load
import unnamed.UiUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 展示分享卡包信息
 */
class MarketProductFragment: BaseBottomDialogFragment<PopupShareProductDialogBinding>(){

    /**
     * Navigation arguments: shardId picks the share on every server call, and cardBagName is the
     * name given to the imported bag.
     */
    private val args: MarketProductFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDirty = false
        isDraggable = true
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        binding!!.complaintButton.throttledClick(viewLifecycleOwner.lifecycleScope, 500L) {
            Unit
        }
        binding!!.accessButton.throttledClick(viewLifecycleOwner.lifecycleScope, 500L) {
            // Each tap runs in the view's lifecycle scope, so the work is cancelled when the
            // dialog's view is destroyed; taps within 500 ms are throttled.
            viewLifecycleOwner.lifecycleScope.launch { copyShareAccess() }
        }
        binding!!.submitButton.throttledClick(viewLifecycleOwner.lifecycleScope, 500L) {
            viewLifecycleOwner.lifecycleScope.launch { downloadCardBag() }
        }
        // The default cover is the placeholder and error image for the cover only; the three
        // thumbnails get no fallback.
        val default = ResourcesCompat.getDrawable(App.appContext.resources, R.drawable.card_bag_default_cover, null)?.asImage()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                // A null result is turned into an exception so it takes the same toast-and-close
                // path as a failed request.
                val shartInfo = Client.getShareInfoById(args.shardId, requireContext()) ?: throw RuntimeException("")
                withContext(Dispatchers.Main) {
                    binding!!.shareCardBagName.text = shartInfo.shareName
                    val author = shartInfo.author.ifEmpty { getString(R.string.public_card_bag_author_empty) }
                    var length = ""
                    val byte = shartInfo.packSize
                    // With integer division, 3,500,000 bytes gives 3 (shown as 3MB). For 500 bytes
                    // this gives 0 MB and 0 KB, so the value is clamped to 1KB.
                    val size = byte.div(1024 * 1024)
                    length = if(size > 0) {
                        "${size}MB"
                    } else {
                        "${(byte.div(1024)).let { if(it > 0) it else 1 }}KB"
                    }
                    // createdTime is taken as epoch milliseconds and shown as a date in the device
                    // locale.
                    val updateTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(shartInfo.createdTime))
                    binding!!.informText.text = "$author｜${shartInfo.cardCount}张｜$length｜$updateTime"
                    binding!!.introductionText.text = shartInfo.introText
                    binding!!.coverImageView.load(shartInfo.coverName) {
                        placeholder(default)
                        error(default)
                    }
                    binding!!.cardView1.load(shartInfo.thumbnailName1)
                    binding!!.cardView2.load(shartInfo.thumbnailName2)
                    binding!!.cardView3.load(shartInfo.thumbnailName3)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    PopupDialogManage.showToast(getString(R.string.fetching_resources_error))
                    findNavController().also {
                        // The dialog is popped only while it is still the current destination, so
                        // a screen the user has already moved to is not popped.
                        if(it.currentDestination?.id == R.id.marketProductFragment) it.popBackStack()
                    }
                }
            }
        }
    }

    /**
     * 复制卡包访问码
     * */
    suspend fun copyShareAccess() {
        val viewModel = getViewModel()
        viewModel.tipsState.value = getString(R.string.fetching_resources_tips)
        try {
            // A null access code is thrown so it is reported through showError like any request
            // failure.
            val s = Client.getShareAccess(args.shardId, App.appContext) ?: throw RuntimeException("")
            ClipBoardUtil.copyText(App.appContext, s)
            withContext(Dispatchers.Main) {
                PopupDialogManage.showToast(getString(R.string.access_save_clipboard))
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                UiUtils.showError(e)
            }
        } finally {
            // Runs on success and on failure, so the status text never stays on screen.
            getViewModel().tipsState.value = ""
        }
    }

    /**
     * 下载卡包
     * */
    suspend fun downloadCardBag() {
        // 游客用户不能获取分享卡包
        val isTourist = UserData.getUserData(App.appContext)?.let { it.id == 0L } ?: false
        // A tourist is a stored user whose id is 0; if no user data is stored, the user is not
        // treated as a tourist.
        if(isTourist) {
            PopupDialogManage.showAlertDialog(
                getString(R.string.important_text),
                getString(R.string.tourist_user_get_share_card_bag),
                null,
                {
                    findNavController().popBackStack()
                },
            )
            return
        }
        // 当天剩余下载次数不足时拒绝下载
        val viewModel = getViewModel()
        // A remaining count below 1 stops the download before any status text is set, so nothing
        // needs clearing here.
        if(viewModel.remainingDailyUsage < 1) {
            Toast.makeText(App.appContext, getString(R.string.card_bag_max_for_public_card_bag, "5"), Toast.LENGTH_LONG).show()
            return
        }
        viewModel.tipsState.value = getString(R.string.fetching_resources_tips)
        // 获取分享卡包的下载地址
        val cardBagUrl = try {
            // A thrown error clears the status and shows its message, and the method returns
            // without refreshing user state.
            Client.getShareCardBagUrl(args.shardId, requireContext())
        } catch (e: Exception) {
            viewModel.tipsState.value = ""
            PopupDialogManage.showToast("${e.message}")
            return
        }
        // A null URL is treated as a refusal, so user state is refreshed to pick up the new
        // limits.
        if(cardBagUrl == null) {
            viewModel.tipsState.value = ""
            PopupDialogManage.showToast(getString(R.string.fetching_resources_error))
            viewModel.checkUserState()
            return
        }
        try {
            val targetDir = App.appContext.externalCacheDir
            // The file is named by the current time in milliseconds, which keeps names unique
            // between downloads.
            val downloadZip = File(targetDir, "${System.currentTimeMillis()}.zip")
            // 如果文件已经存在先删除下
            if(downloadZip.exists()) downloadZip.delete()
            downloadZip.createNewFile()
            // The download callback stores the downloaded fraction in progress, for example 256 of
            // 1024 bytes gives 0.25.
            viewModel.tipsState.value = getString(R.string.start_downloading_tips)
        // 下载卡包文件到本地
            ZipUtil.downloadFile(cardBagUrl, downloadZip) { total, download ->
                viewModel.progress.floatValue = download.toFloat() / total.toFloat()
            }
            // 导入卡包
            viewModel.importFile(BaseViewModel.ImportType.CARD_BAG_TYPE, listOf(Uri.fromFile(downloadZip)),
                onCardBag = { cardBagId ->
                    viewModel.viewModelScope.launch(Dispatchers.IO) { finishCardBagImport(cardBagId, downloadZip) }
                })
        } catch (e: Exception) {
            PopupDialogManage.showToast(getString(R.string.fetching_resources_error) + ": " + e.message)
            viewModel.tipsState.value = ""
        }
        // Reached after both a successful start of the import and a caught failure, so user state,
        // including remaining downloads, is refreshed either way.
        viewModel.checkUserState()
    }

        /**
     * 导入完成后的结尾
     * */
    private suspend fun finishCardBagImport(cardBagId: Long?, file: File) {
        // A null id skips the rename, but the zip is still deleted and the dialog still closes.
        if(cardBagId != null) {
                val repository: FmSystemRepository = getViewModel().fmSystemRepository
                repository.dao.rename(cardBagId, args.cardBagName)
        }
        // 删除导入的文件
        file.deleteRecursively()
        getViewModel().tipsState.value = ""
        withContext(Dispatchers.Main) {
            // Any exception from the navigation lookup is dropped, so cleanup still finishes if
            // the dialog has already gone.
            try {
                findNavController().also {
                    if(it.currentDestination?.id == R.id.marketProductFragment) it.popBackStack()
                }
            } catch (e: Exception) {}
        }
    }

}
