/*
 * Extensions that move a Snackbar's view and return the same Snackbar, so they can be chained
 * before show().
 */
package club.miletor.android.utils

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.snackbar.Snackbar

fun Snackbar.moveToTop(): Snackbar {
    val params = view.layoutParams
    // Gravity is changed only when the view has FrameLayout params; otherwise the Snackbar comes
    // back untouched.
    if (params is FrameLayout.LayoutParams) {
        params.gravity = Gravity.TOP
        view.layoutParams = params
    }
    return this
}

fun Snackbar.setSnackbarMargins(): Snackbar {
    val snackView = view
    val params = snackView.layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        // Gives 16dp on both sides, 48dp at the top and none at the bottom. It applies only when
        // the params support margins.
        params.setMargins(
            SizeUtils.dp2px(16f),
            SizeUtils.dp2px(48f),
            SizeUtils.dp2px(16f),
            SizeUtils.dp2px(0f)
        )
        snackView.layoutParams = params
    }
    return this
}
