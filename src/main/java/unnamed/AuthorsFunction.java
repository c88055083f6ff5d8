/*
 * Turns an index into an author operation on a CTAuthorsImpl. Type 0 returns the plain value
 * through getAuthorArray, type 1 returns the XmlBeans value object through xgetAuthorArray, and
 * any other type inserts a new author at that index and returns it. The argument must be an
 * Integer, or the cast throws.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTAuthorsImpl;

public final class AuthorsFunction implements Function {
    public final byte type;
    public final CTAuthorsImpl authors;

    public AuthorsFunction(CTAuthorsImpl cTAuthorsImpl, byte type) {
        this.type = type;
        this.authors = cTAuthorsImpl;
    }

    @Override
    public final Object apply(Object obj) {
        CTAuthorsImpl cTAuthorsImpl = this.authors;
        int intValue = ((Integer) obj).intValue();
        switch (this.type) {
            case 0:
                return cTAuthorsImpl.getAuthorArray(intValue);
            case 1:
                return cTAuthorsImpl.xgetAuthorArray(intValue);
            default:
                return cTAuthorsImpl.insertNewAuthor(intValue);
        }
    }
}
