/*
 * Reacts to screenshot task results as a (success, path) pair. Failed results are ignored. A
 * success without a path asks for screen-capture permission through the fragment's activity
 * launcher. A success with a path adds an image fixed point, unless the list is already full, in
 * which case a toast shows the limit of 16.
 */
package club.miletor.android.blocks.fixed_Point

import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import android.content.Context
import android.media.projection.MediaProjectionManager
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

//屏幕截图流
class FixedPointPairCollector(
    private val fragment: FixedPointEditDialogFragment
) : FlowCollector<Pair<Boolean, String?>> {
    override suspend fun emit(value: Pair<Boolean, String?>) {
        currentCoroutineContext().ensureActive()
        // The destructured value shadows the parameter and holds the image path.
        val (isTaskSuccess,value) = value
        if (isTaskSuccess) {
            if (value == null) {
                //没有图片路径时，申请屏幕捕获权限
                val mediaProjectionManager = fragment.requireContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                fragment.startActivityLauncher.launch(mediaProjectionManager.createScreenCaptureIntent())
            }else {
                //判断列表数量
                val fragmentSize = fragment.fixedPointViewModel.items.value.size
                // With 15 items, 16 is allowed; with 16 items, 17 exceeds the limit and only the
                // toast shows.
                if((fragmentSize + 1) > 16){
                    PopupDialogManage.showToast(
                        fragment.getString(
                            R.string.card_edit_fixed_point_max_item_tips,
                            "16"
                        )
                    )
                }else{
                    // The path is stored as secondParam of the new image point.
                    fragment.fixedPointViewModel.addItem( //添加图片固定点
                        FixedPointData(FixedType.FIXED_TYPE_IMAGE, secondParam = value),
                        null
                    )
                }
            }
        }
    }
}
