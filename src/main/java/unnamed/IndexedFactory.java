/*
 * Provides one IntFunction class for many static factories that take an int on schema binding
 * classes, with the selector choosing which one is called. Each apply passes its int unchanged to
 * the chosen static method and returns the result, and the instance holds nothing but the
 * selector. Case 0 targets BindingConfigImpl, 1 and 2 CTAuthorsImpl, 3 and 4 CTCfRuleImpl, 5 and 6
 * CTProtectedRangeImpl, and 7 onward CTVectorImpl.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.xmlbeans.impl.config.BindingConfigImpl;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.impl.CTVectorImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTAuthorsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCfRuleImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangeImpl;

public final class IndexedFactory implements IntFunction {
    /**
     * Values of 29 and above, and negative values, reach the default branch and call
     * CTVectorImpl.W.
     */
    public final byte selector;

    @Override // java.util.function.IntFunction
    public final Object apply(int i) {
        // The int is passed on without any range check here.
        switch (this.selector) {
            case 0:
                return BindingConfigImpl.a(i);
            case 1:
                // Case 1 calls z and case 2 calls A, while cases 3 and 4, and also 5 and 6, call A
                // before z, so the order within each pair differs.
                return CTAuthorsImpl.z(i);
            case 2:
                return CTAuthorsImpl.A(i);
            case 3:
                return CTCfRuleImpl.A(i);
            case 4:
                return CTCfRuleImpl.z(i);
            case 5:
                return CTProtectedRangeImpl.A(i);
            case 6:
                return CTProtectedRangeImpl.z(i);
            case 7:
                // Cases 7 to 28 and the default each call a different static method on
                // CTVectorImpl, twenty-three in all.
                return CTVectorImpl.N(i);
            case 8:
                return CTVectorImpl.R(i);
            case 9:
                return CTVectorImpl.F(i);
            case 10:
                return CTVectorImpl.G(i);
            case 11:
                return CTVectorImpl.b0(i);
            case 12:
                return CTVectorImpl.I(i);
            case 13:
                return CTVectorImpl.Q(i);
            case 14:
                return CTVectorImpl.X(i);
            case 15:
                return CTVectorImpl.H(i);
            case 16:
                return CTVectorImpl.S(i);
            case 17:
                return CTVectorImpl.K(i);
            case 18:
                return CTVectorImpl.U(i);
            case 19:
                return CTVectorImpl.e0(i);
            case 20:
                return CTVectorImpl.V(i);
            case 21:
                return CTVectorImpl.M(i);
            case 22:
                return CTVectorImpl.L(i);
            case 23:
                return CTVectorImpl.f0(i);
            case 24:
                return CTVectorImpl.J(i);
            case 25:
                return CTVectorImpl.P(i);
            case 26:
                return CTVectorImpl.D(i);
            case 27:
                return CTVectorImpl.z(i);
            case 28:
                return CTVectorImpl.C(i);
            default:
                return CTVectorImpl.W(i);
        }
    }

    public IndexedFactory(byte b) {
        this.selector = b;
    }
}
