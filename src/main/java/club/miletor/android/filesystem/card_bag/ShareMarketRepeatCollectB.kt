/*
 * Collects upload progress in the owner's lifecycle scope on Dispatchers.IO. Collection restarts
 * whenever the owner reaches the given state and stops when it drops below. This is why
 * ShareMarketFlowCollector switches to the main dispatcher for its UI work.
 */
package club.miletor.android.filesystem.card_bag

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import java.io.File

fun repeatCollectB(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<*>,
    fragment: ShareMarketFragment
) = owner.lifecycleScope.launch(Dispatchers.IO) {
    owner.repeatOnLifecycle(state) {
        delay(0L.milliseconds)
        @Suppress("UNCHECKED_CAST")
        (flow as Flow<List<Triple<File, Pair<Long, Boolean>, COSXMLUploadTask?>>>).collect(ShareMarketFlowCollector(this, fragment))
    }
}
