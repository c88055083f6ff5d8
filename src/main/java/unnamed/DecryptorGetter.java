/*
 * Supplier over one decryptor that returns, by kind, its verifier (0), its integrity HMAC key (1)
 * or, for any other kind, its integrity HMAC value. Each get() asks the decryptor again, so the
 * result reflects its state at that moment.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.poifs.crypt.Decryptor;

public final class DecryptorGetter implements Supplier {
   public final Decryptor decryptor;
   public final byte kind;

   public DecryptorGetter(Decryptor decryptor, byte kind) {
      this.kind = kind;
      this.decryptor = decryptor;
   }

   @Override
   public final Object get() {
      byte kind = this.kind;
      Decryptor decryptor = this.decryptor;
      Object value;
      if (kind != 0) {
         if (kind != 1) {
            value = decryptor.getIntegrityHmacValue();
         } else {
            value = decryptor.getIntegrityHmacKey();
         }
      } else {
         value = decryptor.getVerifier();
      }

      return value;
   }
}
