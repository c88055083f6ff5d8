/*
 * Renders each emitted memory-and-mode pair onto the details fragment's binding. The Boolean? mode
 * picks one of three setups. Null locks the screen and shows the unchangeable hint, false shows an
 * edit button, and true enables editing and shows a save button. After that, the text fields are
 * refilled. The time list is then rebuilt: drag is allowed only in edit mode, a header and a
 * footer item are added, and the result replaces the adapter's models.
 */
package club.miletor.android.filesystem.memory

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import club.miletor.android.R
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.database.entitys.MemoryTimeData
import club.miletor.android.database.entitys.summarize
import club.miletor.android.filesystem.memory.peermemory.PeerMemoryOne
import club.miletor.android.utils.Util
import com.drake.brv.utils.bindingAdapter
import com.google.android.material.button.MaterialButton
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import unnamed.MemoryDetailsClickListener
import unnamed.TaggedLambda

class MemoryDetailsCollector(
    scope: CoroutineScope,
    private val fragment: MemoryDetailsFragment
) : FlowCollector<Pair<CustomMemoryEntity, Boolean?>> {

    override suspend fun emit(value: Pair<CustomMemoryEntity, Boolean?>) {
        EmptyCoroutineContext.ensureActive()
        val (memory, statement) = value
        with(fragment.binding) {
            val customMemoryRV = customMemoryRV
            val saveButton = saveButton
            val settingButton = settingButton
            val memoryNameButton = memoryNameButton
            val introButton = introButton
            val peerMemory = peerMemory
            val peerMemoryText = peerMemoryText
            val unchangeableHint = unchangeableHint
            val assistTimeMax = assistTimeMax
            val assistTimeMin = assistTimeMin
            val peerMemoryIntro = peerMemoryIntro
            val assistTime = assistTime

            val memoryNameText = memory.memoryName
            val customMemoryModel = memory.customMemoryModel
            val peerMemoryState = memory.peerMemory

            // This check reads the view model's current state, not the memory in this emission.
            if (((fragment.memoryViewModel.stateFlow.value.first.peerMemory) is PeerMemoryOne)) {
                // 如果是 PeerMemoryOne 类型,则隐藏对应关联记忆、辅助记忆的时间
                peerMemoryText.visibility = View.GONE
                assistTime.visibility = View.GONE
            } else {
                assistTime.visibility = View.VISIBLE
                peerMemoryText.visibility = View.VISIBLE
            }
            // Null means unchangeable, false means read-only and true means editing.
            when (statement) {
                // 不可修改
                null -> {
                    settingButton.visibility = View.VISIBLE
                    saveButton.visibility = View.GONE
                    unchangeableHint.visibility = View.VISIBLE

                    // Disabling the buttons, clearing the intro's listener and making the
                    // assist-time buttons INVISIBLE stop editing. INVISIBLE keeps their layout
                    // space, so views around them do not move between modes.
                    memoryNameButton.isEnabled = false
                    introButton.isEnabled = false
                    peerMemoryIntro.setOnClickListener(null)
                    peerMemory.isEnabled = false
                    assistTimeMin.visibility = View.INVISIBLE
                    assistTimeMax.visibility = View.INVISIBLE
                }

                // 只读
                false -> {
                    settingButton.visibility = View.VISIBLE
                    unchangeableHint.visibility = View.GONE
                    (saveButton as MaterialButton).run {
                        visibility = View.VISIBLE
                        setIconResource(R.drawable.edit_icon)
                        // In read-only mode the button shows an edit icon and uses
                        // MemoryDetailsClickListener with action 4.
                        setOnClickListener(MemoryDetailsClickListener(fragment, 4))
                    }

                    memoryNameButton.isEnabled = false
                    introButton.isEnabled = false
                    peerMemoryIntro.setOnClickListener(null)
                    peerMemory.isEnabled = false
                    assistTimeMin.visibility = View.INVISIBLE
                    assistTimeMax.visibility = View.INVISIBLE
                }
                // 编辑
                true -> {
                    unchangeableHint.visibility = View.GONE
                    settingButton.visibility = View.GONE
                    (saveButton as MaterialButton).run {
                        visibility = View.VISIBLE
                        setIconResource(R.drawable.save_icon)
                        // The same button becomes a save button, and MemoryModeClickListener
                        // receives the button itself.
                        setOnClickListener(MemoryModeClickListener(fragment, this))
                    }
                    fragment.run {
                        val memoryInputName = binding.memoryName
                        memoryNameButton.isEnabled = true
                        // The name and intro buttons use a 500 ms throttle scoped to the
                        // fragment's view lifecycle, not to the fragment.
                        Util.setThrottledClickWithInterval(
                            memoryNameButton, viewLifecycleOwner.lifecycleScope, 500L,
                            TaggedLambda(fragment, memoryInputName, 10)::invoke
                        )

                        introButton.isEnabled = true
                        Util.setThrottledClickWithInterval(
                            introButton, viewLifecycleOwner.lifecycleScope, 500L,
                            TaggedLambda(fragment, binding, 8)::invoke
                        )

                        peerMemory.isEnabled = true
                        // The peer memory button and the two assist-time buttons share
                        // MemoryDetailsClickListener, with actions 1, 2 and 3.
                        peerMemory.setOnClickListener(MemoryDetailsClickListener(fragment, 1))
                        assistTimeMin.visibility = View.VISIBLE
                        assistTimeMin.setOnClickListener(MemoryDetailsClickListener(fragment, 2))
                        assistTimeMax.visibility = View.VISIBLE
                        assistTimeMax.setOnClickListener(MemoryDetailsClickListener(fragment, 3))
                    }
                }
            }

            // 显示文本
            memoryName.text = memoryNameText.ifEmpty {
                fragment.getString(R.string.memory_empty_name)
            }

            // The total-time string is formatted with the item count, and the second value of
            // summarize() is appended to it. For example, three items put "3" into the format.
            memoryInfo.text =
                fragment.getString(R.string.memory_manage_total_time, customMemoryModel.size.toString()) +
                        customMemoryModel.summarize().second

            memoryIntro.text = memory.memoryIntro.ifEmpty {
                fragment.getString(R.string.memory_intro_empty)
            }
            peerMemoryName.text = peerMemoryState.peerMemoryName

            peerMemoryIntro.text = peerMemoryState.intro

            assistTimeMin.text = "+ " + CustomMemoryEntity.formatDuration(memory.assistTimeMin)
            assistTimeMax.text = "+ " + CustomMemoryEntity.formatDuration(memory.assistTimeMax)

            // 设置每项的拖动方向，添加头尾元素后刷新列表
            val list = customMemoryModel.toMutableList()
            list.onEachIndexed { index, _ ->
                list[index].itemOrientationDrag = when (statement) {
                    true -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    else -> 0
                }
            }

            // A header item goes at index 0 and a footer at the end. Their middle argument is 1 in
            // edit mode and 2 otherwise. Because of the header, adapter positions are one ahead of
            // the model indexes.
            list.add(0, MemoryTimeData(0, when (statement) {
                true -> 1L
                false -> 2L
                else -> 2L
            }, 0))

            list.add(MemoryTimeData(0, when (statement) {
                true -> 1L
                false -> 2L
                else -> 2L
            }, 0))

            // Assigning models replaces the whole adapter list with the header, the items and the
            // footer.
            customMemoryRV.bindingAdapter.models = list
        }
    }
}
