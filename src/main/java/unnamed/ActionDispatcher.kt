package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.Recomposer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.room.RoomConnectionManager
import androidx.sqlite.db.SupportSQLiteDatabase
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
import club.miletor.android.filesystem.review_day.ReviewCardFilterDialog
import club.miletor.android.filesystem.review_day.ReviewChangeDateDialog
import club.miletor.android.filesystem.tag.TagAddLabelAction
import club.miletor.android.filesystem.tag.TagManageFragment
import club.miletor.android.filesystem.user.lan_data_delive.LanDataDeliverySendDialog
import club.miletor.android.filesystem.user.lan_data_delive.LanDataDeliverySeverDialog
import club.miletor.android.filesystem.user.member.MemberFragment
import club.miletor.android.filesystem.user.s3_backUp.S3configDialog
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util.setThrottledClick
import club.miletor.android.widget.packWidget.MemorizationWidgetActivity
import coil3.Image
import coil3.load
import com.drake.brv.BindingAdapter
import io.ktor.network.sockets.SocketBase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.TreeJsonEncoderKt
import kotlinx.serialization.modules.SerializersModuleCollector

// Shared callback; [kind] selects the action performed on [target] with the given argument.
class ActionDispatcher(
    private val target: Any?,
    private val kind: Byte
) : (Any?) -> Any? {

    /**
     * Each kind casts target, and obj where it is used, to one fixed type. A mismatch throws
     * ClassCastException. UI branches return Unit.
     */
    override fun invoke(obj: Any?): Any? = when (kind) {
        0.toByte() -> target as Image
        1.toByte() -> (target as LanDataDeliverySendDialog).run {
            target.findNavController().apply {
                // The pop happens only while this dialog is the current destination, so a late
                // second click cannot pop an unrelated screen.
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
        3.toByte() -> (target as MarketFragment).run {
            PopupDialogManage.showInputDialog(
                target.getString(R.string.access_dialog_title),
                "", target.getString(R.string.access_dialog_hint), null,
                MarketClickHandler(target, 2)
            )
            Unit
        }
        // obj must be an Int index.
        4.toByte() -> (target as MatchGroupCollection)[obj as Int]
        5.toByte() -> (target as MemberFragment).run {
            target.findNavController().apply {
                if (currentDestination?.id == R.id.memberFragment) navigateUp()
            }
            Unit
        }
        6.toByte() -> (target as MemorizationWidgetActivity).finish()
        7.toByte() -> (target as MemoryFragment).run {
            val holder = obj as BindingAdapter.BindingViewHolder
            val itemView = holder.itemView
            val model: Any? = holder.getModel()
            // A String model only fills the count row. A CustomMemoryEntity binds the whole card.
            // Any other model type leaves the item untouched.
            when (model) {
                is String -> itemView.findViewById<TextView>(R.id.countText).text = model
                is CustomMemoryEntity -> {
                    itemView.findViewById<TextView>(R.id.memoryName).text =
                        model.memoryName.ifEmpty { getString(R.string.memory_empty_name) }
                    // The member count goes into the format string, then the summary's second part
                    // is appended. An empty summary appends the placeholder text instead, e.g. 3
                    // members with no summary shows the formatted "3" plus the empty-total text.
                    itemView.findViewById<TextView>(R.id.memoryInfo).text = getString(
                        R.string.memory_manage_total_time, model.peerMemory.size.toString()
                    ) + model.peerMemory.summarize().second
                        .ifEmpty { getString(R.string.memory_manage_empty_total_time) }
                    itemView.findViewById<TextView>(R.id.memoryIntro).text =
                        model.memoryIntro.ifEmpty { getString(R.string.memory_intro_empty) }
                    // Clicks are throttled and tied to the view lifecycle scope, so they stop with
                    // the fragment's view.
                    itemView.findViewById<View>(R.id.itemCard).setThrottledClick(
                        viewLifecycleOwner.lifecycleScope, MemoryDetailsNavigator(target, model)
                    )
                    itemView.findViewById<View>(R.id.settingButton).setThrottledClick(
                        viewLifecycleOwner.lifecycleScope, DispatchFunction2(holder, model, target, 9)
                    )
                }
            }
            Unit
        }
        8.toByte() -> (target as ModifyManageDialog).run {
            val holder = obj as BindingAdapter.BindingViewHolder
            val itemView = holder.itemView
            itemView.findViewById<TextView>(R.id.domainName).text =
                holder.getModel<ViewData>().name
            itemView.findViewById<ImageView>(R.id.itemIcon).apply {
                // The icon follows the current modify type. A null type loads no image.
                when (baseViewModel.modifyState.value.first.modifyType) {
                    ModifyType.DOMAIN -> R.drawable.ic_mamage_domain_24dp
                    ModifyType.GROUP, ModifyType.INSIDE -> R.drawable.ic_mamage_grouping_24dp
                    ModifyType.CARD, ModifyType.MOVE_MEMORY, ModifyType.ADD_MEMORY,
                    ModifyType.EXPORT, ModifyType.DELETE, ModifyType.THOROUGHLY_DELETE,
                    ModifyType.UNZIP_FILE, ModifyType.IMPORT_MEMORY -> R.drawable.ic_mamage_cardbag_24dp
                    null -> null
                }?.let { load(it) }
            }
            itemView.findViewById<View>(R.id.item).setThrottledClick(
                viewLifecycleOwner.lifecycleScope, TaggedLambda(target, holder, 12)
            )
            Unit
        }
        9.toByte() -> ObjectSerializer.b(target as ObjectSerializer<*>, obj as ClassSerialDescriptorBuilder)
        10.toByte() -> PluginGeneratedSerialDescriptorKt.a(target as SerialDescriptor, obj as Int)
        11.toByte() -> PolymorphicSerializer.b(target as PolymorphicSerializer<*>, obj as ClassSerialDescriptorBuilder)
        12.toByte() -> (target as RapidAccessFragment).run {
            viewMode.setActive(false)
            Unit
        }
        13.toByte() -> (target as ControlledComposition).run {
            (this as CompositionImpl).c(obj as Any)
            Unit
        }
        14.toByte() -> (target as Recomposer).run {
            // obj may be null. It becomes the cause inside the CancellationException.
            obj as Throwable?
            val parentJob = CancellationException("Recomposer effect job completed", obj)
            // The whole state change happens under the lock on c.
            synchronized(c) {
                val job: Job? = d
                // When d holds a job, state becomes ShuttingDown, the job is cancelled with the
                // exception, r_2 is cleared, and a completion callback is registered. Without a
                // job, the exception is stored in e and state goes straight to ShutDown.
                if (job != null) {
                    t.value = Recomposer.State.ShuttingDown
                    job.cancel(parentJob)
                    r_2 = null
                    job.invokeOnCompletion(TaggedLambda(target, obj, 22))
                } else {
                    e = parentJob
                    t.value = Recomposer.State.ShutDown
                }
            }
            Unit
        }
        15.toByte() -> (target as ReviewCardFilterDialog).run {
            // Reads filterState and writes the flipped isDistinct into the filter flow, so
            // repeated clicks alternate the setting.
            viewModel.getFilterFlow().value = viewModel.filterState.value.run {
                copy(isDistinct = !isDistinct)
            }
        }
        16.toByte() -> (target as ReviewChangeDateDialog).run {
            target.findNavController().apply {
                if (currentDestination?.id == R.id.reviewChangeDateDialog) popBackStack()
            }
            Unit
        }
        17.toByte() -> (target as RoomConnectionManager).run {
            g = obj as SupportSQLiteDatabase
        }
        // target must be a no-argument function, and its result is returned.
        18.toByte() -> (target as () -> Any?).invoke()
        19.toByte() -> (target as S3configDialog).run {
            target.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.s3_doc_url)))
            )
        }
        20.toByte() -> (target as () -> Any?).invoke()
        21.toByte() -> SerializersModuleCollector.a(target as KSerializer<*>, obj as List<*>)
        22.toByte() -> (target as SocketBase).run {
            B()
            Unit
        }
        23.toByte() -> (target as TagManageFragment).run {
            PopupDialogManage.showInputDialog(
                target.getString(R.string.tag_manage_add_text), null, null, null,
                TagAddLabelAction(target)
            )
            Unit
        }
        24.toByte() -> (target as TestEvaluationFragment).run {
            target.findNavController().apply {
                if (currentDestination?.id == R.id.testEvaluationFragment)
                    // Pops through browseCardFragment inclusive, so that screen leaves the stack
                    // too.
                    popBackStack(R.id.browseCardFragment, true)
            }
            Unit
        }
        25.toByte() -> TreeJsonEncoderKt.a(target as Ref.ObjectRef<*>, obj as JsonElement)
        else -> TripleSerializer.a(target as TripleSerializer<*, *, *>, obj as ClassSerialDescriptorBuilder)
    }
}
