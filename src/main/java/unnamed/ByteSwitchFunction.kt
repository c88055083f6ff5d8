/*
 * Runs one of many unrelated one-argument callbacks, chosen by a byte code fixed at construction.
 * Each branch casts the stored target, and usually the argument, to a concrete type and then does
 * its own work: span-overlap checks, self-safe collection and map text, list-row binding, database
 * queries and updates, percent-encoding of bytes, Ktor job wiring, or saving an image. No branch
 * keeps state between calls; the only shared data are the two constructor fields. If kind does not
 * match the runtime types of target or argument, the cast fails with ClassCastException. Return
 * types differ by branch (Boolean, String, List, Int or Unit), so each caller must know which kind
 * it built.
 */
package unnamed

import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.chinalwb.are.AREditText
import com.drake.brv.BindingAdapter
import com.google.android.material.card.MaterialCardView
import club.miletor.android.App
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.BlocksListRVAdapter
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.imageblockutils.imageFull.ImageFullFragment
import club.miletor.android.blocks.template.ComplexTemplateFragment
import club.miletor.android.blocks.view_holder.editorblock.EditorImageViewHolder
import club.miletor.android.database.entitys.CardTemplateEntity
import club.miletor.android.database.entitys.ConvertersEntity
import club.miletor.android.database.fmsdaos.CardTemplateDao_Impl
import club.miletor.android.filesystem.card.CardMemoryNextTimeDialog
import club.miletor.android.filesystem.card.CardRvAdapter
import club.miletor.android.filesystem.card.CardWithCardBlockLinkDialog
import club.miletor.android.filesystem.card_memory_adjust.CardMemoryAdjustFragment
import club.miletor.android.filesystem.card_memory_adjust.NextTimeChangeHandler
import club.miletor.android.filesystem.card_tag.AddLabelDialogCallback
import club.miletor.android.filesystem.card_tag.CardTagFragment
import club.miletor.android.filesystem.card_tag.CardTagViewMode
import club.miletor.android.filesystem.domain.DomainInputAction
import club.miletor.android.filesystem.domain.DomainManageFragment
import club.miletor.android.filesystem.double_linke_related.DoubleLinkDialogFragment
import club.miletor.android.filesystem.grouping.CardBagMemoryFilterDialog
import club.miletor.android.filesystem.grouping.CardBagMemoryFilterViewModel
import club.miletor.android.getThemeColor
import club.miletor.android.utils.ImageExt
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util
import com.blankj.utilcode.util.StringUtils
import io.ktor.client.engine.android.AndroidClientEngine
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.logging.KtorSimpleLogger
import io.ktor.utils.io.ByteReadChannel
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/**
 * target is the receiver each branch casts to its own type, and kind selects the branch; both are
 * set once and never reassigned, so one instance always performs the same action.
 */
class ByteSwitchFunction(@JvmField val target: Any, @JvmField val kind: Byte) : Function1<Any?, Any?> {
    /**
     * Kinds 15, 17, 22, 23 and any value above 28 have no branch of their own, so they fall
     * through to the image-saving else branch and cast target to ImageFullFragment.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Returns true only when p1 is a centre or right alignment span that truly overlaps at
            // least one span in target; any other span name returns false before the loop runs.
            0.toByte() -> {
                val requiredCenterBlocks = target as ArrayList<AREditText.SpanJson>
                val span = p1 as AREditText.SpanJson
                val alignmentSpan: String = span.spanName
                if (alignmentSpan != "AlignmentCenter" && alignmentSpan != "AlignmentRight") return false

                // Takes the larger of the two starts and the smaller of the two ends. For example,
                // span [2,5) against [4,8) gives 4 < 5, which is true; spans that only touch, such
                // as [2,4) and [4,8), give 4 < 4, which is false. An empty target list always
                // yields false.
                for (json in requiredCenterBlocks) {
                    val intersectionStart =
                        if (span.start > json.start) span.start else json.start

                    // 计算区间重叠的结束点
                    val intersectionEnd =
                        if (span.end < json.end) span.end else json.end

                    // 只要有任意一个区间重叠，即返回 true
                    if (intersectionStart < intersectionEnd) {
                        return true
                    }
                }
                false
            }

            // Renders one element for a collection's text form, printing a placeholder when the
            // element is the collection itself so that the rendering does not recurse forever.
            1.toByte() -> {
                if (p1 === target) "(this Collection)" else p1.toString()
            }

            // Renders one map entry as "key=value". The key and the value are each replaced by
            // "(this Map)" when they are the map itself, which stops self-containing maps from
            // recursing; a null key or value prints as "null".
            2.toByte() -> {
                val map = target as AbstractMap<*, *>
                val entry = p1 as Map.Entry<*, *>
                val keyText: Any
                if (entry.key === map) {
                    keyText = "(this Map)"
                } else {
                    keyText = entry.key.toString()
                }
                return StringBuilder(keyText).append('=')
                    .append(if (entry.value === map) "(this Map)" else entry.value.toString())
                    .toString()
            }

            // A null cover name returns at once and leaves the state untouched. The cast to
            // Contextual throws if the view model currently holds any other state subtype.
            3.toByte() -> {
                val viewModel = target as BlockViewModel
                val imageCoverUrl = p1 as String? ?: return Unit
                // 更新封面图片名，并删除旧图片
                val currentState = viewModel.contextualState.value as BlockViewModel.Contextual
                // The old name is read before the state is replaced, because after the copy below
                // only the new name remains in state and the old file could no longer be found.
                val oldUrl = currentState.cardBackData.imageName

                viewModel.contextualState.value = currentState.copy(
                    cardBackData = currentState.cardBackData.copy(
                        imageName = imageCoverUrl
                    )
                )

                // The file is deleted only after the state points at the new image, so the state
                // never refers to a file that has already been removed.
                ImageSelectionUtil.deleteImageFile(oldUrl, true)
                PopupDialogManage.showToast(
                    StringUtils.getString(R.string.alter_profile_success)
                )
                Unit
            }

            // Ignores p1 and returns target itself, typed as a ByteReadChannel.
            4.toByte() -> {
                target as ByteReadChannel
            }

            // Binds one row of the memory-filter list. An empty memory name or intro is shown as a
            // localized placeholder instead of blank text.
            5.toByte() -> {
                val dialog = target as CardBagMemoryFilterDialog
                val holder = p1 as BindingAdapter.BindingViewHolder
                val context = holder.context
                val memoryData = holder.getModel<CardBagMemoryFilterViewModel.MemoryFilterData>()
                val itemView = holder.itemView
                itemView.findViewById<TextView>(R.id.memoryName).text =
                    memoryData.memoryModel.memoryName.ifEmpty { context.getString(R.string.memory_empty_name) }
                itemView.findViewById<TextView>(R.id.memoryIntro).text =
                    memoryData.memoryModel.memoryIntro.ifEmpty { context.getString(R.string.memory_intro_empty) }
                // Rows marked as the card's memory get the secondary-container colours, and all
                // other rows get the surface colours. Both arms set every colour, so a recycled
                // row never keeps the highlight from earlier data.
                if (memoryData.isCardMemory) {
                    itemView.findViewById<MaterialCardView>(R.id.memoryItem)
                        .setCardBackgroundColor(
                            (dialog.requireContext()
                                .getThemeColor(R.attr.colorSecondaryContainer))
                        )
                    itemView.findViewById<TextView>(R.id.memoryName)
                        .setTextColor(
                            (dialog.requireContext()
                                .getThemeColor(R.attr.colorOnSecondaryContainer))
                        )
                    itemView.findViewById<TextView>(R.id.memoryIntro)
                        .setTextColor(
                            (dialog.requireContext()
                                .getThemeColor(R.attr.colorOnSecondaryContainer))
                        )
                } else {
                    itemView.findViewById<MaterialCardView>(R.id.memoryItem)
                        .setCardBackgroundColor(
                            (dialog.requireContext()
                                .getThemeColor(R.attr.colorSurfaceContainerHighest))
                        )
                    itemView.findViewById<TextView>(R.id.memoryName)
                        .setTextColor(
                            (dialog.requireContext()
                                .getThemeColor(R.attr.colorOnSurfaceVariant))
                        )
                    itemView.findViewById<TextView>(R.id.memoryIntro)
                        .setTextColor(
                            (dialog.requireContext()
                                .getThemeColor(R.attr.colorOnSurfaceVariant))
                        )
                }
                // Clicks are throttled to one per 500 ms within the dialog's view lifecycle scope,
                // so repeated taps cannot fire the action twice; the click action itself lives in
                // DialogClickAction.
                Util.setThrottledClickWithInterval(
                    itemView,
                    dialog.viewLifecycleOwner.lifecycleScope,
                    500L,
                    DialogClickAction(dialog, memoryData, 10.toByte())
                )
                Unit
            }

            // The row model is a Triple whose first element must be a CharSequence; that element
            // becomes the time button label.
            6.toByte() -> {
                val fragment = target as CardMemoryAdjustFragment
                val holder = p1 as BindingAdapter.BindingViewHolder
                val view = holder.itemView
                view.findViewById<TextView>(R.id.timeButton).text =
                    holder.getModel<Triple<*, *, *>>().first as CharSequence
                // A fresh NextTimeChangeHandler is built on each click, so it sees this holder's
                // current binding when the click happens.
                Util.setThrottledClick(
                    view.findViewById<View>(R.id.itemView),
                    fragment.viewLifecycleOwner.lifecycleScope,
                    { NextTimeChangeHandler(holder, fragment).invoke(it) }
                )
                Unit
            }

            // Closes the dialog by navigating up one step in its nav controller.
            7.toByte() -> {
                (target as CardMemoryNextTimeDialog).findNavController().navigateUp()
                Unit
            }

            // Returns whatever the audio listener answers for the given URL; p1 must be a non-null
            // String.
            8.toByte() -> {
                (target as CardRvAdapter).audioPlayListener.shouldPlayUrl(p1 as String)
            }

            // Opens a text-input dialog; the entered label is handled by AddLabelDialogCallback
            // against the fragment's view mode.
            9.toByte() -> {
                val fragment = target as CardTagFragment
                val viewMode = fragment.viewMode
                // 创建并显示标签对话框
                val title = TextUtils2.getAppString(R.string.dialog_add_and_add_label)

                PopupDialogManage.showInputDialog(
                    title,
                    onPositiveListener = AddLabelDialogCallback(viewMode)
                )
                Unit
            }

            // p1 must be a non-null Long, otherwise the cast throws before the tag is added.
            10.toByte() -> {
                val viewMode = target as CardTagViewMode
                val value = p1 as Long
                viewMode.addCardTag(value)
                Unit
            }

            // Loads every card template, starred ones first and newest first within each group.
            // Column indices are looked up by name once, before any row is read; a missing column
            // throws before any row is read.
            11.toByte() -> {
                val dao = target as CardTemplateDao_Impl
                val _connection = p1 as SQLiteConnection
                val _sql: String =
                    "SELECT * FROM card_templates ORDER BY is_starred DESC, created_at DESC"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfCoverImageName: Int =
                        getColumnIndexOrThrow(_stmt, "cover_image_name")
                    val _columnIndexOfArticleImage: Int =
                        getColumnIndexOrThrow(_stmt, "article_image")
                    val _columnIndexOfArticleAudio: Int =
                        getColumnIndexOrThrow(_stmt, "article_audio")
                    val _columnIndexOfFixedPointCard: Int =
                        getColumnIndexOrThrow(_stmt, "fixed_point_card")
                    val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
                    val _columnIndexOfDisplayText: Int = getColumnIndexOrThrow(_stmt, "display_text")
                    val _columnIndexOfTagIdentifier: Int =
                        getColumnIndexOrThrow(_stmt, "tag_identifier")
                    val _columnIndexOfIsStarred: Int = getColumnIndexOrThrow(_stmt, "is_starred")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                    val _result: MutableList<CardTemplateEntity> = ArrayList()
                    // Each step() moves to the next row and returns false after the last one, so
                    // an empty table yields an empty list rather than null.
                    while (_stmt.step()) {
                        val _item: CardTemplateEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpCoverImageName: String
                        _tmpCoverImageName = _stmt.getText(_columnIndexOfCoverImageName)
                        val _tmpArticleImage: String
                        _tmpArticleImage = _stmt.getText(_columnIndexOfArticleImage)
                        val _tmpArticleAudio: String
                        _tmpArticleAudio = _stmt.getText(_columnIndexOfArticleAudio)
                        val _tmpFixedPointCard: String
                        _tmpFixedPointCard = _stmt.getText(_columnIndexOfFixedPointCard)
                        val _tmpContent: String
                        _tmpContent = _stmt.getText(_columnIndexOfContent)
                        // The content text is decoded into block types, and the tag text into
                        // tags, before the entity is built; a decode failure exits through the
                        // finally below.
                        val _tmp = dao.converters.decodeBlockTypes(_tmpContent)
                        val _tmpDisplayText: String
                        _tmpDisplayText = _stmt.getText(_columnIndexOfDisplayText)
                        val _tmpTagIdentifier: String
                        _tmpTagIdentifier = _stmt.getText(_columnIndexOfTagIdentifier)
                        val _tmp_1 = ConvertersEntity.decodeCardTemplateTags(_tmpTagIdentifier)
                        val _tmpIsStarred: Boolean
                        val _tmp_2: Int
                        // The starred flag is stored as an integer, and any nonzero value counts
                        // as starred.
                        _tmp_2 = (_stmt.getLong(_columnIndexOfIsStarred)).toInt()
                        _tmpIsStarred = _tmp_2 != 0
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        _item = CardTemplateEntity(
                            _tmpId,
                            _tmpName,
                            _tmpCoverImageName,
                            _tmpArticleImage,
                            _tmpArticleAudio,
                            _tmpFixedPointCard,
                            _tmp,
                            _tmpDisplayText,
                            _tmp_1,
                            _tmpIsStarred,
                            _tmpCreatedAt
                        )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Binds one linked-card row. The model's first.second is the business code, second is
            // the card title, and third lists the linked items.
            12.toByte() -> {
                val dialog = target as CardWithCardBlockLinkDialog
                val holder = p1 as BindingAdapter.BindingViewHolder
                val view = holder.itemView
                val cardOppositeInfo = holder.getModel<Triple<Pair<String, Int>, String, List<String>>>()
                val businessCode = cardOppositeInfo.first.second
                val oppositeSet: List<String> = cardOppositeInfo.third

                val remarkCation: String
                // Code 1 selects the block-link count text; every other code selects the
                // fixed-point count text. Both receive the item count as a string.
                if (businessCode == 1) {
                    remarkCation =
                        dialog.getString(R.string.card_item_block_link_count_text, oppositeSet.size.toString())
                } else {
                    remarkCation =
                        dialog.getString(R.string.card_item_block_fixed_point_count_text, oppositeSet.size.toString())
                }

                val remark = view.findViewById<TextView>(R.id.linkName)
                // Styling covers only the title part, from 0 to length minus the suffix length.
                // For example, title "Card A" (6 characters) followed by a 4-character suffix
                // gives a 10-character string, so the range is 0..6 and the count suffix stays
                // unstyled.
                remark.text = SpannableString(cardOppositeInfo.second + remarkCation).apply {
                    setSpan(UnderlineSpan(), 0, length - remarkCation.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(StyleSpan(Typeface.BOLD), 0, length - remarkCation.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(dialog.requireContext().getThemeColor(R.attr.colorOnSurface)), 0, length-remarkCation.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                val showingColle = view.findViewById<LinearLayout>(R.id.cardLinkItemLayout)
                // Children are copied into a list before removal so the view group is not changed
                // while it is being iterated. The clearing is needed because a recycled row would
                // otherwise keep the items from its previous binding.
                for (child in showingColle.children.toList()) {
                    showingColle.removeView(child)
                }

                oppositeSet.forEach { itemText ->
                    val v = LayoutInflater.from(showingColle.context)
                        .inflate(R.layout.dialog_card_link_item_with_block, showingColle, false)
                    val v_text = v.findViewById<TextView>(R.id.cardLinkBlockName)
                    v_text.text = SpannableString(itemText).apply {
                        setSpan(UnderlineSpan(), 0, itemText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }

                    // The icon follows the same business-code split as the count text. If the
                    // drawable cannot be loaded, the row is still added, only without an icon.
                    val drawable = v.context.getDrawable(
                        if (businessCode == 1) R.drawable.ic_link_card_block_24dp
                        else R.drawable.ic_card_fixed_point_card_link_item_24dp
                    )
                    if (drawable != null) {
                        drawable.setTint(v.context.getThemeColor(R.attr.colorOnSurfaceVariant))
                        v.findViewById<ImageView>(R.id.linkIcon).setImageDrawable(drawable)
                    }
                    showingColle.addView(v)
                }
                // Each bind installs a new click listener on the whole card, built from the dialog
                // and this row's model.
                view.findViewById<MaterialCardView>(R.id.itemView).setOnClickListener(
                    BlockMenuClickListener(dialog, cardOppositeInfo, 14.toByte())
                )
                Unit
            }

            // Percent-encodes one byte into target. A space becomes "%20", unreserved ASCII
            // letters, digits and "-._~" are copied as they are, and every other byte becomes "%"
            // plus two uppercase hex digits.
            13.toByte() -> {
                val builder = target as StringBuilder
                val byte = p1 as Byte
                // 空格写成 %20，不在安全字符集内的字节做百分号编码
                if (byte == 32.toByte()) {
                    builder.append("%20")
                } else if (byte.toInt().toChar().let { !(it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' || it in "-._~") }) {
                    builder.append("%%%02X".format(byte.toInt() and 0xFF))
                } else {
                    builder.append(byte.toInt().toChar())
                }
                Unit
            }

            // Asks the template fragment to confirm closing; any prompt and the actual close are
            // handled inside confirmClose.
            14.toByte() -> {
                (target as ComplexTemplateFragment).confirmClose()
                Unit
            }

            // Completes the target job normally; p1 is ignored.
            16.toByte() -> {
                (target as CompletableJob).complete()
                Unit
            }

            // Opens an input dialog whose confirmed text is handled by DomainInputAction with code
            // 0.
            18.toByte() -> {
                val fragment = target as DomainManageFragment
                val domainAddHandler = fragment.getString(R.string.domain_manage_add_text)
                PopupDialogManage.showInputDialog(
                    domainAddHandler,
                    onPositiveListener = DomainInputAction(fragment, 0.toByte())
                )
                Unit
            }

            // Opens the global select dialog, passing this fragment's card and group ids from its
            // navigation args.
            19.toByte() -> {
                val fragment = target as DoubleLinkDialogFragment
                fragment.findNavController().navigate(HomeNavDirections.actionGlobalSelectDialogFragment(1,-1,fragment.args.cardId,fragment.args.groupId))
                Unit
            }

            // Stores the edited reverse text on the image block at this holder's position. It does
            // this through replaceBlock with performSaveEntity = false, so the entity is not saved
            // here.
            20.toByte() -> {
                val holder = target as EditorImageViewHolder
                val reverseValue = p1 as String
                val blockViewModel = (holder.bindingAdapter as? BlocksListRVAdapter)?.blockViewModel
                // When the holder's adapter is not a BlocksListRVAdapter, nothing is changed, but
                // true is still returned.
                if (blockViewModel != null) {
                    blockViewModel.apply {
                        val block = this.contextualFlow.value.blockItems[holder.adapterPosition] as ImageBlockData
                        replaceBlock(
                            block.copy(reverseContent = reverseValue),
                            holder.adapterPosition,
                            performSaveEntity = false
                        )
                    }
                }
                true
            }

            // Clears memory_model_id, setting it to NULL, on category-2 management rows that
            // currently use target's id. The same rows get an update time of now in milliseconds,
            // computed as seconds since the epoch times 1000.
            21.toByte() -> {
                val tagId = target as Long
                val connection = p1 as SQLiteConnection
                val _sql: String =
                    "UPDATE docManagement_table SET memory_model_id = ?, management_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_category = 2 AND memory_model_id = ? "
                val _stmt: SQLiteStatement = connection.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // Argument 1 is the new value, bound as NULL, and argument 2 is the id to
                    // match; the order follows the placeholders in the SQL.
                    _stmt.bindNull(_argIndex)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, tagId)
                    _stmt.step()
                    // Returns the number of rows the update changed, which is 0 when no row used
                    // the id.
                    val _result: Int = getTotalChangedRows(connection)
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Closes the Android Ktor client engine; p1 is ignored.
            24.toByte() -> {
                (target as AndroidClientEngine).close()
                Unit
            }

            // Ties the request job to the engine job's end. When the engine fails, the request is
            // cancelled with that error as the cause; when the engine ends normally, the request
            // job is completed. Both cases log at trace level only.
            25.toByte() -> {
                val requestJob = target as CompletableJob
                val it = p1 as Throwable?
                if (it != null) {
                    KtorSimpleLogger("io.ktor.client.plugins.HttpRequestLifecycle").trace("Cancelling request because engine Job failed with error: $it")
                    requestJob.cancel("Engine failed", it)
                } else {
                    KtorSimpleLogger("io.ktor.client.plugins.HttpRequestLifecycle").trace("Cancelling request because engine Job completed")
                    requestJob.complete()
                }
                Unit
            }

            // Disposes the target handle; p1 is ignored.
            26.toByte() -> {
                (target as DisposableHandle).dispose()
                Unit
            }

            // Ends the request's execution-context job: normally when there is no cause, or
            // exceptionally with the given cause. The cast throws if executionContext is not a
            // CompletableJob.
            27.toByte() -> {
                val builder = target as HttpRequestBuilder
                val cause = p1 as Throwable?
                val executionContext = builder.executionContext as CompletableJob
                if (cause == null) {
                    executionContext.complete()
                } else {
                    executionContext.completeExceptionally(cause)
                }
                Unit
            }

            // Cancels the target job with no cause; p1 is ignored.
            28.toByte() -> {
                (target as Job).cancel()
                Unit
            }

            else -> { //ImageFullFragment

                val fragment = target as ImageFullFragment

                // Saves the image that the pager currently shows. getOrNull returns silently when
                // the pager index is outside the block list.
                val urlGroup = fragment.imageBlocks
                val index = with(fragment.binding) {
                    this.imageFullViewPager.currentItem
                }

                val model = urlGroup.getOrNull(index)
                val url = model?.imageName ?: return Unit

                // Returns without a toast when the image name cannot be resolved to a local path.
                val realLocalPath = ImageSelectionUtil.resolveImagePath(url) ?: return Unit

                val showWindowText =
                    if (ImageExt.saveBitmapToGallery(BitmapFactory.decodeFile(realLocalPath), fragment.requireContext(), "${App.nextId()}.png")!=null) {
                        //保存成功
                        fragment.getString(R.string.image_block_save_bitmap_success)
                    }else fragment.getString(R.string.image_block_save_bitmap_error)

                // The toast reports either success or failure, but it is skipped entirely by the
                // two early returns above.
                PopupDialogManage.showToast(showWindowText)
                Unit
            }
        }
    }
}
