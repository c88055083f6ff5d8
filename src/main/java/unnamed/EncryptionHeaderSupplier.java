/*
 * Exposes one field of an EncryptionHeader as a Supplier chosen by variant. Variants 0, 1, 4 and 5
 * read the flags, extra size, key size and block size as ints. Variants 2, 3, 6 and 7 return the
 * cipher algorithm, hash algorithm, cipher provider and chaining mode. Variant 8 returns the key
 * salt, and any other value returns the CSP name.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.poifs.crypt.EncryptionHeader;

public final class EncryptionHeaderSupplier implements Supplier {
   public final byte variant;
   public final EncryptionHeader header;

   public EncryptionHeaderSupplier(EncryptionHeader header, byte variant) {
      this.variant = variant;
      this.header = header;
   }

   public final Object get() {
      int number;
      byte variant = this.variant;
      EncryptionHeader header = this.header;
      switch(variant) {
      case 0:
         number = header.getFlags();
         break;
      case 1:
         number = header.getSizeExtra();
         break;
      case 2:
         return header.getCipherAlgorithm();
      case 3:
         return header.getHashAlgorithm();
      case 4:
         number = header.getKeySize();
         break;
      case 5:
         number = header.getBlockSize();
         break;
      case 6:
         return header.getCipherProvider();
      case 7:
         return header.getChainingMode();
      case 8:
         return header.getKeySalt();
      default:
         return header.getCspName();
      }

      // The int cases share this return, so their value is autoboxed to Integer in one place.
      return number;
   }
}
