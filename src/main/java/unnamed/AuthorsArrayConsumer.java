/*
 * Adapts a CTAuthorsImpl to a two-argument callback. Each accept call takes an Integer position
 * and a value, and the method code fixed at construction picks the action: 0 sets the author
 * string at that position, 1 inserts a new author string there, and any other code sets the typed
 * STXstring form.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.sharedTypes.STXstring;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTAuthorsImpl;

public final class AuthorsArrayConsumer implements BiConsumer {
    public final CTAuthorsImpl authors;
    public final byte method;

    public AuthorsArrayConsumer(CTAuthorsImpl authors, byte method) {
        this.method = method;
        this.authors = authors;
    }

    @Override
    public final void accept(Object indexObject, Object value) {
        byte method = this.method;
        CTAuthorsImpl authors = this.authors;
        // Unboxing means a null index throws NullPointerException and a non-Integer throws
        // ClassCastException, both before authors is touched.
        int index = (Integer) indexObject;

        switch (method) {
            case 0: {
                authors.setAuthorArray(index, (String) value);
                break;
            }
            case 1: {
                authors.insertAuthor(index, (String) value);
                break;
            }
            // Every code other than 0 or 1 lands here, so the value must then be an STXstring, not
            // a String, or the cast fails.
            default: {
                authors.xsetAuthorArray(index, (STXstring) value);
                break;
            }
        }
    }
}
