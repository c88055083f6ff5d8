/*
 * Callback that navigates to the user management page, and does nothing when the NavController is
 * null.
 */
package club.miletor.android

import androidx.navigation.NavController

/**
 * 跳转到用户管理页
 */
internal data class BaseViewModelCheckMemberNavigate(
    private val navController: NavController?,
) : () -> Unit {

    override fun invoke() {
        navController?.navigate(R.id.action_global_userMgmtFragment)
    }
}
