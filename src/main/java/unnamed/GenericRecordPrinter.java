/*
 * Prints one field of a generic record through the XML writer, with the print method picked by a
 * mode code fixed at construction.
 */
package unnamed;

import org.apache.poi.util.GenericRecordXmlWriter;

/**
 * An implementation of {@link GenericRecordXmlWriter.GenericRecordHandler} that prints a single type of
 * value with the XML writer provided.
 */
public final class GenericRecordPrinter implements GenericRecordXmlWriter.GenericRecordHandler {

    /**
     * Modes 0 through 12 select a specific printer; any other value prints a buffered image.
     */
    public final byte mode;

    public GenericRecordPrinter( byte mode ) {
        this.mode = mode;
    }

    @Override
    public boolean print( GenericRecordXmlWriter genericRecordXmlWriter, String str, Object obj ) {
        // Returns whatever boolean the chosen writer method reports for the name and value given.
        return switch ( this.mode ) {
            case 0 -> genericRecordXmlWriter.printArray( str, obj );
            case 1 -> genericRecordXmlWriter.printNumber( str, obj );
            case 2 -> genericRecordXmlWriter.printBoolean( str, obj );
            case 3 -> genericRecordXmlWriter.printList( str, obj );
            case 4 -> genericRecordXmlWriter.printAnnotatedFlag( str, obj );
            case 5 -> genericRecordXmlWriter.printBytes( str, obj );
            case 6 -> genericRecordXmlWriter.printPoint( str, obj );
            case 7 -> genericRecordXmlWriter.printDimension( str, obj );
            case 8 -> genericRecordXmlWriter.printRectangle( str, obj );
            case 9 -> genericRecordXmlWriter.printPath( str, obj );
            case 10 -> genericRecordXmlWriter.printObject( str, obj );
            case 11 -> genericRecordXmlWriter.printAffineTransform( str, obj );
            case 12 -> genericRecordXmlWriter.printColor( str, obj );
            default -> genericRecordXmlWriter.printBufferedImage( str, obj );
        };
    }

}
