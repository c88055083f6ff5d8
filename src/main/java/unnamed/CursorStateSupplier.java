/*
 * Wraps one no-argument operation of an XmlBeans store Cursor as a Supplier, so code that accepts
 * a Supplier can query, move or copy that cursor. Several selectors move the cursor itself, so
 * repeated get calls on one instance may return different results.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.store.Cursor;

/**
 * Supplier that runs one Cursor operation selected by type and returns its result.
 */
public final class CursorStateSupplier implements Supplier {
    public final byte type;
    public final Cursor cursor;

    public CursorStateSupplier(Cursor cursor, byte type) {
        this.type = type;
        this.cursor = cursor;
    }

    @Override
    public final Object get() {
        // Selectors 1, 2, 4, 6, 10, 12 and 15 navigate to a child, parent, token or attribute and
        // change the cursor's position. Selectors 3, 5, 13 and 17 return a monitor, a reader, a
        // new cursor or a stream reader, and the rest test or name the current position.
        switch (this.type) {
            case 0: {
                return this.cursor._currentTokenType();
            }
            case 1: {
                return this.cursor._toLastChild();
            }
            case 2: {
                return this.cursor._toFirstChild();
            }
            case 3: {
                return this.cursor._monitor();
            }
            case 4: {
                return this.cursor._toLastAttribute();
            }
            case 5: {
                return this.cursor._newReader();
            }
            case 6: {
                return this.cursor._toPrevToken();
            }
            case 7: {
                return this.cursor._isNamespace();
            }
            case 8: {
                return this.cursor._hasNextToken();
            }
            case 9: {
                return this.cursor._isAnyAttr();
            }
            case 10: {
                return this.cursor._toParent();
            }
            case 11: {
                return this.cursor._isStartdoc();
            }
            case 12: {
                return this.cursor._toNextToken();
            }
            case 13: {
                return this.cursor._newCursor();
            }
            case 14: {
                return this.cursor._isFinish();
            }
            case 15: {
                return this.cursor._toNextAttribute();
            }
            case 16: {
                return this.cursor._getName();
            }
            case 17: {
                return this.cursor._newXMLStreamReader();
            }
        }
        // Selector 18 and any other unmatched value return _isStart().
        return this.cursor._isStart();
    }
}
