/*
 * Shows a card's memory history in a draggable bottom dialog, as a list of rows built from the
 * card stored under the card id passed in as a navigation argument. The view model maps the
 * repository's observed card into display rows, and the dialog collects that flow while its view
 * is started, switching to the main thread for each UI update. A throttled button runs a separate
 * action, and applyMemoryRecordUpdate runs a blocking database call and shows a toast when it
 * reports one affected row.
 */
package club.miletor.android.filesystem.card

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import androidx.room.util.performBlocking
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.databinding.PopupCardMemoryRecordDialogBinding
import club.miletor.android.repository.CardRepository
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.Util
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import unnamed.CardMemoryRecordAction
import unnamed.IdQueryBlock
import unnamed.TemplateLoader
import unnamed.TextUtils2

/**
 * 卡片记忆记录bottomDialog
 */
@ExperimentalSerializationApi
class CardMemoryRecordDialog : BaseBottomDialogFragment<PopupCardMemoryRecordDialogBinding>() {

    /**
     * Created lazily on first access through the given factory and scoped to this fragment, so the
     * same instance is reused across configuration changes.
     */
    val viewModel: CardMemoryRecordViewModel by viewModels(factoryProducer = TemplateLoader(3))
    /**
     * Navigation arguments, read on the main thread by both the collector and
     * applyMemoryRecordUpdate.
     */
    private val newArgs: CardMemoryRecordDialogArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDraggable = true
        isDirty = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading state stays until the first emission reaches stopLoading below.
        binding!!.hintLayout.startLoading("")
        // Taps closer together than 500 ms are dropped, and the listener's coroutine ends with the
        // view lifecycle.
        Util.setThrottledClickWithInterval(
            binding!!.clearRecordButton,
            viewLifecycleOwner.lifecycleScope,
            500,
            CardMemoryRecordAction(this, 0)::invoke
        )
        // Only MemoryRecordDataView rows are registered, so every model assigned below must be of
        // that type.
        binding!!.recyclerView.linear().setup {
            addType<CardMemoryRecordViewModel.MemoryRecordDataView>(R.layout.popup_card_record_item)
        }

        /**
         * 接收卡片记忆改变记录并填入数据
         */
        lifecycleScope.launch(Dispatchers.IO) {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below, so an emission never touches a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val model = viewModel
                // Navigation arguments are read on the main thread, then work returns to the IO
                // context.
                val id = withContext(Dispatchers.Main) { newArgs.cardId }
                // Each change to the stored card emits a whole new list, which replaces the
                // adapter's models rather than being merged into them.
                model.getCardRecord(id).collect { data ->
                    withContext(Dispatchers.Main) {
                        // Passing null hides the hint, while an empty list, including the case of
                        // a missing card, shows the empty-record text.
                        binding!!.hintLayout.stopLoading(
                            if (data.isEmpty()) getString(R.string.card_Memory_record_empty)
                            else
                                null
                        )
                        binding!!.recyclerView.bindingAdapter.models = data
                    }
                }
            }

        }


    }

    /**
     * 按卡片 id 更新记忆记录，更新了一条时提示成功
     */
    suspend fun applyMemoryRecordUpdate() {
        val repository = viewModel.repository
        val id = withContext(Dispatchers.Main) {
            newArgs.cardId
        }
        // Runs IdQueryBlock against the DAO's Room database as a write inside a transaction,
        // blocking the calling coroutine's thread, and treats the result as a number.
        val count = performBlocking(
            (repository.dao as FmSystemDao_Impl).db,
            false,
            true,
            IdQueryBlock(id, 10)
        ) as Number
        // A toast is shown only when the result is exactly one, and any other count returns
        // silently.
        if (count.toInt() == 1) {
            withContext(Dispatchers.Main) {
                PopupDialogManage.showToast(getString(R.string.alter_profile_success))
            }
        }
    }


    /**
     * Turns the repository's observed card into display rows, with a null card mapping to an empty
     * list.
     */
    @ExperimentalSerializationApi
    class CardMemoryRecordViewModel(val repository: CardRepository) : ViewModel() {


        /**
         * One list row, where the creation row leaves the four trailing fields null.
         */
        data class MemoryRecordDataView(
            val memoryStageText: String,
            val createTime: String,
            val memoryState: Boolean?,
            val memoryStateIcon: Int?,
            val nextTimeDistance: String?,
            val memoryStageDistance: String?,
        )


        /**
         * 获取卡片记录
         */
        fun getCardRecord(id: Long) =
            repository.observeArticleById(id).map {
                /**
                 * The first row is always the creation row, followed by one row per memory record
                 * in stored order.
                 */
                it?.run {
                    val list = mutableListOf<MemoryRecordDataView>()
                    list.add(
                        MemoryRecordDataView(
                            TextUtils2.getAppString(R.string.card_item_memory_record_create),
                            /**
                             * 创建时间显示
                             */
                            TimeUtil.formatDateTime(this.createTime),
                            null, null, null, null
                        )
                    )

                    // Titles count from one, so index 0 uses the first-memory text and index 2 is
                    // formatted with "3".
                    memoryRecord.forEachIndexed { index, data ->
                        val title = if (index == 0)
                            App.appContext.getString(R.string.card_item_memory_record_first_memory)
                        else
                            App.appContext.getString(
                                R.string.card_item_memory_record_memory_item,
                                (index + 1).toString()
                            )
                        // Only the second part of the pair from toElapsedUnit is shown.
                        val elapsed = TimeUtil.toElapsedUnit(data.memoryNextTimeDistance.toLong()).second
                        val w = when (data.state) {
                            true -> App.appContext.getString(R.string.card_item_memory_record_state_remember)
                            false -> App.appContext.getString(R.string.card_item_memory_record_state_forget)
                            null -> App.appContext.getString(R.string.card_item_memory_record_state_other)
                        }

                        // The line reads as the state label, then " + ", then the elapsed text.
                        val nd =
                            w + " + " + elapsed


                        // Values from -6 to 0 map to fixed labels, and any other value, such as 4,
                        // is formatted into memory_Level as "4".
                        val s = when (data.startMemoryEnd) {
                            -6 -> App.appContext.getString(R.string.card_item_memory_record_memo_level)
                            -5 -> App.appContext.getString(R.string.card_item_memory_record_memo_state)
                            -4 -> App.appContext.getString(R.string.card_item_memory_record_memo_time)
                            -3 -> App.appContext.getString(R.string.card_item_memory_record_assist)
                            -2 -> App.appContext.getString(R.string.card_item_memory_record_archive)
                            -1 -> App.appContext.getString(R.string.card_item_memory_record_complete)
                            0 -> App.appContext.getString(R.string.card_item_memory_record_new)

                            else -> App.appContext.getString(R.string.memory_Level, data.startMemoryEnd.toString())
                        }


                        // Uses the same table as above, applied to startMemoryState.
                        val e = when (data.startMemoryState) {
                            -6 -> App.appContext.getString(R.string.card_item_memory_record_memo_level)
                            -5 -> App.appContext.getString(R.string.card_item_memory_record_memo_state)
                            -4 -> App.appContext.getString(R.string.card_item_memory_record_memo_time)
                            -3 -> App.appContext.getString(R.string.card_item_memory_record_assist)
                            -2 -> App.appContext.getString(R.string.card_item_memory_record_archive)
                            -1 -> App.appContext.getString(R.string.card_item_memory_record_complete)
                            0 -> App.appContext.getString(R.string.card_item_memory_record_new)
                            else -> App.appContext.getString(R.string.memory_Level, data.startMemoryState.toString())
                        }


                        // The stage text is the startMemoryEnd label, then "→", then the
                        // startMemoryState label, and the icon follows the same three-way state
                        // split as the label.
                        list.add(
                            MemoryRecordDataView(
                                title,
                                TimeUtil.formatDateTime(data.time),
                                data.state,
                                when (data.state) {
                                    true -> R.drawable.ic_remember_card_32dp
                                    false -> R.drawable.ic_forget_card_32dp
                                    null -> R.drawable.ic_other_card_32dp
                                },
                                nd,
                                s + "→" + e
                            )
                        )

                    }
                    // The list is returned as the result of run, and the elvis operator covers
                    // only a null card.
                    list
                } ?: mutableListOf()
            }

    }


}
