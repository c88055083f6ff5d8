/*
 * Asks the launcher to pin a card bag widget, or toasts an unsupported-launcher notice when
 * pinning cannot be requested.
 */
package club.miletor.android.filesystem.card_bag

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.widget.packWidget.PackCardWidget
import club.miletor.android.widget.packWidget.PackCardWidgetReceiver

internal class PinWidgetRequest(
    private val cardBagId: Long,
    private val fragment: PackageManagePagerFragment
) {
    operator fun invoke() {
        // Set before the support check, so it stays set even when the toast path returns early.
        PackCardWidget.pendingId = cardBagId

        val context = fragment.requireActivity()
        val manager = context.getSystemService(AppWidgetManager::class.java)
        // A null manager also takes the toast path, since null is not equal to true.
        if (manager?.isRequestPinAppWidgetSupported != true) {
            val tips = fragment.getString(R.string.widget_unsupported_launcher)
            PopupDialogManage.showToast(tips)
            return
        }

        val provider = ComponentName(context, PackCardWidgetReceiver::class.java)
        manager.requestPinAppWidget(provider, null, null)
    }
}
