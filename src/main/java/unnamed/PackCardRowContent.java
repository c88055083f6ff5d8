/*
 * Glance composable body for one pack-card widget row, called with the row scope, the Composer and
 * the change bits. It draws a nested row from WidgetBadgeComposable with the index, filled flag
 * and label, then a spacer, then a box. The box's size and corner radius follow the filled flag,
 * and clicking it runs a callback action that carries actionValue under the widget's pocket id
 * key.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.glance.BackgroundModifier;
import androidx.glance.GlanceModifier;
import androidx.glance.action.ActionModifier;
import androidx.glance.action.ActionParameters;
import androidx.glance.action.ActionParametersKt;
import androidx.glance.action.MutableActionParameters;
import androidx.glance.appwidget.CornerRadiusModifier;
import androidx.glance.appwidget.action.RunCallbackAction;
import androidx.glance.layout.Alignment;
import androidx.glance.layout.BoxKt;
import androidx.glance.layout.RowKt;
import androidx.glance.layout.RowScope;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.layout.SpacerKt;
import androidx.glance.unit.Dimension;
import androidx.glance.unit.FixedColorProvider;

import club.miletor.android.widget.packWidget.PackCardWidget;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class PackCardRowContent implements Function3 {
    public final boolean filled;

    public final long actionValue;

    public final int index;

    public final String label;

    public PackCardRowContent(int index, long actionValue, String label, boolean filled) {
        this.filled = filled;
        this.actionValue = actionValue;
        this.index = index;
        this.label = label;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        RowScope row = (RowScope) arg1;
        Composer composer = (Composer) arg2;
        int changed = (Integer) arg3;

        final ConcurrentHashMap widgetPocketIds = PackCardWidget.pocketIdsByWidget;
        row.getClass();

        // When the mask-6 bits hold no state for the row argument, one of two composer calls
        // decides whether 4 or 2 is ORed into changed. Bit 8 chooses which of the two calls is
        // made.
        if ((changed & 6) == 0) {
            changed |= ((changed & 8) == 0 ? ((ComposerImpl) composer).e(row) : ((ComposerImpl) composer).f(row)) ? 4 : 2;
        }

        // The second argument is false only when changed & 0x13 equals 18: for example, 18 or 50
        // gives false while 20 gives true. When the call returns false, nothing is drawn.
        if (!((ComposerImpl) composer).E(changed & 1, (changed & 0x13) != 18)) {
            ((ComposerImpl) composer).H();
        } else {
            boolean filled = this.filled;

            RowKt.a(null, 1, ComposableLambdaKt.c(1918629166, new WidgetBadgeComposable(this.index, filled, this.label, (byte) 0), (ComposerImpl) composer), (ComposerImpl) composer, 3072, 3);

            SpacerKt.a(row.a(), (ComposerImpl) composer, 0);

            // Filled rows get size 36 with corner radius 18, and other rows get size 28 with
            // radius 14, so the radius is always half the size.
            final float size = filled ? 36.0F: 28.0F;
            final GlanceModifier size2 = SizeModifiersKt.b(size);

            final float cornerRadius = filled ? 18.0F : 14.0F;
            final GlanceModifier radiusModifier = size2.d(new CornerRadiusModifier(new Dimension.Dp(cornerRadius)));

            final long transparent = Color.a;
            final FixedColorProvider transparent2 = new FixedColorProvider(transparent);

            final BackgroundModifier.Color bgModifier = new BackgroundModifier.Color(transparent2);
            final GlanceModifier bgModifier2 = radiusModifier.d(bgModifier);

            // The action parameters hold exactly one entry, actionValue under
            // PackCardWidget.pocketIdKey, which is passed as a one-element vararg array.
            final ActionParameters.Pair pair = new ActionParameters.Pair(PackCardWidget.pocketIdKey, this.actionValue);
            final MutableActionParameters mutableActionParameters = ActionParametersKt.a(Arrays.copyOf(new ActionParameters.Pair[]{pair}, 1));

            final RunCallbackAction runCallbackAction = new RunCallbackAction(mutableActionParameters);
            final ActionModifier actionModifier = new ActionModifier(runCallbackAction);

            final GlanceModifier actionModifier2 = bgModifier2.d(actionModifier);

            final ComposableLambdaImpl composableLambdaImpl = ComposableLambdaKt.c(1424158504, new PackCardContent(filled, (byte) 0), (ComposerImpl) composer);

            // The box takes the modifier built from size, radius, background and click action,
            // with PackCardContent keyed by filled as its content.
            BoxKt.a(actionModifier2, Alignment.e, composableLambdaImpl, (ComposerImpl) composer, 384, 0);
        }

        return Unit.INSTANCE;
    }
}
