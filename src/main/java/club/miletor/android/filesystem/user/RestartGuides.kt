/*
 * Writes false to each listed guide and tip-dialog flag in a single DataStore edit, then vibrates
 * and shows a toast on the main thread. The edit runs in the caller's coroutine context, and only
 * the feedback switches to Dispatchers.Main.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import club.miletor.android.R
import club.miletor.android.getDataStore2
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.vibrate2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserMgmtFragment.restartGuides() {
    // With no context the whole edit is skipped, yet the feedback block below still runs. All
    // writes inside one edit are committed together.
    context?.getDataStore2()?.edit {
        // Keys are built from string resources, so stored names follow those resource values. Each
        // flag is set to an explicit false rather than removed.
        booleanPreferencesKey(getString(R.string.card_package_guide_key)).let { key ->
            it[key] = false
        }
        it[booleanPreferencesKey(getString(R.string.card_item_guide_key))] = false
        it[booleanPreferencesKey(getString(R.string.browse_card_guide_key))] = false
        it[booleanPreferencesKey(getString(R.string.merge_up_guide_key))] = false
        it[booleanPreferencesKey(getString(R.string.merge_down_guide_key))] = false
        it[booleanPreferencesKey(getString(R.string.slid_selection_tips_dialog_state))] =
            false
        it[booleanPreferencesKey(getString(R.string.add_text_bar_guide_key))] = false
        it[booleanPreferencesKey(getString(R.string.format_drush_tips_dialog_state))] =
            false
        it[booleanPreferencesKey(getString(R.string.multi_color_under_line_guide_key))] =
            false
        it[booleanPreferencesKey(getString(R.string.mask_guide_key))] = false
        it[booleanPreferencesKey(getString(R.string.fixed_point_guide_key))] = false
        it[booleanPreferencesKey(getString(R.string.browse_card_mark_model_guide_key))] =
            false
        it[booleanPreferencesKey(getString(R.string.template_guide_key))] = false
        it[booleanPreferencesKey(getString(R.string.image_mask_group_guide_key))] = false
        it[booleanPreferencesKey(getString(R.string.image_mask_group_close_guide_key))] =
            false
        it[booleanPreferencesKey(getString(R.string.image_blur_guide_key))] = false
        it[booleanPreferencesKey(getString(R.string.todo_list_guide_key))] = false
    }

    // Vibration uses context?. so it is skipped when the fragment has no context.
    withContext(Dispatchers.Main) {
        context?.vibrate2(20, 30)
        PopupDialogManage.showToast(getString(R.string.user_mgmt_restart_guide_tips))
    }
}
