/*
 * Delegates the user-state reset to viewMode.cleanResources.
 */
package club.miletor.android.filesystem.user

suspend fun UserMgmtFragment.resetUserState() {
    viewMode.cleanResources()
}
