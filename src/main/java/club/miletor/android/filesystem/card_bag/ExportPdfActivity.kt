/*
 * Reads App.jsonLazy, then returns App.currentActivity, which may be null.
 */
package club.miletor.android.filesystem.card_bag

import android.app.Activity

import club.miletor.android.App

private fun exportPdfActivity(): Activity? {
    App.jsonLazy
    return App.currentActivity
}
