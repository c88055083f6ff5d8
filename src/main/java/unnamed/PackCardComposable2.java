/*
 * Captures the inputs for a pack-card widget's memory-card drawing and replays them as a
 * two-argument composable callback. When it is invoked with a Composer, it passes every captured
 * value, that Composer and a computed changed-flags value to drawMemoryCard on the captured
 * widget, then returns Unit.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import club.miletor.android.widget.packWidget.PackCardWidget;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PackCardComposable2 implements Function2 {
    public final Bitmap coverImageBitmap;
    public final boolean darkTheme;
    public final String pwd;
    public final String remark;
    public final int theme;
    public final long widgetId;
    public final int width;
    public final PackCardWidget widget;

    public PackCardComposable2(
            PackCardWidget widget,
            long widgetId,
            int theme,
            String remark,
            int width,
            String pwd,
            Bitmap coverImageBitmap,
            boolean darkTheme,
            int flags) {
        this.widget = widget;
        this.widgetId = widgetId;
        this.theme = theme;
        this.remark = remark;
        this.width = width;
        this.pwd = pwd;
        this.coverImageBitmap = coverImageBitmap;
        this.darkTheme = darkTheme;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // drawMemoryCard draws into the Composer that the runtime passes as the first argument, so
        // that argument must be a Composer or the cast fails.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        ConcurrentHashMap cache = PackCardWidget.cache;
        // The changed flags passed on are derived from a fixed constant through the runtime's
        // updateChangedFlags, not from the changed argument that invoke received.
        int changed = RecomposeScopeImplKt.updateChangedFlags(16777217);
        this.widget.drawMemoryCard(
                this.widgetId,
                this.theme,
                this.remark,
                this.width,
                this.pwd,
                this.coverImageBitmap,
                this.darkTheme,
                composer,
                changed);
        return Unit.INSTANCE;
    }
}
