/*
 * Runs one of several unrelated callbacks through a single Function1 object, chosen by the kind
 * byte given at construction. The three captured values are cast to the types that branch expects,
 * and the invoke argument carries the event data, such as a clicked view, a SQLite connection or
 * statement, or paging load states. Branches cover UI actions (popup navigation, scrolling to a
 * card anchor, popup menus, option and range selection, audio play and pause), database work
 * through Room (creating a label, binding statement parameters, reading docManagement and
 * temporary rapid rows) and the share record loading hint. The object keeps no mutable state of
 * its own, so one instance can be invoked repeatedly. Pairing a kind with captured values of other
 * types fails with a ClassCastException at the first cast.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.audioPlay.PlaybackStage
import club.miletor.android.blocks.BlockRVLayoutManager
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.BlocksListFragment
import club.miletor.android.blocks.options_utils.OptionsData
import club.miletor.android.blocks.options_utils.OptionsDialogFragment
import club.miletor.android.blocks.view_holder.showblock.UneditedAudioViewHolder
import club.miletor.android.database.FmSystemDao
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.ConvertersEntity
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.TemporaryRapidEntity
import club.miletor.android.database.entitys.TemporaryRapidType
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.TemporaryRapidDao_Impl
import club.miletor.android.databinding.FragmentBlocksListBinding
import club.miletor.android.databinding.FragmentCardItemBinding
import club.miletor.android.databinding.PopupSelectCardManageBinding
import club.miletor.android.databinding.PopupShareRecordDialogBinding
import club.miletor.android.filesystem.ModifyManageDialog
import club.miletor.android.filesystem.SelectDialogFragment
import club.miletor.android.filesystem.SelectViewMode
import club.miletor.android.filesystem.card.CardItemFragment
import club.miletor.android.filesystem.card.CardRvAdapter
import club.miletor.android.filesystem.card.CardViewModel
import club.miletor.android.filesystem.memory.MemoryFragment
import club.miletor.android.filesystem.user.share_mgmt.ShareRecordAdapter
import club.miletor.android.filesystem.user.share_mgmt.ShareRecordFragment
import club.miletor.android.utils.LoadingView
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util
import club.miletor.android.utils.scrollToPositionWithOffset
import club.miletor.android.vibrate2
import com.blankj.utilcode.util.KeyboardUtils
import com.chinalwb.are.styles.basePopup.CommonPopupWindow
import com.drake.brv.BindingAdapter
import kotlin.jvm.internal.Ref

import androidx.room.util.getColumnIndexOrThrow
/**
 * Build it with the kind that selects the branch in invoke and with the captured values in the
 * order that branch casts them. The return value is Unit for UI branches, a LabelCode for kind 4
 * and a list of entities for kinds 6, 7 and 14.
 */
class DispatchFunction2(captured1: Any?, captured2: Any?, captured3: Any?, kind: Byte) : Function1<Any?, Any?> {
    /**
     * invoke compares this as an Int. Kind 13 runs onLoadStateChanged, and any value outside 1, 3
     * to 7 and 9 to 14 (for example 2 or 8) runs the audio branch.
     */
    val kind: Byte = kind
    /**
     * The meaning depends on kind, for example the fragment for kinds 1 and 3, the DAO
     * implementation for kinds 4, 6 and 7, the deck id for kind 5 and the SQL text for kind 14.
     */
    val captured1: Any? = captured1
    val captured2: Any? = captured2
    val captured3: Any? = captured3

    /**
     * Kind 13 shows the share record list's paging refresh state in the dialog's hint layout.
     * captured1 is the adapter, whose itemCount decides between showing a hint and showing none.
     * captured2 is the fragment that owns the binding, and captured3 is a flag that lets one
     * NotLoading update pass without touching the hint. Every known LoadState returns Unit.
     */
    private fun onLoadStateChanged(value: Any?): Any? {
        val adapter = captured1 as ShareRecordAdapter
        val fragment = captured2 as ShareRecordFragment
        val loadingFlag = captured3 as Ref.BooleanRef
        val states = value as CombinedLoadStates
        // Only the refresh state is read, so append and prepend loads never change the hint.
        val state = states.refresh
        var nullText: String? = null
        if (state != null) {
            val emptyText = ""
            if (state is LoadState.Loading) {
                val binding = fragment.binding as PopupShareRecordDialogBinding
                // With no rows yet, the hint shows a loading indicator. When rows are already on
                // screen, a refresh hides the hint, so with 20 items shown stopLoading(null) keeps
                // the list visible while data reloads.
                if (adapter.itemCount == 0) {
                    val loadingView = binding.hintLayout
                    val viewState = LoadingView.initialValue
                    loadingView.startLoading(emptyText)
                } else {
                    val loadingView = binding.hintLayout
                    val viewState = LoadingView.initialValue
                    loadingView.stopLoading(null)
                }
                return Unit
            }
            // On error the throwable's message is toasted, or the empty string when it has none.
            // The hint then shows modify_manage_hint only when the list is empty, and otherwise
            // passes null.
            if (state is LoadState.Error) {
                val message = state.error.message
                PopupDialogManage.showToast(message ?: emptyText)
                val binding = fragment.binding as PopupShareRecordDialogBinding
                binding.hintLayout.stopLoading(
                    if (adapter.itemCount == 0) fragment.getString(R.string.modify_manage_hint) else nullText
                )
                return Unit
            }
            if (state is LoadState.NotLoading) {
                // A set flag swallows one NotLoading state and clears itself, so the next
                // NotLoading updates the hint. While the flag is false, an empty list shows
                // public_share_empty and a non-empty one passes null.
                if (loadingFlag.element) {
                    loadingFlag.element = false
                } else {
                    val binding = fragment.binding as PopupShareRecordDialogBinding
                    binding.hintLayout.stopLoading(
                        if (adapter.itemCount == 0) fragment.getString(R.string.public_share_empty) else nullText
                    )
                }
                return Unit
            }
        }
        // This is reached only when refresh matches none of the three LoadState classes above.
        throw NoWhenBranchMatchedException()
    }

    override fun invoke(value: Any?): Any? {
        return when (kind.toInt()) {
            // Kind 1 runs from a popup over the block list. It hides the keyboard, opens the
            // select dialog for the block being edited, and then dismisses the popup on every
            // path.
            1 -> run {
                val fragment = captured1 as BlocksListFragment
                val window = captured2 as CommonPopupWindow
                val model = captured3 as BlockViewModel
                val binding = fragment.binding as FragmentBlocksListBinding
                // Focus is cleared before KeyboardUtils.hideSoftInput is called on the root and before
                // navigating.
                val focusedChild = (binding.root as? ViewGroup)?.focusedChild
                focusedChild?.clearFocus()
                KeyboardUtils.hideSoftInput((fragment.binding as FragmentBlocksListBinding).root)
                val controller = fragment.findNavController()
                val destination = controller.currentDestination
                // Navigation happens only while blocksListFragment is the current destination.
                // Otherwise nothing is navigated and the popup is still dismissed.
                if (destination != null && destination.id == R.id.blocksListFragment) {
                    // contextualFlow.value must be a Contextual or the cast throws. Its cardId and
                    // groupId, together with the adapter's editingPosition and a leading 0, become
                    // the arguments of the global select dialog action.
                    val cardId = (model.contextualFlow.value as BlockViewModel.Contextual).cardId
                    val groupId = (model.contextualFlow.value as BlockViewModel.Contextual).groupId
                    val blocksAdapter = fragment.blocksAdapter
                    controller.navigate(
                        HomeNavDirections.actionGlobalSelectDialogFragment(
                            0,
                            blocksAdapter.editingPosition,
                            cardId,
                            groupId
                        )
                    )
                }
                // The popup is dismissed whether or not navigation took place.
                window.dismiss()
            }
            // Kind 3 handles a tap on an anchor item. It vibrates, stops any ongoing scroll, and
            // moves the document list to the anchor's index: through a posted runnable when many
            // matching items lie between, and directly otherwise.
            3 -> run {
                val fragment = captured1 as CardItemFragment
                val adapter = captured2 as BindingAdapter
                val holder = captured3 as BindingAdapter.BindingViewHolder
                val context = fragment.requireContext()
                vibrate2(context)
                val rv = (fragment.binding as FragmentCardItemBinding).documentRecyclerView
                rv.stopScroll()
                val layoutManager = rv.layoutManager
                val layoutManager2 = layoutManager as? BlockRVLayoutManager
                // The position is the first completely visible item when there is one, otherwise the
                // first visible item, and -1 when the layout manager is not a BlockRVLayoutManager.
                var firstVisibleIndex: Int? = layoutManager2?.findFirstCompletelyVisibleItemPosition() ?: -1
                // A completely visible position of -1 or less is discarded, so the start falls
                // back to the first partly visible item, for example when one tall item fills the
                // screen.
                if ((firstVisibleIndex ?: -1) <= -1) {
                    firstVisibleIndex = null
                }
                val firstPosition = firstVisibleIndex ?: run {
                    val layoutManager = rv.layoutManager
                    val layoutManager2 = layoutManager as? BlockRVLayoutManager
                    layoutManager2?.findFirstVisibleItemPosition() ?: -1
                }
                // The anchor model at the holder's layoutPosition supplies the target adapter
                // index in the document list.
                val targetPosition = (adapter.getModel(holder.layoutPosition) as CardViewModel.AnchorData).index
                val cardAdapter = (rv.getAdapter() as? CardRvAdapter)
                val items = cardAdapter?.currentList
                // distance counts the items in currentList between the two positions that satisfy
                // the EditorSpanMapper predicate. For example, first 10 and target 4 give range
                // arguments 4 and 6 + 4 = 10. It is null when the adapter is not a CardRvAdapter.
                val distance = if (items != null) {
                    Util.countMatchingInRange(
                        Math.min(firstPosition, targetPosition),
                        Math.abs(firstPosition - targetPosition) + Math.min(firstPosition, targetPosition),
                        items,
                        { EditorSpanMapper(26.toByte())(it) as Boolean }
                    )
                } else null
                // Three or more matches use the posted ScrollToPositionRunnable. Fewer matches, or
                // a null distance, use scrollToPositionWithOffset at once.
                if ((distance ?: 0) >= 3) {
                    rv.post(ScrollToPositionRunnable(rv, targetPosition, 1.toByte()))
                } else {
                    scrollToPositionWithOffset(rv, targetPosition)
                }
                Unit
            }
            4 -> run {
                // Kind 4 creates a label named captured2 and returns a LabelCode. callbacks
                // receives the new row id only on success. Both lookups go through performBlocking
                // on the DAO's database, so this call waits for them to finish.
                val impl = captured1 as FmSystemDao_Impl
                val name = captured2 as String
                val callbacks = captured3 as Function1<Long, Unit>
                val db = impl.database
                // A positive count from the name query means the name is already taken. DupName is
                // then returned and nothing is inserted.
                val code = if ((performBlocking(
                        db,
                        true,
                        false,
                        WorkDatabaseQuery(name, 10.toByte())
                    ) as Number).toInt() > 0
                ) {
                    FmSystemDao.LabelCode.DupName
                } else {
                    // The new order is the query's Int result plus one, with a null result treated
                    // as -1. A null result gives order 0, and a result of 4 gives order 5.
                    val order = ((performBlocking(
                        db,
                        true,
                        false,
                        MultiQueryFunction(22.toByte())
                    ) as Int?) ?: -1) + 1
                    val newId = impl.insertDocManagement(
                        DocManagementEntity(
                            0L,
                            order,
                            Type.Label,
                            name
                        )
                    )
                    // A returned id of 0 is treated as a failed insert. The callback is skipped
                    // and Error is returned.
                    if (newId == 0L) {
                        FmSystemDao.LabelCode.Error
                    } else {
                        callbacks.invoke(newId)
                        FmSystemDao.LabelCode.Succeed
                    }
                }
                code
            }
            5 -> run {
                // Kind 5 binds the eleven parameters of a prepared statement. The first is fixed
                // at 800 and the last at 0. deckId fills slots 2, 3, 4 and 7, timestamp fills
                // slots 5 and 6, and otherId fills slots 8 to 10. Each null value is bound as SQL
                // NULL, so one statement serves both null and non-null inputs.
                val deckId = captured1 as Long?
                val timestamp = captured2 as Long?
                val otherId = captured3 as String?
                val statement = value as SQLiteStatement
                statement.bindLong(1, 800L)
                if (deckId == null) statement.bindNull(2) else statement.bindLong(2, deckId)
                if (deckId == null) statement.bindNull(3) else statement.bindLong(3, deckId)
                if (deckId == null) statement.bindNull(4) else statement.bindLong(4, deckId)
                if (timestamp == null) statement.bindNull(5) else statement.bindLong(5, timestamp)
                if (timestamp == null) statement.bindNull(6) else statement.bindLong(6, timestamp)
                if (deckId == null) statement.bindNull(7) else statement.bindLong(7, deckId)
                if (otherId == null) statement.bindNull(8) else statement.bindText(8, otherId)
                if (otherId == null) statement.bindNull(9) else statement.bindText(9, otherId)
                if (otherId == null) statement.bindNull(10) else statement.bindText(10, otherId)
                statement.bindLong(11, 0L)
            }
            6 -> run {
                // Kind 6 returns the docManagement rows of the given Type, ordered by
                // management_order. A null parentId returns every such row except management_id 0;
                // otherwise only rows whose management_parent_id equals parentId are returned. An
                // empty result gives an empty list.
                val impl = captured1 as FmSystemDao_Impl
                val type = captured2 as Type
                val parentId = captured3 as Long?
                val connection = value as SQLiteConnection
                val statement = connection.prepare(
                    "SELECT * FROM docManagement_table WHERE management_category = ? AND CASE WHEN ? IS NULL THEN management_id != 0 ELSE( management_parent_id = ? ) END ORDER BY " +
                        "management_order ASC"
                )
                val list = ArrayList<DocManagementEntity>()
                try {
                    // The Type is stored as its integer from ConvertersEntity.typeToInt. parentId
                    // fills both the IS NULL test and the equality, so both slots must get the
                    // same value for the CASE to choose the matching branch.
                    statement.bindLong(1, ConvertersEntity.typeToInt(type).toLong())
                    if (parentId == null) statement.bindNull(2) else statement.bindLong(2, parentId)
                    if (parentId == null) statement.bindNull(3) else statement.bindLong(3, parentId)
                    // Column indices are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws when a column is absent from the result, which
                    // aborts the whole read.
                    val idIndex = getColumnIndexOrThrow(statement, "management_id")
                    val orderIndex = getColumnIndexOrThrow(statement, "management_order")
                    val categoryIndex = getColumnIndexOrThrow(statement, "management_category")
                    val nameIndex = getColumnIndexOrThrow(statement, "management_name")
                    val coverIndex = getColumnIndexOrThrow(statement, "cover_image_name")
                    val isDefaultIndex = getColumnIndexOrThrow(statement, "is_default")
                    val isRapidIndex = getColumnIndexOrThrow(statement, "is_rapid_access")
                    val parentIdIndex = getColumnIndexOrThrow(statement, "management_parent_id")
                    val sortIndex = getColumnIndexOrThrow(statement, "card_sort")
                    val showModeIndex = getColumnIndexOrThrow(statement, "card_show_mode")
                    val frontSizeIndex = getColumnIndexOrThrow(statement, "card_front_text_size")
                    val backSizeIndex = getColumnIndexOrThrow(statement, "card_back_text_size")
                    val aspectIndex = getColumnIndexOrThrow(statement, "card_aspect_ratio")
                    val signColorIndex = getColumnIndexOrThrow(statement, "sign_color")
                    val memoryModelIndex = getColumnIndexOrThrow(statement, "memory_model_id")
                    val sumDayIndex = getColumnIndexOrThrow(statement, "learn_card_sum_day")
                    val remindDayIndex = getColumnIndexOrThrow(statement, "learn_remind_time_day")
                    val updateDayIndex = getColumnIndexOrThrow(statement, "learn_update_time_day")
                    val newCardOrderIndex = getColumnIndexOrThrow(statement, "learn_new_card_order")
                    val memoryCardOrderIndex = getColumnIndexOrThrow(statement, "memory_card_order")
                    val cardCountTodayIndex = getColumnIndexOrThrow(statement, "memory_card_count_today")
                    val countUpdateTimeIndex = getColumnIndexOrThrow(statement, "memory_count_update_time")
                    val pauseLearningIndex = getColumnIndexOrThrow(statement, "memory_pause_learning")
                    val reviewOrderIndex = getColumnIndexOrThrow(statement, "memory_review_order")
                    val createTimeIndex = getColumnIndexOrThrow(statement, "management_create_time")
                    val updateTimeIndex = getColumnIndexOrThrow(statement, "management_update_time")
                    // Each row becomes one DocManagementEntity. Nullable columns (cover image,
                    // sign color, memory model, remind day) are checked with isNull first.
                    // Integers stored as 0 or 1 become booleans, and enum columns pass through the
                    // ConvertersEntity converters.
                    while (statement.step()) {
                        val managementId = statement.getLong(idIndex)
                        val order = statement.getLong(orderIndex).toInt()
                        val category = ConvertersEntity.toType(statement.getLong(categoryIndex).toInt())
                        val name = statement.getText(nameIndex)
                        val coverImageName = if (statement.isNull(coverIndex)) null else statement.getText(coverIndex)
                        val isDefault = statement.getLong(isDefaultIndex).toInt() != 0
                        val isRapidAccess = statement.getLong(isRapidIndex).toInt() != 0
                        val managementParentId = statement.getLong(parentIdIndex)
                        val cardSort = ConvertersEntity.toCardArrangement(statement.getLong(sortIndex).toInt())
                        val cardShowMode = ConvertersEntity.toCardShowMode(statement.getLong(showModeIndex).toInt())
                        val cardFrontTextSize = ConvertersEntity.toCardTextSize(statement.getLong(frontSizeIndex).toInt())
                        val cardBackTextSize = ConvertersEntity.toCardTextSize(statement.getLong(backSizeIndex).toInt())
                        val cardAspectRatio = ConvertersEntity.toCardAspectRatio(statement.getLong(aspectIndex).toInt())
                        val signColor = if (statement.isNull(signColorIndex)) null else statement.getLong(signColorIndex).toInt()
                        val memoryModelId = if (statement.isNull(memoryModelIndex)) null else statement.getLong(memoryModelIndex)
                        val learnCardSumDay = statement.getLong(sumDayIndex).toInt()
                        val learnRemindTimeDay = if (statement.isNull(remindDayIndex)) null else statement.getLong(remindDayIndex).toInt()
                        val learnUpdateTimeDay = statement.getLong(updateDayIndex).toInt()
                        val learnNewCardOrder = ConvertersEntity.toNewCardLearningMode(statement.getLong(newCardOrderIndex).toInt())
                        val memoryCardOrder = ConvertersEntity.toMemoryCardSortMode(statement.getLong(memoryCardOrderIndex).toInt())
                        val memoryCardCountToday = statement.getLong(cardCountTodayIndex).toInt()
                        val memoryCardCountUpdateTime = statement.getLong(countUpdateTimeIndex)
                        val memoryCardPauseLearning = statement.getLong(pauseLearningIndex).toInt() != 0
                        val memoryCardReviewOrder = ConvertersEntity.toCardReviewOrder(statement.getLong(reviewOrderIndex).toInt())
                        val createTime = statement.getLong(createTimeIndex)
                        val updateTime = statement.getLong(updateTimeIndex)
                        list.add(
                            DocManagementEntity(
                                managementId,
                                order,
                                category,
                                name,
                                coverImageName,
                                isDefault,
                                isRapidAccess,
                                managementParentId,
                                cardSort,
                                cardShowMode,
                                cardFrontTextSize,
                                cardBackTextSize,
                                cardAspectRatio,
                                signColor,
                                memoryModelId,
                                learnCardSumDay,
                                learnRemindTimeDay,
                                learnUpdateTimeDay,
                                learnNewCardOrder,
                                memoryCardOrder,
                                memoryCardCountToday,
                                memoryCardCountUpdateTime,
                                memoryCardPauseLearning,
                                memoryCardReviewOrder,
                                createTime,
                                updateTime
                            )
                        )
                    }
                } finally {
                    // Closing in finally releases the statement even when binding, a column lookup
                    // or a converter throws partway through.
                    statement.close()
                }
                list
            }
            7 -> run {
                // Kind 7 maps rows the same way as kind 6 but filters by a name substring, and a
                // null keyword disables that filter. Parameters 4 and 5 are always bound NULL, so
                // the CASE always keeps every row except management_id 0, whatever its parent.
                val impl = captured1 as FmSystemDao_Impl
                val type = captured2 as Type
                val keyword = captured3 as String?
                val connection = value as SQLiteConnection
                val statement = connection.prepare(
                    "SELECT * FROM docManagement_table WHERE management_category = ? AND (? IS NULL OR management_name LIKE '%' || ? || '%') AND CASE WHEN ? IS NULL THEN " +
                        "management_id != 0 ELSE (management_parent_id = ?) END ORDER BY management_order ASC"
                )
                val list = ArrayList<DocManagementEntity>()
                try {
                    statement.bindLong(1, ConvertersEntity.typeToInt(type).toLong())
                    // keyword fills both the IS NULL test and the LIKE pattern, so 'bio' matches
                    // any name containing 'bio'. Any % or _ inside keyword also acts as a LIKE
                    // wildcard.
                    if (keyword == null) statement.bindNull(2) else statement.bindText(2, keyword)
                    if (keyword == null) statement.bindNull(3) else statement.bindText(3, keyword)
                    statement.bindNull(4)
                    statement.bindNull(5)
                    val idIndex = getColumnIndexOrThrow(statement, "management_id")
                    val orderIndex = getColumnIndexOrThrow(statement, "management_order")
                    val categoryIndex = getColumnIndexOrThrow(statement, "management_category")
                    val nameIndex = getColumnIndexOrThrow(statement, "management_name")
                    val coverIndex = getColumnIndexOrThrow(statement, "cover_image_name")
                    val isDefaultIndex = getColumnIndexOrThrow(statement, "is_default")
                    val isRapidIndex = getColumnIndexOrThrow(statement, "is_rapid_access")
                    val parentIdIndex = getColumnIndexOrThrow(statement, "management_parent_id")
                    val sortIndex = getColumnIndexOrThrow(statement, "card_sort")
                    val showModeIndex = getColumnIndexOrThrow(statement, "card_show_mode")
                    val frontSizeIndex = getColumnIndexOrThrow(statement, "card_front_text_size")
                    val backSizeIndex = getColumnIndexOrThrow(statement, "card_back_text_size")
                    val aspectIndex = getColumnIndexOrThrow(statement, "card_aspect_ratio")
                    val signColorIndex = getColumnIndexOrThrow(statement, "sign_color")
                    val memoryModelIndex = getColumnIndexOrThrow(statement, "memory_model_id")
                    val sumDayIndex = getColumnIndexOrThrow(statement, "learn_card_sum_day")
                    val remindDayIndex = getColumnIndexOrThrow(statement, "learn_remind_time_day")
                    val updateDayIndex = getColumnIndexOrThrow(statement, "learn_update_time_day")
                    val newCardOrderIndex = getColumnIndexOrThrow(statement, "learn_new_card_order")
                    val memoryCardOrderIndex = getColumnIndexOrThrow(statement, "memory_card_order")
                    val cardCountTodayIndex = getColumnIndexOrThrow(statement, "memory_card_count_today")
                    val countUpdateTimeIndex = getColumnIndexOrThrow(statement, "memory_count_update_time")
                    val pauseLearningIndex = getColumnIndexOrThrow(statement, "memory_pause_learning")
                    val reviewOrderIndex = getColumnIndexOrThrow(statement, "memory_review_order")
                    val createTimeIndex = getColumnIndexOrThrow(statement, "management_create_time")
                    val updateTimeIndex = getColumnIndexOrThrow(statement, "management_update_time")
                    while (statement.step()) {
                        val managementId = statement.getLong(idIndex)
                        val order = statement.getLong(orderIndex).toInt()
                        val category = ConvertersEntity.toType(statement.getLong(categoryIndex).toInt())
                        val name = statement.getText(nameIndex)
                        val coverImageName = if (statement.isNull(coverIndex)) null else statement.getText(coverIndex)
                        val isDefault = statement.getLong(isDefaultIndex).toInt() != 0
                        val isRapidAccess = statement.getLong(isRapidIndex).toInt() != 0
                        val managementParentId = statement.getLong(parentIdIndex)
                        val cardSort = ConvertersEntity.toCardArrangement(statement.getLong(sortIndex).toInt())
                        val cardShowMode = ConvertersEntity.toCardShowMode(statement.getLong(showModeIndex).toInt())
                        val cardFrontTextSize = ConvertersEntity.toCardTextSize(statement.getLong(frontSizeIndex).toInt())
                        val cardBackTextSize = ConvertersEntity.toCardTextSize(statement.getLong(backSizeIndex).toInt())
                        val cardAspectRatio = ConvertersEntity.toCardAspectRatio(statement.getLong(aspectIndex).toInt())
                        val signColor = if (statement.isNull(signColorIndex)) null else statement.getLong(signColorIndex).toInt()
                        val memoryModelId = if (statement.isNull(memoryModelIndex)) null else statement.getLong(memoryModelIndex)
                        val learnCardSumDay = statement.getLong(sumDayIndex).toInt()
                        val learnRemindTimeDay = if (statement.isNull(remindDayIndex)) null else statement.getLong(remindDayIndex).toInt()
                        val learnUpdateTimeDay = statement.getLong(updateDayIndex).toInt()
                        val learnNewCardOrder = ConvertersEntity.toNewCardLearningMode(statement.getLong(newCardOrderIndex).toInt())
                        val memoryCardOrder = ConvertersEntity.toMemoryCardSortMode(statement.getLong(memoryCardOrderIndex).toInt())
                        val memoryCardCountToday = statement.getLong(cardCountTodayIndex).toInt()
                        val memoryCardCountUpdateTime = statement.getLong(countUpdateTimeIndex)
                        val memoryCardPauseLearning = statement.getLong(pauseLearningIndex).toInt() != 0
                        val memoryCardReviewOrder = ConvertersEntity.toCardReviewOrder(statement.getLong(reviewOrderIndex).toInt())
                        val createTime = statement.getLong(createTimeIndex)
                        val updateTime = statement.getLong(updateTimeIndex)
                        list.add(
                            DocManagementEntity(
                                managementId,
                                order,
                                category,
                                name,
                                coverImageName,
                                isDefault,
                                isRapidAccess,
                                managementParentId,
                                cardSort,
                                cardShowMode,
                                cardFrontTextSize,
                                cardBackTextSize,
                                cardAspectRatio,
                                signColor,
                                memoryModelId,
                                learnCardSumDay,
                                learnRemindTimeDay,
                                learnUpdateTimeDay,
                                learnNewCardOrder,
                                memoryCardOrder,
                                memoryCardCountToday,
                                memoryCardCountUpdateTime,
                                memoryCardPauseLearning,
                                memoryCardReviewOrder,
                                createTime,
                                updateTime
                            )
                        )
                    }
                } finally {
                    statement.close()
                }
                list
            }
            9 -> run {
                // Kind 9 handles a click on a memory model item. It shows a popup menu anchored to
                // the clicked view at its end edge.
                val holder = captured1 as BindingAdapter.BindingViewHolder
                val model = captured2 as CustomMemoryEntity
                val fragment = captured3 as MemoryFragment
                val view = value as View
                val popup = PopupMenu(holder.context, view, Gravity.END)
                popup.menuInflater.inflate(R.menu.memory_model_set_menu, popup.menu)
                // Delete is hidden for the default model, so a default model offers no delete
                // entry here.
                popup.menu.findItem(R.id.delete).setVisible(!model.isDefault)
                // Icons are forced only on API 29 and later. Below that, the menu is shown as the
                // platform draws it.
                if (Build.VERSION.SDK_INT >= 29) {
                    ApiCompat.forceShowIcon(popup)
                }
                // Item clicks go to a MenuClickHandler that holds the fragment and the model this
                // popup was opened for.
                popup.setOnMenuItemClickListener(MenuClickHandler(fragment, model, 1.toByte()))
                popup.show()
            }
            10 -> run {
                // Kind 10 reads a Long stored under key in the bundle and passes it to the dialog.
                // Bundle.getLong returns 0 when the key is absent.
                val dialog = captured1 as ModifyManageDialog
                val bundle = captured2 as Bundle
                val key = captured3 as String
                dialog.handleItemClick(bundle.getLong(key))
                Unit
            }
            11 -> run {
                // Kind 11 selects the tapped option in the fragment's options view model.
                val adapter = captured1 as BindingAdapter
                val holder = captured2 as BindingAdapter.BindingViewHolder
                val fragment = captured3 as OptionsDialogFragment
                val imageName = (adapter.getModel(holder.bindingAdapterPosition) as OptionsData).imageName
                // The option is selected by the position from holder.bindingAdapterPosition.
                fragment.optionsViewModel.selectOption(holder.bindingAdapterPosition)
                Unit
            }
            12 -> run {
                // Kind 12 narrows the card search to the card bag that was tapped, then smoothly
                // scrolls the bag list to that bag.
                val fragment = captured1 as SelectDialogFragment
                val triple = captured2 as Triple<*, *, *>
                val holder = captured3 as BindingAdapter.BindingViewHolder
                // The current view mode must be SearchCardData, or the cast throws. Only
                // rangeDomainId is replaced, taken from the triple's second value.
                // The fragment's own SelectViewMode.
                val selectViewMode = ViewModelProvider(fragment)[SelectViewMode::class.java]
                val current = selectViewMode.getSearchState().value
                selectViewMode.updateSearchData(
                    current.copy(
                        rangeDomainId = (triple.second as Number).toLong()
                    )
                )
                val binding = fragment.binding as PopupSelectCardManageBinding
                val layoutManager = binding.cardBagRv.layoutManager
                // Without a layout manager no scroll is attempted. A fresh RecyclerView.State is
                // passed because smoothScrollToPosition requires one.
                if (layoutManager != null) {
                    val binding = fragment.binding as PopupSelectCardManageBinding
                    layoutManager.smoothScrollToPosition(binding.cardBagRv, RecyclerView.State(), holder.bindingAdapterPosition)
                }
                Unit
            }
            // value must be CombinedLoadStates, and the three captured values are those
            // onLoadStateChanged casts.
            13 -> onLoadStateChanged(value)
            14 -> run {
                // Kind 14 runs caller-built SQL and maps its rows to TemporaryRapidEntity. The ids
                // fill the placeholders in list order starting at index 1, so the SQL needs one
                // placeholder per id; ids [7, 9] bind 7 to the first and 9 to the second.
                val sql = captured1 as String
                val ids = captured2 as List<*>
                val impl = captured3 as TemporaryRapidDao_Impl
                val connection = value as SQLiteConnection
                val statement = connection.prepare(sql)
                val list = ArrayList<TemporaryRapidEntity>()
                try {
                    var index = 1
                    for (id in ids) {
                        // Each id must be a Number, otherwise the cast throws before the query
                        // runs.
                        statement.bindLong(index, (id as Number).toLong())
                        index++
                    }
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val rapidAccessIdIndex = getColumnIndexOrThrow(statement, "rapid_access_id")
                    val rapidAccessTypeIndex = getColumnIndexOrThrow(statement, "rapid_access_type")
                    val articleCreateTimeIndex = getColumnIndexOrThrow(statement, "article_create_time")
                    while (statement.step()) {
                        val rowId = statement.getLong(idIndex)
                        val rapidAccessId = statement.getLong(rapidAccessIdIndex)
                        val rapidAccessTypeInt = statement.getLong(rapidAccessTypeIndex).toInt()
                        // rapid_access_type 0 maps to CARD, and every other value maps to
                        // CARD_BAG.
                        val rapidAccessType = if (rapidAccessTypeInt == 0) TemporaryRapidType.CARD else TemporaryRapidType.CARD_BAG
                        val articleCreateTime = statement.getLong(articleCreateTimeIndex)
                        list.add(
                            TemporaryRapidEntity(
                                rowId,
                                rapidAccessId,
                                rapidAccessType,
                                articleCreateTime
                            )
                        )
                    }
                } finally {
                    // The statement is closed even when a column lookup or a row read throws.
                    statement.close()
                }
                list
            }
            else -> run {
                // All remaining kinds toggle playback of the holder's audio when its view is
                // clicked. captured1 is an optional guard: when it returns true the click is
                // ignored, and when it is null playback always proceeds.
                val fragment = captured1 as Function0<*>?
                val holder = captured2 as UneditedAudioViewHolder
                val playId = captured3 as String
                val view = value as View
                if (fragment == null || !(fragment.invoke() as Boolean)) {
                    val stage: PlaybackStage? = KeAudioPlay.currentStage
                    // When this holder's URL is the current media, a click pauses it if it is
                    // playing. If it is not playing, a player state other than 3 (or no player)
                    // starts it afresh with playAudio, while state 3 resumes it with
                    // setPlayWhenReady(true).
                    if (KeAudioPlay.getCurrentMediaUrl() == holder.audioUrl) {
                        if (KeAudioPlay.isPlaying()) {
                            KeAudioPlay.player?.setPlayWhenReady(false)
                        } else {
                            val playbackState = KeAudioPlay.player?.getPlaybackState()
                            if (playbackState == null || playbackState != 3) {
                                val uri = holder.audioUrl
                                if (uri != null) {
                                    KeAudioPlay.playAudio(playId, uri, null)
                                }
                            } else {
                                KeAudioPlay.player?.setPlayWhenReady(true)
                            }
                        }
                    } else {
                        // When another URL is current, its playback is stopped before this one
                        // starts. A null audioUrl leaves nothing playing.
                        KeAudioPlay.stopPlayback()
                        val uri = holder.audioUrl
                        if (uri != null) {
                            KeAudioPlay.playAudio(playId, uri, null)
                        }
                    }
                }
                Unit
            }
        }
    }
}
