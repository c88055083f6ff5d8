/*
 * Turns a tap on one entry of the blocks editor's popup menu into an action chosen by `kind`.
 * Depending on `kind`, it inserts a block next to the adapter's `editingPosition`, starts one of
 * the fragment's file, camera or picker launchers, or opens a dialog destination. It can also save
 * the article. Every branch dismisses `popupWindow`. The branches that open a dialog first clear
 * focus and hide the keyboard, and they navigate only while the blocks list is still the current
 * destination.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.navigation.fragment.findNavController
import club.miletor.android.App
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.BlocksListFragment
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.SeparatorBlockData
import club.miletor.android.databinding.FragmentBlocksListBinding
import club.miletor.android.utils.PermissionInterceptor
import club.miletor.android.utils.RequestCameraCallback
import com.blankj.utilcode.util.KeyboardUtils
import com.chinalwb.are.styles.basePopup.CommonPopupWindow
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import java.io.File

/**
 * Used as a plain `(View) -> Unit` click callback. `kind` fixes the menu entry once, at
 * construction, so one class can serve every entry.
 */
class BlocksMenuClickListener(
    val fragment: BlocksListFragment,
    val popupWindow: CommonPopupWindow,
    val kind: Byte,
): (@ParameterName("it") View) -> Unit {
    /**
     * Same as the primary constructor with the first two arguments swapped. Any call site with
     * either order builds the same listener.
     */
    constructor(popupWindow: CommonPopupWindow, fragment: BlocksListFragment, kind: Byte): this(fragment, popupWindow, kind)

    /**
     * The clicked view is ignored. Everything the action needs comes from `fragment` and `kind`.
     */
    override fun invoke(it: View) {
        when (kind.toInt())
        {
            0 -> {
                popupWindow.dismiss()
                // The prefix `++` moves `editingPosition` itself, so the new article is inserted
                // after the current block and both positions then point at it. For example, an
                // editing position of 2 gives insertion at 3, with editing and pending positions
                // both set to 3.
                fragment.blocksAdapter.pendingPosition = ++fragment.blocksAdapter.editingPosition
                fragment.blockViewModel().insertBlock(
            ArticleBlockData(), fragment.blocksAdapter.editingPosition)
            }
            1 -> {
                popupWindow.dismiss()
                // Each launcher is optional. A null launcher skips the picker and only closes the
                // popup.
                fragment.pdfLauncher?.launch(arrayOf("application/pdf"))
            }
            2 -> {
                popupWindow.dismiss()
                fragment.textLauncher?.launch(arrayOf("text/plain"))
            }
            3 -> {
                // Focus is cleared and the keyboard hidden before navigating, so the dialog does
                // not open over a focused editor with the keyboard still up.
                val binding = fragment.binding as FragmentBlocksListBinding
                val childChosen = (binding.root as ViewGroup).focusedChild
                if (childChosen != null) {
                    childChosen.clearFocus()
                }
                KeyboardUtils.hideSoftInput(binding.root)
                val controller = fragment.findNavController()
                val currentDestination = controller.currentDestination
                // 仅当仍停留在块列表页时才导航
                if (currentDestination != null && currentDestination.id == R.id.blocksListFragment) {
                    // Passes the block being edited and the fixed option value 6 to the options
                    // dialog.
                    val action = HomeNavDirections.actionGlobalOptionsDialogFragment(
                        fragment.blocksAdapter.editingPosition,
                        6,
                    )
                    controller.navigate(action)
                }
                // Dismissal happens after navigation here, and even when navigation was skipped.
                popupWindow.dismiss()
            }
            4 -> {
                val binding = fragment.binding as FragmentBlocksListBinding
                val childChosen = (binding.root as ViewGroup).focusedChild
                if (childChosen != null) {
                    childChosen.clearFocus()
                }
                KeyboardUtils.hideSoftInput(binding.root)
                val controller = fragment.findNavController()
                val currentDestination = controller.currentDestination
                if (currentDestination != null && currentDestination.id == R.id.blocksListFragment) {
                    // Same focus, keyboard and destination guard as the options branch, but this
                    // one opens the recording dialog for the edited position.
                    controller.navigate(HomeNavDirections.actionGlobalRecordingDialogFragment(fragment.blocksAdapter.editingPosition))
                }
                popupWindow.dismiss()
            }
            5 -> {
                // Saves first and then closes the popup.
                fragment.saveArticleEntity()
                popupWindow.dismiss()
            }
            6 -> {
                popupWindow.dismiss()
                val launchCamera = fragment.cameraLauncher
                val context = fragment.requireContext()
                // The handler is built before the permission check so that both the granted path
                // and the permission callback share it.
                val processResult = BlocksListActions(fragment, 21.toByte())
                if (XXPermissions.isGrantedPermission(context, PermissionLists.getCameraPermission())) {
                    val currentActivity = App.currentActivity
                    currentActivity.window?.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    )
                    // Each capture gets its own file in the external cache, named with
                    // `App.nextId()`.
                    val file = File(
                        "${App.appContext.externalCacheDir}/IMAGE_${App.nextId()}.jpg"
                    )
                    // The camera app writes through this content Uri from the app's FileProvider
                    // authority, not through a raw file path.
                    val url = FileProvider.getUriForFile(
                        context,
                        "club.miletor.android.fileprovider",
                        file,
                    )
                    // The target Uri is handed to the result handler before the camera starts, so
                    // the handler already knows where the photo will land when the result comes
                    // back.
                    processResult.invoke(url)
                    // Without permission, `RequestCameraCallback` receives the same context,
                    // handler and launcher so it can continue the capture once the request
                    // resolves. The interceptor gets the camera title, description and error
                    // strings.
                    launchCamera?.launch(url)
                } else {
                    // 尚未获得相机权限时先申请权限
                    XXPermissions.with(context)
                        .permission(PermissionLists.getCameraPermission())
                        .interceptor(
                            PermissionInterceptor(
                                context.getString(R.string.permission_camera_title),
                                context.getString(R.string.permission_camera_description),
                                context.getString(R.string.get_camera_permissions_error),
                            )
                        )
                        .request(RequestCameraCallback(context, processResult, launchCamera))
                }
            }
            7 -> {
                popupWindow.dismiss()
                // Hides the keyboard for the whole activity, then opens the contextual launcher
                // with `true` and the `cardId` of the fragment's current contextual state.
                KeyboardUtils.hideSoftInput(fragment.activity as AppCompatActivity)
                fragment.contextualLauncher?.launch(
                    Pair(true, (UiUtils.getContextual(fragment) as BlockViewModel.Contextual).cardId))
            }
            8 -> {
                popupWindow.dismiss()
                // Passes `true` and the edited position to the integer launcher.
                fragment.integerLauncher?.launch(Pair(true, fragment.blocksAdapter.editingPosition))
            }
            9 -> {
                popupWindow.dismiss()
                // Accepts both the legacy Word and the OOXML Word document types.
                fragment.wordLauncher?.launch(arrayOf(
                    "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                ))
            }
            else -> {
                popupWindow.dismiss()
                // Any `kind` above 9 inserts a separator after the edited block. Unlike branch 0,
                // `editingPosition` stays unchanged and only `pendingPosition` moves to the new
                // row.
                fragment.blocksAdapter.pendingPosition = fragment.blocksAdapter.editingPosition + 1
                fragment.blockViewModel().insertBlock(
            SeparatorBlockData(), fragment.blocksAdapter.editingPosition + 1)
            }
        }
    }
}
