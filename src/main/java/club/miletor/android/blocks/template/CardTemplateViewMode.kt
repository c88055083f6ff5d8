/*
 * Turns a search query into the list of template cards the screen shows, and also carries one-off
 * navigation events and star toggles for that screen. Each query change passes through
 * distinctUntilChangedBy, and flatMapLatest then switches to either the full template list or a
 * trimmed-query search from the repository, dropping the previous subscription. Each entity list
 * is mapped to CardBuildData with fixed text sizes and empty tips. When an unfiltered result is
 * empty, two built-in sample cards are shown instead. The mapping runs on the IO dispatcher, and
 * conflate hands a slow collector only the newest list.
 */
package club.miletor.android.blocks.template

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import club.miletor.android.R
import club.miletor.android.database.entitys.BackTipsData
import club.miletor.android.database.entitys.CardTextSize
import club.miletor.android.repository.TemplateRepository
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.CardDesMode
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

class CardTemplateViewMode(private val repository: TemplateRepository) : ViewModel() {
    /**
     * Values sent through the navigation event channel.
     */
    enum class TemplateUseState {
        NONE,
        SIMPLE,
        COMPLEX
    }

    var pairState = Pair(false, "")



    /**
     * Built on first access only, so the string resources are read when the fallback is first
     * needed; both samples use cardId 0.
     */
    val emptyTemplates by lazy {
        listOf(
            CardBuildData(
                cardId = 0,
                title = "简单卡片",
                coverImagePath = "",
                content = "简单卡片的展示样式.\n\n简单卡片, 是程序提供给用户使用的, 可以很快把视频片段, 音频片段以及宿主内容包装成卡片的快速入手的方式. \n(点击使用浏览卡片详情)",
                contentSize = CardTextSize.NORMAL.size.toFloat(),
                tipsData = BackTipsData(),
                tipSize = CardTextSize.NORMAL.size.toFloat(),
                leftIcon = R.drawable.card_left_default,
                leftText = StringUtils.getString(R.string.default_template_name),
                isStar = false,
                isSelect = false,
                isShow = true,
                isTop = false,
                isBackAudioPlay = false,
                cardDesMode = CardDesMode.NORMAL
            ),
            CardBuildData(
                cardId = 0,
                title = "复杂卡片",
                coverImagePath = "",
                content = "复杂卡片的展示样式.\n\n复杂卡片, 是程序提供给用户制作的, 可以很灵活的创建任何效果的卡片. 可以用于制作任何你想要的知识卡片的模板. \n(点击使用浏览卡片详情)",
                contentSize = CardTextSize.NORMAL.size.toFloat(),
                tipsData = BackTipsData(),
                tipSize = CardTextSize.NORMAL.size.toFloat(),
                leftIcon = R.drawable.card_left_default,
                leftText = StringUtils.getString(R.string.default_template_name),
                isStar = false,
                isSelect = false,
                isShow = true,
                isTop = false,
                isBackAudioPlay = false,
                cardDesMode = CardDesMode.NORMAL
            )
        )
    }

    /**
     * BUFFERED lets send return without waiting for a collector until the buffer fills, so an
     * event sent while the screen is not collecting is kept rather than lost.
     */
    private val navigateUpChannel = Channel<TemplateUseState>(Channel.BUFFERED)

    /**
     * receiveAsFlow delivers each event to a single collector, so two collectors split the events
     * between them instead of both getting every one.
     */
    val navigateUpEvents: Flow<TemplateUseState> = navigateUpChannel.receiveAsFlow()


    // 触发事件
    fun requestNavigateUp(state: TemplateUseState) {
        // send can suspend when the buffer is full, so it runs in viewModelScope and is cancelled
        // when the ViewModel is cleared.
        viewModelScope.launch {
            navigateUpChannel.send(state)
        }
    }


    // 定义搜索查询流
    val searchQuery = MutableStateFlow("")

    // 转换为数据模型流
    val templatePagingData: Flow<List<CardBuildData>> = searchQuery
        .distinctUntilChangedBy { it }
        .flatMapLatest { query->
            val flow = if (query.trim().isEmpty()) {
                // A blank query such as "  " trims to empty and lands here, listing every
                // template.
                repository.getAllTemplates()
            } else {
                repository.searchTemplates(query.trim())
            }
            flow.map { entities ->
                val result = entities.map { entity ->
                    val contentSize = CardTextSize.NORMAL.size.toFloat()
                    val tipsData = BackTipsData()
                    val tipSize = CardTextSize.NORMAL.size.toFloat()
                    // An empty tagIdentifier marks the template as simple; any other value marks
                    // it as complex.
                    val leftText = if (entity.tagIdentifier.isEmpty()) {
                        StringUtils.getString(R.string.template_type_simple)
                    } else {
                        StringUtils.getString(R.string.template_type_complex)
                    }
                    val coverImagePath = entity.coverImageName
                    // imagePrefix receives the untrimmed query, while the repository search
                    // received the trimmed one.
                    CardBuildData(
                        cardId = entity.id,
                        title = entity.name,
                        coverImagePath = coverImagePath,
                        content = entity.displayText,
                        contentSize = contentSize,
                        tipsData = tipsData,
                        tipSize = tipSize,
                        leftIcon = R.drawable.template_type_card_left_icon,
                        leftText = leftText,
                        isStar = entity.isStarred,
                        isSelect = false,
                        isShow = true,
                        isTop = false,
                        imagePrefix = query
                    )
                }
                // 如果结果为空且没有搜索关键字，使用默认模板
                if (result.isEmpty() && query.isEmpty()) {
                    // This fallback checks the raw query, so "  " with no templates yields an
                    // empty list, while "" yields the two samples.
                    emptyTemplates
                } else {
                    result
                }
            }
        }
        .flowOn(Dispatchers.IO)
        .conflate()

    // 更新模板的收藏状态
    fun onStarClicked(templateId: Long) {
        // Runs in viewModelScope, so a toggle still in progress is cancelled if the ViewModel is
        // cleared.
        viewModelScope.launch {
            repository.toggleStarStatus(templateId)
        }
    }

}
