/*
 * Wraps one of three static Balloon helpers as a no-argument Kotlin function, passing the captured
 * balloon and returning whatever the helper returns. Kinds 0 and 1 each pick their own helper, and
 * every other value uses the default one.
 */
package unnamed;

import com.skydoves.balloon.Balloon;

import kotlin.jvm.functions.Function0;

public final class BalloonCallback implements Function0
{
    public final byte kind;
    public final Balloon balloon;
    
    public BalloonCallback(final Balloon balloon, final byte kind) {
        this.kind = kind;
        this.balloon = balloon;
    }
    
    @Override
    public final Object invoke() {
        final byte kind = this.kind;
        final Balloon balloon = this.balloon;
        switch (kind) {
            default: {
                return Balloon.p(balloon);
            }
            case 1: {
                return Balloon.l(balloon);
            }
            case 0: {
                return Balloon.h(balloon);
            }
        }
    }
}
