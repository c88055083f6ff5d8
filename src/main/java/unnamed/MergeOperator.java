/*
 * Binary combiner whose opcode, fixed at construction, picks the pair of types it merges. In the
 * builder and joiner cases the first argument absorbs the second and is returned. The other cases
 * return whatever the called static method returns.
 */
package unnamed;

import java.util.List;
import java.util.StringJoiner;
import java.util.function.BinaryOperator;

import org.apache.commons.lang3.stream.Streams;
import org.apache.xmlbeans.SchemaComponent;
import org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl;
import org.apache.xmlbeans.impl.schema.StscComplexTypeResolver;
import org.jsoup.helper.Validate;
import org.jsoup.internal.StringUtil;

public final class MergeOperator implements BinaryOperator{
    public final byte opcode;
    public MergeOperator(byte opcode) {
        this.opcode = opcode;
    }
    @Override
    public final Object apply(Object a1, Object a2) {
        return switch (opcode) {
            // Appends the second builder's text to the first and returns the first, leaving the
            // second unchanged.
            case 0 -> ((StringBuilder) a1).append((StringBuilder) a2);
            // StringJoiner.merge adds the second joiner's content, without its prefix and suffix,
            // as a single element of the first, and returns the first.
            case 1 -> ((StringJoiner) a1).merge((StringJoiner) a2);
            case 2 -> SchemaTypeSystemImpl.a((SchemaComponent.Ref) a1, (SchemaComponent.Ref) a2);
            case 3 -> Streams.ArrayCollector.a((List) a1, (List) a2);
            case 4 -> org.apache.commons.lang3.Streams.ArrayCollector.a((List) a1, (List) a2);
            case 5 -> {
                // moves the second joiner's text onto the first one
                StringUtil.StringJoiner joiner = (StringUtil.StringJoiner) a1;
                StringUtil.StringJoiner other = (StringUtil.StringJoiner) a2;
                String[] padding = StringUtil.a;
                String joined = StringUtil.k(other.a);
                // The second joiner's a is left null once its text has been read.
                other.a = null;
                Validate.d(joiner.a);
                joiner.a.append((Object) joined);
                yield joiner;
            }
            // Any opcode other than 0 to 5 passes both arguments unchanged to
            // StscComplexTypeResolver.c.
            default -> StscComplexTypeResolver.c(a1, a2);
        };
    }
}
