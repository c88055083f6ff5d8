/*
 * Runs one action on a captured ComposerImpl as a Function0. Kind 0 calls v with two nulls and
 * returns Unit; any other kind returns what i yields.
 */
package unnamed;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MovableContentStateReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComposerAction implements Function0 {
    public final byte kind;
    public final ComposerImpl composer;

    /**
     * This constructor fixes kind 0 and does not keep the reference argument, so invoke never uses
     * it.
     */
    public ComposerAction(ComposerImpl composerImpl, MovableContentStateReference reference) {
        this.kind = 0;
        this.composer = composerImpl;
    }

    public ComposerAction(ComposerImpl composerImpl, byte b) {
        this.kind = b;
        this.composer = composerImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.composer.v(null, null);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 and the default branch make the same call, and both return its result
                // rather than Unit.
                return this.composer.i();
            default:
                return this.composer.i();
        }
    }
}
