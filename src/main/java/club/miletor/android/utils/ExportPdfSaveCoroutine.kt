/*
 * A suspend function object to be run with a CoroutineScope, which does the settings save and then
 * the export, one after the other, in the caller's coroutine.
 */
package club.miletor.android.utils

import android.content.Context
import android.net.Uri
import androidx.datastore.preferences.core.edit
import club.miletor.android.BaseViewModel
import club.miletor.android.getDataStore2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 将导出配置写入 DataStore（失败时忽略），再以当前 <config> 与 <uri> 调用 ExportData.exportPdf 导出 PDF
 */
class ExportPdfSaveCoroutine(private val context: Context,private val stateFlow: MutableStateFlow<Any>, private val items: List<Any>, private val viewModel: BaseViewModel,  private val uri : Uri, private val uriName : String): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try{
            // ExportPdfConfigEdit receives the flow itself, not a snapshot of its value, together
            // with uriName.
            context.getDataStore2().edit(ExportPdfConfigEdit(stateFlow = stateFlow, uriName = uriName))
        } catch (e: Throwable) {
            // 保存失败不影响导出
        }
        // The value must be an ExportPdfConfig or the cast throws, and only Long items pass the
        // filter, so [3L, "a", 5] becomes [3L].
        ExportData.exportPdf(context,stateFlow.value as ExportData.ExportPdfConfig, items.filterIsInstance<Long>(), viewModel , uri)
    }
}
