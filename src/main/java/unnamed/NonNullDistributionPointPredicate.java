/*
 * Tests that a value is a non-null DistributionPointName. A null passes the cast and yields false,
 * while a non-null value of another type throws ClassCastException instead of returning false.
 */
package unnamed;

import java.util.Objects;
import java.util.function.Predicate;

import org.bouncycastle.asn1.x509.DistributionPointName;

public final class NonNullDistributionPointPredicate implements Predicate {
	@Override
	public final boolean test(Object value) {
		DistributionPointName name = (DistributionPointName)value;
		return Objects.nonNull(name);
	}
}
