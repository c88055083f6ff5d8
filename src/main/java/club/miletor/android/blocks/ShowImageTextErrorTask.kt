package club.miletor.android.blocks

import unnamed.UiUtils

private class ShowImageTextErrorTask(private val `error`: Exception) {
    fun run() {
        // The exception is passed to UiUtils.showError unchanged and is not rethrown.
        UiUtils.showError(`error`)
    }
}
