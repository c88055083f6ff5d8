/*
 * Sets up BRV list adapters for many screens and handles a few related callbacks. The byte kind
 * chosen at construction picks which screen's behaviour runs each time the object is invoked as a
 * two-argument function. Most kinds take p1 as a BindingAdapter, register a row layout for one
 * model type, then attach bind, payload, diff, animation or drag handlers built from that adapter
 * and the screen target. Kind 8 installs a second instance with kind 9 as its adapter's payload
 * handler, so kind 9 later runs on partial rebinds of those rows. Kinds 0 and 16 react to a scroll
 * delta and to download progress instead.
 */
package unnamed

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import com.drake.brv.BindingAdapter
import com.drake.brv.annotaion.AnimationType
import com.drake.brv.listener.ItemDifferCallback
import club.miletor.android.R
import club.miletor.android.blocks.BlocksListFragment
import club.miletor.android.blocks.fixed_Point.FixedPointData
import club.miletor.android.blocks.fixed_Point.FixedPointEditDialogFragment
import club.miletor.android.blocks.fixed_Point.FixedPointItemDiffer
import club.miletor.android.blocks.fixed_Point.FixedPointItemTouchCallback
import club.miletor.android.blocks.template.CardTemplateTagDisplayItem
import club.miletor.android.blocks.template.ComplexTemplateFragment
import club.miletor.android.database.entitys.AnnotationData
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.database.entitys.LadleWithArticle
import club.miletor.android.database.entitys.MemoryTimeData
import club.miletor.android.database.fmsdaos.ViewData
import club.miletor.android.filesystem.SelectDialogFragment
import club.miletor.android.filesystem.card.CardAnnotationDialog
import club.miletor.android.filesystem.card.CardItemFragment
import club.miletor.android.filesystem.card.CardMemoryLevelDialog
import club.miletor.android.filesystem.card.CardMemoryRecordDialog
import club.miletor.android.filesystem.card.CardViewModel
import club.miletor.android.filesystem.card.CardWithCardBlockLinkDialog
import club.miletor.android.filesystem.card_memory_adjust.CardMemoryAdjustFragment
import club.miletor.android.filesystem.domain.DomainManageFragment
import club.miletor.android.filesystem.double_linke_related.DoubleLinkDialogFragment
import club.miletor.android.filesystem.grouping.CardBagMemoryFilterDialog
import club.miletor.android.filesystem.grouping.CardBagMemoryFilterViewModel
import club.miletor.android.filesystem.market.MarketProductFragment
import club.miletor.android.filesystem.memory.MemoryDetailsFragment
import club.miletor.android.filesystem.memory.MemoryDetailsItemTouchCallback
import club.miletor.android.filesystem.memory.memoryDetailsAddTypeOne
import club.miletor.android.filesystem.memory.memoryDetailsAddTypeTwo
import club.miletor.android.filesystem.memory.MemoryFragment
import club.miletor.android.filesystem.tag.TagLabelDiffCallback
import club.miletor.android.filesystem.tag.TagManageFragment
import club.miletor.android.filesystem.tag.TagManageItemTouchCallback
import club.miletor.android.filesystem.user.LanguageSelectDialog
import club.miletor.android.filesystem.user.LearningDataDialog
import club.miletor.android.filesystem.user.LearningDataItemDiffer
import club.miletor.android.repository.TemplateRepository
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.LanguageItem
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import coil3.size.Precision
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/**
 * Each kind selects one fixed behaviour and fixes the types of target, p1 and p2. A mismatch
 * throws ClassCastException at the first cast. Every kind returns Unit.
 */
class BindingActionDispatcher(val target: Any, val kind: Byte) : (Any?, Any?) -> Any {

    /**
     * Dispatches on kind and runs that branch's changes. Kind values with no branch (13, 19, 20,
     * 22, anything above 23 and every negative byte) skip the when entirely and change nothing.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any {
        when (kind.toInt()) {
            0 -> {
                // Kind 0 reads only p2; p1 is ignored. The list scrolls by the negated delta,
                // truncated toward zero: a dy of 12.7 scrolls by -12 pixels, and -3.9 scrolls by
                // +3.
                val fragment = target as BlocksListFragment
                val dy = p2 as Float
                fragment.binding.documentRecyclerView.scrollBy(0, -dy.toInt())
                return Unit
            }
            1 -> {
                val dialog = target as CardAnnotationDialog
                val adapter = p1 as BindingAdapter
                // This pattern recurs in most branches. Modifier.isInterface on the model class
                // decides whether the layout lambda goes into interfacePool (interface model
                // types) or typePool (concrete types), keyed by the KType from typeOf. The lambda
                // ignores model and position and returns one layout, so every AnnotationData row
                // here uses annotation_item.
                if (Modifier.isInterface(AnnotationData::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<AnnotationData>()] =
                        { _: Any?, _: Int -> R.layout.annotation_item }
                } else {
                    adapter.typePool[typeOf<AnnotationData>()] =
                        { _: Any?, _: Int -> R.layout.annotation_item }
                }
                // Row binding is handed to a handler built from the dialog with kind 1; the layout
                // must already be registered so rows have a view to bind into.
                adapter.onBind = CardAnnotationDialogHandler(dialog, 1)
                return Unit
            }
            2 -> {
                val dialog = target as CardBagMemoryFilterDialog
                val adapter = p1 as BindingAdapter
                if (Modifier.isInterface(CardBagMemoryFilterViewModel.MemoryFilterData::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<CardBagMemoryFilterViewModel.MemoryFilterData>()] =
                        { _: Any?, _: Int -> R.layout.dialog_memory_model_selection_item }
                } else {
                    adapter.typePool[typeOf<CardBagMemoryFilterViewModel.MemoryFilterData>()] =
                        { _: Any?, _: Int -> R.layout.dialog_memory_model_selection_item }
                }
                // Binding for the memory filter rows is handed to a ByteSwitchFunction built from
                // the dialog with kind 5.
                adapter.onBind = ByteSwitchFunction(dialog, 5)
                return Unit
            }
            3 -> {
                val fragment = target as CardItemFragment
                val adapter = p1 as BindingAdapter
                // Kinds 3, 8, 10, 12 and 23 switch animation on before picking SLIDE_BOTTOM, so
                // the adapter plays the slide-from-bottom item animation for their rows.
                adapter.animationEnabled = true
                adapter.setAnimation(AnimationType.SLIDE_BOTTOM)
                if (Modifier.isInterface(CardViewModel.AnchorData::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<CardViewModel.AnchorData>()] =
                        { _: Any?, _: Int -> R.layout.card_anchor_item }
                } else {
                    adapter.typePool[typeOf<CardViewModel.AnchorData>()] =
                        { _: Any?, _: Int -> R.layout.card_anchor_item }
                }
                // onBind and onPayload both receive this adapter and the fragment, so full binds
                // and payload-only rebinds of anchor rows go to callables that can read models
                // from this adapter.
                adapter.onBind = DropPermissionCallback(adapter, fragment, 12)
                // The anonymous object overrides nothing, so diffing of anchor rows relies only on
                // ItemDifferCallback's default members.
                adapter.itemDifferCallback = object : ItemDifferCallback {}
                adapter.onPayload = DispatchingLambda(adapter, fragment, 3)
                return Unit
            }
            4 -> {
                val fragment = target as CardMemoryAdjustFragment
                val adapter = p1 as BindingAdapter
                // Every row uses the state-adjust layout, as in the fragment's own setup.
                val block = { _: Any?, _: Int -> R.layout.item_memory_state_adjust }
                // Triple is a concrete stdlib class, so isInterface is false here and only the
                // typePool assignment runs. typeOf keeps the generic arguments, so the key is
                // Triple<String, Long, Boolean> exactly.
                if (Modifier.isInterface(Triple::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<Triple<String, Long, Boolean>>()] = block
                } else {
                    adapter.typePool[typeOf<Triple<String, Long, Boolean>>()] = block
                }
                adapter.onBind = ByteSwitchFunction(fragment, 6)
                return Unit
            }
            5 -> {
                val dialog = target as CardMemoryLevelDialog
                val adapter = p1 as BindingAdapter
                if (Modifier.isInterface(CardMemoryLevelDialog.MemoryLevelData::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<CardMemoryLevelDialog.MemoryLevelData>()] =
                        { _: Any?, _: Int -> R.layout.popup_memory_manage_item }
                } else {
                    adapter.typePool[typeOf<CardMemoryLevelDialog.MemoryLevelData>()] =
                        { _: Any?, _: Int -> R.layout.popup_memory_manage_item }
                }
                // The dialog comes before the adapter in this call, while kind 3 passes the
                // adapter first. Keep each call's argument order as written, because the callee's
                // kind number decides how it reads them.
                adapter.onBind = DropPermissionCallback(dialog, adapter, 13)
                return Unit
            }
            6 -> {
                val dialog = target as CardMemoryRecordDialog
                val adapter = p1 as BindingAdapter
                // The model is the nested MemoryRecordDataView type inside the dialog's view
                // model. Its class object is what the interface check and the pool key both use.
                if (Modifier.isInterface(
                        CardMemoryRecordDialog.CardMemoryRecordViewModel.MemoryRecordDataView::class.java.modifiers
                    )
                ) {
                    adapter.interfacePool[typeOf<CardMemoryRecordDialog.CardMemoryRecordViewModel.MemoryRecordDataView>()] =
                        { _: Any?, _: Int -> R.layout.popup_card_record_item }
                } else {
                    adapter.typePool[typeOf<CardMemoryRecordDialog.CardMemoryRecordViewModel.MemoryRecordDataView>()] =
                        { _: Any?, _: Int -> R.layout.popup_card_record_item }
                }
                // Record rows are bound by a CardMemoryRecordAction built from the dialog with
                // kind 1.
                adapter.onBind = CardMemoryRecordAction(dialog, 1)
                return Unit
            }
            7 -> {
                val dialog = target as CardWithCardBlockLinkDialog
                val adapter = p1 as BindingAdapter
                // This key is the full generic type Triple<Long, String, List<String>>, which
                // differs from the Triple keys used by kinds 4 and 21.
                if (Modifier.isInterface(Triple::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<Triple<Long, String, List<String>>>()] =
                        { _: Any?, _: Int -> R.layout.card_with_card_link_item }
                } else {
                    adapter.typePool[typeOf<Triple<Long, String, List<String>>>()] =
                        { _: Any?, _: Int -> R.layout.card_with_card_link_item }
                }
                adapter.onBind = ByteSwitchFunction(dialog, 12)
                return Unit
            }
            8 -> {
                val fragment = target as ComplexTemplateFragment
                val adapter = p1 as BindingAdapter
                adapter.animationEnabled = true
                adapter.setAnimation(AnimationType.SLIDE_BOTTOM)
                // Here the layout is not a fixed constant. A LambdaDispatchFunction with kind 7 is
                // registered in place of a layout lambda, so it receives each model and position
                // whenever the adapter asks for a row's layout.
                val block = LambdaDispatchFunction(7)
                if (Modifier.isInterface(CardTemplateTagDisplayItem::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<CardTemplateTagDisplayItem>()] = block
                } else {
                    adapter.typePool[typeOf<CardTemplateTagDisplayItem>()] = block
                }
                adapter.onBind = DropPermissionCallback(adapter, fragment, 15)
                // Payload rebinds of these rows come back into this class as kind 9, with this
                // adapter as target. Kind 9's cast of target to BindingAdapter holds only because
                // of this construction.
                adapter.onPayload = BindingActionDispatcher(adapter, 9)
                adapter.itemDifferCallback = object : ItemDifferCallback {}
                return Unit
            }
            9 -> {
                // In kind 9, p1 is the view holder and p2 the payload list of a partial rebind.
                // Only the first payload is read. An empty list throws IndexOutOfBoundsException,
                // and a first payload that is not a Bundle leaves content null. A Bundle without a
                // "text" key yields "" from the default.
                val adapter = target as BindingAdapter
                val holder = p1 as BindingAdapter.BindingViewHolder
                val payloads = p2 as List<*>
                val itemView = holder.itemView
                val data = payloads[0] as? Bundle
                val content = data?.getString("text", "")
                // The template type comes from the model at the holder's current adapter position,
                // so that model must be a CardTemplateTagDisplayItem. Any template type other than
                // text, audio or image throws NoWhenBranchMatchedException.
                when ((adapter.getModel(holder.bindingAdapterPosition) as CardTemplateTagDisplayItem).originItem.type) {
                    TemplateRepository.TemplateType.TEP_TEXT -> {
                        val editTemp = itemView.findViewById<EditText>(R.id.editView)
                        // Comparing first leaves the EditText alone when it already shows the
                        // payload text. setText would reset the selection and fire text watchers
                        // again, for example while the user is typing "ab" and the payload also
                        // carries "ab".
                        if (editTemp.text.toString() != content) {
                            editTemp.setText(content)
                        }
                    }
                    TemplateRepository.TemplateType.TEP_AUDIO -> {
                        // Audio and image rows both empty tipsText first. An audio row then shows
                        // content as its name, even when content is null or "".
                        itemView.findViewById<TextView>(R.id.tipsText).setText("")
                        itemView.findViewById<TextView>(R.id.audioNameText).setText(content)
                    }
                    TemplateRepository.TemplateType.TEP_IMAGE -> {
                        itemView.findViewById<TextView>(R.id.tipsText).setText("")
                        // resolveImagePath turns the payload text into a path. When it gives null,
                        // nothing is loaded and the ImageView keeps whatever it showed before.
                        val filePath = ImageSelectionUtil.resolveImagePath(content)
                        if (filePath != null) {
                            val imageView = itemView.findViewById<ImageView>(R.id.imageView)
                            val loader = SingletonImageLoader.get(imageView.context)
                            // Coil loads asynchronously: enqueue returns at once, and the result
                            // is written into imageView when decoding finishes. INEXACT precision
                            // allows a decoded size that does not exactly match the view's size.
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
                adapter.animationEnabled = true
                adapter.setAnimation(AnimationType.SLIDE_BOTTOM)
                if (Modifier.isInterface(ViewData::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<ViewData>()] =
                        { _: Any?, _: Int -> R.layout.domain_manage_item }
                } else {
                    adapter.typePool[typeOf<ViewData>()] =
                        { _: Any?, _: Int -> R.layout.domain_manage_item }
                }
                // The domain list gets its own diff callback and a touch helper whose callback
                // holds the fragment, so drag and swipe gestures on rows are reported to code that
                // can reach the fragment.
                adapter.onBind = DropPermissionCallback(adapter, fragment, 17)
                adapter.itemDifferCallback = DomainManageFragment.DomainDiffCallback()
                adapter.itemTouchHelper = ItemTouchHelper(DomainManageFragment.DomainTouchCallback(fragment))
                return Unit
            }
            11 -> {
                val fragment = target as DoubleLinkDialogFragment
                val adapter = p1 as BindingAdapter
                if (Modifier.isInterface(CardBuildData::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<CardBuildData>()] =
                        { _: Any?, _: Int -> R.layout.double_link_card_view }
                } else {
                    adapter.typePool[typeOf<CardBuildData>()] =
                        { _: Any?, _: Int -> R.layout.double_link_card_view }
                }
                // onPayload here is a LambdaDispatchFunction built with only kind 12, no adapter
                // or fragment. It can act only on the arguments it is called with.
                adapter.onBind = DropPermissionCallback(fragment, adapter, 18)
                adapter.itemDifferCallback = DoubleLinkDialogFragment.CardDiffCallback()
                adapter.onPayload = LambdaDispatchFunction(12)
                return Unit
            }
            12 -> {
                val fragment = target as FixedPointEditDialogFragment
                val adapter = p1 as BindingAdapter
                adapter.animationEnabled = true
                adapter.setAnimation(AnimationType.SLIDE_BOTTOM)
                // As in kind 8, a dispatch function (kind 14) chooses each row's layout instead of
                // a fixed layout. The touch callback receives both the fragment and the adapter.
                val block = LambdaDispatchFunction(14)
                if (Modifier.isInterface(FixedPointData::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<FixedPointData>()] = block
                } else {
                    adapter.typePool[typeOf<FixedPointData>()] = block
                }
                adapter.onBind = DropPermissionCallback(adapter, fragment, 19)
                adapter.onPayload = LambdaDispatchFunction(15)
                adapter.itemDifferCallback = FixedPointItemDiffer()
                adapter.itemTouchHelper = ItemTouchHelper(FixedPointItemTouchCallback(fragment, adapter))
                return Unit
            }
            14 -> {
                val dialog = target as LanguageSelectDialog
                val adapter = p1 as BindingAdapter
                // Pair is a concrete stdlib class, so only the typePool branch runs. The key is
                // Pair<LanguageItem, Boolean> with its arguments kept.
                if (Modifier.isInterface(Pair::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<Pair<LanguageItem, Boolean>>()] =
                        { _: Any?, _: Int -> R.layout.dialog_language_selection_item }
                } else {
                    adapter.typePool[typeOf<Pair<LanguageItem, Boolean>>()] =
                        { _: Any?, _: Int -> R.layout.dialog_language_selection_item }
                }
                adapter.onBind = LanguageSelectAction(dialog, 1)
                return Unit
            }
            15 -> {
                val dialog = target as LearningDataDialog
                val adapter = p1 as BindingAdapter
                if (Modifier.isInterface(CardBuildData::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<CardBuildData>()] =
                        { _: Any?, _: Int -> R.layout.card_view }
                } else {
                    adapter.typePool[typeOf<CardBuildData>()] =
                        { _: Any?, _: Int -> R.layout.card_view }
                }
                // TaggedLambda appears in three kinds with different argument orders: (adapter,
                // dialog, 5) here, (fragment, adapter, 9) in kind 17 and (adapter, fragment, 29)
                // in kind 23. The order must stay as written.
                adapter.onBind = TaggedLambda(adapter, dialog, 5)
                adapter.itemDifferCallback = LearningDataItemDiffer()
                adapter.onPayload = LambdaDispatchFunction(19)
                return Unit
            }
            16 -> {
                val fragment = target as MarketProductFragment
                // Both arguments must be boxed Long values; an Int fails the cast. A totalBytes of
                // 0 does not throw: float division gives Infinity, or NaN when downloadedBytes is
                // also 0, and that value is stored as progress.
                val downloadedBytes = p1 as Long
                val totalBytes = p2 as Long
                // Float division keeps the fraction that Long division would drop: 1536 of 4096
                // bytes gives 0.375, the download progress the view model holds (0 to 1).
                fragment.getViewModel().progress.floatValue = downloadedBytes.toFloat() / totalBytes.toFloat()
                return Unit
            }
            17 -> {
                val fragment = target as MemoryDetailsFragment
                val adapter = p1 as BindingAdapter
                // Unlike the other branches, the two paths register different values.
                // memoryDetailsAddTypeOne goes into interfacePool and memoryDetailsAddTypeTwo into
                // typePool, so which one applies depends on whether MemoryTimeData is an
                // interface.
                if (Modifier.isInterface(MemoryTimeData::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<MemoryTimeData>()] =
                        memoryDetailsAddTypeOne
                } else {
                    adapter.typePool[typeOf<MemoryTimeData>()] =
                        memoryDetailsAddTypeTwo
                }
                adapter.onBind = TaggedLambda(fragment, adapter, 9)
                // The touch helper's callback gets only the fragment, not the adapter.
                adapter.itemTouchHelper = ItemTouchHelper(MemoryDetailsItemTouchCallback(fragment))
                return Unit
            }
            18 -> {
                val fragment = target as MemoryFragment
                val adapter = p1 as BindingAdapter
                // This adapter holds two model types, each with its own layout: String rows use
                // memory_model_count_text and CustomMemoryEntity rows use memory_model_item.
                // String is a final class, so its layout goes into typePool.
                if (Modifier.isInterface(String::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<String>()] = { _: Any?, _: Int -> R.layout.memory_model_count_text }
                } else {
                    adapter.typePool[typeOf<String>()] = { _: Any?, _: Int -> R.layout.memory_model_count_text }
                }
                if (Modifier.isInterface(CustomMemoryEntity::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<CustomMemoryEntity>()] =
                        { _: Any?, _: Int -> R.layout.memory_model_item }
                } else {
                    adapter.typePool[typeOf<CustomMemoryEntity>()] =
                        { _: Any?, _: Int -> R.layout.memory_model_item }
                }
                // One onBind handler, an ActionDispatcher built from the fragment with kind 7,
                // serves both row types registered above.
                adapter.onBind = ActionDispatcher(fragment, 7)
                return Unit
            }
            21 -> {
                val fragment = target as SelectDialogFragment
                val adapter = p1 as BindingAdapter
                // The key is Triple<Long, String, Boolean>, the third Triple shape in this
                // dispatcher. Each branch registers on the adapter passed in as p1.
                if (Modifier.isInterface(Triple::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<Triple<Long, String, Boolean>>()] =
                        { _: Any?, _: Int -> R.layout.popup_double_link_card_bag_item }
                } else {
                    adapter.typePool[typeOf<Triple<Long, String, Boolean>>()] =
                        { _: Any?, _: Int -> R.layout.popup_double_link_card_bag_item }
                }
                // Rows are bound by a SelectDialogAction built from the fragment with kind 1.
                adapter.onBind = SelectDialogAction(fragment, 1)
                return Unit
            }
            23 -> {
                val fragment = target as TagManageFragment
                val adapter = p1 as BindingAdapter
                adapter.animationEnabled = true
                adapter.setAnimation(AnimationType.SLIDE_BOTTOM)
                if (Modifier.isInterface(LadleWithArticle::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<LadleWithArticle>()] =
                        { _: Any?, _: Int -> R.layout.tag_item }
                } else {
                    adapter.typePool[typeOf<LadleWithArticle>()] =
                        { _: Any?, _: Int -> R.layout.tag_item }
                }
                // The tag list combines the slide animation, a TaggedLambda bind handler,
                // TagLabelDiffCallback for diffing and a touch helper tied to the fragment.
                adapter.onBind = TaggedLambda(adapter, fragment, 29)
                adapter.itemDifferCallback = TagLabelDiffCallback()
                adapter.itemTouchHelper = ItemTouchHelper(TagManageItemTouchCallback(fragment))
                return Unit
            }
        }
        // Reached only by kinds without a branch. Every listed branch returns from inside its own
        // case.
        return Unit
    }
}
