/*
 * Presents the held commons-io IOUnaryOperator as a java.util.function UnaryOperator.
 */
package unnamed;

import java.util.function.UnaryOperator;

import org.apache.commons.io.function.IOUnaryOperator;

public final class IoUnaryOperatorAdapter implements UnaryOperator {
	
	public final IOUnaryOperator operator;
	
	public IoUnaryOperatorAdapter(final IOUnaryOperator operator) {
		this.operator = operator;
	}
	
	/**
	 * Each apply call hands its argument and the held operator to the static IOUnaryOperator.q and
	 * returns whatever that returns.
	 */
	@Override
	public final Object apply(final Object object) {
		return IOUnaryOperator.q(object, operator);
	}
	
}
