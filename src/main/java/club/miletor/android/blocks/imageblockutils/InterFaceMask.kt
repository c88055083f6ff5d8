package club.miletor.android.blocks.imageblockutils

import kotlinx.serialization.ExperimentalSerializationApi

/**
 *@description 接口遮盖
 */
@ExperimentalSerializationApi
interface InterFaceMask
