/*
 * Pops the current destination off the fragment's navigation back stack; callers run it on the
 * main thread.
 */
package club.miletor.android.filesystem

import androidx.navigation.fragment.findNavController

/**
 * 退出选卡界面，返回上一页。
 */
internal class PopBackStackAction(private val fragment: SelectDialogFragment) {

    fun run() {
        fragment.findNavController().popBackStack()
    }
}
