/*
 * Gives index access to the points of one cubic Bezier path element. Kind 0 returns the existing
 * point at the index; any other kind inserts a new empty point there and returns it for the caller
 * to fill.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DCubicBezierToImpl;

public final class PathPointFunction implements Function {
	public final byte kind;
	public final CTPath2DCubicBezierToImpl target;

	public PathPointFunction(CTPath2DCubicBezierToImpl target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object apply(Object value) {
		byte selector = this.kind;
		Object owner = this.target;
		// A null index throws NullPointerException when unboxed, before either branch runs.
		int index = (Integer)value;
		CTPath2DCubicBezierToImpl path = (CTPath2DCubicBezierToImpl)owner;
		switch (selector) {
			case 0: {
				CTPath2DCubicBezierToImpl current = path;
				return current.getPtArray(index);
			}
			default: {
				CTPath2DCubicBezierToImpl current = path;
				return current.insertNewPt(index);
			}
		}
	}
}
