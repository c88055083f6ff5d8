package club.miletor.android

import androidx.lifecycle.lifecycleScope
import club.miletor.android.filesystem.user.UserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun MainActivity.importCardBagCoroutine(specialGroupId: Long) {
    // The edit time is recorded even if navigation is later skipped.
    UserData.changeLastEditTime(App.appContext)
    lifecycleScope.launch(Dispatchers.Main) {
        importCardBagNavigate(specialGroupId)
    }
}
