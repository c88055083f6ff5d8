/*
 * Routes many UI callbacks through one class: each instance holds a target and a kind byte, and
 * invoke casts the target to the type that kind expects and runs one action, mostly on fragments
 * and dialogs. Several kinds pop or navigate up only when the navigation controller's current
 * destination is that same screen, so a call made after the screen has left does nothing. Kinds 7
 * and 8 fill a list row from a BindingViewHolder passed as the argument and attach throttled click
 * handlers that build further callbacks. Most kinds ignore the argument, and any kind not listed
 * returns Unit.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import club.miletor.android.BaseViewModel
import club.miletor.android.ModifyType
import club.miletor.android.R
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.database.entitys.summarize
import club.miletor.android.database.fmsdaos.ViewData
import club.miletor.android.filesystem.ModifyManageDialog
import club.miletor.android.filesystem.card_test.TestEvaluationFragment
import club.miletor.android.filesystem.market.MarketClickHandler
import club.miletor.android.filesystem.market.MarketFragment
import club.miletor.android.filesystem.memory.MemoryDetailsNavigator
import club.miletor.android.filesystem.memory.MemoryFragment
import club.miletor.android.filesystem.rapidaccess.RapidAccessFragment
import club.miletor.android.filesystem.rapidaccess.RapidAccessViewMode
import club.miletor.android.filesystem.review_day.ReviewCardFilterDialog
import club.miletor.android.filesystem.review_day.ReviewChangeDateDialog
import club.miletor.android.filesystem.review_day.ReviewDayViewModel
import club.miletor.android.filesystem.tag.TagAddLabelAction
import club.miletor.android.filesystem.tag.TagManageFragment
import club.miletor.android.filesystem.user.lan_data_delive.LanDataDeliverySendDialog
import club.miletor.android.filesystem.user.lan_data_delive.LanDataDeliverySeverDialog
import club.miletor.android.filesystem.user.member.MemberFragment
import club.miletor.android.filesystem.user.s3_backUp.S3configDialog
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util.setThrottledClick
import club.miletor.android.widget.packWidget.MemorizationWidgetActivity
import coil3.Image
import coil3.load
import com.drake.brv.BindingAdapter

// Shared callback; [kind] selects the action performed on [target] with the given argument.
class ActionDispatcher(
    private val target: Any?,
    private val kind: Byte
) : (Any?) -> Any? {

    /**
     * Each branch casts the target without checking, so a kind paired with the wrong target type
     * throws ClassCastException. Most branches return Unit, but kind 0 returns the target itself,
     * kind 4 returns the indexed element, and kinds 18 and 20 return the invoked function's
     * result.
     */
    override fun invoke(obj: Any?): Any? = when (kind) {
        // Only casts and returns the target; a target that is not an Image throws here.
        0.toByte() -> target as Image
        1.toByte() -> (target as LanDataDeliverySendDialog).run {
            // If another destination is on top, nothing is popped, so the dialog never removes a
            // screen other than itself.
            target.findNavController().apply {
                if (currentDestination?.id == R.id.lanDataDeliverySendDialog) popBackStack()
            }
            Unit
        }
        2.toByte() -> (target as LanDataDeliverySeverDialog).run {
            target.findNavController().apply {
                if (currentDestination?.id == R.id.lanDataDeliverySeverDialog) popBackStack()
            }
            Unit
        }
        // Opens an input dialog with an empty initial text, a hint and a null fourth argument,
        // passing a MarketClickHandler built from the fragment and 2 as the last argument.
        3.toByte() -> (target as MarketFragment).run {
            PopupDialogManage.showInputDialog(
                target.getString(R.string.access_dialog_title),
                "", target.getString(R.string.access_dialog_hint), null,
                MarketClickHandler(target, 2)
            )
            Unit
        }
        // The argument must be a non-null Int; null or any other type throws before indexing.
        4.toByte() -> (target as MatchGroupCollection)[obj as Int]
        5.toByte() -> (target as MemberFragment).run {
            target.findNavController().apply {
                // Uses navigateUp rather than popBackStack, unlike the dialog branches.
                if (currentDestination?.id == R.id.memberFragment) navigateUp()
            }
            Unit
        }
        6.toByte() -> (target as MemorizationWidgetActivity).finish()
        7.toByte() -> (target as MemoryFragment).run {
            // The argument must be the row's BindingViewHolder. A String model only sets the count
            // text, a CustomMemoryEntity fills three texts and wires two clicks, and any other
            // model leaves the row unchanged.
            val holder = obj as BindingAdapter.BindingViewHolder
            val itemView = holder.itemView
            val model: Any? = holder.getModel()
            when (model) {
                is String -> itemView.findViewById<TextView>(R.id.countText).text = model
                is CustomMemoryEntity -> {
                    // Empty names and intros fall back to placeholder strings, so these rows never
                    // show blank text.
                    itemView.findViewById<TextView>(R.id.memoryName).text =
                        model.memoryName.ifEmpty { getString(R.string.memory_empty_name) }
                    // Joins the formatted entry count with the second part of summarize(); only
                    // that second part falls back when empty, so 3 entries with an empty summary
                    // give the count text followed by the empty-time placeholder.
                    itemView.findViewById<TextView>(R.id.memoryInfo).text = getString(
                        R.string.memory_manage_total_time, model.customMemoryModel.size.toString()
                    ) + model.customMemoryModel.summarize().second
                        .ifEmpty { getString(R.string.memory_manage_empty_total_time) }
                    itemView.findViewById<TextView>(R.id.memoryIntro).text =
                        model.memoryIntro.ifEmpty { getString(R.string.memory_intro_empty) }
                    // Clicks are bound to viewLifecycleOwner.lifecycleScope, not the fragment's
                    // own scope. Each card click builds a MemoryDetailsNavigator from the fragment
                    // and model, and each settings click builds a kind-9 callback from the holder,
                    // model and fragment.
                    itemView.findViewById<View>(R.id.itemCard).setThrottledClick(
                        viewLifecycleOwner.lifecycleScope
                    ) { MemoryDetailsNavigator(target, model).invoke(it) }
                    itemView.findViewById<View>(R.id.settingButton).setThrottledClick(
                        viewLifecycleOwner.lifecycleScope
                    ) { DispatchFunction2(holder, model, target, 9).invoke(it) }
                }
            }
            Unit
        }
        // The row title comes from the row's ViewData and the icon from the current modify type. A
        // row click builds a code-12 callback from the dialog and holder.
        8.toByte() -> (target as ModifyManageDialog).run {
            val holder = obj as BindingAdapter.BindingViewHolder
            val itemView = holder.itemView
            itemView.findViewById<TextView>(R.id.domainName).text =
                holder.getModel<ViewData>().name
            itemView.findViewById<ImageView>(R.id.itemIcon).apply {
                // The icon follows the current modify type. A null type loads no image.
                // The activity's BaseViewModel, the one the dialog holds.
                val baseViewModel = ViewModelProvider(requireActivity())[BaseViewModel::class.java]
                // Each ModifyType value maps to one of three drawables. Because the when is used
                // as a value, a new ModifyType needs its own branch here or this code stops
                // compiling.
                when (baseViewModel.modifyState.value.first.modifyType) {
                    ModifyType.CardBagWithDomain, ModifyType.CopyCardBag -> R.drawable.ic_mamage_domain_24dp
                    ModifyType.CardWithGroup, ModifyType.EditCardWithGroup -> R.drawable.ic_mamage_grouping_24dp
                    ModifyType.RecycleBinCardWithCardBag, ModifyType.CardWithCardBag, ModifyType.CopyCard,
                    ModifyType.EditCardWithCardBag, ModifyType.EditBlockToCard, ModifyType.EditBlockToCardSingle,
                    ModifyType.GroupWithCardBag, ModifyType.MergeCardBag -> R.drawable.ic_mamage_cardbag_24dp
                    null -> null
                }?.let { load(it) }
            }
            itemView.findViewById<View>(R.id.item).setThrottledClick(
                viewLifecycleOwner.lifecycleScope
            ) { TaggedLambda(target, holder, 12).invoke(it) }
            Unit
        }
        12.toByte() -> (target as RapidAccessFragment).run {
            // The fragment's own RapidAccessViewMode leaves multi-select.
            ViewModelProvider(this, AllViewModelFactory)[RapidAccessViewMode::class.java]
                .changeRecycleMultiSelectState(false)
            Unit
        }
        15.toByte() -> (target as ReviewCardFilterDialog).run {
            // Reads filterState and writes the flipped isDistinct into the filter flow, so
            // repeated clicks alternate the setting.
            // The activity's ReviewDayViewModel, the one the dialog holds.
            val viewModel = ViewModelProvider(requireActivity(), AllViewModelFactory)[ReviewDayViewModel::class.java]
            viewModel.filterFlow.value = viewModel.filterState.value.run {
                copy(isDistinct = !isDistinct)
            }
        }
        16.toByte() -> (target as ReviewChangeDateDialog).run {
            target.findNavController().apply {
                if (currentDestination?.id == R.id.reviewChangeDateDialog) popBackStack()
            }
            Unit
        }
        // Kinds 18 and 20 behave the same: the target must be a function with no parameters, it is
        // called and its result is returned, and the argument is ignored.
        18.toByte() -> (target as () -> Any?).invoke()
        19.toByte() -> (target as S3configDialog).run {
            // Opens the URL from the string resources in an app that handles ACTION_VIEW; if no
            // app does, startActivity throws ActivityNotFoundException.
            target.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.s3_doc_url)))
            )
        }
        20.toByte() -> (target as () -> Any?).invoke()
        // Same input dialog pattern as kind 3, but with no hint and a TagAddLabelAction on the
        // fragment as the last argument.
        23.toByte() -> (target as TagManageFragment).run {
            PopupDialogManage.showInputDialog(
                target.getString(R.string.tag_manage_add_text), "", null, null,
                TagAddLabelAction(target)
            )
            Unit
        }
        24.toByte() -> (target as TestEvaluationFragment).run {
            target.findNavController().apply {
                // Pops every entry up to and including browseCardFragment, so the user lands on
                // the screen below it, not on the browse screen.
                if (currentDestination?.id == R.id.testEvaluationFragment)
                    popBackStack(R.id.browseCardFragment, true)
            }
            Unit
        }
        else -> Unit
    }
}
