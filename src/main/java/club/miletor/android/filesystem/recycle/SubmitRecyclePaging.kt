/*
 * Hands new paging data to the recycle adapter and refreshes the move and delete buttons at the
 * same time.
 */
package club.miletor.android.filesystem.recycle

import androidx.paging.PagingData
import club.miletor.android.databinding.FragmentRecycleBinLayoutBinding
import club.miletor.android.utils.CardBuildData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.submitRecyclePaging(fragment: RecycleBinFragment, pagingData: PagingData<CardBuildData>) {
    // This runs as a separate coroutine because submitData suspends until newer data replaces it,
    // so waiting for it here would delay the buttons.
    launch { fragment.updateSelectButtons() }
    ((fragment.binding as FragmentRecycleBinLayoutBinding).cardRV.adapter as RecycleAdapter).submitData(pagingData)
}
