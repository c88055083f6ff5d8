/*
 * Calls vibrate2 with 20 only when the fragment's context is non-null.
 */
package club.miletor.android.filesystem.user

import club.miletor.android.vibrate2

internal fun UserMgmtFragment.vibrateShortcut() {
    context?.let { ctx ->
        vibrate2(ctx, 20L)
    }
}
