/*
 * Dispatches one action chosen by the byte kind, treating first and second as the two inputs that
 * action needs. Most branches act on UI objects and return Unit: adding a doodle item, answering
 * menu clicks with DialogX dialogs or navigation, closing a dialog and popping the back stack, or
 * detaching a text watcher. Kind 20 instead builds a raw SQL query from review filter data and
 * returns a CardWithMemoryLogPagingSource over it. The instance holds no state beyond its three
 * constructor values, so each invoke call repeats the same action.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import club.miletor.android.App
import com.google.android.material.card.MaterialCardView
import androidx.sqlite.SQLiteStatement
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.appendPlaceholders
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.getThemeColor
import club.miletor.android.blocks.imageblockutils.image_fixed_point.ImageFixedPointFragment
import club.miletor.android.blocks.options_utils.OptionsDialogFragment
import club.miletor.android.database.CardWithMemoryLogPagingSource
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.ConvertersEntity
import club.miletor.android.database.entitys.CardShowMode
import club.miletor.android.database.entitys.MemoryLogState
import club.miletor.android.filesystem.domain.HomeFragment
import club.miletor.android.filesystem.grouping.AspectRatioDialogCallback
import club.miletor.android.filesystem.grouping.CardAspectRatioDialogBind
import club.miletor.android.filesystem.grouping.CardSortDialogCallback
import club.miletor.android.filesystem.grouping.GroupingFragment
import club.miletor.android.filesystem.grouping.ShowModeBinder
import club.miletor.android.filesystem.grouping.ShowModeDialogCallback
import club.miletor.android.filesystem.grouping.ShowModeItemView
import club.miletor.android.filesystem.grouping.SortDialogBinder
import club.miletor.android.filesystem.grouping.ItemView
import club.miletor.android.filesystem.review_day.ReviewCardFilterDialog
import club.miletor.android.filesystem.review_day.ReviewDayViewModel
import club.miletor.android.filesystem.user.S3Config
import club.miletor.android.filesystem.user.UserMgmtFragment
import club.miletor.android.repository.CardRepository
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.TimeUtil
import club.miletor.doodle.BackgroundView
import club.miletor.doodle.DoodleView
import club.miletor.doodle.paintItem.TextPen
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Runs the program's action picked by kind and passes first and second to it, cast to the types
 * that case expects. A pairing that does not match throws ClassCastException, and any other kind
 * falls through to the EditText branch. (The merged cases that only libraries' private code ran
 * are gone, and so is kind 6, which nothing builds: it cleared a BaseViewModel file path that no
 * longer exists.)
 */
class SwitchRunnable(val first: Any?, val second: Any?, val kind: Byte) : Function0<Any?> {

    /**
     * The byte kind is widened to Int so it matches the Int literals below; a negative byte such
     * as -1 stays -1 and lands in the final branch.
     */
    override fun invoke(): Any? {
        return when (kind.toInt()) {
            7 -> {
                // Both casts run before any change, so a wrong pairing throws before the doodle's
                // item list is touched.
                val doodle = first as DoodleView
                val textPen = second as TextPen
                // The list gets the result of textPen.copy() rather than textPen itself.
                doodle.doodleItems.add(textPen.copy())
                val backgroundView: BackgroundView = doodle.backgroundView
                // The background view is handed the doodle's own item list, and invalidate()
                // schedules a redraw so the new text shows.
                backgroundView.items = doodle.doodleItems
                backgroundView.invalidate()
                Unit
            }
            10 -> {
                val item = first as MenuItem
                val fragment = second as GroupingFragment
                // Each dialog branch seeds a MutableStateFlow with the card bag's current setting.
                // It passes that flow and one empty list to both the custom view binder and the
                // lifecycle callback, so the two share the pending choice and whatever the binder
                // records in the list. Ids with no branch do nothing.
                when (item.itemId) {
                    R.id.cardAspectRatio -> {
                        val flow = MutableStateFlow(fragment.groupViewModel.carBagEntity.cardAspectRatio)
                        val list = ArrayList<Triple<MaterialCardView?, TextView?, App.Companion.CardAspectRatio?>>()
                        val dialog = CustomDialog.build()
                        dialog.setCustomView(CardAspectRatioDialogBind(fragment, list, flow))
                        dialog.setDialogLifecycleCallback(AspectRatioDialogCallback(fragment, list, flow))
                        val context: Context = fragment.requireContext()
                        // The mask color comes from the theme's colorDialogMask attribute;
                        // requireContext() throws IllegalStateException if the fragment is not
                        // attached.
                        dialog.setMaskColor(getThemeColor(context, R.attr.colorDialogMask))
                        dialog.setCancelable(true)
                        dialog.show()
                    }
                    R.id.cardShowOrder -> {
                        val flow = MutableStateFlow(fragment.groupViewModel.carBagEntity.cardSort)
                        val list = ArrayList<ItemView>()
                        val dialog = CustomDialog.build()
                        dialog.setCustomView(SortDialogBinder(list, fragment, flow))
                        dialog.setDialogLifecycleCallback(CardSortDialogCallback(fragment, list, flow))
                        val context: Context = fragment.requireContext()
                        dialog.setMaskColor(getThemeColor(context, R.attr.colorDialogMask))
                        dialog.setCancelable(true)
                        dialog.show()
                    }
                    // true opens the text size dialog for the card back, false for the front.
                    R.id.card_back_text_size -> fragment.textSizeDialog(true)
                    R.id.card_front_text_size -> fragment.textSizeDialog(false)
                    R.id.flip_mode -> {
                        val flow = MutableStateFlow<CardShowMode?>(fragment.groupViewModel.carBagEntity.cardShowMode)
                        val list = ArrayList<ShowModeItemView>()
                        val dialog = CustomDialog.build()
                        dialog.setCustomView(ShowModeBinder(list, fragment, flow))
                        dialog.setDialogLifecycleCallback(ShowModeDialogCallback(flow, list, fragment))
                        val context: Context = fragment.requireContext()
                        dialog.setMaskColor(getThemeColor(context, R.attr.colorDialogMask))
                        dialog.setCancelable(true)
                        dialog.show()
                    }
                    R.id.moveCardRename -> {
                        // The input starts with the bag's current name, and the new text reaches
                        // renameCardBag only through the positive button's listener.
                        PopupDialogManage.showInputDialog(
                            fragment.getString(R.string.rename_text),
                            fragment.groupViewModel.carBagEntity.name,
                            onPositiveListener = { fragment.renameCardBag(it) }
                        )
                    }
                    else -> {}
                }
                Unit
            }
            11 -> {
                val homeFragment = first as HomeFragment
                val s3Config = second as S3Config
                val navController = homeFragment.findNavController()
                val startDestination: NavDestination? = navController.currentDestination
                // Navigation happens only while the home fragment is the current destination. If
                // the controller has moved on or has no destination, the call is ignored, so a
                // repeated or late trigger does not open the dialog from another screen.
                if (startDestination != null && startDestination.id == R.id.homeFragment) {
                    navController.navigate(HomeNavDirections.Companion.actionGlobalS3configDialog(s3Config.accessKeyS3, s3Config.secretKeyS3, s3Config.endpointS3, s3Config.bucketNameS3))
                }
                Unit
            }
            12 -> {
                val item = first as MenuItem
                val fragment = second as ImageFixedPointFragment
                val itemId = item.itemId
                // Only two ids act: deleteAll asks for confirmation first, and videoTutorialBtn
                // opens the tutorial link. Any other id has no effect.
                if (itemId != R.id.deleteAll) {
                    if (itemId == R.id.videoTutorialBtn) {
                        val url = fragment.getString(R.string.image_fixed_point_video_document_url)
                        val uri = Uri.parse(url)
                        // The string resource is parsed as a Uri and sent in an ACTION_VIEW
                        // intent, so the system chooses which app opens it.
                        fragment.startActivity(Intent("android.intent.action.VIEW", uri))
                    }
                } else {
                    val title = fragment.getString(R.string.memory_details_Important_title)
                    val message = fragment.getString(R.string.image_mask_dialog_all_fixed_point_delete)
                    // deleteAllFixedPoints runs only from the alert's confirming listener, never
                    // directly.
                    PopupDialogManage.showAlertDialog(
                        title,
                        message,
                        { fragment.deleteAllFixedPoints() }
                    )
                }
                Unit
            }
            17 -> {
                val dialogFragment = first as OptionsDialogFragment
                val navController = second as NavController
                dialogFragment.closeDialog()
                // The Boolean from popBackStack is discarded, so an empty back stack goes
                // unreported here.
                navController.popBackStack()
                Unit
            }
            19 -> {
                val item = first as MenuItem
                val dialog = second as ReviewCardFilterDialog
                // Ids without a branch leave the filter as it was.
                when (item.itemId) {
                    // Each branch copies the current filterState value of the activity's
                    // ReviewDayViewModel (the dialog's) and changes only the memory state; null
                    // clears that filter.
                    R.id.memoryStateAll -> {
                        val model = dialog.viewModel
                        val data = (dialog.viewModel.filterState.value as ReviewDayViewModel.ReviewDayFilterData)
                            .copy(filterMemoryState = null)
                        model.filterFlow.value = data
                    }
                    R.id.memoryStateForget -> {
                        val model = dialog.viewModel
                        val data = (dialog.viewModel.filterState.value as ReviewDayViewModel.ReviewDayFilterData)
                            .copy(filterMemoryState = MemoryLogState.FORGET)
                        model.filterFlow.value = data
                    }
                    R.id.memoryStateOther -> {
                        val model = dialog.viewModel
                        val data = (dialog.viewModel.filterState.value as ReviewDayViewModel.ReviewDayFilterData)
                            .copy(filterMemoryState = MemoryLogState.OTHER)
                        model.filterFlow.value = data
                    }
                    R.id.memoryStateRemember -> {
                        val model = dialog.viewModel
                        val data = (dialog.viewModel.filterState.value as ReviewDayViewModel.ReviewDayFilterData)
                            .copy(filterMemoryState = MemoryLogState.REMEMBER)
                        model.filterFlow.value = data
                    }
                    else -> {}
                }
                Unit
            }
            20 -> {
                val filterData = first as ReviewDayViewModel.ReviewDayFilterData
                val viewModel = second as ReviewDayViewModel
                // The halves of the pair are cast to Number and read as Longs for the start and
                // end bounds. Both bounds are inclusive in the SQL below, and a non-numeric half
                // would throw ClassCastException.
                val range: Pair<*, *> = TimeUtil.getDayRangeOf(filterData.time)
                val repository: CardRepository = viewModel.cardRepository
                // The bag ids are copied into a list so they can be indexed while binding; each
                // must be a Number.
                val parentIds = (filterData.cardBagIds as Collection<*>).toMutableList()
                val startTime = (range.first as Number).toLong()
                val endTime = (range.second as Number).toLong()
                val memoryState: MemoryLogState? = filterData.filterMemoryState
                val mergeSameCard = filterData.isDistinct
                // The DAO must be the generated FmSystemDao_Impl, because its database field is
                // needed for the paging source.
                val dao = repository.dao as FmSystemDao_Impl
                val builder = StringBuilder()
                // The outer FROM cross-joins a one-row COUNT over multiple_card_table with the
                // joined log and card rows, which leaves the row count unchanged. The inner query
                // keeps logs whose card has a nonzero group that is not a category 3 entry under
                // any of the given parent ids, newest start time first.
                builder.append("SELECT article_Id, article_name, article_back_tips, SUBSTR(article_text, 1, ?) AS article_text, article_cover, article_is_star, memory_start_time, memory_end_time, memory_state, article_create_time, memory_log_Id FROM (SELECT COUNT(*) FROM multiple_card_table), (SELECT card_memory_log_table.*, article_table.* FROM card_memory_log_table INNER JOIN article_table ON card_id = article_Id WHERE article_groupId != 0 AND article_groupId NOT IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id IN (")
                val size = parentIds.size
                // appendPlaceholders writes size question marks separated by commas, one per
                // parent id; with two ids the list reads (?,?).
                appendPlaceholders(builder, size)
                builder.append(")) AND card_memory_log_table.memory_start_time >= ")
                builder.append("?")
                builder.append(" AND card_memory_log_table.memory_start_time <= ")
                // A null state makes the CASE test card_id != 0, so no state filter applies.
                // Otherwise rows must match the state, which is why the state is bound to two
                // slots.
                builder.append("?").append(" AND (CASE WHEN ").append("?").append(" IS NULL THEN card_id != 0 ELSE memory_state = ")
                // With the flag bound to 1, rows are grouped by article_Id, one row per card. With
                // 0 they are grouped by memory_log_Id, one row per log.
                val sql = builder.append("?")
                    .append(" END) ORDER BY memory_start_time DESC) AS map GROUP BY (CASE WHEN ").append("?")
                    .append(" = 1 THEN map.article_Id ELSE map.memory_log_Id END)").toString()
                // Binds in the order above; the text preview is 800 characters, as in the DAO's
                // other card queries.
                val binder = { statement: SQLiteStatement ->
                    statement.bindLong(1, 800L)
                    parentIds.forEachIndexed { i, id -> statement.bindLong(i + 2, (id as Number).toLong()) }
                    statement.bindLong(size + 2, startTime)
                    statement.bindLong(size + 3, endTime)
                    val state = memoryState?.let { ConvertersEntity.memoryLogStateToInt(it).toLong() }
                    if (state == null) { statement.bindNull(size + 4); statement.bindNull(size + 5) }
                    else { statement.bindLong(size + 4, state); statement.bindLong(size + 5, state) }
                    statement.bindLong(size + 6, if (mergeSameCard) 1L else 0L)
                }
                // The binder numbers parameters from 1. With two parent ids, the ids take slots 2
                // and 3, start and end take 4 and 5, the state takes 6 and 7, and the merge flag
                // takes 8, matching size + 2 through size + 6.
                val query = RoomRawQuery(sql, binder)
                val database: RoomDatabase = dao.database
                // The array names every table the SQL reads, including multiple_card_table, which
                // appears only in the COUNT.
                val tables = arrayOf("multiple_card_table", "card_memory_log_table", "article_table", "docManagement_table")
                // This is the only branch that returns a value, the paging source, instead of
                // Unit.
                CardWithMemoryLogPagingSource(query, dao, database, *tables)
            }
            24 -> {
                val userMgmtFragment = first as UserMgmtFragment
                val s3Config = second as S3Config
                val navController = userMgmtFragment.findNavController()
                val startDestination: NavDestination? = navController.currentDestination
                // Same guard as kind 11, but for the user management screen: navigation to the S3
                // config dialog happens only while that fragment is the current destination.
                if (startDestination != null && startDestination.id == R.id.userMgmtFragment) {
                    navController.navigate(HomeNavDirections.Companion.actionGlobalS3configDialog(s3Config.accessKeyS3, s3Config.secretKeyS3, s3Config.endpointS3, s3Config.bucketNameS3))
                }
                Unit
            }
            else -> {
                (first as EditText).removeTextChangedListener(second as TextWatcher)
                // Like the other UI branches, this one returns Unit; removing the watcher leaves
                // the EditText's current text as it is.
                Unit
            }
        }
    }
}
