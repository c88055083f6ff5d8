/*
 * A single Supplier hands back one object per call, chosen by a kind byte fixed at construction.
 * It covers a Log4j log builder, results of static helpers on Commons IO, XMLBeans and POI
 * classes, jsoup buffers and element lists, POI database formula functions, Escher records,
 * encryption info builders and the temp directory path. Cases that use a constructor build a fresh
 * instance on each call. Cases that call a static method return whatever that method gives.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.io.charset.CharsetEncoders;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.input.BrokenInputStream;
import org.apache.commons.io.input.BrokenReader;
import org.apache.commons.io.output.BrokenWriter;
import org.apache.logging.log4j.internal.DefaultLogBuilder;
import org.apache.poi.ddf.EscherBlipRecord;
import org.apache.poi.ddf.EscherContainerRecord;
import org.apache.poi.ddf.UnknownEscherRecord;
import org.apache.poi.poifs.crypt.Decryptor;
import org.apache.poi.poifs.crypt.binaryrc4.BinaryRC4EncryptionInfoBuilder;
import org.apache.poi.poifs.crypt.cryptoapi.CryptoAPIEncryptionInfoBuilder;
import org.apache.poi.ss.formula.functions.DAverage;
import org.apache.poi.ss.formula.functions.DCount;
import org.apache.poi.ss.formula.functions.DCountA;
import org.apache.poi.ss.formula.functions.DGet;
import org.apache.poi.ss.formula.functions.DMax;
import org.apache.poi.ss.formula.functions.DMin;
import org.apache.poi.ss.formula.functions.DProduct;
import org.apache.poi.ss.formula.functions.DStdev;
import org.apache.poi.ss.formula.functions.DStdevp;
import org.apache.poi.ss.formula.functions.DSum;
import org.apache.poi.ss.formula.functions.DVar;
import org.apache.poi.ss.formula.functions.DVarp;
import org.apache.poi.ss.formula.ptg.Deleted3DPxg;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.xmlbeans.impl.store.CharUtil;
import org.jsoup.internal.SoftPool;
import org.jsoup.parser.CharacterReader;
import org.jsoup.select.Elements;

public final class DefaultObjectFactory2 implements Supplier {
    public final byte kind;

    /**
     * The kind never changes after construction, so a given instance always yields the same sort
     * of object.
     */
    public DefaultObjectFactory2(byte b) {
        this.kind = b;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new DefaultLogBuilder();
            case 1:
                return BrokenInputStream.g();
            case 2:
                return BrokenReader.e();
            case 3:
                return BrokenWriter.g();
            case 4:
                return CharUtil.a();
            case 5:
                {
                    // Touches the reader's pool so its class is initialized first
                    SoftPool pool = CharacterReader.o;
                    // Each call allocates a new 512-slot array, so two callers never share one
                    // buffer.
                    return new String[512];
                }
            case 6:
                {
                    SoftPool pool = CharacterReader.o;
                    // This branch touches the pool the same way as case 5, then hands out a new
                    // 2048-char buffer.
                    return new char[2048];
                }
            case 7:
                return CharsetEncoders.a();
            case 8:
                return new Elements();
            case 9:
                // Cases 9 through 20 each construct a new database function object, so no caller
                // shares an instance with another.
                return new DGet();
            case 10:
                return new DStdevp();
            case 11:
                return new DVar();
            case 12:
                return new DVarp();
            case 13:
                return new DProduct();
            case 14:
                return new DMin();
            case 15:
                return new DMax();
            case 16:
                return new DSum();
            case 17:
                return new DCount();
            case 18:
                return new DCountA();
            case 19:
                return new DAverage();
            case 20:
                return new DStdev();
            case 21:
                return DateUtil.b();
            case 22:
                return Decryptor.a();
            case 23:
                return new EscherContainerRecord();
            case 24:
                return new EscherBlipRecord();
            case 25:
                return new UnknownEscherRecord();
            case 26:
                // The temp directory is looked up through PathUtils on every call; nothing here
                // caches it.
                return PathUtils.getTempDirectory();
            case 27:
                return Deleted3DPxg.a();
            case 28:
                return new BinaryRC4EncryptionInfoBuilder();
            // Kind 29 lands here, and so does any value outside 0 to 28, including negative bytes.
            default:
                return new CryptoAPIEncryptionInfoBuilder();
        }
    }
}
