/*
 * Handles a view click by branching on the action byte given at construction. Action 0 opens this
 * app's system details settings page through the current activity, and 2 and 3 both advance the
 * guide through GuidingUtil. Action 1 does nothing, and every other value steps the KeAudioPlay
 * playback speed to the next preset.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import club.miletor.android.App
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.utils.GuidingUtil

/**
 * 按 action 分发不同点击动作的通用点击事件监听器。
 */
class ControlClickListener(
    val action: Byte
) : View.OnClickListener {

    // 未被调用
    private fun ignoreView(view: View) {}

    override fun onClick(view: View) {
        // 根据action的不同，分别处理不同的点击事件逻辑
        when (action.toInt()) {
            // 打开本应用的详情设置页
            0 -> {
                // The "package" scheme Uri built below names which app's details page the settings
                // screen shows.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // 设置数据URI，表示当前应用的包名
                intent.setData(
                    Uri.fromParts(
                        "package",
                        App.currentActivity.getPackageName(),
                        null
                    )
                )
                // 启动设置界面
                App.currentActivity.startActivity(intent)
            }

            1 -> {
            }

            // 新手引导进入下一步
            2 -> GuidingUtil.nextStep()

            // 新手引导进入下一步
            3 -> GuidingUtil.nextStep()

            else -> {// 倍速播放：按档位循环切换
                // Float matching is exact, so a speed that is not one of these seven presets stays
                // unchanged; for example, 1.0 becomes 1.25, and 2.0 wraps back to 0.5.
                when (KeAudioPlay.getPlaybackSpeed()) {
                    0.5f -> KeAudioPlay.setPlaybackSpeed(0.75f)
                    0.75f -> KeAudioPlay.setPlaybackSpeed(1.0f)
                    1.0f -> KeAudioPlay.setPlaybackSpeed(1.25f)
                    1.25f -> KeAudioPlay.setPlaybackSpeed(1.5f)
                    1.5f -> KeAudioPlay.setPlaybackSpeed(1.75f)
                    1.75f -> KeAudioPlay.setPlaybackSpeed(2f)
                    2.0f -> KeAudioPlay.setPlaybackSpeed(0.5f)
                }
            }
        }
    }
}
