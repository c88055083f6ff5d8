package club.miletor.android.filesystem.card_test

import android.view.View
import club.miletor.android.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * 测试设置: the test mode card; each tap moves on to the next mode (TestControlListener), which
 * TestSetDialogCallback shows.
 */
@ExperimentalSerializationApi
class TestSetDialogBind(
    private val fragment: CardTestFragment
) : OnBindView<CustomDialog>(R.layout.popup_card_test_set_dialog) {
    override fun onBind(dialog: CustomDialog?, v: View?) {
        v!!.findViewById<View>(R.id.testModeButton).setOnClickListener(TestControlListener(fragment, 1))
    }
}
