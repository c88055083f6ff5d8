package unnamed;

import com.google.firebase.inject.Provider;

import java.util.Collections;

public final class EmptySetProvider implements Provider {
    public final byte switching_field;

    public EmptySetProvider(byte b) {
        this.switching_field = b;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        // Only 0 yields the empty set; every other value makes get return null.
        switch (this.switching_field) {
            case 0:
                return Collections.EMPTY_SET;
            default:
                return null;
        }
    }
}
