/*
 * Lazily gives one of three values derived from a PluginGeneratedSerialDescriptor, chosen by the
 * kind byte, as a no-argument Kotlin function.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class SerialDescriptorSupplier implements Function0 {

    public final byte kind;
    public final PluginGeneratedSerialDescriptor descriptor;

    public SerialDescriptorSupplier(PluginGeneratedSerialDescriptor descriptor, byte kind) {
        this.kind = kind;
        this.descriptor = descriptor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte b = this.kind;
        // Kind 0 calls c, kind 1 calls a, and every other kind calls b, each with the held
        // descriptor.
        return b != 0 ? b != 1 ? PluginGeneratedSerialDescriptor.b(this.descriptor) : PluginGeneratedSerialDescriptor.a(this.descriptor) : PluginGeneratedSerialDescriptor.c(this.descriptor);
    }
}
