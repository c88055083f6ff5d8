/*
 * Turns each result of the local user check into a UserState on the view model. It is fed by
 * LocalUserStateTask's flow.
 */
package club.miletor.android

import club.miletor.android.filesystem.user.UserData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 仅当本地用户检查结果为 true 时才查询会员状态，否则直接记为非会员
 */

internal class UserStateCollector(
    private val viewModel: BaseViewModel
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        viewModel.userState.value =
                if (value == true) {
                    val isMember = UserData.isUserMember(App.appContext)
                    UserState(value, isMember)
                } else {
                    // Both null and false reach this branch. The check result, null included, is
                    // kept as the first field.
                    UserState(value, false)
                }
    }

}
