/*
 * Exposes market paging data driven by a keyword flow. Each keyword builds a pager whose mediator
 * fills the repository and whose source reads the repository back, cached in viewModelScope.
 */
package club.miletor.android.filesystem.market

import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import club.miletor.android.database.entitys.MarketItemEntity
import club.miletor.android.repository.FmSystemRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * 市场页面的 ViewModel。按关键字提供市场卡包的分页数据。
 */
class MarketViewModel(val repository: FmSystemRepository) :
    androidx.lifecycle.ViewModel() {
    /**
     * Starts as the empty keyword, and setting its value chooses the keyword the next pager uses.
     */
    val lazyMarketData by lazy {
        MutableStateFlow("")
    }

    // 关键字变化时重新创建分页流，旧的分页流随之取消
    @OptIn(ExperimentalCoroutinesApi::class, ExperimentalPagingApi::class)
    fun getMarketData(): Flow<PagingData<MarketItemEntity>> =
        lazyMarketData.flatMapLatest { keyword ->
            Pager(
                PagingConfig(pageSize = 20, prefetchDistance = 20, enablePlaceholders = false, initialLoadSize = 60),
                remoteMediator = MarketRemoteMediator(keyword, repository),
            ) {
                // The source is built from the local query alone and takes no keyword, so it shows
                // whatever the mediator has stored.
                repository.queryMarketList()
            }.flow.cachedIn(viewModelScope)
        }
}
