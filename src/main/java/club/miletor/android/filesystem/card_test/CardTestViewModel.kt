/*
 * Holds the card-test screen's state: a paged list of card bags, each with a card count and a flag
 * for whether it is selected for a test, plus a mutable TestPara with the test settings. Extension
 * functions in this package read and write that state through the repositories exposed as
 * constructor properties. Building the ViewModel first clears the multi-selection table, and page
 * mapping waits for that clear, so a new screen starts with no bags selected.
 */
package club.miletor.android.filesystem.card_test

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.map
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.repository.CardRepository
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.repository.MultipleCardRepository
import club.miletor.android.repository.TempMemoryCardRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import unnamed.SwitchingThunk

/**
 * The repositories are public vals so the package's extension functions, such as startTest and
 * changeMultiSelTestCardBagId, can call them.
 */
@ExperimentalSerializationApi
class CardTestViewModel(
    val cardRepository: CardRepository,
    val fmSystemRepository: FmSystemRepository,
    val multipleCardRepository: MultipleCardRepository,
    val tempMemoryCardRepository: TempMemoryCardRepository
) : ViewModel() {
    /**
     * Each emitted row pairs a DocManagementEntity's id and name with two repository lookups, and
     * the pages are cached in viewModelScope so a new collector reuses them rather than reloading.
     */
    val cardBagWithTest: Flow<PagingData<CardBagWithTest>>

    // 创建一个新的 StateFlow 用于存储 TestPara
    val testParaState: MutableStateFlow<TestPara>

    /**
     * Starts at 0 and is set in init before the PagingConfig reads it.
     */
    private var pageSize = 0

    /**
     * The clear runs on IO and each page load waits for it, so it is ordered before the first
     * page's selected lookups.
     */
    init {
        val clearJob = viewModelScope.launch(Dispatchers.IO) {
        // 清空多选数据
            multipleCardRepository.clearCards() }

        // With 20, a page holds 20 items, a load is triggered 20 items from an edge, and at most
        // 80 items are kept in memory.
        pageSize = 20
        testParaState = MutableStateFlow(TestPara())
        // The factory lambda runs for each new PagingSource the Pager needs, building it through
        // SwitchingThunk.
        val pagingSource: Pager<Int, DocManagementEntity> = Pager(
            PagingConfig( // 步长
                pageSize = pageSize,
                // 预取位置离开边缘的距离多远时会触发加载（以项目为单位）
                prefetchDistance = pageSize,
                // 设置加载项数的限制
                maxSize = pageSize * 4
            )
        ) { SwitchingThunk<PagingSource<Int, DocManagementEntity>>(this, 10).invoke() }
        cardBagWithTest = pagingSource
            .flow
            .map { pagingData ->
            clearJob.join()
            // 一步一步解开"嵌套"的 PagingData ,将每一部分转换成需要的类型
            pagingData.map { fmsSystem ->
            // 使用withContext切换到IO调度器执行仓库方法
                val cardCount: Int = withContext(Dispatchers.IO) {
                    // The count comes from the repository with the flag argument true, so it may
                    // differ from the total number of cards in the bag.
                    fmSystemRepository.countCardsByFlag(fmsSystem.id, true)
                }
                val isSelected: Boolean = withContext(Dispatchers.IO) {
                    // A bag counts as selected when the multi-selection table has a row with its
                    // id, which changeMultiSelTestCardBagId inserts.
                    multipleCardRepository.getCardById(fmsSystem.id) != null
                }
                CardBagWithTest(
                    cardBagId = fmsSystem.id,
                    cardBagName = fmsSystem.name,
                    cardCount = cardCount,
                    selected = isSelected
                )
            }
        }
            .cachedIn(viewModelScope) // 缓存数据
    }
}
