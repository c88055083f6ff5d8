/*
 * Function that turns a JavaParser resolved type into its describe() text. Input of another type
 * throws ClassCastException.
 */
package unnamed;

import com.github.javaparser.resolution.types.ResolvedType;

import java.util.function.Function;

public final /* synthetic */ class ResolvedTypeDescriber implements Function {
    @Override
    public final Object apply(Object value) {
        ResolvedType type = (ResolvedType)value;
        return type.describe();
    }
}
