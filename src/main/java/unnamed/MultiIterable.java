package unnamed;

import java.util.Iterator;

import org.apache.commons.lang3.ClassUtils;
import org.apache.poi.poifs.crypt.dsig.SignatureInfo;

public final class MultiIterable implements Iterable {
	public final byte kind;
	public final Object source;

	/**
	 * Constructs an Iterable.
	 * 
	 * @param source The source object
	 * @param kind   The type/kind of iterator to create
	 */
	public MultiIterable(Object source, byte kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final Iterator iterator() {
		byte kind = this.kind;
		Object source = this.source;
		
		// Kind 0 iterates from a class, and kind 1 from another MultiIterable. Any other kind,
		// including negative values, uses the signature info source.
		switch (kind) {
		case 0: return ClassUtils.b((Class<?>) source);
		case 1: return ClassUtils.e((MultiIterable) source);
		default: return SignatureInfo.c((SignatureInfo) source);
		}
	}
}
