/*
 * Serves as a Kotlin callback for a floating-ball service, with the opcode picking one of two
 * actions. Opcode 0 receives a popup view and shuts the service down by leaving the foreground and
 * stopping itself. Any other opcode receives a display rectangle and moves the button row inside
 * the floating view against that rectangle. Both branches return Unit.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import club.miletor.android.blocks.FloatingBallService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatingBallCallback implements Function1 {
    public final byte opcode;
    public final FloatingBallService service;

    public FloatingBallCallback(FloatingBallService service, byte opcode) {
        this.opcode = opcode;
        this.service = service;
    }

    @Override
    public final Object invoke(Object obj) {
        final Unit retval = Unit.INSTANCE;
        switch (opcode) {
            case 0: {
                View floatPopup = (View) obj;
                boolean running = FloatingBallService.isRunning;
                // getClass() only forces a NullPointerException on a null argument, and it does so
                // before the service is stopped.
                floatPopup.getClass();
                FloatingBallService service = this.service;
                // Flag 1 also removes the foreground notification; stopSelf then ends the service.
                service.stopForeground(1);
                service.stopSelf();
                return retval;
            }
            default: {
                Rect display = (Rect) obj;
                boolean running = FloatingBallService.isRunning;
                display.getClass();
                View floatingView = service.floatingView;
                // The floating view may not exist yet, and the container may be missing from its
                // layout. In either case the position stays unchanged.
                if (floatingView != null) {
                    LinearLayout btnContainer = floatingView.findViewById(club.miletor.android.R.id.buttonLayout);
                    // Example: with display.bottom 2000, a container height of 120 and a margin of
                    // 40, the y argument is 2000 - 160 = 1840.
                    if (btnContainer != null) {
                        // Keep the button row at the right edge, above the bottom by its height plus the margin.
                        FloatingBallService.placeView(btnContainer, display.right, display.bottom - (btnContainer.getHeight() + service.margin), btnContainer.getWidth(),
                                btnContainer.getHeight(), null, null);
                    }
                }
                return retval;
            }
        }
    }
}
