/*
 * Routes a tap on the user management screen to one feature, picked by the byte code the listener
 * was built with. Codes 0, 2, 3 and 7 check the member flag of the fragment's base view model:
 * members get a confirmation or the file picker, and anyone else gets a toast. Code 1 builds the
 * fixed point style dialog, and codes 9 to 14 and 16 to 24 show a help balloon at the tapped view.
 * The remaining codes open links, navigate, or ask the user to confirm data cleanup.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.filesystem.user.FixedPintModeDialogCallback
import club.miletor.android.filesystem.user.FixedPointModeBinder
import com.chinalwb.are.render.AreTextView
import com.chinalwb.are.spans.AreFixedPointSpan
import com.google.android.material.card.MaterialCardView
import club.miletor.android.filesystem.user.UserMgmtActions
import club.miletor.android.filesystem.user.UserMgmtFragment
import club.miletor.android.getThemeColor
import club.miletor.android.utils.GuidingUtil
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.vibrate2
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds only the fragment and the code, so each tap reads the view model and navigation state at
 * the moment of the click.
 */
class UserMgmtClickListener(
    private val fragment: UserMgmtFragment,
    private val action: Byte
) : (View) -> Unit {

    /**
     * The body runs inside fragment.apply, so bare calls such as getString, findNavController and
     * startActivity go to the fragment, and this inside the lambdas below is the fragment as well;
     * _view is used only as the balloon anchor.
     */
    override fun invoke(_view: View) {
        fragment.apply {
            // The byte is widened to Int before matching. A negative byte such as -1 stays -1, and
            // like any value above 24 it falls to the else branch.
            when(action.toInt()) {
                //局域网服务
                0 -> {
                    val viewModel = baseViewModel
                    val navController = findNavController()
                    // isMemberUser is nullable, and false and null are handled alike: both only
                    // show the toast.
                    when(viewModel.userState.value.isMemberUser) {
                        true -> {
                            PopupDialogManage.showAlertDialog(
                                getString(R.string.important_text),
                                getString(R.string.user_mgmt_fragment_lan_sever_tips),
                                { NavigateUserMgmtAction(this, 1).invoke() },
                            )
                            // checkUserState is called as soon as the dialog is shown, not after
                            // the user answers it.
                            viewModel.checkUserState()
                        }
                        false,
                        null -> {
                            UiUtils.showFormattedToast(
                                R.string.user_open_member_tips
                            )
                        }
                    }
                }
                1 -> {
                    // Passes 20 to vibrate2; the safe call skips this when the fragment has no
                    // context.
                    context?.vibrate2(20)
                    //显示定点模式切换对话框
                    val fixedPintModeDialogList = ArrayList<Triple<MaterialCardView, AreTextView, AreFixedPointSpan.BorderStyle>>()
                    // Seeded from App.borderStyle and handed to both the binder and the callback,
                    // so they read and write one shared current style.
                    val borderStyle = MutableStateFlow(App.borderStyle)
                    val dialog : CustomDialog = CustomDialog.build().apply {
                        // The unchecked cast changes only the element type the binder sees, from
                        // MaterialCardView to View; the list object stays the same. The binder
                        // must therefore add only MaterialCardView items, or the callback's typed
                        // reads would throw a ClassCastException.
                        setCustomView(
                            // The binder fills the list with the dialog's three style cards.
                            @Suppress("UNCHECKED_CAST")
                            FixedPointModeBinder(
                                fragment,
                                fixedPintModeDialogList as ArrayList<Triple<View, AreTextView, AreFixedPointSpan.BorderStyle>>,
                                borderStyle
                            )
                        )
                        // Attached inside the builder block, before show is called.
                        setDialogLifecycleCallback(
                            FixedPintModeDialogCallback(fragment, fixedPintModeDialogList, borderStyle)
                        )

                    }
                    // The mask color is resolved from the theme attribute colorDialogMask at tap
                    // time; the dialog can be dismissed by cancelling.
                    dialog.setMaskColor(fragment.requireContext().getThemeColor(R.attr.colorDialogMask))
                    dialog.setCancelable(true)
                    dialog.show()
                }
                //备份
                2 -> {
                    val viewModel = baseViewModel
                    val navController = findNavController()
                    when(viewModel.userState.value.isMemberUser) {
                        true -> {
                            PopupDialogManage.showAlertDialog(
                                getString(R.string.important_text),
                                getString(R.string.user_mgmt_backup_tips),
                                { UserMgmtActions(fragment, 2).invoke() },
                            )
                            viewModel.checkUserState()
                        }
                        false,
                        null -> {
                            UiUtils.showFormattedToast(
                                R.string.user_open_member_tips
                            )
                        }
                    }
                }
                //恢复
                3 -> {
                    val viewModel = baseViewModel
                    val navController = findNavController()
                    when(viewModel.userState.value.isMemberUser) {
                        true -> {
                            // Unlike backup, restore asks for no confirmation: it opens the system
                            // document picker limited to application/zip, and the safe call does
                            // nothing if the launcher is null.
                            openDocumentLauncher?.launch(arrayOf("application/zip"))
                            viewModel.checkUserState()
                        }
                        false,
                        null -> {
                            UiUtils.showFormattedToast(
                                R.string.user_open_member_tips
                            )
                        }
                    }
                }
                //数据清理
                4 -> {
                    // Data cleanup is not gated on membership; only this confirmation stands
                    // between the tap and UserMgmtActions with code 1.
                    PopupDialogManage.showAlertDialog(
                        getString(R.string.important_text),
                        getString(R.string.user_mamt_disposal_data_tips),
                        { UserMgmtActions(fragment, 1).invoke() },
                    )
                }
                //查看局域网文档
                5 -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.lan_doc_url))))
                //打开键盘对话框
                6 -> { findNavController().run { if (currentDestination?.id == R.id.userMgmtFragment) navigate(R.id.action_global_keyboardDialog) } }
                //局域网发送
                7 -> {
                    val viewModel = baseViewModel
                    val navController = findNavController()
                    when(viewModel.userState.value.isMemberUser) {
                        true -> {
                            PopupDialogManage.showAlertDialog(
                                getString(R.string.important_text),
                                getString(R.string.user_mgmt_fragment_lan_send_tips),
                                { NavigateUserMgmtAction(this, 0).invoke() },
                            )
                            viewModel.checkUserState()
                        }
                        false,
                        null -> {
                            UiUtils.showFormattedToast(
                                R.string.user_open_member_tips
                            )
                        }
                    }
                }
                //返回上一级界面
                8 -> { findNavController().run { if (currentDestination?.id == R.id.userMgmtFragment) navigateUp() } }
                //提示宽高比参数
                9 -> GuidingUtil.showIntroBalloon(
                    getString(R.string.user_mgmt_card_aspect_intro_text),
                    requireContext(),
                    viewLifecycleOwner, _view
                )
                //是否在此应用上截图开启快捷键相关提示
                10 -> GuidingUtil.showIntroBalloon(
                    getString(R.string.user_mgmt_is_screenshot_shortcut_state_intro_text),
                    requireContext(),
                    viewLifecycleOwner, _view
                )
                //提示数据清理行为
                11 -> GuidingUtil.showIntroBalloon(
                    getString(R.string.user_mgmt_disposal_data_intro_text),
                    requireContext(),
                    viewLifecycleOwner, _view
                )
                //提示S3服务快捷键相关内容
                12 -> GuidingUtil.showIntroBalloon(
                    getString(R.string.user_mgmt_s3_hortcut_intro_text),
                    requireContext(),
                    viewLifecycleOwner, _view
                )
                //提示编辑条目相关内容
                13 -> GuidingUtil.showIntroBalloon(
                    getString(R.string.user_mgmt_edit_item_intro_text),
                    requireContext(),
                    viewLifecycleOwner, _view
                )
                //提示草稿中增加定点相关内容
                14 -> GuidingUtil.showIntroBalloon(
                    getString(R.string.user_mgmt_scratch_paper_point_intro_text),
                    requireContext(),
                    viewLifecycleOwner, _view
                )
                //跳转S3服务文档
                15 -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.s3_doc_url))))
                //图片填充相关介绍
                16 -> GuidingUtil.showIntroBalloon(
                    getString(R.string.user_mgmt_is_image_fill_state_intro_text),
                    requireContext(),
                    viewLifecycleOwner, _view
                )
                //新建卡片初始介绍
                17 -> GuidingUtil.showIntroBalloon(
                    getString(R.string.user_mgmt_card_initial_intro_text),
                    requireContext(),
                    viewLifecycleOwner, _view
                )
                //图片类型标记文字相关介绍
                18 -> GuidingUtil.showIntroBalloon(
                    getString(R.string.user_mgmt_image_mark_show_type_intro_text),
                    requireContext(),
                    viewLifecycleOwner, _view
                )
                //显示第一个文本块为标题相关介绍
                19 -> GuidingUtil.showIntroBalloon(
                    getString(R.string.user_mgmt_first_text_block_to_title_intro_text),
                    requireContext(),
                    viewLifecycleOwner, _view
                )
                //卡片标题相关介绍
                20 -> GuidingUtil.showIntroBalloon(
                    getString(R.string.user_mgmt_card_title_to_back_intro_text),
                    requireContext(),
                    viewLifecycleOwner, _view
                )
                //卡片分割相关介绍
                21 -> GuidingUtil.showIntroBalloon(
                    getString(R.string.user_mgmt_card_splitting_intro_text),
                    requireContext(),
                    viewLifecycleOwner, _view
                )
                //文本块快速合并相关介绍
                22 -> GuidingUtil.showIntroBalloon(
                    getString(R.string.user_mgmt_text_block_quick_merge_intro_text),
                    requireContext(),
                    viewLifecycleOwner, _view
                )
                //定点样式介绍
                23 -> GuidingUtil.showIntroBalloon(
                    getString(R.string.user_mgmt_fixed_point_style_intro_text),
                    requireContext(),
                    viewLifecycleOwner, _view
                )
                //定点模式切换介绍
                24 -> GuidingUtil.showIntroBalloon(
                    getString(R.string.user_mgmt_fixed_point_model_intro_text),
                    requireContext(),
                    viewLifecycleOwner, _view
                )
                //跳转排版格式排序
                else ->findNavController().run {
                    // Reached by every code not matched above, from 25 upward and all negative
                    // values, and guarded by the same destination check as the other navigations.
                    if (currentDestination?.id == R.id.userMgmtFragment)
                        navigate(ActionOnlyNavDirections(R.id.action_userMgmtFragment_to_editFormatSortFragment))
                }
            }
        }
    }
}
