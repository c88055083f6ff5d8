/*
 * Shows a guide dialog at most once for each preference key: the flag stored under that key in the
 * DataStore from getDataStore2 decides whether to just call onDismiss or to set the flag and open
 * the dialog whose neutral button calls onDismiss.
 */
package club.miletor.android.utils

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import club.miletor.android.R
import club.miletor.android.getDataStore2
import kotlinx.coroutines.flow.first
import unnamed.OwnerStoreProducer

object GuideToolbox {
    private val alreadyShown = listOf<String>(
        ""
    )

    suspend fun showGuide(key: String, context: Context, onDismiss: OwnerStoreProducer?) {
        // A key that was never stored reads as null, and comparing with true counts that as not
        // completed.
        val isCompleted = context.getDataStore2().data.first()[booleanPreferencesKey(key)] == true
        if (isCompleted) {
            onDismiss?.invoke()
            return
        }
        // The flag is saved before any dialog appears, so the guide counts as shown even if its
        // neutral button is never pressed.
        context.getDataStore2().edit { preferences ->
            preferences[booleanPreferencesKey(key)] = true
        }
        // 如果增加新手引导，请在这里添加对应的对话框内容
        context.apply {
            // Keys are matched against string resource text, and a key matching neither resource
            // gets its flag set with no dialog and no onDismiss call.
            if (key == getString(R.string.image_blur_guide_key))
                PopupDialogManage.funIntroductionWithHtml(
                    title = getString(R.string.unlock_image_blur_dialog_title),
                    bodyHtml = getString(R.string.unlock_image_blur_guide_dialog_content).trimIndent(),
                    activity = context,
                    onNeutralListener = { onDismiss?.invoke() }
                )
            else if (key == getString(R.string.todo_list_guide_key))
                PopupDialogManage.funIntroductionWithHtml(
                    title = getString(R.string.unlock_todo_list_dialog_title),
                    bodyHtml = getString(R.string.unlock_todo_list_guide_dialog_content).trimIndent(),
                    activity = context,
                    onNeutralListener = { onDismiss?.invoke() }
                )
        }
    }
}
