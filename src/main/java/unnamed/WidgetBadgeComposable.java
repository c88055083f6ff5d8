/*
 * Function3 that emits one of two Glance badge layouts through the Composer passed as its second
 * argument; the first argument is not read, and Unit is returned. Kind 0 passes an image built
 * from the value resource, then the label text. Any other kind passes a BadgeIconContent lambda, a
 * count text capped at 99+, then the label. The large flag picks the bigger size for every
 * dimension and font.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.glance.AndroidResourceImageProvider;
import androidx.glance.GlanceModifier;
import androidx.glance.GlanceTheme;
import androidx.glance.ImageKt;
import androidx.glance.layout.PaddingKt;
import androidx.glance.layout.RowKt;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.text.FontWeight;
import androidx.glance.text.TextKt;
import androidx.glance.text.TextStyle;
import androidx.glance.unit.ResourceColorProvider;

import club.miletor.android.widget.packWidget.PackCardWidget;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class WidgetBadgeComposable implements Function3 {

    public final String label;
    // Icon resource in the row variant, item count in the column variant.
    public final int value;
    public final boolean large;
    // Selects which layout invoke() composes.
    public final byte kind;

    public WidgetBadgeComposable(int value, boolean large, String label, byte kind) {
        this.kind = kind;
        this.value = value;
        this.large = large;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        float defaultPadding = 4.0F;
        GlanceModifier.Companion companion = GlanceModifier.Companion.a;
        boolean large = this.large;
        int value = this.value;
        switch (b) {
            case 0:
            {
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                ConcurrentHashMap concurrentHashMap = PackCardWidget.cache;
                // Only bits 0 and 4 of the flag integer are tested: changed is false only when bit
                // 4 is set and bit 0 is clear, so 16 gives false while 0, 1 and 17 give true. Bit
                // 0 alone is passed on as i.
                boolean changed = (intValue & 0x11) != 16;
                int i = intValue & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                // When impl.E returns false, nothing is emitted and impl.H is called instead.
                if (impl.E(i, changed)) {
                    // The image size is 18 when large, else 12; the label gets a padding value of
                    // 6 when large, else 4, and a text size of 16 or 10.
                    ImageKt.a(new AndroidResourceImageProvider(value), null, SizeModifiersKt.b(large ? 18.0F : 12.0F), 0, null, impl, 48, 24);
                    GlanceModifier modifier = PaddingKt.b(companion, large ? 6.0F : defaultPadding, 0.0F, 14);
                    long fontSize = large ? TextUnitKt.a(16) : TextUnitKt.a(10);
                    ResourceColorProvider color = GlanceTheme.a(impl).w;
                    TextStyle style = new TextStyle(color, new TextUnit(fontSize), null, 124);
                    TextKt.a(label, modifier, style, 0, impl, 0, 8);
                } else {
                    impl.H();
                }
                return unit;
            }
            default:
            {
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                ConcurrentHashMap concurrentHashMap = PackCardWidget.cache;
                boolean changed = (intValue & 0x11) != 16;
                int i = intValue & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.E(i, changed)) {
                    // BadgeIconContent is built with the large flag and kind 1, wrapped by
                    // ComposableLambdaKt.c under a fixed key, and handed to RowKt.a.
                    RowKt.a(null, 1, ComposableLambdaKt.c(-1507961727, new BadgeIconContent(large, (byte) 1), impl), impl, 3072, 3);
                    // Counts above 99 show as 99+, so 100 and 250 both read 99+, while 99 and 0
                    // show as they are.
                    String countText = value > 99 ? "99+" : String.valueOf(value);
                    long countSize = TextUnitKt.a(large ? 56 : 32);
                    ResourceColorProvider countColor = GlanceTheme.a(impl).t;
                    // The count uses weight 700 and size 56 when large, else 32, in the same theme
                    // color t as the label.
                    TextStyle countStyle = new TextStyle(countColor, new TextUnit(countSize), new FontWeight(700), 120);
                    TextKt.a(countText, PaddingKt.b(companion, 4.0F, 0.0F, 12), countStyle, 0, impl, 0, 8);
                    long labelSize = large ? TextUnitKt.a(20) : TextUnitKt.a(14);
                    ResourceColorProvider labelColor = GlanceTheme.a(impl).t;
                    TextStyle labelStyle = new TextStyle(labelColor, new TextUnit(labelSize), null, 124);
                    GlanceModifier modifier = PaddingKt.b(companion, 0.0F, 0.0F, 13);
                    // The label text gets size 20 when large, else 14, and the line count passed
                    // to TextKt.a is 4 when large, else 2.
                    int lines = large ? 4 : 2;
                    TextKt.a(label, modifier, labelStyle, lines, impl, 0, 0);
                } else {
                    impl.H();
                }
                return unit;
            }
        }
    }
}
