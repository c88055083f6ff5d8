package unnamed

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.glance.AndroidResourceImageProvider
import androidx.glance.BitmapImageProvider
import androidx.glance.ImageKt
import androidx.glance.appwidget.CornerRadiusModifier
import androidx.glance.layout.SizeModifiersKt
import androidx.glance.unit.Dimension
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.R
import club.miletor.android.database.fmsdaos.CardDao
import club.miletor.android.filesystem.card_tag.CardFilterTag
import club.miletor.android.filesystem.card_tag.CardTagDiffCallback
import club.miletor.android.filesystem.card_tag.CardTagFragment
import club.miletor.android.filesystem.review_day.ReviewCardFilterDialog
import club.miletor.android.widget.packWidget.PackCardWidget
import com.drake.brv.BindingAdapter
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/**
 * What target, p1 and p2 hold depends on flag. With 0 they are CardTagFragment, BindingAdapter and
 * RecyclerView. With 1 they are Bitmap?, Composer and Int. With any other value they are
 * ReviewCardFilterDialog, BindingAdapter and RecyclerView. Any mismatch throws ClassCastException.
 */
class BindingSetupCallback(
    private val target: Any?,
    private val param: Boolean,
    private val flag: Byte
) : Function2<Any?, Any?, kotlin.Unit> {

    /**
     * This constructor always selects flag 0.
     */
    constructor(param: Boolean, fragment: CardTagFragment) : this(fragment, param, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (flag.toInt()) {
            0 -> {
                val fragment = target as CardTagFragment
                val adapter = p1 as BindingAdapter
                @Suppress("UNUSED_VARIABLE")
                val recyclerView = p2 as RecyclerView
                val itemLayout = DispatchLambda(2)
                // Interface types are registered in their own pool
                if (Modifier.isInterface(CardFilterTag::class.java.modifiers)) {
                    adapter.k[typeOf<CardFilterTag>()] = itemLayout as Any.(Int) -> Int
                } else {
                    adapter.j[typeOf<CardFilterTag>()] = itemLayout as Any.(Int) -> Int
                }
                adapter.g = ChipBindingAction(param, fragment)
                adapter.v = CardTagDiffCallback()
                adapter.h = DispatchLambda(3)
            }
            1 -> {
                val bitmap = target as Bitmap?
                val composer = p1 as Composer
                val changed = p2 as Int
                @Suppress("UNUSED_VARIABLE")
                val pocketIdsByWidget = PackCardWidget.pocketIdsByWidget
                val impl = composer as ComposerImpl
                // Skips the content when nothing changed
                if (impl.E(changed and 1, (changed and 3) != 2)) {
                    // A null bitmap falls back to the default cover drawable. The size is 52 when
                    // param is true and 36 otherwise, with 8 dp corners.
                    ImageKt.a(
                        if (bitmap != null) BitmapImageProvider(bitmap)
                        else AndroidResourceImageProvider(R.drawable.ic_widget_default_cover_24dp),
                        null,
                        SizeModifiersKt.b(if (param) 52.0f else 36.0f)
                            .d(CornerRadiusModifier(Dimension.Dp(8.0f))),
                        0,
                        null,
                        impl,
                        48,
                        24
                    )
                } else {
                    impl.H()
                }
            }
            else -> {
                val dialog = target as ReviewCardFilterDialog
                val adapter = p1 as BindingAdapter
                @Suppress("UNUSED_VARIABLE")
                val recyclerView = p2 as RecyclerView
                val itemLayout = DispatchLambda(28)
                // Interface types are registered in their own pool
                if (Modifier.isInterface(CardDao.CardBagIdAndName::class.java.modifiers)) {
                    adapter.k[typeOf<CardDao.CardBagIdAndName>()] = itemLayout as Any.(Int) -> Int
                } else {
                    adapter.j[typeOf<CardDao.CardBagIdAndName>()] = itemLayout as Any.(Int) -> Int
                }
                // The dialog variant of ChipBindingAction is built with mode 2.
                adapter.g = ChipBindingAction(dialog, param, 2)
            }
        }
    }
}
