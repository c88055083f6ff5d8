/*
 * Asks the view model to check the user data, passing true.
 */
package club.miletor.android

internal class CheckUserDataTask(private val viewModel: BaseViewModel) {
    suspend fun run() {
        viewModel.checkUserData(true)
    }
}
