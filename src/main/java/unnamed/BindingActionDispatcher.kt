package unnamed

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.collection.ScatterSetWrapper
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.recyclerview.widget.ItemTouchHelper
import com.drake.brv.BindingAdapter
import com.drake.brv.annotaion.AnimationType
import club.miletor.android.R
import club.miletor.android.blocks.BlocksListFragment
import club.miletor.android.blocks.fixed_Point.FixedPointData
import club.miletor.android.blocks.fixed_Point.FixedPointEditDialogFragment
import club.miletor.android.blocks.fixed_Point.`FixedPointEditDialogFragment$onViewCreated$9$4`
import club.miletor.android.blocks.fixed_Point.`FixedPointEditDialogFragment$onViewCreated$9$5`
import club.miletor.android.blocks.template.CardTemplateTagDisplayItem
import club.miletor.android.blocks.template.ComplexTemplateFragment
import club.miletor.android.blocks.template.`ComplexTemplateFragment$onViewCreated$3$4`
import club.miletor.android.database.entitys.AnnotationData
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.database.entitys.LadleWithArticle
import club.miletor.android.database.entitys.MemoryTimeData
import club.miletor.android.database.fmsdaos.ViewData
import club.miletor.android.filesystem.SelectDialogFragment
import club.miletor.android.filesystem.`SelectDialogFragment$onViewCreated$lambda$3$1$$inlined$addType$1`
import club.miletor.android.filesystem.`SelectDialogFragment$onViewCreated$lambda$3$1$$inlined$addType$2`
import club.miletor.android.filesystem.card.CardAnnotationDialog
import club.miletor.android.filesystem.card.`CardAnnotationDialog$onViewCreated$lambda$4$$inlined$addType$1`
import club.miletor.android.filesystem.card.`CardAnnotationDialog$onViewCreated$lambda$4$$inlined$addType$2`
import club.miletor.android.filesystem.card.CardItemFragment
import club.miletor.android.filesystem.card.`CardItemFragment$collectAnchors$3$1$2`
import club.miletor.android.filesystem.card.`CardItemFragment$collectAnchors$lambda$2$0$$inlined$addType$1`
import club.miletor.android.filesystem.card.`CardItemFragment$collectAnchors$lambda$2$0$$inlined$addType$2`
import club.miletor.android.filesystem.card.CardMemoryLevelDialog
import club.miletor.android.filesystem.card.`CardMemoryLevelDialog$onViewCreated$lambda$0$$inlined$addType$1`
import club.miletor.android.filesystem.card.`CardMemoryLevelDialog$onViewCreated$lambda$0$$inlined$addType$2`
import club.miletor.android.filesystem.card.CardMemoryRecordDialog
import club.miletor.android.filesystem.card.`CardMemoryRecordDialog$onViewCreated$lambda$1$$inlined$addType$1`
import club.miletor.android.filesystem.card.`CardMemoryRecordDialog$onViewCreated$lambda$1$$inlined$addType$2`
import club.miletor.android.filesystem.card.CardViewModel
import club.miletor.android.filesystem.card.CardWithCardBlockLinkDialog
import club.miletor.android.filesystem.card.`CardWithCardBlockLinkDialog$onViewCreated$lambda$0$$inlined$addType$1`
import club.miletor.android.filesystem.card.`CardWithCardBlockLinkDialog$onViewCreated$lambda$0$$inlined$addType$2`
import club.miletor.android.filesystem.card_memory_adjust.CardMemoryAdjustFragment
import club.miletor.android.filesystem.domain.DomainManageFragment
import club.miletor.android.filesystem.domain.`DomainManageFragment$onViewCreated$3$2`
import club.miletor.android.filesystem.domain.`DomainManageFragment$onViewCreated$3$3`
import club.miletor.android.filesystem.domain.`DomainManageFragment$onViewCreated$lambda$2$$inlined$addType$1`
import club.miletor.android.filesystem.domain.`DomainManageFragment$onViewCreated$lambda$2$$inlined$addType$2`
import club.miletor.android.filesystem.double_linke_related.DoubleLinkDialogFragment
import club.miletor.android.filesystem.double_linke_related.`DoubleLinkDialogFragment$onViewCreated$2$1$2`
import club.miletor.android.filesystem.double_linke_related.`DoubleLinkDialogFragment$onViewCreated$lambda$1$0$$inlined$addType$1`
import club.miletor.android.filesystem.double_linke_related.`DoubleLinkDialogFragment$onViewCreated$lambda$1$0$$inlined$addType$2`
import club.miletor.android.filesystem.grouping.CardBagMemoryFilterDialog
import club.miletor.android.filesystem.grouping.`CardBagMemoryFilterDialog$onViewCreated$lambda$0$$inlined$addType$1`
import club.miletor.android.filesystem.grouping.`CardBagMemoryFilterDialog$onViewCreated$lambda$0$$inlined$addType$2`
import club.miletor.android.filesystem.grouping.CardBagMemoryFilterViewModel
import club.miletor.android.filesystem.market.MarketProductFragment
import club.miletor.android.filesystem.memory.MemoryDetailsFragment
import club.miletor.android.filesystem.memory.MemoryDetailsItemTouchCallback
import club.miletor.android.filesystem.memory.memoryDetailsAddTypeOne
import club.miletor.android.filesystem.memory.memoryDetailsAddTypeTwo
import club.miletor.android.filesystem.memory.MemoryFragment
import club.miletor.android.filesystem.memory.`MemoryFragment$onViewCreated$lambda$2$$inlined$addType$1`
import club.miletor.android.filesystem.memory.`MemoryFragment$onViewCreated$lambda$2$$inlined$addType$2`
import club.miletor.android.filesystem.memory.`MemoryFragment$onViewCreated$lambda$2$$inlined$addType$3`
import club.miletor.android.filesystem.memory.`MemoryFragment$onViewCreated$lambda$2$$inlined$addType$4`
import club.miletor.android.filesystem.tag.TagManageFragment
import club.miletor.android.filesystem.tag.`TagManageFragment$onViewCreated$3$2`
import club.miletor.android.filesystem.tag.`TagManageFragment$onViewCreated$3$3`
import club.miletor.android.filesystem.tag.`TagManageFragment$onViewCreated$lambda$2$$inlined$addType$1`
import club.miletor.android.filesystem.tag.`TagManageFragment$onViewCreated$lambda$2$$inlined$addType$2`
import club.miletor.android.filesystem.user.LanguageSelectDialog
import club.miletor.android.filesystem.user.`LanguageSelectDialog$onViewCreated$lambda$0$$inlined$addType$1`
import club.miletor.android.filesystem.user.`LanguageSelectDialog$onViewCreated$lambda$0$$inlined$addType$2`
import club.miletor.android.filesystem.user.LearningDataDialog
import club.miletor.android.filesystem.user.`LearningDataDialog$onViewCreated$1$2`
import club.miletor.android.filesystem.user.`LearningDataDialog$onViewCreated$lambda$0$$inlined$addType$1`
import club.miletor.android.filesystem.user.`LearningDataDialog$onViewCreated$lambda$0$$inlined$addType$2`
import club.miletor.android.repository.TemplateRepository
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.LanguageItem
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import coil3.size.Precision
import io.ktor.client.engine.android.`AndroidClientEngine$execute$lambda$1$$inlined$forEachHeader$1`
import io.ktor.client.plugins.HttpRetryDelayContext
import io.ktor.http.URLBuilder
import io.ktor.util.StringValuesBuilderImpl
import java.lang.reflect.Modifier
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.typeOf
import io.ktor.http.HttpHeaders
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

// Date headers that are forwarded one value at a time, as Ktor's engine merges them
private val DATE_HEADERS = setOf(
    HttpHeaders.Date, HttpHeaders.Expires, HttpHeaders.LastModified,
    HttpHeaders.IfModifiedSince, HttpHeaders.IfUnmodifiedSince
)

/**
 * Each kind selects one fixed behaviour and fixes the types of target, p1 and p2. A mismatch
 * throws ClassCastException at the first cast. Kinds 13 and 20 return a number; all others return
 * Unit.
 */
class BindingActionDispatcher(val target: Any, val kind: Byte) : (Any?, Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any {
        // Any kind not listed, including negative bytes, falls through to the header forwarding
        // after the when.
        when (kind.toInt()) {
            0 -> {
                val fragment = target as BlocksListFragment
                val dy = p2 as Float
                // The list scrolls opposite to dy, truncated toward zero. A dy of 3.7 scrolls by
                // -3, and any dy between -1 and 1 does not move it.
                fragment.binding.listView.scrollBy(0, -dy.toInt())
                return Unit
            }
            1 -> {
                val dialog = target as CardAnnotationDialog
                val adapter = p1 as BindingAdapter
                // Interface types go into k and every other type into j, keyed by the full type
                // from typeOf. Each adapter setup below follows the same split.
                if (Modifier.isInterface(AnnotationData::class.java.modifiers)) {
                    adapter.k[typeOf<AnnotationData>()] =
                        `CardAnnotationDialog$onViewCreated$lambda$4$$inlined$addType$1`(2)
                } else {
                    adapter.j[typeOf<AnnotationData>()] =
                        `CardAnnotationDialog$onViewCreated$lambda$4$$inlined$addType$2`(2)
                }
                adapter.g = CardAnnotationDialogHandler(dialog, 1)
                return Unit
            }
            2 -> {
                val dialog = target as CardBagMemoryFilterDialog
                val adapter = p1 as BindingAdapter
                if (Modifier.isInterface(CardBagMemoryFilterViewModel.MemoryFilterData::class.java.modifiers)) {
                    adapter.k[typeOf<CardBagMemoryFilterViewModel.MemoryFilterData>()] =
                        `CardBagMemoryFilterDialog$onViewCreated$lambda$0$$inlined$addType$1`(2)
                } else {
                    adapter.j[typeOf<CardBagMemoryFilterViewModel.MemoryFilterData>()] =
                        `CardBagMemoryFilterDialog$onViewCreated$lambda$0$$inlined$addType$2`(2)
                }
                adapter.g = ByteSwitchFunction(dialog, 5)
                return Unit
            }
            3 -> {
                val fragment = target as CardItemFragment
                val adapter = p1 as BindingAdapter
                adapter.r_2 = true
                adapter.H(AnimationType.SLIDE_BOTTOM)
                if (Modifier.isInterface(CardViewModel.AnchorData::class.java.modifiers)) {
                    adapter.k[typeOf<CardViewModel.AnchorData>()] =
                        `CardItemFragment$collectAnchors$lambda$2$0$$inlined$addType$1`(2)
                } else {
                    adapter.j[typeOf<CardViewModel.AnchorData>()] =
                        `CardItemFragment$collectAnchors$lambda$2$0$$inlined$addType$2`(2)
                }
                adapter.g = DropPermissionCallback(adapter, fragment, 12)
                adapter.v = `CardItemFragment$collectAnchors$3$1$2`()
                adapter.h = DispatchingLambda(adapter, fragment, 3)
                return Unit
            }
            4 -> {
                val fragment = target as CardMemoryAdjustFragment
                val adapter = p1 as BindingAdapter
                // Every row uses the state-adjust layout, as in the fragment's own setup.
                val block = { _: Any?, _: Int -> R.layout.item_memory_state_adjust }
                if (Modifier.isInterface(Triple::class.java.modifiers)) {
                    // typeOf keeps type arguments, so this key matches only Triple<String, Long,
                    // Boolean> and no other Triple shape.
                    adapter.k[typeOf<Triple<String, Long, Boolean>>()] = block
                } else {
                    adapter.j[typeOf<Triple<String, Long, Boolean>>()] = block
                }
                adapter.g = ByteSwitchFunction(fragment, 6)
                return Unit
            }
            5 -> {
                val dialog = target as CardMemoryLevelDialog
                val adapter = p1 as BindingAdapter
                if (Modifier.isInterface(CardMemoryLevelDialog.MemoryLevelData::class.java.modifiers)) {
                    adapter.k[typeOf<CardMemoryLevelDialog.MemoryLevelData>()] =
                        `CardMemoryLevelDialog$onViewCreated$lambda$0$$inlined$addType$1`(2)
                } else {
                    adapter.j[typeOf<CardMemoryLevelDialog.MemoryLevelData>()] =
                        `CardMemoryLevelDialog$onViewCreated$lambda$0$$inlined$addType$2`(2)
                }
                adapter.g = DropPermissionCallback(dialog, adapter, 13)
                return Unit
            }
            6 -> {
                val dialog = target as CardMemoryRecordDialog
                val adapter = p1 as BindingAdapter
                if (Modifier.isInterface(
                        CardMemoryRecordDialog.CardMemoryRecordViewModel.MemoryRecordDataView::class.java.modifiers
                    )
                ) {
                    adapter.k[typeOf<CardMemoryRecordDialog.CardMemoryRecordViewModel.MemoryRecordDataView>()] =
                        `CardMemoryRecordDialog$onViewCreated$lambda$1$$inlined$addType$1`(2)
                } else {
                    adapter.j[typeOf<CardMemoryRecordDialog.CardMemoryRecordViewModel.MemoryRecordDataView>()] =
                        `CardMemoryRecordDialog$onViewCreated$lambda$1$$inlined$addType$2`(2)
                }
                adapter.g = CardMemoryRecordAction(dialog, 1)
                return Unit
            }
            7 -> {
                val dialog = target as CardWithCardBlockLinkDialog
                val adapter = p1 as BindingAdapter
                if (Modifier.isInterface(Triple::class.java.modifiers)) {
                    adapter.k[typeOf<Triple<Long, String, List<String>>>()] =
                        `CardWithCardBlockLinkDialog$onViewCreated$lambda$0$$inlined$addType$1`(2)
                } else {
                    adapter.j[typeOf<Triple<Long, String, List<String>>>()] =
                        `CardWithCardBlockLinkDialog$onViewCreated$lambda$0$$inlined$addType$2`(2)
                }
                adapter.g = ByteSwitchFunction(dialog, 12)
                return Unit
            }
            8 -> {
                val fragment = target as ComplexTemplateFragment
                val adapter = p1 as BindingAdapter
                adapter.r_2 = true
                adapter.H(AnimationType.SLIDE_BOTTOM)
                val block = LambdaDispatchFunction(7)
                if (Modifier.isInterface(CardTemplateTagDisplayItem::class.java.modifiers)) {
                    adapter.k[typeOf<CardTemplateTagDisplayItem>()] = block
                } else {
                    adapter.j[typeOf<CardTemplateTagDisplayItem>()] = block
                }
                adapter.g = DropPermissionCallback(adapter, fragment, 15)
                // Kind 9 expects this adapter as target, then a BindingViewHolder and a payload
                // list as arguments.
                adapter.h = BindingActionDispatcher(adapter, 9)
                adapter.v = `ComplexTemplateFragment$onViewCreated$3$4`()
                return Unit
            }
            9 -> {
                val adapter = target as BindingAdapter
                val holder = p1 as BindingAdapter.BindingViewHolder
                val payloads = p2 as List<*>
                val itemView = holder.b
                // Only the first payload is read, so an empty list throws. A payload that is not a
                // Bundle leaves content null, and a Bundle without "text" gives "".
                val data = payloads[0] as? Bundle
                val content = data?.getString("text", "")
                // The item looked up for this holder must be a CardTemplateTagDisplayItem or the
                // cast throws. Tag types other than text, audio and image throw
                // NoWhenBranchMatchedException.
                when ((adapter.C(holder.c()) as CardTemplateTagDisplayItem).tag.type) {
                    TemplateRepository.TemplateType.TEP_TEXT -> {
                        val editTemp = itemView.findViewById<EditText>(R.id.editView)
                        // Text equal to the payload is left alone. This keeps the cursor and
                        // selection, and text watchers do not fire for an unchanged value.
                        if (editTemp.text.toString() != content) {
                            editTemp.setText(content)
                        }
                    }
                    TemplateRepository.TemplateType.TEP_AUDIO -> {
                        // A null content shows as empty text.
                        itemView.findViewById<TextView>(R.id.tipsText).setText("")
                        itemView.findViewById<TextView>(R.id.audioNameText).setText(content)
                    }
                    TemplateRepository.TemplateType.TEP_IMAGE -> {
                        itemView.findViewById<TextView>(R.id.tipsText).setText("")
                        val filePath = ImageSelectionUtil.resolveImagePath(content)
                        // An unresolved path leaves the image view showing whatever it held
                        // before, although tipsText is still cleared.
                        if (filePath != null) {
                            val imageView = itemView.findViewById<ImageView>(R.id.imageView)
                            val loader = SingletonImageLoader.get(imageView.context)
                            // INEXACT lets the loaded image differ from the view's exact size
                            // instead of forcing a decode to it.
                            val request = ImageRequest.Builder(imageView.context)
                                .data(filePath)
                                .target(imageView)
                                .precision(Precision.INEXACT)
                                .build()
                            loader.enqueue(request)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            10 -> {
                val fragment = target as DomainManageFragment
                val adapter = p1 as BindingAdapter
                adapter.r_2 = true
                adapter.H(AnimationType.SLIDE_BOTTOM)
                if (Modifier.isInterface(ViewData::class.java.modifiers)) {
                    adapter.k[typeOf<ViewData>()] =
                        `DomainManageFragment$onViewCreated$lambda$2$$inlined$addType$1`(2)
                } else {
                    adapter.j[typeOf<ViewData>()] =
                        `DomainManageFragment$onViewCreated$lambda$2$$inlined$addType$2`(2)
                }
                adapter.g = DropPermissionCallback(adapter, fragment, 17)
                adapter.v = `DomainManageFragment$onViewCreated$3$2`()
                adapter.J(ItemTouchHelper(`DomainManageFragment$onViewCreated$3$3`(fragment)))
                return Unit
            }
            11 -> {
                val fragment = target as DoubleLinkDialogFragment
                val adapter = p1 as BindingAdapter
                if (Modifier.isInterface(CardBuildData::class.java.modifiers)) {
                    adapter.k[typeOf<CardBuildData>()] =
                        `DoubleLinkDialogFragment$onViewCreated$lambda$1$0$$inlined$addType$1`(2)
                } else {
                    adapter.j[typeOf<CardBuildData>()] =
                        `DoubleLinkDialogFragment$onViewCreated$lambda$1$0$$inlined$addType$2`(2)
                }
                adapter.g = DropPermissionCallback(fragment, adapter, 18)
                adapter.v = `DoubleLinkDialogFragment$onViewCreated$2$1$2`()
                adapter.h = LambdaDispatchFunction(12)
                return Unit
            }
            12 -> {
                val fragment = target as FixedPointEditDialogFragment
                val adapter = p1 as BindingAdapter
                adapter.r_2 = true
                adapter.H(AnimationType.SLIDE_BOTTOM)
                val block = LambdaDispatchFunction(14)
                if (Modifier.isInterface(FixedPointData::class.java.modifiers)) {
                    adapter.k[typeOf<FixedPointData>()] = block
                } else {
                    adapter.j[typeOf<FixedPointData>()] = block
                }
                adapter.g = DropPermissionCallback(adapter, fragment, 19)
                adapter.h = LambdaDispatchFunction(15)
                adapter.v = `FixedPointEditDialogFragment$onViewCreated$9$4`()
                adapter.J(ItemTouchHelper(`FixedPointEditDialogFragment$onViewCreated$9$5`(fragment, adapter)))
                return Unit
            }
            13 -> {
                val function = target as (Any?, Any?) -> Any?
                val context = p1 as HttpRetryDelayContext
                val runAttempt = p2 as Int
                // Retry-After is given in seconds
                val retryAfterMillis = context.a?.headers?.get("Retry-After")?.toLongOrNull()?.times(1000L)
                // The delay is the larger of the function's value and Retry-After. For example,
                // 2000 from the function and "5" in the header give 5000. A header that is missing
                // or not a whole number, such as an HTTP date, counts as 0, which leaves the
                // function's value whenever that is not negative.
                return maxOf((function.invoke(context, runAttempt) as Number).toLong(), retryAfterMillis ?: 0L)
            }
            14 -> {
                val dialog = target as LanguageSelectDialog
                val adapter = p1 as BindingAdapter
                if (Modifier.isInterface(Pair::class.java.modifiers)) {
                    adapter.k[typeOf<Pair<LanguageItem, Boolean>>()] =
                        `LanguageSelectDialog$onViewCreated$lambda$0$$inlined$addType$1`(2)
                } else {
                    adapter.j[typeOf<Pair<LanguageItem, Boolean>>()] =
                        `LanguageSelectDialog$onViewCreated$lambda$0$$inlined$addType$2`(2)
                }
                adapter.g = LanguageSelectAction(dialog, 1)
                return Unit
            }
            15 -> {
                val dialog = target as LearningDataDialog
                val adapter = p1 as BindingAdapter
                if (Modifier.isInterface(CardBuildData::class.java.modifiers)) {
                    adapter.k[typeOf<CardBuildData>()] =
                        `LearningDataDialog$onViewCreated$lambda$0$$inlined$addType$1`(2)
                } else {
                    adapter.j[typeOf<CardBuildData>()] =
                        `LearningDataDialog$onViewCreated$lambda$0$$inlined$addType$2`(2)
                }
                adapter.g = TaggedLambda(adapter, dialog, 5)
                adapter.v = `LearningDataDialog$onViewCreated$1$2`()
                adapter.h = LambdaDispatchFunction(19)
                return Unit
            }
            16 -> {
                val fragment = target as MarketProductFragment
                val downloadedBytes = p1 as Long
                val totalBytes = p2 as Long
                // Float division keeps the fraction that Long division would drop. 1536 of 4096
                // bytes gives 37.5, shown as "37%" after truncation toward zero.
                val percent = (downloadedBytes.toFloat() / totalBytes.toFloat() * 100.0f).toInt()
                fragment.viewModel.progressText.value = "$percent%"
                return Unit
            }
            17 -> {
                val fragment = target as MemoryDetailsFragment
                val adapter = p1 as BindingAdapter
                if (Modifier.isInterface(MemoryTimeData::class.java.modifiers)) {
                    adapter.k[typeOf<MemoryTimeData>()] =
                        memoryDetailsAddTypeOne
                } else {
                    adapter.j[typeOf<MemoryTimeData>()] =
                        memoryDetailsAddTypeTwo
                }
                adapter.g = TaggedLambda(fragment, adapter, 9)
                adapter.J(ItemTouchHelper(MemoryDetailsItemTouchCallback(fragment)))
                return Unit
            }
            18 -> {
                val fragment = target as MemoryFragment
                val adapter = p1 as BindingAdapter
                if (Modifier.isInterface(String::class.java.modifiers)) {
                    adapter.k[typeOf<String>()] = `MemoryFragment$onViewCreated$lambda$2$$inlined$addType$1`(2)
                } else {
                    adapter.j[typeOf<String>()] = `MemoryFragment$onViewCreated$lambda$2$$inlined$addType$2`(2)
                }
                if (Modifier.isInterface(CustomMemoryEntity::class.java.modifiers)) {
                    adapter.k[typeOf<CustomMemoryEntity>()] =
                        `MemoryFragment$onViewCreated$lambda$2$$inlined$addType$3`(2)
                } else {
                    adapter.j[typeOf<CustomMemoryEntity>()] =
                        `MemoryFragment$onViewCreated$lambda$2$$inlined$addType$4`(2)
                }
                adapter.g = ActionDispatcher(fragment, 7)
                return Unit
            }
            19 -> {
                val recomposer = target as Recomposer
                val changed = p1 as Set<*>
                // Only the continuation is produced under the lock on recomposer.c. It is resumed
                // after the lock is released.
                val continuation = synchronized(recomposer.c) {
                    // Changes are recorded only while the state is Idle or later in the State
                    // order. Below that nothing is added and no continuation is resumed.
                    if (recomposer.t.value >= Recomposer.State.Idle) {
                        val invalidations = recomposer.h
                        if (changed is ScatterSetWrapper<*>) {
                            // Walks the backing ScatterSet group by group; a metadata byte below 0x80 marks a full slot
                            val scatterSet = changed.b
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            // The final word of metadata is never scanned as a group. With fewer
                            // than two words nothing is read and no scope is recorded.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slots = metadata[i]
                                    // The mask is 0x8080808080808080. The test fails only when
                                    // every byte in the word has its top bit set and its lowest
                                    // bit clear, so a group with no full slot is skipped without
                                    // visiting its eight bytes.
                                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // Every group scans 8 slots except the one at lastIndex,
                                        // which scans 7. With lastIndex 2, an i of 0 or 1 gives 8
                                        // - 0, and an i of 2 gives 8 - 1.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            if ((slots and 0xffL) < 128L) {
                                                // There are eight slots per metadata word, so group
                                                // 2, slot 5 maps to element 21.
                                                val scope = elements[(i shl 3) + j]
                                                // A StateObjectImpl is recorded only when bit 0 of
                                                // its b value is set. Every other object is recorded
                                                // unconditionally.
                                                if (scope !is StateObjectImpl || (scope.b.get() and 1) != 0) {
                                                    invalidations.d(scope)
                                                }
                                            }
                                            // Shifting by 8 brings the next slot's byte into the
                                            // low bits. The sign bit spreads down from the top,
                                            // but only the low byte is tested.
                                            slots = slots shr 8
                                        }
                                        // A short count only happens at lastIndex, so the walk
                                        // ends here. A group skipped by the mask test ends at the
                                        // index check below instead.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            // This handles any Set other than ScatterSetWrapper, with the same
                            // rule as the scatter walk.
                            for (scope in changed) {
                                if (scope is StateObjectImpl && (scope.b.get() and 1) == 0) {
                                    continue
                                }
                                invalidations.d(scope)
                            }
                        }
                        // Whatever this returns, possibly null, is the continuation resumed after
                        // the lock.
                        recomposer.c()
                    } else {
                        null
                    }
                }
                (continuation as CancellableContinuationImpl<Unit>?)?.resumeWith(Result.success(Unit))
                return Unit
            }
            20 -> {
                val collector = target as SafeCollector<*>
                // p1 is the count folded so far. Each element either adds to it or poisons it.
                var result = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = collector.c[key]
                // The job is not matched by identity. The emitting job passes if climbing through
                // ScopeCoroutine parents reaches the collector's job.
                if (key === Job.Key) {
                    val collectJob = collectElement as Job?
                    var emissionParent = element as Job?
                    // Climbs through scoped coroutines until the collector's job or a non-scope job is reached
                    while (true) {
                        if (emissionParent == null) {
                            break
                        }
                        // The climb stops at the collector's job, or at the first job that is not
                        // a ScopeCoroutine, which is then compared as it is.
                        if (emissionParent === collectJob || emissionParent !is ScopeCoroutine<*>) {
                            break
                        }
                        // A missing parent ends the climb with null. That passes only when the
                        // collector has no job.
                        emissionParent = emissionParent.parent
                    }
                    // Any other stopping point throws IllegalStateException, so emission from a
                    // different coroutine fails at once rather than being counted.
                    if (emissionParent !== collectJob) {
                        error(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionParent + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // The job adds to the count only when the collector's context has one, so a
                    // collector without a job adds nothing here.
                    if (collectJob != null) result++
                } else {
                    // Any other element must be the very same instance under its key. One mismatch
                    // sets Int.MIN_VALUE, and later increments keep the result far below any real
                    // count. With one matching and one different element the result is
                    // Int.MIN_VALUE or Int.MIN_VALUE + 1, depending on fold order.
                    result = if (element !== collectElement) {
                        Int.MIN_VALUE
                    } else {
                        result + 1
                    }
                }
                return result
            }
            21 -> {
                val fragment = target as SelectDialogFragment
                val adapter = p1 as BindingAdapter
                if (Modifier.isInterface(Triple::class.java.modifiers)) {
                    adapter.k[typeOf<Triple<Long, String, Boolean>>()] =
                        `SelectDialogFragment$onViewCreated$lambda$3$1$$inlined$addType$1`(2)
                } else {
                    adapter.j[typeOf<Triple<Long, String, Boolean>>()] =
                        `SelectDialogFragment$onViewCreated$lambda$3$1$$inlined$addType$2`(2)
                }
                adapter.g = SelectDialogAction(fragment, 1)
                return Unit
            }
            22 -> {
                val builder = target as StringValuesBuilderImpl
                val key = p1 as String
                val values = p2 as List<String>
                // a takes the values before the name, the reverse of the argument order here.
                builder.a(values, key)
                return Unit
            }
            23 -> {
                val fragment = target as TagManageFragment
                val adapter = p1 as BindingAdapter
                adapter.r_2 = true
                adapter.H(AnimationType.SLIDE_BOTTOM)
                if (Modifier.isInterface(LadleWithArticle::class.java.modifiers)) {
                    adapter.k[typeOf<LadleWithArticle>()] =
                        `TagManageFragment$onViewCreated$lambda$2$$inlined$addType$1`(2)
                } else {
                    adapter.j[typeOf<LadleWithArticle>()] =
                        `TagManageFragment$onViewCreated$lambda$2$$inlined$addType$2`(2)
                }
                adapter.g = TaggedLambda(adapter, fragment, 29)
                adapter.v = `TagManageFragment$onViewCreated$3$2`()
                adapter.J(ItemTouchHelper(`TagManageFragment$onViewCreated$3$3`(fragment)))
                return Unit
            }
            24 -> {
                val builder = target as URLBuilder
                val key = p1 as String
                val values = p2 as List<String>
                // This is the same forwarding as kind 22, applied to the builder held in i.
                builder.i.a(values, key)
                return Unit
            }
        }
        // Headers reach the block here. Content-Length and Content-Type, matched exactly including
        // case, are never forwarded.
        val block = target as `AndroidClientEngine$execute$lambda$1$$inlined$forEachHeader$1`
        val name = p1 as String
        val values = p2 as List<String>
        if ("Content-Length" != name && "Content-Type" != name) {
            // Names in DATE_HEADERS get one call per value, so ["a", "b"] runs the block twice, and
            // an empty list runs it not at all.
            if (DATE_HEADERS.contains(name)) {
                for (value in values) {
                    block.invoke(name, value)
                }
            } else {
                // Cookie values are joined with "; ", all other headers with ","
                val separator = if ("Cookie" == name) "; " else ","
                // Other names get a single call: ["a", "b"] becomes "a,b", or "a; b" for Cookie.
                // An empty list still sends the name with "".
                block.invoke(name, values.joinToString(separator))
            }
        }
        return Unit
    }
}
