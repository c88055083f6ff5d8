/*
 * Packs several unrelated two-argument callbacks into one class: `kind` picks the branch, and
 * `first`, `second` and both call arguments are cast to whatever that branch expects. The branches
 * cover moving a block within the view model's state, binding a rate dialog list, and applying
 * partial "isMark" payloads to a card row. They also cover popup menus on long press for templates
 * and share records, adding encrypted query parameters to a URL, and composing content inside
 * composition local providers. A wrong pairing of `kind` and argument types fails with a cast
 * exception at call time. Most branches return `Unit`; branch 5 returns null when encryption
 * fails.
 */
package unnamed

import android.graphics.Typeface
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.BlocksListFragment
import club.miletor.android.blocks.template.CardTemplateListFragment
import club.miletor.android.filesystem.card.CardItemFragment
import club.miletor.android.filesystem.user.S3Config
import club.miletor.android.filesystem.user.UserData
import club.miletor.android.filesystem.user.share_mgmt.ShareRecordFragment
import club.miletor.android.utils.AESCrypt
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.getThemeColor
import club.miletor.android.vibrate2
import com.drake.brv.BindingAdapter
import com.google.android.material.card.MaterialCardView
import com.kongzue.dialogx.dialogs.CustomDialog
import io.ktor.http.URLBuilder
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * `second` and `first` are stored untyped and only cast inside `invoke`, so their meaning depends
 * entirely on `kind`.
 */
class DispatchingLambda(
    val second: Any?,
    val first: Any?,
    val kind: Byte,
): (kotlin.Any?, kotlin.Any?) -> Any? {
    /**
     * Builds the rate dialog binder (kind 2) and swaps the arguments into the primary
     * constructor's order.
     */
    constructor(first: CustomDialog, second: View): this(second, first, 2.toByte()) {
    }
    /**
     * Builds the provider-wrapping composable (kind 6). `changed` is accepted but not stored.
     */
    constructor(second: Array<ProvidedValue<*>>, first: ComposableLambda, changed: Int): this(second, first, 6.toByte()) {
    }
    override fun invoke(p1: kotlin.Any?, p2: kotlin.Any?): Any? {
        return when (kind.toInt()) {
            1 -> {
                // Both indices are taken to refer to the current list. `toPosition` equal to the
                // adapter's item count means "past the last row", so the pending position is
                // pulled back to the last valid index.
                val fromPosition = p1 as Int
                val toPosition = p2 as Int
                val fragment = second as BlocksListFragment
                val viewModel = first as BlockViewModel
                // Clearing `editingPosition` means no row is treated as being edited after the
                // move.
                fragment.blocksAdapter.editingPosition = -1
                fragment.blocksAdapter.pendingPosition =
                    if (toPosition == fragment.blocksAdapter.itemCount) toPosition - 1 else toPosition
                // 获取当前 ViewModel 的状态并创建新列表，一定要用ViewModel的Flow
                val stateFlow = viewModel.contextualState
                val currentState =  viewModel.contextualState.value
                // A copy is edited and a new state object assigned, so collectors of the flow see
                // a changed value instead of an in-place mutation.
                val mutableList = ArrayList(currentState.blockItems)
                // 在列表中移动项目
                if (fromPosition <= toPosition) {
                    // When `fromPosition` is missing, the branch returns without touching state.
                    // Moving forward, insertion happens before removal, so the old index is still
                    // valid. For example, [A,B,C,D] from 1 to 3 becomes [A,B,C,B,D] and then
                    // [A,C,B,D]. Equal positions leave the list as it was.
                    val itemToMove = mutableList.getOrNull(fromPosition) ?: return Unit
                    mutableList.add(toPosition, itemToMove)
                    mutableList.removeAt(fromPosition)
                } else {
                    // Moving backward, the insertion shifts the original item one place right,
                    // hence the removal at `fromPosition + 1`. For example, [A,B,C,D] from 3 to 1
                    // becomes [A,D,B,C,D] and then [A,D,B,C].
                    val itemToMove = mutableList.getOrNull(fromPosition) ?: return Unit
                    mutableList.add(toPosition , itemToMove)
                    mutableList.removeAt(fromPosition + 1)
                }
                // 通过状态管理更新数据
                stateFlow.value = currentState.copy(blockItems = mutableList)
                Unit
            }
            2 -> {
                val customDialog = first as CustomDialog
                val customView = second as View
                val dialog = p1 as BindingAdapter
                val rvRateDialog = p2 as RecyclerView
                // 为 String 类型的条目注册布局
                dialog.addType<String>(R.layout.block_text_replace_key_item)
                // Row binding is delegated to `StoreRateAction`, which gets the dialog and its
                // custom view.
                dialog.onBind = (StoreRateAction(customDialog, customView))
                Unit
            }
            3 -> {
                (second as BindingAdapter).apply {
                    val fragment = first as CardItemFragment
                    val itemView = p1 as BindingAdapter.BindingViewHolder
                    val payloads = p2 as List<Any?>
                    // Only the first payload entry is examined, and it is expected to be a list of
                    // key/value pairs.
                    val rootView = itemView.itemView
                    (payloads[0] as? MutableList<Any?>)?.forEach { payload ->
                        if ((payload as? Pair<*, *>)?.first == "isMark") {
                            (payload as Pair<*, *>).second?.let {
                                val textView = rootView.findViewById<TextView>(R.id.textView)
                                // A mark value of the string "true" (case-insensitive) makes the
                                // text bold and tints the card with the theme container colour.
                                // Anything else makes it normal weight with colour 0.
                                textView.typeface = if ((it as? String).toBoolean()) {
                                    Typeface.create(textView.typeface, 1)
                                } else {
                                    Typeface.create(textView.typeface, 0)
                                }
                                rootView.findViewById<MaterialCardView>(R.id.card_view)
                                    .setCardBackgroundColor(
                                        if ((it as? String).toBoolean()) {
                                        fragment.requireContext().getThemeColor(
                                            R.attr.colorPrimaryContainer_0_38
                                        )
                                    } else {
                                        0
                                    }
                                    )
                            } ?: onBindViewHolder(itemView, itemView.layoutPosition)
                        } else {
                            onBindViewHolder(itemView, itemView.layoutPosition)
                        }
                    }
                }
                Unit
            }
            4 -> {
                val fragment = second as CardTemplateListFragment
                val vibrator =
                    first as RecyclerView
                val cardBuildData =
                    p1 as CardBuildData
                val holder =
                    p2 as View
                val cardId = cardBuildData.cardId
                // Only positive card ids get the vibration and the menu. Others do nothing.
                if (cardId > 0) {
                    fragment.requireContext().vibrate2(50, 30)
                    val popMenu = PopupMenu(vibrator.context, holder, Gravity.END)
                    popMenu.menuInflater.inflate(R.menu.template_item_set_menu, popMenu.menu)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // On Android Q and later, menu icons are forced to show.
                        ApiCompat.forceShowIcon(popMenu)
                    }
                    // Menu choices go to `MenuClickHandler` with the fragment, the template data
                    // and handler kind 0.
                    popMenu.setOnMenuItemClickListener(MenuClickHandler(fragment, cardBuildData, 0.toByte()))
                    popMenu.show()
                }
                Unit
            }
            5 -> {
                val userData = second as UserData
                val s3Config = first as S3Config
                val action = p1 as URLBuilder
                val baseAction = p2 as URLBuilder
                // The user id is encrypted before it is appended, and nothing is added unless
                // encryption returns a value.
                val userId = AESCrypt.encrypt(userData.id.toString(), "xxyy_")
                if (userId != null) {
                    action.parameters.append("user_id", userId)
                    val configJson = try {
                        // A serialization failure does not abort the request. It falls through to
                        // encrypting the fallback string.
                        Json.encodeToString(s3Config)
                    } catch (e: Exception) {
                        ""
                    }
                    val conf = AESCrypt.encrypt(configJson, "xxyy_")
                    if (conf != null) {
                        action.parameters.append("conf", conf)
                        Unit
                    } else {
                        // Both failure paths show the same data format error toast and return null
                        // instead of `Unit`, which callers can use to tell success from failure.
                        PopupDialogManage.showToast(App.appContext.getString(R.string.err_submit_data_format_error))
                        null
                    }
                } else {
                    PopupDialogManage.showToast(App.appContext.getString(R.string.err_submit_data_format_error))
                    null
                }
            }
            6 -> {
                // This is the body of a provider scope: the values apply only between
                // `startProviders` and `endProviders`, so the two calls must stay paired around
                // the content call.
                val values = second as Array<ProvidedValue<*>>
                val content = first as ComposableLambda
                val composer = p1 as Composer
                p2 as Int
                // 以更新后的 changed 标志重新组合 CompositionLocalProvider
                // CompositionLocalProvider's own body: the values are in force while content composes
                @OptIn(InternalComposeApi::class)
                composer.startProviders(values)
                // 0: content compares its inputs itself
                content.invoke(composer, 0)
                @OptIn(InternalComposeApi::class)
                composer.endProviders()
                Unit
            }
            else -> {
                // Each long press on a share record vibrates briefly and anchors a menu at the
                // pressed view. Choices go to `ShareRecordMenuItemListener` along with the record
                // id and the list.
                val fragment = second as ShareRecordFragment
                val vibrator2 =
                    first as RecyclerView
                val cardId =
                    p1 as Long
                val holder =
                    p2 as View
                holder.context.vibrate2(30, 20)
                val popMenu = PopupMenu(fragment.requireContext(), holder, Gravity.END)
                popMenu.menuInflater.inflate(R.menu.share_record_set_menu, popMenu.menu)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ApiCompat.forceShowIcon(popMenu)
                }
                popMenu.setOnMenuItemClickListener(ShareRecordMenuItemListener(
                    fragment,
                    cardId,
                    vibrator2,
                ))
                popMenu.show()
                Unit
            }
        }
    }
}
