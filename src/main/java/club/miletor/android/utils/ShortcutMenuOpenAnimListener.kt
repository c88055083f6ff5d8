/*
 * Shows the shortcut menu's item panel as soon as a listened animation starts, so opening is
 * visible from its first frame.
 */
package club.miletor.android.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ShortcutMenuOpenAnimListener(val view: ShortcutMenuView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.menuItemLayout.visibility = View.VISIBLE
    }
}
