/*
 * Runs two setup steps each time the export config dialog is shown, and both are fed from the same
 * MutableStateFlow of ExportPdfConfig, so the loader and the export click read and write one
 * shared config. The click action is built with the constructor's customDialog, not the dialog
 * passed to onShow, along with the selected items and the optional file Uri.
 */
package club.miletor.android.utils

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import club.miletor.android.BaseViewModel
import club.miletor.android.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * PDF导出配置对话框展示出来后执行步骤：<br>
 * 1. 在本回调的协程中启动 <OnShowConfigLoader>。<br>
 * 2. 为 “导出” 按钮设置 500ms 防抖点击。<br>
 */
class ExportPdfConfigDialogCallback(private val stateFlow: MutableStateFlow<ExportData.ExportPdfConfig>,
                                    private val viewModel: BaseViewModel,
                                    private val context: Context,
                                    private val navController: NavController,
                                    private val customDialog: CustomDialog,
                                    private val selectedItems: List<Any>,
                                    private val fileUri: Uri?) : DialogLifecycleCallback<CustomDialog>() {
    override fun onShow(dialog: CustomDialog) {
        super.onShow(dialog)

        // The loader object is built and invoked at once inside the launched coroutine, and it
        // receives the shown dialog and this callback.
        lifecycleScope.launch { OnShowConfigLoader(stateFlow, viewModel, context, dialog, this@ExportPdfConfigDialogCallback, navController)() }

        val view = dialog.customView


        Util.setThrottledClickWithInterval(view.findViewById<View>(R.id.startPdfButton), lifecycleScope, 500L,
            StartPdfClickAction(customDialog, viewModel, context, stateFlow, selectedItems, fileUri))

    }
}
