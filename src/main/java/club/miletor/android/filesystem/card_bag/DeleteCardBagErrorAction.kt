/*
 * Shows the given exception through `UiUtils.showError` and holds no other state.
 */
package club.miletor.android.filesystem.card_bag

import unnamed.UiUtils

class DeleteCardBagErrorAction(private val error: Exception) {
    operator fun invoke() {
        UiUtils.showError(error)
    }
}
