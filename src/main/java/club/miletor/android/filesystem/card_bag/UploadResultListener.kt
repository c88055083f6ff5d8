/*
 * Handles the final result of one upload to Tencent COS for entry index of the share market list.
 * On success it copies the list and sets the inner pair's second value to true, so that entry
 * counts as finished.
 */
package club.miletor.android.filesystem.card_bag

import androidx.lifecycle.lifecycleScope
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UploadResultListener(private val fragment: ShareMarketFragment, private val index: Int) : CosXmlResultListener {

    override fun onFail(
        request: CosXmlRequest?,
        clientException: CosXmlClientException?,
        serviceException: CosXmlServiceException?
    ) {
        // A single failure cancels every upload through the view model, not just this entry's.
        fragment.shareMarkViewModel.cancelUploads()
        // If the fragment has no view, this value is null and no toast is shown. Otherwise the
        // toast is posted to Dispatchers.Main, whatever thread delivered the callback.
        fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
            // The service exception's message is preferred, then the client exception's message;
            // both may be null.
            PopupDialogManage.showToast(
                fragment.getString(
                    R.string.share_market_data_update_error_text,
                    serviceException?.message ?: clientException?.message
                )
            )
        }
    }

    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
        val stateFlow = fragment.shareMarkViewModel.fileListState
        stateFlow.update { current ->
            val mutableList = current.toMutableList()
            mutableList[index] = mutableList[index].copy(
                second = mutableList[index].second.copy(second = true)
            )
            mutableList
        }
    }
}
