/*
 * Implements one function object whose behaviour is picked by the kind byte fixed at construction,
 * so a single class serves as many separate callbacks: list row binders, click handlers, a paging
 * load-state observer, DAO upsert bodies and a shortcut menu toggle. The constructor's target and
 * arg are the captured state, and p1 is whatever the caller passes at invocation; kinds 3, 8, 10,
 * 11, 12, 24 and 26 ignore p1. Row binders size and fill a BindingAdapter item view, start image
 * loads and attach throttled click listeners that build further callback objects from the same
 * captured values.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.view.GestureDetector
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.sqlite.SQLiteConnection
import club.miletor.android.App
import club.miletor.android.HomeNavDirections
import club.miletor.android.MainActivity
import club.miletor.android.R
import club.miletor.android.getThemeColor
import club.miletor.android.vibrate2
import club.miletor.android.blocks.fixed_Point.FixedPointData
import club.miletor.android.blocks.imageblockutils.ImageMaskFragment
import club.miletor.android.blocks.imageblockutils.imageFull.ImageFullFragment
import club.miletor.android.blocks.options_utils.OptionsData
import club.miletor.android.blocks.options_utils.OptionsDialogFragment
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.LadleWithArticle
import club.miletor.android.database.entitys.MemoryTimeData
import club.miletor.android.database.entitys.MultipleCardEntity
import club.miletor.android.database.entitys.NewCardLearningMode
import club.miletor.android.database.fmsdaos.CardDao
import club.miletor.android.database.fmsdaos.MultipleCardDao_Impl
import club.miletor.android.database.fmsdaos.ViewData
import club.miletor.android.databinding.FragmentMarketBinding
import club.miletor.android.databinding.FragmentMemoryDetailsBinding
import club.miletor.android.filesystem.ModifyManageDialog
import club.miletor.android.filesystem.card.MemoryEvaluationFragment
import club.miletor.android.filesystem.card_bag.CardBagViewData
import club.miletor.android.filesystem.domain.HomeFragment
import club.miletor.android.filesystem.grouping.GroupCardViewHolder
import club.miletor.android.filesystem.market.MarketAdapter
import club.miletor.android.filesystem.market.MarketFragment
import club.miletor.android.filesystem.memory.MemoryDetailsFragment
import club.miletor.android.filesystem.rapidaccess.InterfaceRapid
import club.miletor.android.filesystem.rapidaccess.RapidAccessAdapter
import club.miletor.android.filesystem.review_day.ReviewCardFilterDialog
import club.miletor.android.filesystem.review_day.ReviewCardVIewHolder
import club.miletor.android.filesystem.review_day.ReviewDayAdapter
import club.miletor.android.filesystem.review_day.ReviewDayViewModel
import club.miletor.android.filesystem.tag.TagCardAdapter
import club.miletor.android.filesystem.tag.TagOpenLabelCardAction
import club.miletor.android.filesystem.tag.TagManageFragment
import club.miletor.android.filesystem.user.LanguageSelectDialog
import club.miletor.android.filesystem.user.LearningDataDialog
import club.miletor.android.filesystem.user.LanguageViewModel
import club.miletor.android.filesystem.user.LearningDataGestureListener
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.CardViewBuild
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.LanguageItem
import club.miletor.android.utils.LifecycleViewHolder
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.ShortcutMenuView
import club.miletor.android.utils.ShortcutMenuOpenAnimListener
import club.miletor.android.utils.Util
import club.miletor.android.widget.packWidget.MemorizationWidgetActivity
import club.miletor.android.widget.packWidget.updateWidgetPocket
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.target
import coil3.size.Precision
import com.blankj.utilcode.util.SizeUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.hjq.shape.layout.ShapeConstraintLayout
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Each kind fixes the types of target, arg and p1, and a mismatch fails at the cast with a
 * ClassCastException. Every kind returns Unit except 14, which returns the DAO call's result. Any kind not listed, including negative values and
 * 29 or more, falls through to the tag row binder at the end.
 */
@Suppress("UNCHECKED_CAST")
class TaggedLambda(val target: Any?, val arg: Any?, val kind: Byte) : (Any?) -> Any? {
    /**
     * Dispatches on kind with a single when expression, so the chosen branch's last expression is
     * the returned value. A branch never checks the runtime types of target, arg or p1 before
     * casting, so the caller must pair each kind with matching objects.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Opens a card bag once its id arrives in p1. A null id does nothing, so only a non-null
        // id triggers navigation.
        1.toByte() -> {
            val savedStateHandle = target as SavedStateHandle
            val fragment = arg as HomeFragment
            val cardBagId = p1 as Long?
            if (cardBagId != null) {
                // The learning mode is saved as the enum constant's toString text, so it is
                // matched back by comparing strings. A missing key, a null value or any unknown
                // text falls to the else branch and uses NewCardCardBagList.
                val executeMode = savedStateHandle.get<String>("next_memory_card_Pack_learning_mode")
                val newCardLearningMode = when (executeMode) {
                    NewCardLearningMode.NewCardCardBagList.toString() -> NewCardLearningMode.NewCardCardBagList
                    NewCardLearningMode.NewCardCardBagListDe.toString() -> NewCardLearningMode.NewCardCardBagListDe
                    NewCardLearningMode.NewCardCardCreate.toString() -> NewCardLearningMode.NewCardCardCreate
                    NewCardLearningMode.NewCardCardCreateDe.toString() -> NewCardLearningMode.NewCardCardCreateDe
                    NewCardLearningMode.NewCardRandom.toString() -> NewCardLearningMode.NewCardRandom
                    NewCardLearningMode.NewCardOptional.toString() -> NewCardLearningMode.NewCardOptional
                    else -> NewCardLearningMode.NewCardCardBagList
                }
                // Passes R.id.homeFragment along with the id and the resolved mode when opening
                // the card bag.
                fragment.openCardBag(cardBagId, newCardLearningMode, R.id.homeFragment)
            }
            Unit
        }
        // Saves the image mask, using the context of the captured button and false as the second
        // argument.
        3.toByte() -> {
            val imageMaskFragment = target as ImageMaskFragment
            val button = arg as Button
            imageMaskFragment.saveMask(button.context, false)
            Unit
        }
        // Applies a language choice as single selection. The Pair in arg carries the chosen
        // LanguageItem as its first element.
        4.toByte() -> {
            val dialog = target as LanguageSelectDialog
            val item = arg as Pair<*, *>
            // The dialog's own LanguageViewModel.
            val viewModel = ViewModelProvider(dialog)[LanguageViewModel::class.java]
            val selected = item.first as LanguageItem
            val languages = viewModel.languages
            val current = languages.asStateFlow().value
            // Rebuilds every pair so that only entries equal to the selected item get true and all
            // others get false. For example, with items A, B and C and B chosen, the list becomes
            // (A,false), (B,true), (C,false).
            val updated = ArrayList(current.map { Pair(it.first, it.first == selected) })
            // Assigning a new ArrayList, rather than changing the current one in place, gives the
            // state a new list object for the new value.
            languages.value = ArrayList(updated)
            Unit
        }
        // Binds one card row in the learning data dialog. Each row is a fixed-width card, and a
        // GestureDetector drives its touch handling.
        5.toByte() -> {
            val adapter = target as BindingAdapter
            val dialog = arg as LearningDataDialog
            val holder = p1 as BindingAdapter.BindingViewHolder
            val itemView = holder.itemView
            val layoutParams = itemView.layoutParams
            // A fixed width of 160dp in pixels. At a density of 2 this is 320px, so the height
            // becomes 426px after truncation (320 × 1.3333334 = 426.67).
            layoutParams.width = SizeUtils.dp2px(160.0f)
            // Cards keep a 3:4 aspect ratio
            layoutParams.height = (layoutParams.width * 1.3333334f).toInt()
            itemView.layoutParams = layoutParams
            // Draws the card from the holder's CardBuildData model. The third argument is passed
            // as null.
            CardViewBuild.bindCard(itemView, holder.getModel<CardBuildData>(), null)
            val gestureListener = LearningDataGestureListener(itemView, itemView, adapter, holder, dialog)
            val detector = GestureDetector(itemView.context, gestureListener)
            // Every touch event goes through the detector, and the listener returns whatever the
            // detector reports as consumed.
            itemView.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
            Unit
        }
        // Observes the market list's combined load states and updates the hint layout from the
        // refresh state only. Append and prepend states are ignored.
        6.toByte() -> {
            val adapter = target as MarketAdapter
            val fragment = arg as MarketFragment
            val states = p1 as CombinedLoadStates
            when (val refresh = states.refresh) {
                is LoadState.Loading -> {
                    val binding = fragment.binding as FragmentMarketBinding
                    // The loading indicator shows only while the list is empty. A refresh over
                    // existing items stops the indicator and shows no hint, so the old rows stay
                    // visible.
                    if (adapter.itemCount == 0) {
                        binding.hintLayout.startLoading("")
                    } else {
                        binding.hintLayout.stopLoading(null)
                    }
                    Unit
                }
                is LoadState.Error -> {
                    // Shows the error's message as a toast, or an empty string when the message is
                    // null.
                    PopupDialogManage.showToast(refresh.error.message ?: "")
                    val loadingView = (fragment.binding as FragmentMarketBinding).hintLayout
                    // After an error, the hint text appears only when there are no items to show.
                    // Otherwise null is passed and the rows stay visible.
                    loadingView.stopLoading(
                        if (adapter.itemCount == 0) fragment.getString(R.string.modify_manage_hint) else null
                    )
                    Unit
                }
                is LoadState.NotLoading -> {
                    val loadingView = (fragment.binding as FragmentMarketBinding).hintLayout
                    // A finished refresh follows the same rule as an error: the hint text appears
                    // only for an empty adapter.
                    loadingView.stopLoading(
                        if (adapter.itemCount == 0) fragment.getString(R.string.modify_manage_hint) else null
                    )
                    Unit
                }
            }
        }
        // Binds one card bag tile in the widget configuration screen. The tile's width is an equal
        // share of the grid's width.
        7.toByte() -> {
            val adapter = target as BindingAdapter
            val activity = arg as MemorizationWidgetActivity
            val holder = p1 as BindingAdapter.BindingViewHolder
            val itemView = holder.itemView
            val layoutParams = itemView.layoutParams
            // Both bindings are force-unwrapped, so this must run only while the activity's
            // binding exists and its RecyclerView has a layout manager.
            val width = activity.binding!!.recyclerView.width
            val layoutManager = activity.binding!!.recyclerView.layoutManager!!
            // Width per tile is the RecyclerView width divided by the span count. For example, a
            // width of 1080px with 3 spans gives tiles 360px wide. The layout manager must be a
            // HoverGridLayoutManager or the cast fails.
            layoutParams.width = width / (layoutManager as HoverGridLayoutManager).spanCount
            itemView.layoutParams = layoutParams
            itemView.findViewById<TextView>(R.id.cardBagName).text =
                adapter.getModel<CardBagViewData>(holder.layoutPosition).cardBagName
            itemView.findViewById<TextView>(R.id.cardBagDetails).text =
                adapter.getModel<CardBagViewData>(holder.layoutPosition).memoryName
            val waitingCardCount = itemView.findViewById<TextView>(R.id.waitingCardCount)
            val waitingCount = adapter.getModel<CardBagViewData>(holder.layoutPosition).waitingReviewCardCount
            // A count of zero or less hides the badge with INVISIBLE, so it keeps its space in the
            // layout.
            if (waitingCount <= 0) {
                waitingCardCount.setOnClickListener(null)
                waitingCardCount.visibility = View.INVISIBLE
            } else {
                // Counts above 999 are capped in the text. 1500 shows "999+", while 999 shows
                // "999".
                waitingCardCount.text = if (waitingCount > 999) "999+" else waitingCount.toString()
                waitingCardCount.visibility = View.VISIBLE
            }
            itemView.findViewById<TextView>(R.id.waitingCardNextTime).text =
                adapter.getModel<CardBagViewData>(holder.layoutPosition).lastStudyTimeStr
            // Builds the progress label as the prefix string followed by acquired/total. For
            // example, 12 acquired of 40 cards gives prefix + "12/40".
            itemView.findViewById<TextView>(R.id.completeCardCount).text =
                activity.getString(R.string.card_bag_learned_prefix) +
                    adapter.getModel<CardBagViewData>(holder.layoutPosition).acquireCount + "/" +
                    adapter.getModel<CardBagViewData>(holder.layoutPosition).cardCount
            itemView.findViewById<TextView>(R.id.defaultHint).visibility =
                if (adapter.getModel<CardBagViewData>(holder.layoutPosition).isDefault) View.VISIBLE else View.INVISIBLE
            val coverImageView = itemView.findViewById<ImageView>(R.id.coverImageView)
            val coverPath = ImageSelectionUtil.resolveImagePath(adapter.getModel<CardBagViewData>(holder.layoutPosition).coverImageName)
            // Uses the resolved cover file path when there is one. A null path falls back to the
            // bundled default cover drawable.
            val cover: Any = coverPath ?: R.drawable.card_bag_default_cover
            val imageLoader = SingletonImageLoader.get(coverImageView.context)
            val builder = ImageRequest.Builder(coverImageView.context)
            builder.data(cover)
            builder.target(coverImageView)
            // Hardware bitmaps are turned off whenever App.isImageHdv is true.
            builder.allowHardware(!App.isImageHdv)
            val request = builder.build()
            imageLoader.enqueue(request)
            // The settings button on the tile is always hidden in this screen.
            itemView.findViewById<View>(R.id.cardBagSetting).visibility = View.GONE
            // A tap on the card launches a coroutine in the activity's lifecycle scope, which
            // calls updateWidgetPocket with this holder.
            Util.setThrottledClick(
                itemView.findViewById<View>(R.id.card_view),
                activity.lifecycleScope,
                { activity.lifecycleScope.launch { activity.updateWidgetPocket(holder) } }
            )
            Unit
        }
        // Opens an input dialog to edit the memory's intro. The dialog's result goes to
        // MemoryDetailsActionHandler with code 2.
        8.toByte() -> {
            val fragment = target as MemoryDetailsFragment
            val binding = arg as FragmentMemoryDetailsBinding
            val title = fragment.getString(R.string.memory_details_change_intro_title)
            val intro = binding.memoryIntro.text.toString()
            // The placeholder text counts as an empty intro
            val text = if (intro != fragment.getString(R.string.memory_intro_empty)) intro else ""
            // Passes the title, the prefilled text and two nulls. The handler object receives the
            // dialog's result.
            PopupDialogManage.showInputDialog(title, text, null, null, MemoryDetailsActionHandler(fragment, 2))
            Unit
        }
        // Binds one interval node row in the memory details list. The row's position decides which
        // edit buttons appear and which labels it shows.
        9.toByte() -> {
            val fragment = target as MemoryDetailsFragment
            val adapter = arg as BindingAdapter
            val holder = p1 as BindingAdapter.BindingViewHolder
            val context = holder.context
            val itemView = holder.itemView
            // Unless the second element of the view model's state is exactly true, all three
            // buttons are hidden. A false or null value hides them all.
            if (fragment.memoryViewModel.stateFlow.value.second != true) {
                itemView.findViewById<MaterialButton>(R.id.addNode).visibility = View.INVISIBLE
                itemView.findViewById<MaterialButton>(R.id.changeTimeNode).visibility = View.INVISIBLE
                itemView.findViewById<MaterialButton>(R.id.deleteNode).visibility = View.INVISIBLE
            } else if (holder.layoutPosition != 0 && holder.layoutPosition != adapter.itemCount - 1) {
                itemView.findViewById<MaterialButton>(R.id.addNode).visibility = View.INVISIBLE
                itemView.findViewById<MaterialButton>(R.id.changeTimeNode).visibility = View.VISIBLE
                itemView.findViewById<MaterialButton>(R.id.deleteNode).visibility = View.VISIBLE
            } else {
                itemView.findViewById<MaterialButton>(R.id.addNode).visibility = View.VISIBLE
                itemView.findViewById<MaterialButton>(R.id.changeTimeNode).visibility = View.INVISIBLE
                itemView.findViewById<MaterialButton>(R.id.deleteNode).visibility = View.INVISIBLE
            }
            val frequencyText = itemView.findViewById<TextView>(R.id.frequencyText)
            val frequencyPosition = holder.layoutPosition
            // The literal 0 is checked before itemCount - 1. A list with a single row therefore
            // gets the new-card label, not the end label.
            frequencyText.text = when (frequencyPosition) {
                0 -> context.getString(R.string.memory_model_pace_new_card)
                adapter.itemCount - 1 -> context.getString(R.string.memory_model_pace_end)
                else -> context.getString(R.string.memory_model_pace, holder.layoutPosition.toString())
            }
            val timeText = itemView.findViewById<TextView>(R.id.timeText)
            val timePosition = holder.layoutPosition
            // Uses the same order for the time label: position 0, then the last position, then a
            // prefix followed by the model's formatted reviewTime. Position 1 is the only row that
            // uses the first-interval prefix.
            timeText.text = when (timePosition) {
                0 -> context.getString(R.string.memory_manage_spce_first)
                adapter.itemCount - 1 -> context.getString(R.string.memory_manage_spce_end)
                else -> {
                    val prefix: String
                    val interval: String
                    if (timePosition == 1) {
                        prefix = context.getString(R.string.memory_manage_space_first_win_prefix)
                        interval = CustomMemoryEntity.formatDuration(holder.getModel<MemoryTimeData>().reviewTime)
                    } else {
                        prefix = context.getString(R.string.memory_manage_space_win_prefix)
                        interval = CustomMemoryEntity.formatDuration(holder.getModel<MemoryTimeData>().reviewTime)
                    }
                    prefix + interval
                }
            }
            // The three node buttons share MemoryNodeClickHandler, and codes 0, 1 and 2 pick
            // change time, delete and add. The clicks use the fragment view's lifecycle scope, so
            // they are tied to the view and not to the fragment.
            Util.setThrottledClick(
                itemView.findViewById<View>(R.id.changeTimeNode),
                fragment.viewLifecycleOwner.lifecycleScope,
                MemoryNodeClickHandler(fragment, holder, 0)
            )
            Util.setThrottledClick(
                itemView.findViewById<View>(R.id.deleteNode),
                fragment.viewLifecycleOwner.lifecycleScope,
                MemoryNodeClickHandler(fragment, holder, 1)
            )
            Util.setThrottledClick(
                itemView.findViewById<View>(R.id.addNode),
                fragment.viewLifecycleOwner.lifecycleScope,
                MemoryNodeClickHandler(fragment, holder, 2)
            )
            Unit
        }
        // Opens an input dialog to rename the memory. The result goes to
        // MemoryDetailsActionHandler with code 0.
        10.toByte() -> {
            val fragment = target as MemoryDetailsFragment
            val nameView = arg as TextView
            val title = fragment.getString(R.string.memory_details_change_name_title)
            val name = nameView.text.toString()
            // The placeholder text counts as an empty name
            val text = if (name != fragment.getString(R.string.memory_empty_name)) name else ""
            PopupDialogManage.showInputDialog(title, text, null, null, MemoryDetailsActionHandler(fragment, 0))
            Unit
        }
        // Opens the given document's memory card through the host activity.
        11.toByte() -> {
            val fragment = target as MemoryEvaluationFragment
            val document = arg as DocManagementEntity
            (fragment.requireActivity() as MainActivity).openMemoryCard(document)
            Unit
        }
        // Forwards a row tap to the dialog, using the id of the row's ViewData model.
        12.toByte() -> {
            val dialog = target as ModifyManageDialog
            val holder = arg as BindingAdapter.BindingViewHolder
            dialog.handleItemClick(holder.getModel<ViewData>().id)
            Unit
        }
        // Upserts a batch of cards on the SQLiteConnection passed in p1. The unchecked cast
        // accepts any ArrayList at runtime, so the element type is not checked until the elements
        // are used.
        13.toByte() -> {
            val dao = target as MultipleCardDao_Impl
            val cards = arg as ArrayList<MultipleCardEntity>
            val connection = p1 as SQLiteConnection
            dao.upsertAdapter.upsert(connection, cards)
            Unit
        }
        // Upserts one card on the given connection. The value returned by upsertAndReturnId
        // becomes the result of invoke.
        14.toByte() -> {
            val dao = target as MultipleCardDao_Impl
            val card = arg as MultipleCardEntity
            val connection = p1 as SQLiteConnection
            dao.upsertAdapter.upsertAndReturnId(connection, card)
        }
        // Binds one option row in the options dialog. Only the image and text option layouts are
        // handled, and any other view type is left unbound.
        18.toByte() -> {
            val adapter = target as BindingAdapter
            val dialog = arg as OptionsDialogFragment
            val holder = p1 as BindingAdapter.BindingViewHolder
            val itemView = holder.itemView
            val disabledIcon = R.drawable.ic_options_answer_item_disabled_24dp
            when (holder.itemViewType) {
                R.layout.option_item_image -> {
                    val imagePath = ImageSelectionUtil.resolveImagePath(adapter.getModel<OptionsData>(holder.bindingAdapterPosition).imageName)
                    // Only starts an image load when the option's image name resolves to a path,
                    // so a row without one keeps whatever its ImageView already shows.
                    if (imagePath != null) {
                        val imageView = itemView.findViewById<ImageView>(R.id.imageView)
                        val imageLoader = SingletonImageLoader.get(imageView.context)
                        val builder = ImageRequest.Builder(imageView.context)
                        builder.data(imagePath)
                        builder.target(imageView)
                        // INEXACT precision lets the loader return an image that does not exactly
                        // match the target's size.
                        builder.precision(Precision.INEXACT)
                        val request = builder.build()
                        imageLoader.enqueue(request)
                    }
                    // The answer icon shows as selected when the option is marked true, and uses
                    // the disabled icon otherwise.
                    itemView.findViewById<MaterialButton>(R.id.answerOptionsItem).icon =
                        dialog.requireContext().getDrawable(
                            if (adapter.getModel<OptionsData>(holder.bindingAdapterPosition).isTrue) {
                                R.drawable.ic_options_answer_item_selected_24dp
                            } else {
                                disabledIcon
                            }
                        )
                    // In image rows, delete goes through DispatchFunction2 with code 11, the
                    // answer button through OptionsItemClickListener with code 3, and a tap on the
                    // whole row through OptionsDialogClickAction with code 0.
                    Util.setThrottledClick(
                        itemView.findViewById<View>(R.id.deleteItem),
                        dialog.viewLifecycleOwner.lifecycleScope,
                        { DispatchFunction2(adapter, holder, dialog, 11).invoke(it) }
                    )
                    Util.setThrottledClick(
                        itemView.findViewById<View>(R.id.answerOptionsItem),
                        dialog.viewLifecycleOwner.lifecycleScope,
                        { OptionsItemClickListener(dialog, holder, 3).invoke(it) }
                    )
                    // A tap on the whole row uses a 500ms interval, while the buttons inside it
                    // use the default throttling.
                    Util.setThrottledClickWithInterval(
                        itemView,
                        dialog.viewLifecycleOwner.lifecycleScope,
                        500L,
                        { OptionsDialogClickAction(dialog, 0).invoke(it) }
                    )
                }
                R.layout.option_item_text -> {
                    itemView.findViewById<TextView>(R.id.textView).text =
                        adapter.getModel<OptionsData>(holder.bindingAdapterPosition).text
                    // In text rows, the same OptionsItemClickListener class handles delete with
                    // code 0, the answer toggle with code 1 and a tap on the whole row with code
                    // 2.
                    Util.setThrottledClick(
                        itemView.findViewById<View>(R.id.deleteItem),
                        dialog.viewLifecycleOwner.lifecycleScope,
                        { OptionsItemClickListener(dialog, holder, 0).invoke(it) }
                    )
                    val answerButton = itemView.findViewById<MaterialButton>(R.id.answerOptionsItem)
                    answerButton.icon = dialog.requireContext().getDrawable(
                        if (adapter.getModel<OptionsData>(holder.bindingAdapterPosition).isTrue) {
                            R.drawable.ic_options_answer_item_selected_24dp
                        } else {
                            disabledIcon
                        }
                    )
                    Util.setThrottledClickWithInterval(
                        answerButton,
                        dialog.viewLifecycleOwner.lifecycleScope,
                        500L,
                        { OptionsItemClickListener(dialog, holder, 1).invoke(it) }
                    )
                    // The outline and the row click are only set up when the root view is a
                    // ShapeConstraintLayout. For any other root, the row gets no click handler at
                    // all.
                    if (itemView is ShapeConstraintLayout) {
                        itemView.shapeDrawableBuilder
                            .setStrokeColor(
                                if (holder.getModel<OptionsData>().isChecked) {
                                    // A checked option gets the theme's outline colour as its
                                    // stroke. Otherwise the colour is 0, which as an ARGB colour
                                    // is fully transparent.
                                    getThemeColor(holder.context, R.attr.colorOutline)
                                } else {
                                    0
                                }
                            )
                            .intoBackground()
                        Util.setThrottledClickWithInterval(
                            itemView,
                            dialog.viewLifecycleOwner.lifecycleScope,
                            500L,
                            { OptionsItemClickListener(dialog, holder, 2).invoke(it) }
                        )
                    }
                }
                else -> {}
            }
            Unit
        }
        // Handles a tap on a quick-access row by looking up the item at the holder's current
        // adapter position. A null item makes the tap do nothing.
        20.toByte() -> {
            val adapter = target as RapidAccessAdapter
            val holder = arg as LifecycleViewHolder
            val view = p1 as View
            val rapid = adapter.peek(holder.bindingAdapterPosition) as InterfaceRapid?
            if (rapid != null) {
                adapter.handleItemClick(rapid, view)
            }
            Unit
        }
        // Shows the memory state filter menu, anchored to the view passed in p1 and aligned to its
        // end edge. Menu item clicks go to FragmentMenuItemClickListener with code 5.
        23.toByte() -> {
            val cardView = target as MaterialCardView
            val dialog = arg as ReviewCardFilterDialog
            val anchor = p1 as View
            val popupMenu = PopupMenu(cardView.context, anchor, Gravity.END)
            popupMenu.menuInflater.inflate(R.menu.review_card_memory_state_menu, popupMenu.menu)
            // ApiCompat.forceShowIcon is only called on API level 29 and above.
            if (Build.VERSION.SDK_INT >= 29) {
                ApiCompat.forceShowIcon(popupMenu)
            }
            popupMenu.setOnMenuItemClickListener(FragmentMenuItemClickListener(dialog, 5))
            popupMenu.show()
            Unit
        }
        // Toggles one card bag in the review filter. The current filter is read from filterState,
        // and the changed copy is written to filterFlow.
        24.toByte() -> {
            val dialog = target as ReviewCardFilterDialog
            val cardBagId = (arg as CardDao.CardBagIdAndName).cardBagId
            // The activity's ReviewDayViewModel, the one the dialog holds.
            val viewModel = ViewModelProvider(dialog.requireActivity(), AllViewModelFactory)[ReviewDayViewModel::class.java]
            val filter = viewModel.filterState.value
            val cardBagIds = filter.cardBagIds
            // Toggle the card bag in the filter
            val data = if (cardBagIds.any { it == cardBagId }) {
                filter.copy(cardBagIds = cardBagIds.filter { it != cardBagId }.toSet())
            } else {
                val list = cardBagIds.toMutableList()
                list.add(cardBagId)
                filter.copy(cardBagIds = list.toSet())
            }
            viewModel.filterFlow.value = data
            Unit
        }
        // Toggles the shortcut menu. When the menu is closed, the tap runs the pre-open callback,
        // vibrates for 50ms and plays the open animation. When it is open, the tap closes it.
        26.toByte() -> {
            val menuView = target as ShortcutMenuView
            val context = arg as Context
            if (!menuView.isOpen) {
                menuView.beforeOpenItemClick.invoke(menuView.menuItemLayout)
                vibrate2(context, 50L)
                // isOpen is read again after the callback and the vibration, so the animation
                // starts only if the menu is still closed at that point.
                if (!menuView.isOpen) {
                    // The flag is set before the animation starts, so a second tap during the
                    // 200ms animation takes the closeMenu path.
                    menuView.isOpen = true
                    val animators = ArrayList<Animator>()
                    // The three animators play together on the menu item layout, fading in from 0
                    // to 1 and scaling from 0.1 to full size. ShortcutMenuOpenAnimListener is
                    // notified of the animation's events.
                    val alpha = ObjectAnimator.ofFloat(menuView.menuItemLayout, "alpha", 0.0f, 1.0f)
                    val scaleX = ObjectAnimator.ofFloat(menuView.menuItemLayout, "scaleX", 0.1f, 1.0f)
                    val scaleY = ObjectAnimator.ofFloat(menuView.menuItemLayout, "scaleY", 0.1f, 1.0f)
                    animators.add(alpha)
                    animators.add(scaleX)
                    animators.add(scaleY)
                    val animatorSet = AnimatorSet()
                    animatorSet.duration = 200L
                    animatorSet.playTogether(animators)
                    animatorSet.addListener(ShortcutMenuOpenAnimListener(menuView))
                    animatorSet.start()
                }
            } else {
                menuView.closeMenu()
            }
            Unit
        }
        else -> {
            // Binds one tag row: the tag's name, and the size of articleS as the count. A row tap
            // uses a 500ms throttle interval.
            val adapter = target as BindingAdapter
            val fragment = arg as TagManageFragment
            val holder = p1 as BindingAdapter.BindingViewHolder
            val ladleWithArticle = adapter.getModel<LadleWithArticle>(holder.layoutPosition)
            val itemView = holder.itemView
            itemView.findViewById<TextView>(R.id.tagName).text = ladleWithArticle.tag.name
            itemView.findViewById<TextView>(R.id.tag_card_count).text = ladleWithArticle.articleS.size.toString()
            // The settings button passes the row's LadleWithArticle to MultiActionFunction with
            // code 0. The model is fetched once at bind time, so the handler keeps the item that
            // was bound.
            Util.setThrottledClick(
                itemView.findViewById<View>(R.id.settingButton),
                fragment.viewLifecycleOwner.lifecycleScope,
                { MultiActionFunction(fragment, ladleWithArticle, 0).invoke(it) }
            )
            // A tap on the whole row opens the tag's cards through TagOpenLabelCardAction, which
            // receives the fragment, the adapter and this holder.
            Util.setThrottledClickWithInterval(
                itemView,
                fragment.viewLifecycleOwner.lifecycleScope,
                500L,
                { TagOpenLabelCardAction(fragment, adapter, holder).invoke(it) }
            )
            Unit
        }
    }
}
