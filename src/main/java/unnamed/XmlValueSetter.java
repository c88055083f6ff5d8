package unnamed;

import com.zaxxer.sparsebits.SparseBitSet;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.BiConsumer;

import javax.xml.namespace.QName;

import org.apache.commons.codec.language.DaitchMokotoffSoundex;
import org.apache.commons.lang3.ClassUtils;
import org.apache.poi.openxml4j.opc.PackagePartCollection;
import org.apache.poi.poifs.nio.FileBackedDataSource;
import org.apache.xmlbeans.GDate;
import org.apache.xmlbeans.GDuration;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.impl.values.XmlObjectBase;
import org.jsoup.internal.StringUtil;

public final class XmlValueSetter implements BiConsumer {
    public final byte mode;

    public XmlValueSetter(byte b) {
        this.mode = b;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        switch (this.mode) {
            // Each branch casts both arguments to the types its action needs, so a mode paired
            // with other argument types throws ClassCastException.
            case 0:
                ClassUtils.a((Class) obj, (Class) obj2);
                return;
            case 1:
                DaitchMokotoffSoundex.a((Character) obj, (List) obj2);
                return;
            case 2:
                FileBackedDataSource.b((ByteBuffer) obj, (ByteBuffer) obj2);
                return;
            case 3:
                ((StringBuilder) obj).append((Object) obj2);
                return;
            case 4:
                PackagePartCollection.b((SparseBitSet) obj, (SparseBitSet) obj2);
                return;
            case 5:
                ((List) obj).add(obj2);
                return;
            case 6:
                ((StringUtil.StringJoiner) obj).a((CharSequence) obj2);
                return;
            case 7:
                ((XmlObjectBase) obj).setObjectValue(obj2);
                return;
            case 8:
                ((XmlObjectBase) obj).setBigDecimalValue((BigDecimal) obj2);
                return;
            case 9:
                ((XmlObjectBase) obj).setBigIntegerValue((BigInteger) obj2);
                return;
            case 10:
                ((XmlObjectBase) obj).setGDurationValue((GDuration) obj2);
                return;
            case 11:
                ((XmlObjectBase) obj).setDateValue((Date) obj2);
                return;
            case 12:
                ((XmlObjectBase) obj).setGDateValue((GDate) obj2);
                return;
            case 13:
                ((XmlObjectBase) obj).setListValue((List) obj2);
                return;
            case 14:
                ((XmlObjectBase) obj).setByteArrayValue((byte[]) obj2);
                return;
            case 15:
                ((XmlObjectBase) obj).setEnumValue((StringEnumAbstractBase) obj2);
                return;
            case 16:
                ((XmlObjectBase) obj).setStringValue((String) obj2);
                return;
            case 17:
                ((XmlObjectBase) obj).setCalendarValue((Calendar) obj2);
                return;
            // Mode 18 and every value outside 0 to 17 set a QName value.
            default:
                ((XmlObjectBase) obj).setQNameValue((QName) obj2);
                return;
        }
    }
}
