/*
 * Runs the action only if more than 500 ms have passed since the last accepted click, and rejected
 * clicks do not restart the wait.
 */
package club.miletor.android.blocks

import android.view.View

class OnDebouncedClickListener(private val action: () -> Unit) : View.OnClickListener {
    private var lastClickTime : Long = 0

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - lastClickTime) > 500) {
            lastClickTime = currentTime
            action()
        }
    }
}
