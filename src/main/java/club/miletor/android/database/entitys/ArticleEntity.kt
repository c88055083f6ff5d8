/*
 * Flashcard record holding its content, group and order, display flags, memory scheduling state,
 * annotations and timestamps, with id and times filled from App and TimeUtil when not given.
 * memoryStateText turns memoryStage and memoryNextTime into a localized label. It checks the
 * archive and complete subtypes first, then the pause bit, then isNewCard, then the remembering
 * cases, and throws DefineRuntimeException for anything left. isNewCard is shared by that label
 * and callers, and needsReset reports whether memory records remain to clear.
 */
package club.miletor.android.database.entitys

import club.miletor.android.blocks.blocktypes.InterfaceBlockType

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.utils.DefineRuntimeException
import club.miletor.android.utils.TimeUtil
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * 抽认卡
 */
@ExperimentalSerializationApi
data class ArticleEntity(
    val id: Long = App.nextId(),
    val articleJson: List<InterfaceBlockType>? = null, // 卡片内容
    val articleName: String? = null, // 卡片标题
    val articleCover: String = "", // 封面
    val articleBackTips: BackTipsData = BackTipsData(), // 卡牌背面
    val articleText: String? = null, // 正面
    val articleImage: String = "", // 图片
    val articleAudio: String = "", // 音频
    val fixedPointCard: String = "", // 固定点卡片
    val groupId: Long,      // 所属分组ID
    val order: Int,                  // 排序
    val isStar: Boolean = false,               // 是否被收藏
    val isRapidAccess: Boolean = false,             // 是否快速访问
    val isTop: Boolean = false, // 是否置顶
    val isBlur: Boolean = false, // 是否模糊
    val memoryStage: CardMemoryStage = CardMemoryStage.NewCardMemory(false),
    val memoryNextTime: Long? = null, // 下次复习时间
    val memoryIsAssist: Boolean = false, // 是否辅助回想法
    val memoryRecord: List<MemoryRecordData> = emptyList(), // 记忆记录
    val annotation: List<AnnotationData> = emptyList(), // 注释
    val exclMaskColor:Set<Int> = emptySet(), // 排除的遮罩颜色
    val isTest: Boolean = false, // 是否开启测试
    val createTime: Long = TimeUtil.currentTimeMillis(),  // 创建时间
    val updateTime: Long = TimeUtil.currentTimeMillis()  // 更新时间
) {
    // 记忆状态文本
    @get:Throws(DefineRuntimeException::class)
    val memoryStateText: String
        get() {
            // 使用 when 表达式匹配 sealed class 的子类
            return when (memoryStage) {
                is CardMemoryStage.CardMemoryArchive -> {
                    // The subtype is checked before any stage bits, so an archived card gets this
                    // label even if its stage has the pause bit set.
                    App.appContext.getString(R.string.memory_state_archive)
                }
                is CardMemoryStage.CardMemoryComplete -> {
                    // Same as archive: completion wins over the pause bit and memoryNextTime.
                    App.appContext.getString(R.string.memory_state_complete)
                }
                else -> {
                    // 处理其他情况（包括 NewCardMemory, CardRemembering 等）
                    when {
                        // 1. 暂停记忆（0x40000000 为暂停标志位）
                        memoryStage.stage >= 0 && (memoryStage.stage and 0x40000000) > 0 -> {
                            // The stage >= 0 guard keeps negative stages from counting as paused.
                            // For example 0x40000001 yields pause, while -1 (which has that bit
                            // set) does not. This check runs before the new-card one, so a paused
                            // NewCardMemory reads as paused.
                            App.appContext.getString(R.string.memory_state_pause)
                        }
                        // 2. 新卡
                        isNewCard -> {
                            // True only for an unpaused NewCardMemory with no memoryNextTime.
                            App.appContext.getString(R.string.memory_state_new_card)
                        }
                        // 3. CardRemembering 且未被暂停时
                        memoryStage is CardMemoryStage.CardRemembering &&
                        (memoryStage.stage < 0 || (memoryStage.stage and 0x40000000) <= 0) -> {
                            // Any CardRemembering reaching here is unpaused, and gets this label
                            // whatever memoryNextTime holds.
                            App.appContext.getString(R.string.memory_state_memory)
                        }

                        // 4. 有下次记忆时间的新卡状态
                        memoryStage is CardMemoryStage.NewCardMemory &&
                        memoryNextTime != null -> {
                            // An unpaused NewCardMemory with a next time shares the memorizing
                            // label. A NewCardMemory therefore never reaches the throw; only other
                            // subtypes can.
                            App.appContext.getString(R.string.memory_state_memory)
                        }

                        // 5. 其余状态视为错误
                        else -> throw DefineRuntimeException(App.appContext.getString(R.string.memory_state_error))
                    }
                }
            }
        }

    /**
     * For example, NewCardMemory(stage 0) with a null next time is new, and setting memoryNextTime
     * makes it false.
     */
    val isNewCard: Boolean
        get() = memoryStage is CardMemoryStage.NewCardMemory &&
                memoryNextTime == null &&
                !(memoryStage.stage >= 0 && (memoryStage.stage and 0x40000000) > 0)

    /** A card put back among the new cards still holds a memory record to clear. */
    fun needsReset(): Boolean = memoryRecord.isNotEmpty()
}
