package unnamed;

import java.util.function.IntPredicate;

import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.io.input.AbstractCharacterFilterReader;

/**
 * Tests a character code with one of two library predicates, picked by {@code type}.
 */
public final class CharacterFilterPredicate implements IntPredicate {

    public final byte type;

    public CharacterFilterPredicate(byte type) {
        this.type = type;
    }

    /**
     * The code point is passed on unchanged. Type 0 uses the reader helper, and every other type
     * uses the archive factory helper.
     */
    @Override
    public final boolean test(int i) {
        switch (this.type) {
            case 0:
                return AbstractCharacterFilterReader.b(i);
            default:
                return ArchiveStreamFactory.f(i);
        }
    }
}
