/*
 * Converts one argument into another value as a java.util.function.Function, with a byte id
 * choosing the conversion; each branch casts the argument to the type it expects, so a mismatched
 * id and argument throws ClassCastException. Several ids chain: 14 turns a Class into its declared
 * Method array, 15 streams such an array and 12 renders each Method as a string, while 27 turns a
 * File into a Path and 28 a Path into a String.
 */
package unnamed;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.apache.commons.compress.harmony.unpack200.IcBands;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.serialization.ObjectStreamClassPredicate;
import org.apache.commons.lang3.reflect.MethodUtils;
import org.apache.logging.log4j.MarkerManager;
import org.apache.logging.log4j.spi.LoggerRegistry;
import org.apache.poi.hssf.record.SubRecord;
import org.apache.poi.hssf.record.cf.Threshold;
import org.apache.poi.openxml4j.opc.internal.PackagePropertiesPart;
import org.apache.poi.util.LocaleID;
import org.apache.poi.xslf.util.PPTX2PNG;
import org.apache.xmlbeans.XmlError;
import org.jsoup.nodes.Node;

public final class ValueConverter implements Function
{
    public final byte id;
    
    public ValueConverter(final byte id) {
        this.id = id;
    }
    
    @Override
    public final Object apply(final Object o) {
        switch (this.id) {
            // Any id outside 0 to 28 takes this branch and expects a Path.
            default: {
                return PathUtils.a((Path)o);
            }
            case 0: {
                return ((Field)o).getName();
            }
            case 1: {
                return IcBands.n((String)o);
            }
            case 2: {
                return ((Threshold)o).copy();
            }
            case 3: {
                return ((StringBuilder)o).toString();
            }
            case 4: {
                return ((StringJoiner)o).toString();
            }
            case 5: {
                return ((LocaleID)o).getLanguageTag();
            }
            case 6: {
                return ((LocaleID)o).getLcid();
            }
            case 7: {
                return ((Locale)o).toString();
            }
            case 8: {
                return LoggerRegistry.b((Map)o);
            }
            case 9: {
                return new MarkerManager.Log4jMarker((String)o);
            }
            case 10: {
                return ((XmlError)o).toString();
            }
            case 11: {
                // String.valueOf accepts null and returns the text null, unlike the toString
                // branches, which throw on null.
                return String.valueOf((Class<?>)o);
            }
            case 12: {
                return ((Method)o).toString();
            }
            case 13: {
                return MethodUtils.j((Integer)o);
            }
            case 14: {
                // Declared methods only: inherited ones are not included.
                return ((Class)o).getDeclaredMethods();
            }
            case 15: {
                // Streams the array elements in order; a null array throws.
                return Stream.of((Method[])o);
            }
            case 16: {
                return ((Node)o).C();
            }
            case 17: {
                return ((SubRecord)o).copy();
            }
            case 18: {
                return ObjectStreamClassPredicate.b((Class)o);
            }
            case 19: {
                return ObjectStreamClassPredicate.a((Class)o);
            }
            case 20: {
                // Runs the supplier on each call; nothing is cached.
                return (Object)((Supplier)o).get();
            }
            case 21: {
                // Only wraps the path string; the file system is not touched.
                return new File((String)o);
            }
            case 22: {
                return (Object)PPTX2PNG.b((String)o);
            }
            case 23: {
                return PPTX2PNG.e((String[])o);
            }
            case 24: {
                return PPTX2PNG.a((String[])o);
            }
            case 25: {
                return PackagePropertiesPart.a((Date)o);
            }
            case 26: {
                // Same as id 15 but for a String array.
                return Stream.of((String[])o);
            }
            case 27: {
                // May throw InvalidPathException if the file's path cannot be converted.
                return ((File)o).toPath();
            }
            case 28: {
                return ((Path)o).toString();
            }
        }
    }
}
