/*
 * Passes its stored double array, an XMLBeans object taken from p1 and a boxed index taken from p2
 * to one of two static helpers on XmlComplexContentImpl, chosen by the variant fixed at
 * construction.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlObjectBase;

public final class DoubleArrayConsumer implements BiConsumer {
    public final byte variant;
    public final double[] values;

    public DoubleArrayConsumer(double[] values, byte variant) {
        this.variant = variant;
        this.values = values;
    }

    @Override
    public final void accept(Object p1, Object p2) {
        byte variant = this.variant;
        XmlObjectBase target = (XmlObjectBase) p1;
        // Kept boxed rather than unboxed, so this class itself raises no NullPointerException for
        // a null index.
        Integer index = (Integer) p2;
        double[] values = this.values;
        switch (variant) {
            case 0:
                XmlComplexContentImpl.d(values, target, index);
                break;
            default:
                XmlComplexContentImpl.l(values, target, index);
                break;
        }
    }
}
