/*
 * Replaces recordRatio in doodleFlow's current value by emitting a modified copy.
 */
package club.miletor.android

suspend fun BaseViewModel.updateRecordRatio(ratio: Float) {
    doodleFlow.apply {
        emit(
            doodleFlow.value.copy(recordRatio = ratio)
        )
    }
}
