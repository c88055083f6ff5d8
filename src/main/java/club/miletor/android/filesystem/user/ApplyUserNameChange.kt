/*
 * Submits a user-name change code to the client with the repository's current card count,
 * returning the client's result.
 */
package club.miletor.android.filesystem.user

import club.miletor.android.App
import club.miletor.android.Client

internal suspend fun UserMgmtFragment.applyUserNameChange(code: String): Boolean {
    return Client.changeUserName(
        viewModel.cardRepository.countAllCards(),
        App.appContext,
        code
    )
}
