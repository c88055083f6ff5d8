/*
 * Takes over the back press and posts navigation task 2 to the fragment's view.
 */
package club.miletor.android.filesystem.grouping

import androidx.activity.OnBackPressedCallback
import unnamed.GroupingNavigationTask

class ButtonAddBackCallback(private val fragment: GroupingFragment) :
    OnBackPressedCallback(
        true
    ) {

    /** 返回键：在视图上投递导航任务。 */
    override fun handleOnBackPressed() {
        // Nothing is posted when the view is null.
        fragment.view?.post(GroupingNavigationTask(fragment, 2))
    }
}
