/*
 * Reads each selected text file as UTF-8 lines, drops lines that are empty after
 * Util.normalizeWhitespace, and cuts each remaining line into styled article blocks using the
 * default font size and color from the data store. URIs are handled from last to first. A file
 * whose total text is over 10000 characters is kept only if viewModel.checkUserConfirmation
 * returns true. Progress is shown through viewModel.tipsState, which the finally block clears on
 * success and on failure. The collected lists go to ImportWordResultHandler on the main
 * dispatcher, and any exception goes to ImportTxtErrorBlock instead.
 */
package club.miletor.android

import android.net.Uri
import androidx.datastore.preferences.core.intPreferencesKey
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.utils.Util
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * 处理从外部TXT文件导入文本内容的类
 */
class ImportTxtTask(
    private val viewModel: BaseViewModel,
    private val uris: List<Uri>,
    private val onStart: ((blocks: List<InterfaceBlockType>) -> Unit)?,
    private val onReady: ((listBlocks: List<Pair<List<InterfaceBlockType>, String>>) -> Unit)? = null,
    private val onFailed: ((articles: List<ArticleEntity>) -> Unit)?
) {
    /**
     * 执行导入TXT文件的主要逻辑
     * 包括：文件读取、格式检查、样式设置、块数据创建和回调处理
     */
    suspend fun run() {
        // 存储解析后的块数据列表
        val listBlocks =
            arrayListOf<Pair<List<ArticleBlockData>, String>>()

        // 显示导入提示
        viewModel.tipsState.value = StringUtils.getString(R.string.import_text_tips)
        // An exception from the data store, a stream, a confirmation check or the result handler
        // lands in the catch below, so no callback runs for a partial import.
        try {
            // 获取文本样式设置
            val pre = App.appContext.getDataStore2().data.first()
            // With no stored color, a fixed ARGB int is used, and it is written unchanged into the
            // ForegroundColor "para".
            val defaultFontColor = pre[
                intPreferencesKey(StringUtils.getString(R.string.text_font_default_color)!!)
            ] ?: 0xff1c1c14.toInt()

            // An unset size falls back to 14, so "para" becomes 14 * 10000 = 140000. A stored size
            // goes through SizeUtils.px2sp before the multiply.
            val defaultFontSize = (pre[
                intPreferencesKey(StringUtils.getString(R.string.text_font_default_size)!!)
            ]?.let { SizeUtils.px2sp(it.toFloat()) } ?: 14) * 10000

            // 逐个处理每个文本文件
            for (i in uris.indices.reversed()) {
                // Each file gets a fresh list, so its lines and size check never mix with other
                // files.
                val listString = arrayListOf<String>()
                // If openInputStream returns null, the file has no lines; its total of 0 passes
                // the size check, and an empty block list is still added.
                App.appContext
                    .contentResolver.openInputStream(uris[i])?.use {
                        // 逐行读取文件内容，过滤空行
                        BufferedReader(InputStreamReader(it, Charsets.UTF_8)).useLines { line ->
                            line.forEach {
                                // Only lines that are non-empty after normalization are kept, so
                                // blank lines never become blocks.
                                val txt = Util.normalizeWhitespace(it, "")
                                if (txt.isNotEmpty())
                                    listString.add(txt)
                            }
                        }
                    }

                // 检查文件是否超过大小限制，超过时请求用户确认
                val isValid2 = listString.sumOf { it.length } <= 10000
                    || viewModel.checkUserConfirmation()

                // A rejected file adds nothing to listBlocks, but the progress text still
                // advances.
                if (isValid2) {
                    // 显示导入提示
                    viewModel.tipsState.value = StringUtils.getString(R.string.import_text_tips)

                    // 创建文章块数据
                    val blocks = arrayListOf<ArticleBlockData>()
                    // Lines are never merged, so a 10-character line yields one 10-character
                    // block.
                    listString.forEach {
                        // 分割文本为块，每块最多3000字符
                        var start = 0
                        while (start < it.length) {
                            val end = minOf(start + 3000, it.length)
                            // 确保不会分割代理对字符
                            val actualEnd = if (end < it.length && Character.isHighSurrogate(it[end - 1])) end - 1 else end
                            val block = it.substring(start, actualEnd)
                            // Both style spans run from 0 to block.length; with no stored size the
                            // FontSize para is 140000.
                            blocks.add(
                                ArticleBlockData(
                                    frontContent = block +
                                            "<--style-->[{\"spanName\":\"FontSize\",\"start\":0,\"end\":${block.length},\"para\":${defaultFontSize}},{\"spanName\":\"ForegroundColor\",\"start\":0,\"end\":${block.length},\"para\":${defaultFontColor}}]<-->"
                                )
                            )
                            start = actualEnd
                        }
                    }
                    // Each file's blocks are paired with an empty string; with three URIs, i runs
                    // 2, 1, 0, so progress reads 1/3, 2/3, 3/3.
                    listBlocks.add(
                        blocks to ""
                    )
                }
                // 更新进度显示
                viewModel.tipsState.value = "${uris.size - i}/${uris.size}"
            }

            // 回到主线程执行后续处理
            withContext(Dispatchers.Main) {
                // Callbacks and UI work run on Main.
                ImportWordResultHandler(viewModel, listBlocks, onStart, onReady, onFailed).run()
            }
        } catch (e: Exception) {
            // 异常处理
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                // The error is reported on Main after the stack trace is printed.
                ImportTxtErrorBlock(e).run()
            }
        } finally {
            // 清除提示信息
            viewModel.tipsState.value = ""
        }
    }
}
