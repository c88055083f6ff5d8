package club.miletor.android.blocks.fixed_Point

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration.Companion.milliseconds

//图片路径
suspend fun CoroutineScope.collectFixedPointPairs(
    flow: Flow<Pair<Boolean, String?>>,
    fragment: FixedPointEditDialogFragment
) = delay(0.milliseconds).also { flow.collect(FixedPointPairCollector(fragment)) }
