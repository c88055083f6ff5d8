package club.miletor.android.filesystem.user

import club.miletor.android.vibrate2

/**
 * 高质量图片状态反馈效果方法。
 *
 * @param fragment 代表用户管理界面的 Fragment 实例
 */
fun hdvImageFeedbackEffect(fragment: UserMgmtFragment) {
    // Does nothing once the fragment has no context.
    fragment.context?.vibrate2(20L)
}
