/*
 * Reads one property of an EncryptionInfo on each get call, chosen by opcode. Opcodes 0 to 6 give
 * the encryption mode, major version, minor version, flags, header, verifier and decryptor. Opcode
 * 7 and every value outside 0 to 6 give the encryptor.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.poifs.crypt.EncryptionInfo;

/** Supplies one property of the wrapped EncryptionInfo, chosen by opcode. */
public final class EncryptionInfoSupplier implements Supplier {
    public final byte opcode;
    public final EncryptionInfo info;

    public EncryptionInfoSupplier(EncryptionInfo fieldEncryptionInfo, byte opcode) {
        this.opcode = opcode;
        this.info = fieldEncryptionInfo;
    }

    @Override
    public final Object get() {
        switch (opcode) {
            case 0:
                return info.getEncryptionMode();
            // The major and minor versions and the flags are primitive ints, so they come back
            // boxed as Integer.
            case 1:
                return info.getVersionMajor();
            case 2:
                return info.getVersionMinor();
            case 3:
                return info.getEncryptionFlags();
            case 4:
                return info.getHeader();
            case 5:
                return info.getVerifier();
            case 6:
                return info.getDecryptor();
            default:
                return info.getEncryptor();
        }
    }
}
