/*
 * Callback that logs a pay_page_view event, then navigates by login state alone, unlike the count
 * variant, which also checks membership.
 */
package club.miletor.android

import androidx.navigation.NavController
import com.umeng.analytics.MobclickAgent

/**
 * 记录付费页浏览，已登录的用户跳转到会员页，否则跳转到用户管理页
 */
internal data class BaseViewModelCheckMemberExecute(
    private val viewModel: BaseViewModel,
    private val navController: NavController?,
) : () -> Unit {
    override fun invoke() {
        val context = App.appContext
        MobclickAgent.onEvent(context, "pay_page_view")
        // Any value other than true, including null, sends the user to user management.
        if (viewModel.userState.value.isEffective == true) {
            navController?.navigate(R.id.action_global_memberFragment)
        } else {
            navController?.navigate(R.id.action_global_userMgmtFragment)
        }
    }
}
