package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.Predicate;

import org.apache.commons.lang3.reflect.FieldUtils;
import org.apache.commons.lang3.reflect.MethodUtils;
import org.apache.logging.log4j.message.MessageFactory;
import org.apache.logging.log4j.spi.LoggerRegistry;
import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.extractor.ExtractorProvider;
import org.apache.poi.sl.usermodel.SlideShowFactory;
import org.apache.poi.sl.usermodel.SlideShowProvider;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.usermodel.WorkbookProvider;
import org.jsoup.nodes.Node;

public final class InstanceTypePredicate implements Predicate {
    public final byte switching_field;
    public final Class type;

    public InstanceTypePredicate(byte b, Class cls) {
        this.switching_field = b;
        this.type = cls;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Cases 0 and 6 test type.isInstance directly. Case 0 first casts to jsoup Node, so a
        // non-Node throws ClassCastException instead of returning false. The other cases cast obj
        // to the listed type and delegate, passing type first.
        switch (this.switching_field) {
            case 0:
                return this.type.isInstance((Node) obj);
            case 1:
                return ExtractorFactory.e(this.type, (ExtractorProvider) obj);
            case 2:
                return FieldUtils.a(this.type, (Field) obj);
            case 3:
                return LoggerRegistry.a(this.type, (MessageFactory) obj);
            case 4:
                return MethodUtils.f(this.type, (Method) obj);
            case 5:
                return SlideShowFactory.f(this.type, (SlideShowProvider) obj);
            case 6:
                return this.type.isInstance(obj);
            default:
                return WorkbookFactory.e(this.type, (WorkbookProvider) obj);
        }
    }
}
