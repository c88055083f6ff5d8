/*
 * Routes a two-argument call to one of nine unrelated targets chosen by mode, with the held target
 * cast to the type that mode expects. Four modes write an element at an Integer position into a
 * repeated XML bean list. The others pass both arguments to a helper, a map check or a connection
 * header. A target or argument of the wrong type throws ClassCastException.
 */
package unnamed;

import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.util.StringJoiner;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.apache.commons.collections4.map.PredicatedMap;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.lang3.stream.LangCollectors;
import org.apache.poi.poifs.crypt.dsig.SignatureMarshalDefaultListener;
import org.apache.xmlbeans.impl.xb.ltgfmt.FileDesc;
import org.apache.xmlbeans.impl.xb.ltgfmt.TestCase;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestCaseImpl;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestsDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.FieldDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.LocalSimpleType;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.KeybaseImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.UnionDocumentImpl;
import org.w3c.dom.Element;

public final class XmlArraySetterDispatcher implements BiConsumer {
    public final byte mode;
    /**
     * Typed as Object because its real type depends on mode, for example KeybaseImpl for 0 or
     * HttpURLConnection for 7.
     */
    public final Object target;

    public XmlArraySetterDispatcher(Object obj, byte mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        Object receiver = this.target;
        switch (this.mode) {
            case 0:
                ((KeybaseImpl) receiver).setFieldArray(((Integer) obj).intValue(), (FieldDocument.Field) obj2);
                return;
            case 1:
                // The held target is the Function passed on, and the first argument must be a
                // StringJoiner.
                LangCollectors.a((Function) receiver, (StringJoiner) obj, obj2);
                return;
            case 2:
                ((PredicatedMap) receiver).validate(obj, obj2);
                return;
            case 3:
                SignatureMarshalDefaultListener.c((Element) receiver, (String) obj, (String) obj2);
                return;
            case 4:
                TarArchiveOutputStream.b((StringWriter) receiver, (String) obj, (String) obj2);
                return;
            case 5:
                ((TestCaseImpl.FilesImpl) receiver).setFileArray(((Integer) obj).intValue(), (FileDesc) obj2);
                return;
            case 6:
                ((TestsDocumentImpl.TestsImpl) receiver).setTestArray(((Integer) obj).intValue(), (TestCase) obj2);
                return;
            case 7:
                ((HttpURLConnection) receiver).setRequestProperty((String) obj, (String) obj2);
                return;
            // Every byte outside 0 to 7 lands here.
            default:
                ((UnionDocumentImpl.UnionImpl) receiver).setSimpleTypeArray(((Integer) obj).intValue(), (LocalSimpleType) obj2);
                return;
        }
    }
}
