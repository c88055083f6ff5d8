/*
 * Completion callback that forwards a failure to a ByteChannel. A non-null Throwable cause is
 * passed to the channel's a, and a null cause leaves the channel untouched.
 */
package unnamed;

import io.ktor.utils.io.ByteChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ByteChannelCloseHandler implements Function1 {
    public final byte kind;
    public final ByteChannel channel;

    public ByteChannelCloseHandler(ByteChannel channel, byte kind) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ByteChannel byteChannel = this.channel;
        Throwable cause = (Throwable) obj;
        switch (this.kind) {
            case 0:
                if (cause != null) {
                    byteChannel.a(cause);
                }
                return unit;
            // Kinds 1 and 2 also skip the call when h or l returns true, so the channel's own
            // state decides whether the cause is forwarded. Kind 0 forwards any non-null cause.
            case 1:
                if (cause != null && !byteChannel.h()) {
                    byteChannel.a(cause);
                }
                return unit;
            default:
                if (cause != null && !byteChannel.l()) {
                    byteChannel.a(cause);
                }
                return unit;
        }
    }
}
