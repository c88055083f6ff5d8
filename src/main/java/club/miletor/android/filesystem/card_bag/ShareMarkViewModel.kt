/*
 * Holds the state for sharing a card bag: a list of files to upload, each with a number, a flag
 * and an optional upload task, plus filterState, which holds the bag id, share name, cover and up
 * to three thumbnail card ids. Every change to filterState rebuilds a paged list of the bag's
 * cards that hides the thumbnails, cached in viewModelScope. setSelectedFiles resets all upload
 * state, and cancelUploads cancels live tasks before that reset. updateSearchText does nothing
 * until a bag id is set, for example by initSateData.
 */
package club.miletor.android.filesystem.card_bag

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import club.miletor.android.App
import club.miletor.android.BaseViewModel
import club.miletor.android.ShareResponseData
import club.miletor.android.repository.CardRepository
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.utils.buildCardData
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ShareMarkViewModel(repository: CardRepository, val fmSystemRepository: FmSystemRepository):ViewModel() {

    /**
     * setSelectedFiles starts each entry as (0, false) with no task, and cancelUploads cancels any
     * task that is not null.
     */
    val fileListState = MutableStateFlow<List<Triple<File,Pair<Long, Boolean>,COSXMLUploadTask?>>>(
        emptyList(),
    )
    /**
     * Sum of File.length() in bytes, so a missing file adds 0.
     */
    var totalSize = 0L
    var shareResponse:ShareResponseData? = null
    /** The share button is enabled while no share is uploading (setSelectedFiles fills the upload list). */
    val submitEnabledState = MutableStateFlow(true)

    fun setSelectedFiles(list: ArrayList<File>?) {
        if(list!=null){
            fileListState.value = list.map { Triple(it, Pair(0L, false),null) }
            totalSize = list.sumOf { it.length() }
        } else {
            fileListState.value =  emptyList()
            totalSize = 0L
        }
        shareResponse = null
        selectedIndex = 0L
        // Any non-null list disables submit, an empty list too; only null enables it.
        submitEnabledState.value = list == null
    }

    fun cancelUploads() {
        val list = fileListState.value
        for(triple in list){
            triple.third?.cancel()
        }
        // Resets the list, totals, response and index, and turns submit back on.
        setSelectedFiles(null)
    }

    var selectedIndex = 0L
    /**
    状态数据
     */
    val filterState = MutableStateFlow(ShareCardBagData())

    /**
     * Removes thumbnail slot i and moves the later ids up: (a,b,c) with 0 gives (b,c,null), with 1
     * gives (a,c,null), and any value other than 0–2 clears all three.
     */
    fun updateFilterType(i:Int) {
        val value = filterState.value
        filterState.value = when(i) {
            0 -> value.copy(
                thumbnailCardId1 = value.thumbnailCardId2,
                thumbnailCardId2 = value.thumbnailCardId3,
                thumbnailCardId3 = null
            )
            1 -> value.copy(
                thumbnailCardId2 = value.thumbnailCardId3,
                thumbnailCardId3 = null
            )
            2 -> value.copy(thumbnailCardId3 = null)
            else -> value.copy(
                thumbnailCardId1 = null,
                thumbnailCardId2 = null,
                thumbnailCardId3 = null
            )
        }
    }

    // Cards of the selected bag, without the ones already used as thumbnails
    val pendingCardFlow = filterState.flatMapLatest {
        // flatMapLatest drops the old pager on each filter change; a null bag id is queried as 0.
        Pager(
            config = PagingConfig(pageSize = 20,prefetchDistance = 20, maxSize = 60),
            initialKey = null,
            pagingSourceFactory = {
                // All the cards of the bag, in the bag's order.
                fmSystemRepository.createFullGroupingPagingSource(it.cardBagId ?: 0L, 0, emptyList(), null, false, "", null, null)
            }).flow.map {
                data-> return@map data.filter {
                        // mapNotNull skips empty slots, so only set thumbnails are excluded.
                        article-> article.id !in listOf(it.thumbnailCardId1,it.thumbnailCardId2,it.thumbnailCardId3).mapNotNull { id-> id }
                }.map { article-> buildCardData(article) }
        }
    }.cachedIn(viewModelScope)




    /** The first picked image, copied into the app's images, becomes the shared bag's cover. */
    fun updateCoverImage(result: Pair<List<Uri>, Any?>) {
        val uri = result.first.firstOrNull() ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // If the stream or the saved name is null, the cover stays unchanged.
            val name = App.appContext.contentResolver.openInputStream(uri)?.use { BaseViewModel.saveImage(it, false) } ?: return@launch
            filterState.value = filterState.value.copy(coverImageName = name)
        }
    }

    fun updateSearchText(s:String) {
        val value = filterState.value
        // A share name only sticks once a bag is loaded.
        if(value.cardBagId!=null){
            filterState.value = value.copy(shareName = s)
        }
    }
    var lastSelectedId = 0L

}
