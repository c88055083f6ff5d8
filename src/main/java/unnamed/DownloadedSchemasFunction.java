/*
 * Reads or inserts an entry of a downloaded-schemas list at the Integer position given to apply.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemasDocumentImpl;

/**
 * Function for downloaded schema entry operations.
 */
public final class DownloadedSchemasFunction implements Function {
    public final byte type;
    public final DownloadedSchemasDocumentImpl.DownloadedSchemasImpl schemas;

    public DownloadedSchemasFunction(DownloadedSchemasDocumentImpl.DownloadedSchemasImpl schemas, byte type) {
        this.type = type;
        this.schemas = schemas;
    }

    @Override
    public final Object apply(Object object) {
        // Unboxing happens before the switch, so a null position fails for both selectors.
        int index = (Integer)object;
        switch (this.type) {
            case 0: {
                return this.schemas.getEntryArray(index);
            }
        }
        // Selector 0 reads the existing entry; any other value inserts a new entry at that
        // position and returns it.
        return this.schemas.insertNewEntry(index);
    }
}
