/*
 * Maps a single argument to a result through one of 30 unrelated conversions chosen by a selector
 * fixed at construction, so an instance can serve as a plain Function for streams or maps. The
 * selector also fixes the type each case casts its argument to, and a mismatched argument fails
 * with ClassCastException.
 */
package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.codec.language.DaitchMokotoffSoundex;
import org.apache.commons.compress.harmony.pack200.CPClass;
import org.apache.commons.compress.harmony.pack200.CPMethodOrField;
import org.apache.commons.compress.harmony.pack200.ClassBands;
import org.apache.commons.compress.harmony.unpack200.bytecode.ClassConstantPool;
import org.apache.commons.compress.harmony.unpack200.bytecode.ClassFileEntry;
import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.output.BrokenOutputStream;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ClassUtils;
import org.apache.poi.hssf.record.CFRuleBase;
import org.apache.poi.hssf.record.ColumnInfoRecord;
import org.apache.poi.hssf.record.cf.ColorGradientThreshold;
import org.apache.poi.hssf.record.common.ExtendedColor;
import org.apache.poi.ss.format.CellFormat;
import org.apache.poi.ss.format.CellFormatPart;
import org.apache.xmlbeans.SimpleValue;

/**
 * Applies one of many unrelated library conversions to its argument, picked by {@code type}.
 */
public final class UtilityFunction implements Function {

    public final byte type;

    public UtilityFunction(byte type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        // This class keeps no state besides the selector; selector 29 and any value outside 0 to
        // 28 reach the soundex default.
        switch (this.type) {
            case 0:
                return ArrayUtils.e((Integer) obj);
            case 1:
                return ArrayUtils.v((Integer) obj);
            case 2:
                return ArrayUtils.b((Integer) obj);
            case 3:
                // Unlike the neighbouring ArrayUtils cases, the argument is passed on without an
                // Integer cast.
                return ArrayUtils.j(obj);
            case 4:
                return ArrayUtils.k((Integer) obj);
            case 5:
                return ArrayUtils.u((Integer) obj);
            case 6:
                return ArrayUtils.t((Integer) obj);
            case 7:
                return ArrayUtils.p((Integer) obj);
            case 8:
                return ArrayUtils.o((Integer) obj);
            case 9:
                // Integer results are boxed because Function returns Object; for example, a byte
                // order mark of three bytes gives 3.
                return Integer.valueOf(((ByteOrderMark) obj).length());
            case 10:
                return Integer.valueOf(((CPMethodOrField) obj).getIndexInClass());
            case 11:
                return Integer.valueOf(((CPMethodOrField) obj).getIndexInClassForConstructor());
            case 12:
                return BrokenOutputStream.e((String) obj);
            case 13:
                // Cases 13 and 26 to 28 return the object's own copy rather than the argument
                // itself.
                return ((CFRuleBase) obj).copy();
            case 14:
                return ((SimpleValue) obj).getBigIntegerValue();
            case 15:
                return ((SimpleValue) obj).getCalendarValue();
            case 16:
                return CellFormat.a((Locale) obj);
            case 17:
                return CellFormatPart.a((Integer) obj);
            case 18:
                return ((Path) obj).toAbsolutePath();
            case 19:
                // Returns a new ArrayList holding the same elements, so later additions or
                // removals on either list do not change the other.
                return new ArrayList((List) obj);
            case 20:
                return ClassBands.f((CPClass) obj);
            case 21:
                return ClassConstantPool.d((ClassFileEntry) obj);
            case 22:
                return ClassConstantPool.b((ClassFileEntry) obj);
            case 23:
                // The String cast throws ClassCastException when the entry's value, or its key in
                // case 24, is not a string; a null passes through.
                return (String) ((Map.Entry) obj).getValue();
            case 24:
                return (String) ((Map.Entry) obj).getKey();
            case 25:
                return ClassUtils.c((Class) obj);
            case 26:
                return ((ColorGradientThreshold) obj).copy();
            case 27:
                return ((ExtendedColor) obj).copy();
            case 28:
                return ((ColumnInfoRecord) obj).copy();
            default:
                return DaitchMokotoffSoundex.b((Character) obj);
        }
    }
}
