/*
 * Adapts one Appendable to the commons-io function interfaces, so an append call can be passed
 * around as a value. The one-argument apply hands off to apply_2. There, the kind byte fixed at
 * construction decides whether the argument is appended as a Character or as a CharSequence. The
 * three-argument apply appends a slice of a CharSequence. Each returns whatever the Appendable's
 * append call returns.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriFunction;

public final class AppendableFunction implements IOFunction, IOTriFunction {
	public final byte kind;
	public final Appendable target;

	public AppendableFunction(Appendable target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object apply(Object value) {
		return apply_2(value);
	}

	/**
	 * Kind 0 needs a Character and any other kind a CharSequence. A wrong type raises
	 * ClassCastException inside the try, and sneakyThrow passes it on unchanged. It does the same
	 * with an IOException from append, which this signature cannot declare.
	 */
	public final Object apply_2(Object value) {
		try {
			byte selector = this.kind;
			Object owner = this.target;
			Appendable appendable = (Appendable)owner;
			switch (selector) {
				case 0: {
					Appendable current = appendable;
					char character = (Character)value;
					return current.append(character);
				}
				default: {
					Appendable current = appendable;
					CharSequence sequence = (CharSequence)value;
					return current.append(sequence);
				}
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final Object apply(Object first, Object second, Object third) throws IOException {
		// Unboxing start and end throws NullPointerException on a null. Bounds are checked, if at
		// all, by the Appendable itself; for example, a StringBuilder rejects an end beyond the
		// sequence length.
		Object owner = this.target;
		Appendable appendable = (Appendable)owner;
		CharSequence sequence = (CharSequence)first;
		int start = (Integer)second;
		int end = (Integer)third;
		return appendable.append(sequence, start, end);
	}

	// Rethrows any throwable, checked ones included, without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
