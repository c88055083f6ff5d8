/*
 * Maps an index to an anchor of the held spreadsheet drawing, with kind choosing the operation.
 * Kinds 0, 1 and 4 read the one-cell, two-cell or absolute anchor at that index. Kinds 2 and 3
 * insert a new two-cell or one-cell anchor there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.impl.CTDrawingImpl;

public final class DrawingAnchorFunction implements Function {
	
	public final byte kind;
	public final CTDrawingImpl drawing;
	
	public DrawingAnchorFunction(final CTDrawingImpl drawing, final byte kind) {
		this.kind = kind;
		this.drawing = drawing;
	}
	
	@Override
	public final Object apply(final Object i) {
		// Any kind other than 0 to 4, negatives included, inserts a new absolute anchor. The index
		// must be a non-null Integer.
		switch (kind) {
			case 0: return drawing.getOneCellAnchorArray((int) i);
			case 1: return drawing.getTwoCellAnchorArray((int) i);
			case 2: return drawing.insertNewTwoCellAnchor((int) i);
			case 3: return drawing.insertNewOneCellAnchor((int) i);
			case 4: return drawing.getAbsoluteAnchorArray((int) i);
			default: return drawing.insertNewAbsoluteAnchor((int) i);
		}
	}
	
}
