/*
 * Holds immutable test settings in view-model state; callers change them by copying, as the click
 * listener does.
 */
package club.miletor.android.filesystem.card_test

import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
data class TestPara(
    val testModel: TestMode = TestMode.AlternateTestMode,
    //控制开始是否计时
    val isOpenClock: Boolean = false,
    val interval: Int = 25,
    val restTime: Int = 5,
    val maxCount: Int = Int.MAX_VALUE
)
