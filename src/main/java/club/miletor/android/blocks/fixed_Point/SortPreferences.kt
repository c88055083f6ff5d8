package club.miletor.android.blocks.fixed_Point

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import unnamed.TextUtils2

// FixedPointEditDialogFragmentから呼ばれるsuspend/flow系
suspend inline fun readSortPreferences(): Preferences =
    TextUtils2.getDataFlow().first()
