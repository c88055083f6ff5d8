/*
 * Gives feedback for a saved colour by vibrating through App.appContext and then showing a success
 * toast.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.vibrate2

/** 振动并提示标记点颜色修改成功 */
internal fun ImageFixedPointFragment.showFixedPointColorSuccess() = App.appContext.let {
    // Must run on the main thread, as saveFixedPointColor ensures.
    it.vibrate2();PopupDialogManage.showToast(getString(R.string.card_edit_change_image_fixed_point_color_success))
}
