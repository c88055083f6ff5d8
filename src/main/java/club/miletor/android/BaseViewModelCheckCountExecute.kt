/*
 * Callback that logs a pay_page_view event, then navigates according to the view model's current
 * user state.
 */
package club.miletor.android

import androidx.navigation.NavController
import com.umeng.analytics.MobclickAgent

/**
 * 记录付费页浏览，已登录的非会员跳转到会员页，否则跳转到用户管理页
 */
internal data class BaseViewModelCheckCountExecute(
    private val viewModel: BaseViewModel,
    private val navController: NavController?,
) : () -> Unit {
    override fun invoke() {
        val context = App.appContext
        MobclickAgent.onEvent(context, "pay_page_view")
        // Only isEffective true together with isMemberUser false reaches the member page; nulls
        // and members go to user management.
        if (viewModel.userState.value.isEffective == true && viewModel.userState.value.isMemberUser == false) {
            navController?.navigate(R.id.action_global_memberFragment)
        } else {
            navController?.navigate(R.id.action_global_userMgmtFragment)
        }

    }
}
