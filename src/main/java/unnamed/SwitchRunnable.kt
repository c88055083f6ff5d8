package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.MenuItem
import android.widget.EditText
import androidx.collection.MutableScatterSet
import androidx.collection.ScatterSet
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.SlotReader
import androidx.compose.runtime.SlotTable
import androidx.compose.runtime.SlotTableKt
import androidx.compose.runtime.tooling.ComposeStackTraceBuilder
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.runtime.tooling.ObjectLocation
import androidx.compose.runtime.tooling.ReaderTraceBuilder
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavigatorState
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.appendPlaceholders
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.controllers.BaseConstraintController
import androidx.work.impl.constraints.controllers.`BaseConstraintController$track$1$listener$1`
import androidx.work.impl.constraints.trackers.ConstraintTracker
import club.miletor.android.BaseViewModel
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.getThemeColor
import club.miletor.android.blocks.imageblockutils.image_fixed_point.ImageFixedPointFragment
import club.miletor.android.blocks.options_utils.OptionsDialogFragment
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.`FmSystemDao_Impl$queryCardWithMemoryLog$1`
import club.miletor.android.database.entitys.MemoryLogState
import club.miletor.android.filesystem.domain.HomeFragment
import club.miletor.android.filesystem.grouping.GroupingFragment
import club.miletor.android.filesystem.grouping.`GroupingFragment$cardAspectRatioDialog$1$1`
import club.miletor.android.filesystem.grouping.`GroupingFragment$cardAspectRatioDialog$1$2`
import club.miletor.android.filesystem.grouping.`GroupingFragment$cardBagShowModeDialog$1$1`
import club.miletor.android.filesystem.grouping.`GroupingFragment$cardBagShowModeDialog$1$2`
import club.miletor.android.filesystem.grouping.`GroupingFragment$cardSortDialog$1$1`
import club.miletor.android.filesystem.grouping.`GroupingFragment$cardSortDialog$1$2`
import club.miletor.android.filesystem.grouping.GroupingLambda
import club.miletor.android.filesystem.review_day.ReviewCardFilterDialog
import club.miletor.android.filesystem.review_day.ReviewDayViewModel
import club.miletor.android.filesystem.user.S3Config
import club.miletor.android.filesystem.user.UserMgmtFragment
import club.miletor.android.repository.CardRepository
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.`Util$textChangeFlow$1$invokeSuspend$$inlined$doOnTextChanged$1`
import club.miletor.doodle.BackgroundView
import club.miletor.doodle.DoodleView
import club.miletor.doodle.paintItem.TextPen
import coil3.decode.ImageSource
import coil3.decode.StaticImageDecoderKt
import coil3.fetch.Fetcher
import coil3.gif.AnimatedImageDecoder
import coil3.gif.`AnimatedImageDecoder$decode$lambda$0$0$$inlined$decodeDrawable$1`
import coil3.gif.internal.FrameDelayRewritingSourceKt
import com.kongzue.dialogx.dialogs.CustomDialog
import io.ktor.http.Url
import java.io.File
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.UUID
import kotlin.collections.CollectionsKt
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlin.text.StringsKt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapKt
import okio.BufferedSource

/**
 * Runs one of 25 actions picked by kind and passes first and second to it, cast to the types that
 * case expects. A pairing that does not match throws ClassCastException, and any kind outside 0 to
 * 24 falls through to the EditText branch.
 */
class SwitchRunnable(val first: Any?, val second: Any?, val kind: Byte) : Function0<Any?> {

    /**
     * Keeps only the state and fragment, tagged 9; the back stack entry and navigator are not
     * stored.
     */
    constructor(
        entry: NavBackStackEntry,
        state: NavController.NavControllerNavigatorState,
        navigator: FragmentNavigator,
        fragment: Fragment
    ) : this(state, fragment, 9)

    /**
     * Keeps the state and entry, tagged 15; the flag is not stored.
     */
    constructor(state: NavController.NavControllerNavigatorState, entry: NavBackStackEntry, flag: Boolean) :
        this(state, entry, 15)

    override fun invoke(): Any? {
        return when (kind.toInt()) {
            0 -> {
                val decoder = first as AnimatedImageDecoder
                val booleanRef = second as Ref.BooleanRef
                val source: ImageSource = FrameDelayRewritingSourceKt.a(decoder.a, decoder.c)
                // Closes the source after decoding, including when decoding throws.
                source.use {
                    // Tries to build the platform source directly; only a null result falls back
                    // to the copy below.
                    var decoderSource: ImageDecoder.Source? = StaticImageDecoderKt.a(source, decoder.b, true)
                    if (decoderSource == null) {
                        // Copies the whole source into a direct buffer the platform decoder can read
                        val bufferedSource: BufferedSource = source.W()
                        val buffer = bufferedSource.use {
                            bufferedSource.a(Long.MAX_VALUE)
                            // The direct buffer is sized from the buffered byte count, so it must
                            // be allocated after buffering.
                            val byteBuffer = ByteBuffer.allocateDirect(bufferedSource.k().c.toInt())
                            while (!bufferedSource.k().D0()) {
                                bufferedSource.k().read(byteBuffer)
                            }
                            (byteBuffer as Buffer).flip()
                            byteBuffer
                        }
                        decoderSource = ImageDecoder.createSource(buffer)
                    }
                    val drawable: Drawable = ImageDecoder.decodeDrawable(
                        decoderSource,
                        `AnimatedImageDecoder$decode$lambda$0$0$$inlined$decodeDrawable$1`(decoder, booleanRef)
                    )
                    drawable
                }
            }
            1 -> {
                val controller = first as BaseConstraintController
                val listener = second as `BaseConstraintController$track$1$listener$1`
                val constraintTracker: ConstraintTracker = controller.a
                // Removal and the emptiness check share one lock, so a listener added in between
                // cannot be missed.
                synchronized(constraintTracker.c) {
                    if (constraintTracker.d.remove(listener) && constraintTracker.d.isEmpty()) {
                        // Reached only when this call removed the last listener.
                        constraintTracker.d()
                    }
                }
                Unit
            }
            2 -> {
                val name = first as String
                val workManager = second as WorkManagerImpl
                val workDatabase: WorkDatabase = workManager.c
                // The database step runs first, so the schedulers are called only after it
                // returns.
                workDatabase.p(LambdaWrapper(ThreeArgLambda(workDatabase, name, workManager, 4.toByte()), 1.toByte()))
                Schedulers.schedule(workManager.b, workDatabase, workManager.e)
                Unit
            }
            3 -> {
                val workManager = first as WorkManagerImpl
                val id = second as UUID
                val workDatabase: RoomDatabase = workManager.c
                // Same order as kind 2: database work first, then scheduling.
                workDatabase.p(LambdaWrapper(TwoArgLambda(workManager, id, 4.toByte()), 1.toByte()))
                Schedulers.schedule(workManager.b, workManager.c, workManager.e)
                Unit
            }
            4 -> {
                val factory = first as Fetcher.Factory<*>
                val type = second as KClass<*>
                listOf(Pair(factory, type))
            }
            5 -> {
                // Locates the value in the slot table and prepends its composition trace
                val errorContext = first as CompositionErrorContextImpl
                val value = second
                val composer: ComposerImpl = errorContext.b
                val slotTable: SlotTable = composer.c
                var trace: List<Any?> = emptyList()
                if (composer.z) {
                    val reader: SlotReader = slotTable.d()
                    val location: ObjectLocation? = try {
                        run {
                            var group = 0
                            while (group < slotTable.c) {
                                if (reader.j(group)) {
                                    val data = reader.l(group)
                                    // Matches the value itself or a RememberObserverHolder whose a
                                    // field is that value.
                                    if (data === value || (data as? RememberObserverHolder)?.a === value) {
                                        // A match in group data carries a null index; a match in a
                                        // slot carries that slot's index.
                                        return@run ObjectLocation(group, null)
                                    }
                                }
                                val groups = reader.b
                                val slotsStart = SlotTableKt.c(groups, group)
                                val next = group + 1
                                // Slot count is the next group's slot start minus this group's
                                // start, and the last group uses reader.e instead. If this group's
                                // slots start at 10 and the next group's start at 14, indices 0 to
                                // 3 are checked.
                                val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - slotsStart
                                for (index in 0 until slotCount) {
                                    val slot = reader.g(group, index)
                                    if (slot === value || (slot as? RememberObserverHolder)?.a === value) {
                                        return@run ObjectLocation(group, index)
                                    }
                                }
                                group++
                            }
                            null
                        }
                    } finally {
                        // Closes the reader even when the scan returns early with a location.
                        reader.c()
                    }
                    if (location != null) {
                        var group = location.a
                        var data: Any? = location.b
                        val objectTrace: Any? = if (!composer.z) {
                            trace
                        } else {
                            val traceReader = slotTable.d()
                            try {
                                val builder: ComposeStackTraceBuilder = ReaderTraceBuilder(traceReader)
                                var parent = traceReader.o(group)
                                var anchor: Anchor = traceReader.a(group)
                                // Walks from the found group up through its parents. At each step
                                // the child's anchor becomes the data recorded for the parent, and
                                // the loop ends once a negative parent is reached.
                                while (group >= 0) {
                                    traceReader.a.j(group)
                                    builder.b(null, data)
                                    if (parent >= 0) {
                                        val parentAnchor = traceReader.a(parent)
                                        val grandParent = traceReader.o(parent)
                                        data = anchor
                                        anchor = parentAnchor
                                        group = parent
                                        parent = grandParent
                                    } else {
                                        group = parent
                                        data = anchor
                                    }
                                }
                                builder.a
                            } finally {
                                traceReader.c()
                            }
                        }
                        // Puts the object's trace in front of whatever trace already holds.
                        trace = (objectTrace as Collection<Any?>) + trace
                    }
                }
                trace
            }
            6 -> {
                val file = first as File
                val viewModel = second as BaseViewModel
                file.deleteRecursively()
                viewModel.filePath.value = ""
                Unit
            }
            7 -> {
                val doodle = first as DoodleView
                val textPen = second as TextPen
                doodle.doodleItems.add(textPen.copy())
                val backgroundView: BackgroundView = doodle.backgroundView
                // Points the background view at the doodle's list before redrawing, so the new
                // item is drawn.
                backgroundView.items = doodle.doodleItems
                backgroundView.invalidate()
                Unit
            }
            8 -> EnumSerializer.a(first as EnumSerializer<*>, second as String)
            9 -> {
                val state = first as NavController.NavControllerNavigatorState
                val fragment = second as Fragment
                // Marks every entry in the list, not just entries tied to this fragment.
                for (entry in state.f.value as Iterable<NavBackStackEntry>) {
                    if (FragmentNavigator.n()) {
                        Log.v("FragmentNavigator", "Marking transition complete for entry $entry due to fragment " + fragment + " viewmodel being cleared")
                    }
                    state.b(entry)
                }
                Unit
            }
            10 -> {
                val item = first as MenuItem
                val fragment = second as GroupingFragment
                when (item.itemId) {
                    R.id.cardAspectRatio -> {
                        // Each dialog starts from the card bag's current value. The same list and
                        // flow are shared by the view and its lifecycle callback.
                        val flow = MutableStateFlow(fragment.viewModel.cardBag.aspectRatio)
                        val list = ArrayList<Any?>()
                        val dialog = CustomDialog.build()
                        dialog.setCustomView(`GroupingFragment$cardAspectRatioDialog$1$1`(fragment, list, flow))
                        dialog.setDialogLifecycleCallback(`GroupingFragment$cardAspectRatioDialog$1$2`(fragment, list, flow))
                        val context: Context = fragment.requireContext()
                        dialog.setMaskColor(getThemeColor(context, R.attr.colorDialogMask))
                        dialog.setCancelable(true)
                        dialog.show()
                    }
                    R.id.cardShowOrder -> {
                        val flow = MutableStateFlow(fragment.viewModel.cardBag.sortOrder)
                        val list = ArrayList<Any?>()
                        val dialog = CustomDialog.build()
                        dialog.setCustomView(`GroupingFragment$cardSortDialog$1$1`(fragment, list, flow))
                        dialog.setDialogLifecycleCallback(`GroupingFragment$cardSortDialog$1$2`(fragment, list, flow))
                        val context: Context = fragment.requireContext()
                        dialog.setMaskColor(getThemeColor(context, R.attr.colorDialogMask))
                        dialog.setCancelable(true)
                        dialog.show()
                    }
                    // true selects the back text size and false the front.
                    R.id.card_back_text_size -> fragment.showTextSizeDialog(true)
                    R.id.card_front_text_size -> fragment.showTextSizeDialog(false)
                    R.id.flip_mode -> {
                        val flow = MutableStateFlow(fragment.viewModel.cardBag.showMode)
                        val list = ArrayList<Any?>()
                        val dialog = CustomDialog.build()
                        dialog.setCustomView(`GroupingFragment$cardBagShowModeDialog$1$1`(fragment, list, flow))
                        dialog.setDialogLifecycleCallback(`GroupingFragment$cardBagShowModeDialog$1$2`(fragment, list, flow))
                        val context: Context = fragment.requireContext()
                        dialog.setMaskColor(getThemeColor(context, R.attr.colorDialogMask))
                        dialog.setCancelable(true)
                        dialog.show()
                    }
                    R.id.moveCardRename -> {
                        PopupDialogManage.showInputDialog(
                            fragment.getString(R.string.rename_text),
                            fragment.viewModel.cardBag.name,
                            onPositiveListener = GroupingLambda(fragment, 10.toByte())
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
                // Navigates only while f() returns a destination whose id is homeFragment; a null
                // destination or any other destination makes this a no-op.
                if (startDestination != null && startDestination.id == R.id.homeFragment) {
                    navController.navigate(HomeNavDirections.Companion.actionGlobalS3configDialog(s3Config.accessKeyS3, s3Config.secretKeyS3, s3Config.endpointS3, s3Config.bucketNameS3))
                }
                Unit
            }
            12 -> {
                val item = first as MenuItem
                val fragment = second as ImageFixedPointFragment
                val itemId = item.itemId
                // deleteAll asks for confirmation first; videoTutorialBtn opens the link; other
                // ids do nothing.
                if (itemId != R.id.deleteAll) {
                    if (itemId == R.id.videoTutorialBtn) {
                        val url = fragment.getString(R.string.image_fixed_point_video_document_url)
                        val uri = Uri.parse(url)
                        fragment.startActivity(Intent("android.intent.action.VIEW", uri))
                    }
                } else {
                    val title = fragment.getString(R.string.memory_details_Important_title)
                    val message = fragment.getString(R.string.image_mask_dialog_all_fixed_point_delete)
                    PopupDialogManage.showConfirmDialog(
                        title,
                        message,
                        listener = FragmentLambda(fragment, 20.toByte())
                    )
                }
                Unit
            }
            13 -> JsonNamesMapKt.a(first as SerialDescriptor, second as Json)
            14 -> JsonNamesMapKt.b(first as SerialDescriptor, second as JsonNamingStrategy)
            15 -> {
                val state: NavigatorState = first as NavController.NavControllerNavigatorState
                val entry = second as NavBackStackEntry
                // The read and write of the back stack happen under one lock, so a concurrent
                // update cannot be lost between them.
                synchronized(state.a) {
                    val backStack = state.b
                    // Keeps the entries above the given one
                    backStack.value = (backStack.value as Iterable<NavBackStackEntry>).takeWhile { it != entry }
                }
                Unit
            }
            16 -> ObjectSerializer.a(first as String, second as ObjectSerializer<*>)
            17 -> {
                val dialogFragment = first as OptionsDialogFragment
                val navController = second as NavController
                // The dialog is closed before the navigation call.
                dialogFragment.closeDialog()
                navController.popBackStack()
                Unit
            }
            18 -> {
                // Records every element of the set as read by the composition
                val set: ScatterSet<*> = first as MutableScatterSet<*>
                val composition = second as ControlledComposition
                val recomposerState = Recomposer.x
                val values = set.b
                val metadata: LongArray = set.a
                // The last metadata word scanned is the second-to-last in the array; a one-word
                // array gives -1, and the loop is skipped.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var slot = metadata[index]
                        // Each long packs eight one-byte slot states; a word that fails this test
                        // is skipped whole.
                        if ((slot.inv() shl 7) and slot and -9187201950435737472L != -9187201950435737472L) {
                            // Evaluates to 8 while index < lastIndex and to 7 on the last word, so
                            // that word scans one slot fewer. With lastIndex 2, index 0 gives 8 -
                            // (1 ushr 31) = 8 and index 2 gives 8 - (-1 ushr 31) = 7.
                            val bitsCount = 8 - ((index - lastIndex).inv() ushr 31)
                            for (i in 0 until bitsCount) {
                                // A low byte below 128 marks this slot as holding an element.
                                if (slot and 0xffL < 128L) {
                                    // Word index times 8 plus byte position gives the element
                                    // slot; word 2, byte 3 reads values[19].
                                    val element = values[(index shl 3) + i]
                                    (composition as CompositionImpl).x(element)
                                }
                                slot = slot shr 8
                            }
                            // Only the shortened last word gives a count other than 8, so this
                            // ends the scan after it.
                            if (bitsCount != 8) break
                        }
                        if (index == lastIndex) break
                        index++
                    }
                }
                Unit
            }
            19 -> {
                val item = first as MenuItem
                val dialog = second as ReviewCardFilterDialog
                when (item.itemId) {
                    // Each branch copies the current filterState value and changes only the memory
                    // state; null clears that filter.
                    R.id.memoryStateAll -> {
                        val model = dialog.viewModel
                        val data = (dialog.viewModel.filterState.value as ReviewDayViewModel.ReviewDayFilterData)
                            .copy(memoryState = null)
                        model.filterData.value = data
                    }
                    R.id.memoryStateForget -> {
                        val model = dialog.viewModel
                        val data = (dialog.viewModel.filterState.value as ReviewDayViewModel.ReviewDayFilterData)
                            .copy(memoryState = MemoryLogState.FORGET)
                        model.filterData.value = data
                    }
                    R.id.memoryStateOther -> {
                        val model = dialog.viewModel
                        val data = (dialog.viewModel.filterState.value as ReviewDayViewModel.ReviewDayFilterData)
                            .copy(memoryState = MemoryLogState.FORGET)
                        model.filterData.value = data
                    }
                    R.id.memoryStateRemember -> {
                        val model = dialog.viewModel
                        val data = (dialog.viewModel.filterState.value as ReviewDayViewModel.ReviewDayFilterData)
                            .copy(memoryState = MemoryLogState.REMEMBER)
                        model.filterData.value = data
                    }
                    else -> {}
                }
                Unit
            }
            20 -> {
                val filterData = first as ReviewDayViewModel.ReviewDayFilterData
                val viewModel = second as ReviewDayViewModel
                val range: Pair<*, *> = TimeUtil.dayRange(filterData.date)
                val repository: CardRepository = viewModel.cardRepository
                val parentIds = CollectionsKt.s0(filterData.excludedParentIds as Collection<*>)
                val startTime = (range.first as Number).toLong()
                val endTime = (range.second as Number).toLong()
                val memoryState: MemoryLogState? = filterData.memoryState
                val mergeSameCard = filterData.mergeSameCard
                val dao = repository.fmSystemDao as FmSystemDao_Impl
                val builder = StringBuilder()
                // Placeholder order is: substring length, one per parent id, start time, end time,
                // memory state twice, then the merge flag. Two parent ids give 8 placeholders, and
                // the binder must fill them in this order.
                builder.append("SELECT article_Id, article_name, article_back_tips, SUBSTR(article_text, 1, ?) AS article_text, article_cover, article_is_star, memory_start_time, memory_end_time, memory_state, article_create_time, memory_log_Id FROM (SELECT COUNT(*) FROM multiple_card_table), (SELECT card_memory_log_table.*, article_table.* FROM card_memory_log_table INNER JOIN article_table ON card_id = article_Id WHERE article_groupId != 0 AND article_groupId NOT IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id IN (")
                val size = parentIds.size
                // One placeholder per excluded parent id, so the count must match what the binder
                // writes.
                appendPlaceholders(builder, size)
                builder.append(")) AND card_memory_log_table.memory_start_time >= ")
                builder.append("?")
                // Both bounds are inclusive, so rows at either end of the day range match.
                builder.append(" AND card_memory_log_table.memory_start_time <= ")
                // A null memory state makes the CASE take the card_id != 0 branch; otherwise rows
                // must equal that state.
                StringAppender.appendAll(builder, "?", " AND (CASE WHEN ", "?", " IS NULL THEN card_id != 0 ELSE memory_state = ")
                // A merge flag of 1 groups by article, giving one row per card; any other value
                // groups by memory log id, keeping each log.
                val sql = StringAppender.appendAllToString(
                    builder, "?",
                    " END) ORDER BY memory_start_time DESC) AS map GROUP BY (CASE WHEN ", "?",
                    " = 1 THEN map.article_Id ELSE map.memory_log_Id END)"
                )
                val binder = QueryBindLambda(parentIds, size, startTime, endTime, memoryState, dao, mergeSameCard)
                val query = RoomRawQuery(sql, binder)
                val database: RoomDatabase = dao.database
                // Must name every table the SQL reads.
                val tables = arrayOf("multiple_card_table", "card_memory_log_table", "article_table", "docManagement_table")
                `FmSystemDao_Impl$queryCardWithMemoryLog$1`(query, dao, database, tables)
            }
            21 -> SealedClassSerializer.b(first as String, second as SealedClassSerializer<*>)
            22 -> (first as WorkDatabaseLambda).invoke(second as WorkDatabase)
            23 -> {
                // Extracts the encoded path from the URL string
                val list = first as ArrayList<*>
                val url = second as Url
                val urlString = url.f
                var path = ""
                // An empty list, or no '/' found after the start offset, leaves the path empty.
                if (!list.isEmpty()) {
                    val pathStart = StringsKt.u(urlString, '/', url.h.b.length + 3, 4)
                    if (pathStart != -1) {
                        val pathEnd = StringsKt.w(urlString, charArrayOf('?', '#'), pathStart)
                        // The path ends at the first '?' or '#'. With pathStart at the "/" of
                        // "/x/y?q=1#f", this yields "/x/y", and with neither character present the
                        // rest of the string is kept.
                        path = if (pathEnd == -1) urlString.substring(pathStart) else urlString.substring(pathStart, pathEnd)
                    }
                }
                path
            }
            24 -> {
                val userMgmtFragment = first as UserMgmtFragment
                val s3Config = second as S3Config
                val navController = userMgmtFragment.findNavController()
                val startDestination: NavDestination? = navController.currentDestination
                // Same guard as kind 11, keyed on userMgmtFragment.
                if (startDestination != null && startDestination.id == R.id.userMgmtFragment) {
                    navController.navigate(HomeNavDirections.Companion.actionGlobalS3configDialog(s3Config.accessKeyS3, s3Config.secretKeyS3, s3Config.endpointS3, s3Config.bucketNameS3))
                }
                Unit
            }
            else -> {
                (first as EditText).removeTextChangedListener(second as `Util$textChangeFlow$1$invokeSuspend$$inlined$doOnTextChanged$1`)
                Unit
            }
        }
    }
}
