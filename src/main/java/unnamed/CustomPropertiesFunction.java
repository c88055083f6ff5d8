package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomPropertiesImpl;

public final class CustomPropertiesFunction implements Function {
    public final byte switching_field;
    public final CTCustomPropertiesImpl customProperties;

    public CustomPropertiesFunction(CTCustomPropertiesImpl cTCustomPropertiesImpl, byte b) {
        this.switching_field = b;
        this.customProperties = cTCustomPropertiesImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // obj is an Integer index. Value 0 returns the existing custom property at it; any other
        // value inserts a new one there.
        switch (this.switching_field) {
            case 0:
                return this.customProperties.getCustomPrArray(((Integer) obj).intValue());
            default:
                return this.customProperties.insertNewCustomPr(((Integer) obj).intValue());
        }
    }
}
