/*
 * Builds or looks up a value from two arguments, with the mode choosing among 23 operations that
 * each cast the arguments to their own types. Modes 1 to 6 construct Escher properties from a
 * Short id and an Integer value, 7 and 8 pair an Integer with an IOException, and 9 to 18 read a
 * typed value from a Map by key. Modes 19 to 21 create XDGF sheet sections, while mode 0 and the
 * default call static helpers.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;
import java.util.function.BiFunction;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.compress.harmony.pack200.CPClass;
import org.apache.commons.compress.harmony.pack200.CpBands;
import org.apache.commons.io.IOIndexedException;
import org.apache.commons.io.function.IOStream;
import org.apache.poi.ddf.EscherArrayProperty;
import org.apache.poi.ddf.EscherBoolProperty;
import org.apache.poi.ddf.EscherComplexProperty;
import org.apache.poi.ddf.EscherRGBProperty;
import org.apache.poi.ddf.EscherShapePathProperty;
import org.apache.poi.ddf.EscherSimpleProperty;
import org.apache.poi.xdgf.usermodel.XDGFSheet;
import org.apache.poi.xdgf.usermodel.section.CharacterSection;
import org.apache.poi.xdgf.usermodel.section.GenericSection;
import org.apache.poi.xdgf.usermodel.section.GeometrySection;

public final class ValueFactory implements BiFunction {
    public final byte mode;

    public ValueFactory(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                return CpBands.g((CPClass) obj, (Integer) obj2);
            case 1:
                // Both arguments are unboxed, so a null id or value fails with
                // NullPointerException, and a wrong wrapper type fails with ClassCastException.
                return new EscherBoolProperty(((Short) obj).shortValue(), ((Integer) obj2).intValue());
            case 2:
                return new EscherRGBProperty(((Short) obj).shortValue(), ((Integer) obj2).intValue());
            case 3:
                return new EscherShapePathProperty(((Short) obj).shortValue(), ((Integer) obj2).intValue());
            case 4:
                return new EscherArrayProperty(((Short) obj).shortValue(), ((Integer) obj2).intValue());
            case 5:
                return new EscherComplexProperty(((Short) obj).shortValue(), ((Integer) obj2).intValue());
            case 6:
                return new EscherSimpleProperty(((Short) obj).shortValue(), ((Integer) obj2).intValue());
            case 7:
                // Mode 7 builds the exception and returns it without throwing it; the caller
                // decides what to do with it.
                return new IOIndexedException((Integer) obj, (IOException) obj2);
            case 8:
                return IOStream.n0((Integer) obj, (IOException) obj2);
            case 9:
                // The MapUtils getters return null when the map is null or the key has no value.
                // getBoolean, getNumber and the numeric getters also convert from other value
                // types where they can.
                return MapUtils.getBoolean((Map) obj, obj2);
            case 10:
                return MapUtils.getNumber((Map) obj, obj2);
            case 11:
                return MapUtils.getFloat((Map) obj, obj2);
            case 12:
                return MapUtils.getLong((Map) obj, obj2);
            case 13:
                return MapUtils.getMap((Map) obj, obj2);
            case 14:
                return MapUtils.getString((Map) obj, obj2);
            case 15:
                return MapUtils.getDouble((Map) obj, obj2);
            case 16:
                return MapUtils.getInteger((Map) obj, obj2);
            case 17:
                return MapUtils.getByte((Map) obj, obj2);
            case 18:
                return MapUtils.getShort((Map) obj, obj2);
            case 19:
                GenericSection genericSection = null;
                // Modes 19 to 21 accept only a null first argument. The section is built with a
                // null first parameter and the XDGFSheet taken from the second argument.
                if (obj == null) {
                    genericSection = new GenericSection(null, (XDGFSheet) obj2);
                } else {
                    // Any non-null first argument goes to throwClassCastException; if that call
                    // returns, the result is null.
                    MultiFunctionAdapter.throwClassCastException();
                }
                return genericSection;
            case 20:
                GeometrySection geometrySection = null;
                if (obj == null) {
                    geometrySection = new GeometrySection(null, (XDGFSheet) obj2);
                } else {
                    MultiFunctionAdapter.throwClassCastException();
                }
                return geometrySection;
            case 21:
                CharacterSection characterSection = null;
                if (obj == null) {
                    characterSection = new CharacterSection(null, (XDGFSheet) obj2);
                } else {
                    MultiFunctionAdapter.throwClassCastException();
                }
                return characterSection;
            default:
                // Any mode from 22 up, or a negative one, unboxes both Integers and passes them to
                // ZipArchiveOutputStream.b.
                return ZipArchiveOutputStream.b((Integer) obj, (Integer) obj2);
        }
    }
}
