/*
 * Turns one call on an XML store cursor into a Supplier, chosen by the stored id, so the call can
 * be handed to code that only knows Supplier. Ids 0 through 28 each map to a single cursor
 * operation, and any other id returns the selection count. The operations cover moving the cursor,
 * testing the current token kind, reading text or objects, and removing XML. Some ids therefore
 * change the cursor's position or its document, while others only read it.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorQuerySupplier implements Supplier {
    public final byte id;
    public final Cursor cursor;

    public CursorQuerySupplier(Cursor cursor, byte b) {
        this.id = b;
        this.cursor = cursor;
    }

    @Override
    public final Object get() {
        // Each call to get runs the chosen operation again on the same cursor. Repeated calls of a
        // moving id such as 0 can yield different results.
        byte b = this.id;
        Cursor cursor = this.cursor;
        switch (b) {
            case 0:
                return cursor._toPrevAttribute();
            case 1:
                return cursor._pop();
            case 2:
                return cursor._toFirstContentToken();
            case 3:
                return cursor._newInputStream();
            case 4:
                return cursor._toNextSelection();
            case 5:
                return cursor._prevTokenType();
            case 6:
                return cursor._xmlText();
            case 7:
                return cursor._isEnddoc();
            case 8:
                return cursor._getObject();
            case 9:
                return cursor._isEnd();
            case 10:
                return cursor._isText();
            case 11:
                return cursor._isContainer();
            case 12:
                return cursor._documentProperties();
            case 13:
                return cursor._getTextValue();
            case 14:
                return cursor._toEndToken();
            case 15:
                return cursor._isProcinst();
            case 16:
                return cursor._toPrevSibling();
            case 17:
                return cursor._getChars();
            case 18:
                return cursor._newDomNode();
            case 19:
                return cursor._hasNextSelection();
            case 20:
                return cursor.___toNextSibling();
            case 21:
                return cursor._removeXml();
            case 22:
                return cursor._hasPrevToken();
            case 23:
                return cursor._getDocChangeStamp();
            case 24:
                return cursor._removeXmlContents();
            case 25:
                return cursor._getDomNode();
            case 26:
                return cursor._isComment();
            case 27:
                return cursor._toFirstAttribute();
            case 28:
                return cursor._isAttr();
            // Any id outside 0 to 28 ends here.
            default:
                return cursor._getSelectionCount();
        }
    }
}
