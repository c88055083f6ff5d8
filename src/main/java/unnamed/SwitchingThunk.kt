/*
 * A zero-argument thunk whose behaviour is picked by mode: each branch casts target to the type it
 * expects, then returns a value or performs a side effect. Results include vibrator services,
 * iterators, Room paging sources built from raw queries, navigation-argument ids, a cache key
 * string, lifecycle registries and an unshown alert dialog. Side-effect branches yield Unit, or
 * null for mode 13. The whole when result is cast unchecked to T, so the caller must choose T to
 * match the mode, and a target of the wrong type fails with ClassCastException inside invoke.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.room.RoomRawQuery
import club.miletor.android.App
import club.miletor.android.HomeNavDirections
import club.miletor.android.MainActivity
import club.miletor.android.blocks.BlockFooterAdapter
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.external_link_utils.ExternalLinkDialogFragment
import club.miletor.android.blocks.imageblockutils.image_fixed_point.ImageFixedPointFragment
import club.miletor.android.blocks.view_holder.editorblock.EditorImageViewHolder
import club.miletor.android.database.AmdtListPagingSource
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.TestStateCardBagListPagingSource
import club.miletor.android.databinding.FragmentImageFixedPointBinding
import club.miletor.android.filesystem.card.CardRvAdapter
import club.miletor.android.filesystem.card_test.CardTestViewModel
import club.miletor.android.filesystem.grouping.CardBagConsultPlanFragment
import club.miletor.android.filesystem.grouping.CardBagMemoryFragment
import club.miletor.android.filesystem.grouping.CardBagMemoryFragmentArgs
import club.miletor.android.filesystem.grouping.GroupFilterAndGroupFragment
import club.miletor.android.filesystem.market.MarketProductFragment
import club.miletor.android.filesystem.market.MarketViewModel
import club.miletor.android.utils.ImageCroppingTransformation
import club.miletor.android.utils.LifecycleViewHolder
import club.miletor.doodle.paintItem.LaserView
import coil3.gif.GifDecoder
import com.chinalwb.are.AREditText
import com.chinalwb.are.render.AreTextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

/**
 * Any mode value not matched below falls to the else branch.
 */
class SwitchingThunk<T>(private val target: Any?, private val mode: Byte): () -> T {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): T {
        return when (mode) {
            0.toByte() -> run {
                val view: View = target as AREditText
                // API 31 and above get the default vibrator from VibratorManager; older versions
                // use the legacy vibrator service.
                if (Build.VERSION.SDK_INT >= 31) {
                    (view.context.getSystemService("vibrator_manager") as VibratorManager).defaultVibrator
                } else {
                    view.context.getSystemService("vibrator") as Vibrator
                }
            }
            1.toByte() -> run {
                val view: View = target as AreTextView
                // Same lookup as mode 0, for an AreTextView target.
                if (Build.VERSION.SDK_INT >= 31) {
                    (view.context.getSystemService("vibrator_manager") as VibratorManager).defaultVibrator
                } else {
                    view.context.getSystemService("vibrator") as Vibrator
                }
            }
            // Iterates the array's elements in index order.
            2.toByte() -> (target as Array<*>).iterator()
            // Clears a boolean held in a Ref, so any closure that captured the same Ref sees
            // false.
            3.toByte() -> run {
                (target as Ref.BooleanRef).element = false
                Unit
            }
            // Runs the footer adapter's callback synchronously on the calling thread.
            4.toByte() -> run {
                (target as BlockFooterAdapter).callback.invoke()
                Unit
            }
            5.toByte() -> run {
                val dao = (target as BlockViewModel).fmSystemRepository.dao as FmSystemDao_Impl
                // Lists amendment rows newest first; the query has no bind arguments.
                val query = RoomRawQuery(
                    "SELECT id ,is_star,create_time  FROM article_amdt_table ORDER BY create_time DESC "
                )
                // The paging source receives the query, the DAO, the DAO's database and the one
                // table the query reads.
                AmdtListPagingSource(query, dao, dao.__db, "article_amdt_table")
            }
            6.toByte() -> (target as EditorImageViewHolder).containerView
            // navArgs reads the fragment's arguments bundle, so the fragment must have been given
            // arguments holding cardBagId.
            7.toByte() -> (target as CardBagConsultPlanFragment).navArgs<CardBagMemoryFragmentArgs>().value
                .cardBagId
            8.toByte() -> (target as CardBagMemoryFragment).navArgs<CardBagMemoryFragmentArgs>().value
                .cardBagId
            9.toByte() -> (target as CardRvAdapter).itemCount
            10.toByte() -> run {
                val dao = (target as CardTestViewModel).fmSystemRepository.dao as FmSystemDao_Impl
                // The single ? is bound to 1: articles in the test state. The query returns category-2 rows that are
                // parents of category-3 rows holding matching articles. Zero parent and group ids
                // are excluded. Each row is cross-joined with the total count of
                // multiple_card_table.
                val query = RoomRawQuery(
                    "SELECT distinct * FROM(SELECT COUNT(*) FROM multiple_card_table), docManagement_table WHERE management_category = 2 AND management_id IN (SELECT management_parent_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id != 0 AND management_id IN (SELECT article_groupId FROM article_table WHERE article_is_test = ? AND article_groupId != 0)) ",
                    { it.bindLong(1, 1L) }
                )
                // All three tables the query reads are passed along with it.
                TestStateCardBagListPagingSource(
                    query, dao, dao.__db,
                    "multiple_card_table", "docManagement_table", "article_table"
                )
            }
            11.toByte() -> (target as Iterable<*>).iterator()
            13.toByte() -> run {
                // Reports that the activity has finished drawing; this branch returns null.
                val activity: ComponentActivity = target as FragmentActivity
                activity.reportFullyDrawn()
                null
            }
            // Wraps the pair in a single-element list.
            14.toByte() -> listOf(target as Pair<*, *>)
            16.toByte() -> run {
                (target as ExternalLinkDialogFragment).findNavController().popBackStack()
                Unit
            }
            // Decodes the GIF with coil's own decoder.
            17.toByte() -> runBlocking { (target as GifDecoder).decode() }
            // Reads cardBagId through the fragment's own navArgs property.
            18.toByte() -> (target as GroupFilterAndGroupFragment).navArgs.cardBagId
            19.toByte() -> run {
                // Builds a key from the class name, target size, tranType and name plus a fixed
                // suffix; width 300 and height 200 give "..._300_200_<tranType>_<name>_false", so
                // transformations with equal fields share a key.
                val transformation = target as ImageCroppingTransformation
                "${ImageCroppingTransformation::class.java.name}_${transformation.targetWidth}_${transformation.targetHeight}_${transformation.tranType}_${transformation.name}_false"
            }
            // Removes every marker view; binding!! throws if the fragment's view is gone.
            20.toByte() -> run {
                ((target as ImageFixedPointFragment).binding!! as FragmentImageFixedPointBinding).markLayout.removeAllViews()
                Unit
            }
            // Each call creates a fresh LifecycleRegistry owned by the target, never returning an
            // earlier one.
            24.toByte() -> LifecycleRegistry(target as LaserView)
            // Same as mode 24, with a LifecycleViewHolder as owner.
            25.toByte() -> LifecycleRegistry(target as LifecycleViewHolder)
            26.toByte() -> run {
                // The target is only type-checked here; the dialog does not use it.
                target as MainActivity
                // The dialog is built on App.currentActivity, not on the target, around the wait
                // view (ConstantValueSupplier kind 17).
                val builder = MaterialAlertDialogBuilder(App.currentActivity)
                val dialogView = ConstantValueSupplier<View>(17)()
                builder.setView(dialogView)
                // Color 0 is fully transparent ARGB, so only the custom view is drawn.
                builder.background = ColorDrawable(0)
                // Back presses and outside taps cannot dismiss the dialog.
                builder.setCancelable(false)
                // create() returns the dialog without showing it; the caller decides when to show
                // it.
                builder.create()
            }
            27.toByte() -> run {
                // Builds the global action to the login fragment with the string argument "false"
                // and navigates with the fragment's NavController.
                val directions = HomeNavDirections.actionGlobalLoginFragment("false")
                (target as MarketProductFragment).findNavController().navigate(directions)
                Unit
            }
            // Returns whatever queryMarketList returns, unchanged.
            28.toByte() -> (target as MarketViewModel).repository
                .queryMarketList()
            else -> (target as NavBackStackEntry).savedStateHandle
        } as T
    }
}
