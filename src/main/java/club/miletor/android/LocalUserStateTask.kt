/*
 * Checks the local user state through a flow and passes each result to UserStateCollector.
 */
package club.miletor.android

import club.miletor.android.filesystem.user.UserData

internal class LocalUserStateTask(private val viewModel: BaseViewModel) {
    suspend fun run() {
        UserData.checkLocalUserFlow().collect(UserStateCollector(viewModel))
    }

}
