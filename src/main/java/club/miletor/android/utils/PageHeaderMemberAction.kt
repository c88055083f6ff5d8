package club.miletor.android.utils

import android.view.View
import androidx.navigation.NavController
import club.miletor.android.BaseViewModel
import club.miletor.android.R
import club.miletor.android.UserState
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.UiUtils

// 页脚开关点击回调（仅会员可用）
internal class PageHeaderMemberAction(
    private val viewModel: BaseViewModel,
    controller: NavController,
    private val configFlow: MutableStateFlow<ExportData.ExportPdfConfig>
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A null membership state is treated like a non-member: a toast is shown and the config is
        // left untouched.
        when((viewModel.userState.value as UserState).isMemberUser) {
            null -> UiUtils.showFormattedToast(R.string.user_open_member_tips)
            true -> {
                // Toggles the pageFooting: null becomes an empty string, and any other value becomes
                // null.
                if (configFlow.value.pageFooting == null) {
                    configFlow.value = configFlow.value.copy(
                        pageFooting = ""
                    )
                } else {
                    configFlow.value = configFlow.value.copy(
                        pageFooting = null
                    )
                }
                // The user state is refreshed only on the member path, after the pageFooting changes.
                viewModel.checkUserState()
            }
            false -> UiUtils.showFormattedToast(R.string.user_open_member_tips)
        }
    }
}
