package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.formula.ptg.AbstractFunctionPtg;

public final class FunctionPtgAccessor implements Supplier {
    public final AbstractFunctionPtg ptg;
    public final byte mode;

    public FunctionPtgAccessor(AbstractFunctionPtg abstractFunctionPtg, byte b) {
        this.mode = b;
        this.ptg = abstractFunctionPtg;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        byte b = this.mode;
        AbstractFunctionPtg abstractFunctionPtg = this.ptg;
        // Each call reads the token afresh, so a change to the token after construction shows in
        // the next get.
        switch (b) {
            case 0:
                return Integer.valueOf(abstractFunctionPtg.getFunctionIndex());
            case 1:
                return abstractFunctionPtg.getName();
            case 2:
                return Integer.valueOf(abstractFunctionPtg.getNumberOfOperands());
            case 3:
                return Boolean.valueOf(abstractFunctionPtg.isExternalFunction());
            default:
                return Byte.valueOf(abstractFunctionPtg.getDefaultOperandClass());
        }
    }
}
