/*
 * Builds the body of a Glance pack card as a composable lambda that takes a Composer and change
 * flags. When composerImpl.E accepts the flags, it emits three children. The first is a padded
 * column whose content WidgetBadgeComposable builds from index, selected and title. The second is
 * a box whose content BindingSetupCallback builds from icon and selected. The third is a box whose
 * content PackCardFooterContent builds from count, amount, subtitle and selected. Otherwise it
 * calls composerImpl.H(). The seven constructor values are only read here and are split among the
 * three child lambdas.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.Alignment;
import androidx.glance.layout.BoxKt;
import androidx.glance.layout.ColumnKt;
import androidx.glance.layout.PaddingKt;
import androidx.glance.layout.SizeModifiersKt;

import club.miletor.android.widget.packWidget.PackCardWidget;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PackCardComposable implements Function2 {

    public final int index;
    public final boolean selected;
    public final String title;
    public final Bitmap icon;
    public final long amount;
    public final int count;
    public final String subtitle;

    public PackCardComposable(int index, boolean selected, String title, Bitmap icon, long amount, int count, String subtitle) {
        this.index = index;
        this.selected = selected;
        this.title = title;
        this.icon = icon;
        this.amount = amount;
        this.count = count;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        int changedFlags = (Integer) changed;
        ConcurrentHashMap concurrentHashMap = PackCardWidget.pocketIdsByWidget;
        // This is true unless the low two bits of the flags equal 2. For example, flags 6 (binary
        // 110) give 6 & 3 = 2 and so false, while flags 1 give 1 and so true.
        boolean parametersChanged = (changedFlags & 3) != 2;
        // Only the lowest bit of the flags is passed on, together with the result above.
        int i = changedFlags & 1;
        ComposerImpl composerImpl = (ComposerImpl) currentComposer;
        if (composerImpl.E(i, parametersChanged)) {
            GlanceModifier.Companion mod = GlanceModifier.Companion.$$INSTANCE;
            ColumnKt.a(PaddingKt.b(mod, 4.0f, 0.0f, 12), 0, 0, ComposableLambdaKt.c(25443173, new WidgetBadgeComposable(this.index, this.selected, this.title, (byte) 1), composerImpl), composerImpl, 3072, 0);
            // The second and third children wrap the same size modifier around the base modifier.
            // They differ only in padding arguments and alignment.
            GlanceModifier mod2 = PaddingKt.b(SizeModifiersKt.a(mod), 0.0f, 4.0f, 9);
            ComposableLambdaImpl iconContent = ComposableLambdaKt.c(-662631811, new BindingSetupCallback(this.icon, this.selected, (byte) 1), composerImpl);
            BoxKt.a(mod2, Alignment.d, iconContent, composerImpl, 384, 0);
            GlanceModifier modifier = PaddingKt.b(SizeModifiersKt.a(mod), 4.0f, 2.0f, 10);
            // The selected flag reaches all three child lambdas, so each one can react to
            // selection.
            ComposableLambdaImpl content = ComposableLambdaKt.c(774779238, new PackCardFooterContent(this.count, this.amount, this.subtitle, this.selected), composerImpl);
            BoxKt.a(modifier, Alignment.f, content, composerImpl, 384, 0);
        } else {
            composerImpl.H();
        }

        return Unit.INSTANCE;
    }
}
