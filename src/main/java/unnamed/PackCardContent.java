/*
 * Supplies composable content for a Glance widget card as a two-argument lambda that takes a
 * composer and an Integer of change flags. The variant byte chosen at construction selects one of
 * two outputs: an image built from a refresh drawable, or a column whose content is another lambda
 * wrapping BadgeIconContent. smallFont sets the image size in the first branch and is passed on in
 * the second. Each branch builds content only when the composer's E check passes and otherwise
 * calls H; both branches return Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.AndroidResourceImageProvider;
import androidx.glance.ColorFilter;
import androidx.glance.GlanceModifier;
import androidx.glance.GlanceTheme;
import androidx.glance.ImageKt;
import androidx.glance.TintColorFilterParams;
import androidx.glance.layout.ColumnKt;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.unit.ResourceColorProvider;

import club.miletor.android.widget.packWidget.PackCardWidget;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PackCardContent implements Function2 {
    // 0 draws the refresh icon, anything else the column content
    public final byte variant;
    public final boolean smallFont;

    public PackCardContent(boolean smallFont, byte variant) {
        this.variant = variant;
        this.smallFont = smallFont;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        boolean smallFont = this.smallFont;
        Composer composer = (Composer) composerObject;
        int changedFlags = (Integer) changedObject;
        switch (variant) {
            case 0: {
                ConcurrentHashMap cache = PackCardWidget.cache;
                // changed is false only when the low two bits are exactly 2: flags of 2 or 6 give
                // false, while 0, 1 or 3 give true. flags keeps bit 0 alone.
                boolean changed = (changedFlags & 3) != 2;
                int flags = changedFlags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Content is built only when E returns true for these two values; otherwise H is
                // called and this branch emits nothing.
                if (composerImpl.E(flags, changed)) {
                    AndroidResourceImageProvider provider = new AndroidResourceImageProvider(club.miletor.android.R.drawable.ic_widget_refresh_24dp);
                    // The value passed to SizeModifiersKt.b is 28 when smallFont is set and 24
                    // otherwise.
                    GlanceModifier modifier = SizeModifiersKt.b(smallFont ? 28.0F : 24.0F);
                    // The tint is the w provider of the object that GlanceTheme.a returns for this
                    // composer. It is wrapped in a TintColorFilterParams and a ColorFilter before
                    // being handed to ImageKt.a along with the provider, label and modifier.
                    ResourceColorProvider tint = GlanceTheme.a(composerImpl).w;
                    ImageKt.a(provider, "刷新", modifier, 0, new ColorFilter(new TintColorFilterParams(tint)), composerImpl, 32816, 8);
                } else {
                    composerImpl.H();
                }
                return unit;
            }
            default: {
                ConcurrentHashMap cache = PackCardWidget.cache;
                boolean changed = (changedFlags & 3) != 2;
                int flags = changedFlags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.E(flags, changed)) {
                    // The nested lambda is registered through ComposableLambdaKt.c under a fixed
                    // key. It wraps a BadgeIconContent built with the same smallFont and variant
                    // 0.
                    ColumnKt.a(null, 1, 1, ComposableLambdaKt.c(198081787, new BadgeIconContent(smallFont, (byte) 0), composerImpl), composerImpl, 3072, 1);
                } else {
                    composerImpl.H();
                }
                return unit;
            }
        }
    }
}
