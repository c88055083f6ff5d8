/*
 * Turns touch gestures on a card row into actions. onDown claims every gesture, and a raw single
 * tap calls performClick on the tap target. A confirmed single tap is first offered to
 * dispatchSwipe. Only if that declines does the listener store the card id in the view model and
 * navigate to the card browser. Long presses do nothing, and double taps are consumed without an
 * action.
 */
package club.miletor.android.filesystem.user

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.findNavController
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.filesystem.card.OpenType
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.dispatchSwipe
import com.drake.brv.BindingAdapter

/**
 * 记忆数据弹窗卡片手势监听类
 * @property tapTarget 用于执行点击事件
 * @property itemView 当前单击的卡片控件
 * @property adapter 记忆数据弹窗RV适配器
 * @property holder 当前单击的RV控件主体
 * @property dialog 当前弹窗
 */
class LearningDataGestureListener(private val tapTarget:View,
                                  private val itemView: View,
                                  private val adapter: BindingAdapter,
                                  private val holder: BindingAdapter.BindingViewHolder,
                                  private  val dialog: LearningDataDialog) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Returning false here would make the touch listener reject the down event, and the row would
     * then get no later events of that gesture.
     */
    override fun onDown(event: MotionEvent): Boolean { return true }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        tapTarget.performClick()
        return true
    }

    /**
     * Fires only after the detector has ruled out a double tap.
     */
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        val item = holder.modelPosition
        val data = adapter.getModel<CardBuildData>(item)
        // If dispatchSwipe reports that it handled the tap for this row's model, nothing is
        // opened.
        if (!dispatchSwipe(itemView, event, data)) {
            val cardData = holder.getModel<CardBuildData>()
            dialog.apply {
                val nav = findNavController()
                // Navigates only while the dialog is still the current destination. A tap that
                // arrives after navigation has started therefore cannot push the browser twice.
                if (nav.currentDestination?.id == R.id.learningDataDialog) {
                    // Set before navigate so that the card id is already in the view model when
                    // the browser is opened.
                    getViewModel().browseCardId = cardData.cardId
                    nav.navigate(
                        HomeNavDirections.actionGlobalBrowseCardFragment(OpenType.BROWSE_MEMORY_DETAILS, args.disToday.toLong(), "", 0, 0, false, "", 0x7C)
                    )
                }
            }
        }
        return true
    }

    override fun onLongPress(event: MotionEvent){}
    /**
     * Consumed so that a double tap triggers neither navigation nor any other action.
     */
    override fun onDoubleTap(event: MotionEvent): Boolean { return true }

}
