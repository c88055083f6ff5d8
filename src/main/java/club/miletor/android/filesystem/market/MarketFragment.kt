/*
 * Shows a paged, keyword-filtered list of shared items, plus a find button that takes an access id
 * and opens the matching product page. onViewCreated starts three coroutines on the view
 * lifecycle. One writes debounced keyword text into viewModel.lazyMarketData. One feeds
 * viewModel.getMarketData() into the MarketAdapter while the view is STARTED. One shows a tips
 * dialog until a DataStore flag is set. findShareByAccessId sets baseViewModel.tipsState while the
 * lookup runs and then navigates only if the screen is still marketFragment.
 */
package club.miletor.android.filesystem.market

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import club.miletor.android.App
import club.miletor.android.BaseFragment
import club.miletor.android.Client
import club.miletor.android.R
import club.miletor.android.getDataStore2
import club.miletor.android.getThemeColor
import club.miletor.android.databinding.FragmentMarketBinding
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util
import com.blankj.utilcode.util.SizeUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.datastore.preferences.core.booleanPreferencesKey
import unnamed.TextUtils2
import unnamed.UiUtils

class MarketFragment : BaseFragment<FragmentMarketBinding>() {

    override fun getTitle(): String {
        return "共享域"
    }

    private val viewModel by viewModels<MarketViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        // The click handler runs on the view lifecycle scope with a 500 ms throttle interval, so
        // repeated taps inside that window are throttled by Util rather than each building a
        // dialog here.
        Util.setThrottledClickWithInterval(binding.findButton, viewLifecycleOwner.lifecycleScope, 500L) {
            val activity = requireActivity()
            // 实例化EditText
            LayoutInflater.from(activity).inflate(R.layout.dialog_access_id_input_layout, null).also { layout ->
                AlertDialog.Builder(activity)
                    .setTitle("启动器访问")
                    .setView(layout)
                    .setCancelable(false)
                    .setItems(arrayOf("取消","确定(模拟访问)")) { dialog, which ->
                        val et = layout.findViewById<AppCompatEditText>(R.id.accessIdText)
                        // The input is trimmed, so text of only spaces counts as empty and is
                        // rejected below.
                        val accessId = et.text.toString().trim()
                        // which is the index into the items array: 0 closes the dialog and 1 runs
                        // the lookup.
                        when (which){
                            0 -> dialog.dismiss()
                            1 -> {
                                if(accessId.isEmpty()){
                                    PopupDialogManage.showToast("访问身份不能为空！")
                                    return@setItems
                                }

                                // 模拟访问
                                lifecycleScope.launch { findShareByAccessId(accessId) }
                            }
                        }
                    }
                    .show()
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        val adapter = MarketAdapter(MarketProductNavigator(this))
        // Only the refresh state drives the hint layout, so append loads never change it; on error
        // the retry action calls adapter.refresh().
        adapter.addLoadStateListener { loadStates ->
            when(loadStates.refresh){
                is LoadState.Loading -> binding.hintLayout.showLoadingUi()
                is LoadState.Error -> binding.hintLayout.showErrorUi({ adapter.refresh() }, true)
                is LoadState.NotLoading -> binding.hintLayout.showSuccessUi()
            }
        }
        binding.recyclerView.adapter = adapter

        // 搜索关键字变化后更新列表
        val keywordEdit = binding.keywordEdit
        // Each burst of typing waits for 300 ms of quiet before it is written. For example, typing
        // "abc" quickly produces one write of "abc" instead of three.
        viewLifecycleOwner.lifecycleScope.launch (Dispatchers.IO){
            val flow = Util.observeTextChanges(keywordEdit)
                .debounce(300.milliseconds)
            flow.collect { text ->
                viewModel.lazyMarketData.value = text.toString()
            }
        }

        // The paging flow is fetched once per view, outside repeatOnLifecycle, so each restart of
        // collection reuses this same flow.
        val pagingDataFlow = viewModel.getMarketData()

        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch (Dispatchers.IO){
            // Collection stops when the view drops below STARTED and restarts when it returns.
            // collectLatest cancels an older submitData call once newer PagingData arrives.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0L.milliseconds)
                pagingDataFlow.collectLatest { pagingData ->
                    when(val it  = binding.recyclerView.adapter){
                        is MarketAdapter ->{
                            it.submitData(pagingData)
                        }
                    }
                }
            }
        }

        // After a 400 ms delay, the flag is read once from the first DataStore value. A true flag
        // skips the dialog entirely.
        viewLifecycleOwner.lifecycleScope.launch {
            // 延时弹出提醒
            delay(400.milliseconds)
            // 检查提示弹窗显示标记
            val preferencesFlow = App.appContext.getDataStore2().data
            val shareLauncherTipsKey = getString(R.string.share_agt_tips_key)
            // The same key string is passed as both arguments. Only a true result suppresses the
            // dialog, so null or false shows it.
            val booleans = TextUtils2.getPreference(shareLauncherTipsKey, shareLauncherTipsKey, preferencesFlow.first())
            if(booleans == true){
                // 该提醒弹窗已经显示
                return@launch
            }
            // 显示提醒弹窗

            val dialog = CustomDialog.build()
            dialog.setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_share_agt_tips_layout){

                    override fun onBind(p0: CustomDialog, p1: View) {
                        // The dialog box width is capped at 560 dp converted to pixels. The safe
                        // calls skip this when getDialogImpl returns null.
                        UiUtils.getDialogImpl(p0, p1)
                            ?.boxCustom?.setMaxWidth(SizeUtils.dp2px(560f))
                        // 设置确认按钮行为
                        Util.setThrottledClickWithInterval(p1.findViewById<View>(R.id.cancelButton),
                            viewLifecycleOwner.lifecycleScope, 500L) {
                                dialog.dismiss()
                            }
                    }
                })
                .setAlign(CustomDialog.ALIGN.CENTER)
                .setCancelable(false)
                .setMaskColor(requireContext().getThemeColor(R.attr.colorDialogMask))
                .show()
            // 更新偏好设置
            App.appContext.getDataStore2().edit{ pref ->
                val tipsKey = getString(R.string.share_agt_tips_key)
                // The flag is written right after show() rather than when the button is pressed.
                // The tips therefore count as seen even if they are never dismissed.
                pref[booleanPreferencesKey(tipsKey)] = true
            }
        }
    }

    /**
     * Looks a share up by its access id and opens its product page; the find button's dialog and
     * MarketClickHandler's access-id input both run it.
     */
    suspend fun findShareByAccessId(accessId: String) {
        // A non-empty tipsState marks a lookup in progress. The finally block resets it to empty
        // after both success and failure.
        baseViewModel.tipsState.value = getString(R.string.get_public_share_access_id_tips)
        try {
            // A null result becomes an exception carrying the access_id_error text, so it reaches
            // the same catch and error display as a failed request.
            val info = Client.getShareInfoByAccess(App.appContext, accessId)
                ?: throw RuntimeException(getString(R.string.access_id_error))

            withContext(Dispatchers.Main) {
                val controller = findNavController()
                val destination = controller.currentDestination
                // The app navigates only while the current destination is still marketFragment, so
                // a lookup that finishes after the user has left does not fire this fragment's
                // action from another screen.
                if (destination != null && destination.id == R.id.marketFragment) {
                    controller.navigate(
                        ActionMarketFragmentToMarketProductFragment(info.id, info.shareName))
                }
            }
        }catch (e:Exception){
            // Errors are shown on the main thread, whichever dispatcher the lookup ran on.
            withContext(Dispatchers.Main){
                UiUtils.showError(e)
            }
        }finally {
            baseViewModel.tipsState.value = ""
        }
    }
}
