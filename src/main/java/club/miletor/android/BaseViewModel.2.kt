package club.miletor.android

import android.view.View
import android.widget.CheckBox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import club.miletor.android.database.entitys.CardMemoryLogEntity
import club.miletor.android.database.entitys.MemoryLogState
import club.miletor.android.database.entitys.TemporaryCardState
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.Util

import com.blankj.utilcode.util.SizeUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView

import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

import unnamed.UiUtils

abstract class BaseViewModel : ViewModel() {

    // 返回三个Boolean值：标记元素、加粗、下划线是否选中
    suspend fun selectMarkFormatDialog(): Triple<Boolean, Boolean, Boolean> = withContext(Dispatchers.Main) {
        // The dialog is built and shown on the main thread.
        suspendCancellableCoroutine { continuation ->
            var dialog: CustomDialog? = null

            val bindView = object : OnBindView<CustomDialog>(R.layout.dialog_import_word_mark_select) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val fsUtilsE = UiUtils.getDialogImpl(dialog, v)
                    fsUtilsE?.boxCustom?.setMaxWidth(SizeUtils.dp2px(560f))

                    // 设置默认选中状态
                    v.findViewById<CheckBox>(R.id.checkbox_highlight).isChecked = true
                    v.findViewById<CheckBox>(R.id.checkbox_bold).isChecked = true
                    v.findViewById<CheckBox>(R.id.checkbox_underline).isChecked = true

                    // 使用带间隔的防抖处理
                    Util.setThrottledClickWithInterval(
                        v.findViewById<View>(R.id.replaceButton),
                        dialog.lifecycleScope,
                        500L
                    ) {
                        // 获取各选项的选中状态
                        val markElement = v.findViewById<CheckBox>(R.id.checkbox_highlight).isChecked
                        val bold = v.findViewById<CheckBox>(R.id.checkbox_bold).isChecked
                        val underline = v.findViewById<CheckBox>(R.id.checkbox_underline).isChecked

                        // Both the button and onDismiss try to resume, and resuming twice throws.
                        // After the button resumes, the dismiss that follows finds the
                        // continuation inactive.
                        if (continuation.isActive) {
                            continuation.resume(Triple(markElement, bold, underline))
                        }
                        dialog.dismiss()
                    }
                }
            }

            val callback = object : DialogLifecycleCallback<CustomDialog>() {
                override fun onDismiss(dismissedDialog: CustomDialog?) {
                    super.onDismiss(dismissedDialog)
                    // Reached only when the dialog closes without the button, e.g. on coroutine
                    // cancellation, so the caller gets all false.
                    if (continuation.isActive) {
                        // 取消时返回三个false
                        continuation.resume(Triple(false, false, false))
                    }
                    dialog = null
                }
            }

            val customDialog = CustomDialog.build()
            customDialog.setCustomView(bindView)
            customDialog.setAlign(CustomDialog.ALIGN.CENTER)
            // Back and outside taps do not close the dialog, so only the button or cancellation
            // ends it.
            customDialog.setCancelable(false)
            customDialog.setMaskColor(getThemeColor(App.getCurrentActivity(), R.attr.colorDialogMask))
            customDialog.setDialogLifecycleCallback(callback)
            dialog = customDialog

            customDialog.show()

            // Cancelling the caller closes the dialog too. onDismiss then skips the resume because
            // the continuation is no longer active.
            continuation.invokeOnCancellation {
                dialog?.dismiss()
                dialog = null
            }
        }
    }

    fun setMemoryLogEndTime(endTime: Long, endState: MemoryLogState) {
        viewModelScope.launch(Dispatchers.IO) {
            val memoryLog = getMemoryLogFlow().value
            // Nothing is logged unless both startTime and type are set.
            memoryLog.startTime?.let { startTime ->
                memoryLog.type?.let { type ->
                    val createTime = TimeUtil.now()
                    val updateTime = TimeUtil.now()
                    cardRepository.insertMemoryLog(
                        CardMemoryLogEntity(0L, endTime, startTime, type, endState, createTime, updateTime)
                    )
                }
            }
        }
    }

    fun setTestCardEndTime(id: Long, mtState: TemporaryCardState) {
        viewModelScope.launch(Dispatchers.IO) {
            tempMemoryCardRepository.let {
                val cardId = getMemoryLogFlow().value.cardId
                // 只结束当前记忆日志对应的卡片
                if (cardId != null && cardId == id) {
                    val startTime: Long? = getMemoryLogFlow().value.startTime
                    it.stopLearning(
                        id = id,
                        learningStartTime = startTime ?: System.currentTimeMillis(),
                        state = mtState,
                        endTime = System.currentTimeMillis()
                    )
                }
            }
        }
    }

    // 每秒发送当前阶段（true 测试中，false 休息中）及剩余毫秒数
    protected val testTimeFlow: Flow<Pair<Boolean?, Long?>> = channelFlow {

        val state = testTimeState

        var isActive = true
        while (isActive) {
            val currentInfo = state.value
            if (currentInfo.testStartTime != null) {

                // interval is in minutes. With interval 25 and 10 minutes elapsed: 25 * 60000 -
                // 600000 = 900000 ms left.
                val remainTime = currentInfo.interval * 60000 - (TimeUtil.now() - currentInfo.testStartTime!!)
                if (remainTime <= 0) {
                    // The test phase ended, so the rest phase starts now. continue re-reads the
                    // state without waiting, so the next value sent is the rest countdown.
                    state.value = currentInfo.copy(testStartTime = null, testPauseTime = TimeUtil.now())
                    continue
                }
                trySend(Pair(true, remainTime))
            } else if (currentInfo.testPauseTime != null) {
                val remainTime = currentInfo.restTime * 60000 - (TimeUtil.now() - currentInfo.testPauseTime!!)
                if (remainTime <= 0) {
                    // Rest is over, so a new test phase starts now, again without the one-second
                    // wait.
                    state.value = currentInfo.copy(testStartTime = TimeUtil.now(), testPauseTime = null)
                    continue
                }
                trySend(Pair(false, remainTime))
            } else trySend(Pair(null, null))

            delay(1000.milliseconds)
        }
        awaitClose { isActive = false }
    }

    protected fun updateDoodleData(doodles: List<InterfaceDoodleItem>) {
        viewModelScope.launch {
            // copy keeps the other doodle fields, such as expansionRatio.
            doodleFlow.emit(doodleFlow.value.copy(doodles = doodles))
        }
    }

    fun updateDoodleRatio(ratio: Float) {
        viewModelScope.launch {
            doodleFlow.emit(doodleFlow.value.copy(expansionRatio = ratio))
        }
    }

}
