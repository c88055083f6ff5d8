/*
 * Function0 that, when invoked, passes its stored Decoder.Factory to CollectionsKt.J and returns
 * the result; the type code does not change the outcome.
 */
package unnamed;

import coil3.decode.Decoder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class DecoderFactoryListSupplier implements Function0 {
   // both values produce the same list
   public final byte type;
   public final Decoder.Factory factory;

   public DecoderFactoryListSupplier(Decoder.Factory factory, byte type) {
      this.type = type;
      this.factory = factory;
   }

   @Override
   public final Object invoke() {
      byte type = this.type;
      Decoder.Factory factory = this.factory;
      switch(type) {
      case 0:
         return CollectionsKt.J(factory);
      default:
         return CollectionsKt.J(factory);
      }
   }
}
