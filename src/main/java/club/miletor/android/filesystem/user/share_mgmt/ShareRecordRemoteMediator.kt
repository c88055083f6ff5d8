/*
 * Fetches the user's own shares from the server 20 at a time and stores each page through the
 * repository. Paging then reads the stored rows. A refresh starts with cursor -1. Each append
 * passes the id of the last loaded item. Loading backwards is never done.
 */
package club.miletor.android.filesystem.user.share_mgmt

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import club.miletor.android.App
import club.miletor.android.Client
import club.miletor.android.database.entitys.MarketItemEntity
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.toMarketItemEntities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds

/**
 * 这是查询个人发布页
 */

@OptIn(ExperimentalPagingApi::class)
class ShareRecordRemoteMediator(
    private val repository: FmSystemRepository
) : RemoteMediator<Int, MarketItemEntity>() {
    /**
     * Set only for this instance, so the 100 ms delay happens only after its first successful
     * save.
     */
    private var firstLoad = true
    override suspend fun initialize(): InitializeAction =
        InitializeAction.LAUNCH_INITIAL_REFRESH

    override suspend fun load(loadType: LoadType, state: PagingState<Int, MarketItemEntity>): MediatorResult = try {
        val page = when(loadType){
            LoadType.REFRESH -> null
            LoadType.PREPEND -> return MediatorResult.Success(true)
            // With no items loaded there is no cursor, so append reports that the end has been
            // reached.
            LoadType.APPEND -> state.lastItemOrNull()?.id ?: return MediatorResult.Success(true)
        }

        // A null page (refresh) is sent as -1.
        val cardList = Client.getUserShareData(page ?:-1,20,App.appContext).toMarketItemEntities()
        withContext(Dispatchers.IO) {
            //储存方法
            repository.saveCardOrder(cardList, loadType == LoadType.REFRESH)
            if (firstLoad){
                firstLoad = false
                delay(100.milliseconds)
            }
        }
        // An empty page marks the end of pagination. A full or partial page lets paging ask for
        // another append.
        return MediatorResult.Success(cardList.isEmpty())
    } catch (e: Exception) {
        // Any failure, from the network or the save, becomes a paging error state instead of a
        // crash.
        MediatorResult.Error(e)
    }
}
