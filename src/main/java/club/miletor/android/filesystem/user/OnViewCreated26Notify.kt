/*
 * Calls vibrate2 with 20L, skipped when the fragment lacks a context.
 */
package club.miletor.android.filesystem.user

import club.miletor.android.vibrate2

fun UserMgmtFragment.OnViewCreated26Notify() {
	context?.vibrate2(20L)
}
