/*
 * Function1 bound to a SealedClassSerializer that takes a ClassSerialDescriptorBuilder and passes
 * it, with the serializer, to one of two static helpers. Selector 0 calls SealedClassSerializer.a
 * and any other selector calls SealedClassSerializer.c; the helper's return value comes back
 * unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

public final class SealedSerializerFunction implements Function1
{
    public final byte selector;
    public final SealedClassSerializer serializer;
    
    public SealedSerializerFunction(final SealedClassSerializer serializer, final byte selector) {
        this.selector = selector;
        this.serializer = serializer;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final byte selector = this.selector;
        final SealedClassSerializer serializer = this.serializer;
        // The argument must be a ClassSerialDescriptorBuilder; anything else fails at this cast
        // before either helper runs.
        final ClassSerialDescriptorBuilder classSerialDescriptorBuilder = (ClassSerialDescriptorBuilder)o;
        switch (selector) {
            case 0: {
                return SealedClassSerializer.a(serializer, classSerialDescriptorBuilder);
            }
            default: {
                return SealedClassSerializer.c(serializer, classSerialDescriptorBuilder);
            }
        }
    }
}
