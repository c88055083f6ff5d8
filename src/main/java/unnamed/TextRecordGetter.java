/*
 * Supplies one field of a chart TextRecord, chosen by the key, and reads the record on each call.
 * Keys 0 to 12 name one field each, and 13 or any other value returns the Y position.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.TextRecord;

public final class TextRecordGetter implements Supplier {
    public final byte key;
    public final TextRecord record;

    public TextRecordGetter(TextRecord record, byte key) {
        this.key = key;
        this.record = record;
    }

    @Override
    public Object get() {
        TextRecord textRecord = this.record;
        switch (key) {
            case 0:
                return textRecord.getHorizontalAlignment();
            case 1:
                return textRecord.getWidth();
            case 2:
                return textRecord.getHeight();
            // Keys 3 and 5 return two separate option fields, not one combined value.
            case 3:
                return textRecord.getOptions1();
            case 4:
                return textRecord.getRotation();
            case 5:
                return textRecord.getOptions2();
            case 6:
                return textRecord.getDataLabelPlacement();
            // Key 7 gives the color index and key 11 the RGB color; these are different getters,
            // so a caller asking for a color must pick the key that matches the form it expects.
            case 7:
                return textRecord.getIndexOfColorValue();
            case 8:
                return textRecord.getTextRotation();
            case 9:
                return textRecord.getVerticalAlignment();
            case 10:
                return textRecord.getDisplayMode();
            case 11:
                return textRecord.getRgbColor();
            case 12:
                return textRecord.getX();
            default:
                return textRecord.getY();
        }
    }
}
