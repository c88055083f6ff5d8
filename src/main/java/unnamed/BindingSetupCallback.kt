/*
 * Configures list adapters or draws a widget cover, choosing the job by flag: 0 sets up
 * CardFilterTag items on a BindingAdapter for a CardTagFragment, 1 emits the pack cover image for
 * a Bitmap, and any other value sets up CardBagIdAndName items for a ReviewCardFilterDialog. The
 * meaning of target, p1 and p2 depends on the flag, so each flag must be paired with matching
 * arguments or the casts throw ClassCastException.
 */
package unnamed

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.size
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.R
import club.miletor.android.database.fmsdaos.CardDao
import club.miletor.android.filesystem.card_tag.CardFilterTag
import club.miletor.android.filesystem.card_tag.CardFilterTagDiffCallback
import club.miletor.android.filesystem.card_tag.CardTagFragment
import club.miletor.android.filesystem.review_day.ReviewCardFilterDialog
import club.miletor.android.widget.packWidget.PackCardWidget
import com.drake.brv.BindingAdapter
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class BindingSetupCallback(
    private val target: Any?,
    private val param: Boolean,
    private val flag: Byte
) : Function2<Any?, Any?, kotlin.Unit> {

    /**
     * Fixes flag at 0, so the fragment becomes target and param is later handed to
     * ChipBindingAction.
     */
    constructor(param: Boolean, fragment: CardTagFragment) : this(fragment, param, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        // Only 0 and 1 are exact matches; every other byte, such as 2 or -1, falls to the dialog
        // branch.
        when (flag.toInt()) {
            0 -> {
                val fragment = target as CardTagFragment
                val adapter = p1 as BindingAdapter
                @Suppress("UNUSED_VARIABLE")
                val recyclerView = p2 as RecyclerView
                val itemLayout = LambdaDispatchFunction(2)
                // Interface types are registered in their own pool
                if (Modifier.isInterface(CardFilterTag::class.java.modifiers)) {
                    // Java reflection picks the pool: if CardFilterTag is an interface, its entry
                    // goes to interfacePool, otherwise to typePool, and both map the type to the
                    // same item layout lambda.
                    adapter.interfacePool[typeOf<CardFilterTag>()] = itemLayout as Any.(Int) -> Int
                } else {
                    adapter.typePool[typeOf<CardFilterTag>()] = itemLayout as Any.(Int) -> Int
                }
                // The chip binder gets param unchanged, together with the fragment.
                adapter.onBind = ChipBindingAction(param, fragment)
                adapter.itemDifferCallback = CardFilterTagDiffCallback()
                adapter.onPayload = LambdaDispatchFunction(3)
            }
            1 -> {
                // A null bitmap is accepted here, and the cover then uses the default drawable.
                val bitmap = target as Bitmap?
                val composer = p1 as Composer
                val changed = p2 as Int
                @Suppress("UNUSED_VARIABLE")
                val pocketIdsByWidget = PackCardWidget.pocketIdsByWidget
                // Skips the content when nothing changed
                if ((changed and 3) == 2 && composer.skipping) {
                    // Trace: changed = 6 gives 6 and 3 = 2, so the cover is skipped when the
                    // composer is skipping. changed = 0 gives 0, so the cover is always drawn.
                    composer.skipToGroupEnd()
                } else {
                    // The composable runs with this lambda's composer, as a compiled call would.
                    (packCover as (Bitmap?, Boolean, Composer, Int) -> Unit)(bitmap, param, composer, 0)
                }
            }
            else -> {
                val dialog = target as ReviewCardFilterDialog
                val adapter = p1 as BindingAdapter
                @Suppress("UNUSED_VARIABLE")
                val recyclerView = p2 as RecyclerView
                val itemLayout = LambdaDispatchFunction(28)
                // Interface types are registered in their own pool
                if (Modifier.isInterface(CardDao.CardBagIdAndName::class.java.modifiers)) {
                    // The same reflection check as the flag 0 branch, here applied to
                    // CardDao.CardBagIdAndName.
                    adapter.interfacePool[typeOf<CardDao.CardBagIdAndName>()] = itemLayout as Any.(Int) -> Int
                } else {
                    adapter.typePool[typeOf<CardDao.CardBagIdAndName>()] = itemLayout as Any.(Int) -> Int
                }
                // Unlike flag 0, this branch sets no diff callback or payload handler, and param
                // is passed in with the constant 2.
                adapter.onBind = ChipBindingAction(dialog, param, 2)
            }
        }
    }
}

/**
 * The card bag's cover in the widget. A null bitmap falls back to the default cover drawable. The
 * size is 52 when large is true and 36 otherwise, with 8 dp corners.
 */
private val packCover: @Composable (Bitmap?, Boolean) -> Unit = { bitmap, large ->
    Image(
        if (bitmap != null) ImageProvider(bitmap) else ImageProvider(R.drawable.ic_widget_default_cover_24dp),
        null,
        GlanceModifier.size(if (large) 52.dp else 36.dp).cornerRadius(8.dp)
    )
}
