/*
 * Fetches market pages from the server by keyword and writes them into the local repository that
 * the pager reads from. Paging is keyed by the id of the last loaded item, with 20 items per
 * request. Prepend loads are never fetched, and every thrown exception is turned into an Error
 * result.
 */
package club.miletor.android.filesystem.market

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import club.miletor.android.App
import club.miletor.android.Client
import club.miletor.android.database.entitys.MarketItemEntity
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.toMarketItemEntities
import coil3.network.HttpException
import kotlinx.coroutines.delay
import java.io.IOException

/**
 * 市场分页适配器。把远端市场卡包数据写入本地缓存，并控制首次加载补偿逻辑。
 */
@OptIn(ExperimentalPagingApi::class)
class MarketRemoteMediator(
    val keyword: String,
    val repository: FmSystemRepository
) : RemoteMediator<Int, MarketItemEntity>() {
    /**
     * Stays true until the first save made by this instance, so the short wait happens only once.
     */
    var firstLoad = true

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, MarketItemEntity>,
    ): androidx.paging.RemoteMediator.MediatorResult {
        try {
            val endOfPaging = state
            return when (loadType) {
                // A refresh has no key, so -1 is sent in the request instead.
                LoadType.REFRESH -> null
                LoadType.PREPEND -> return androidx.paging.RemoteMediator.MediatorResult.Success(true)
                LoadType.APPEND -> {
                    // An append sends the last loaded item's id as the key; for example, a last id
                    // of 57 requests 20 items with key 57. With no items loaded, paging is
                    // reported as finished.
                    endOfPaging.lastItemOrNull()?.id ?: return androidx.paging.RemoteMediator.MediatorResult.Success(true)
                }
            }.let {
                // 从服务器请求市场数据
                val itemList = Client.instance.getMarketData(keyword, it ?: -1L, 20, App.appContext).toMarketItemEntities()
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                    // The flag is true only for a refresh load and false for appends.
                    repository.saveCardOrder(
                        itemList as ArrayList<MarketItemEntity>, loadType == LoadType.REFRESH
                    )
                    if (firstLoad) {
                        firstLoad = false
                        delay(100)
                    }
                }
                // An empty page ends paging, while any non-empty page lets further appends run.
                androidx.paging.RemoteMediator.MediatorResult.Success(itemList.isEmpty())
            }
        } catch (e: HttpException) {
            return androidx.paging.RemoteMediator.MediatorResult.Error(e)
        } catch (e: IOException) {
            return androidx.paging.RemoteMediator.MediatorResult.Error(e)
        } catch (e: Exception) {
            return androidx.paging.RemoteMediator.MediatorResult.Error(e)
        }
    }

}
