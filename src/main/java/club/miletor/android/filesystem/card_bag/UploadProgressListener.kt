/*
 * Records upload progress for entry index of the share market file list. Each callback copies the
 * list and sets the inner pair's first value to complete. MutableStateFlow.update retries on
 * concurrent writes, and index must lie within the list.
 */
package club.miletor.android.filesystem.card_bag

import com.tencent.cos.xml.listener.CosXmlProgressListener
import kotlinx.coroutines.flow.update

class UploadProgressListener(private val fragment: ShareMarketFragment, private val index: Int) : CosXmlProgressListener {

    override fun onProgress(complete: Long, target: Long) {
        val stateFlow = fragment.shareMarkViewModel.fileListState
        stateFlow.update { current ->
            val mutableList = current.toMutableList()
            mutableList[index] = mutableList[index].copy(
                second = mutableList[index].second.copy(first = complete)
            )
            mutableList
        }
    }
}
