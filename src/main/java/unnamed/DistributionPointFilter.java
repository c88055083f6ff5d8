/*
 * A Predicate that casts its argument to DistributionPointName and returns TSPTimeStampService.b's
 * result for it; any other argument type throws ClassCastException.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.poi.poifs.crypt.dsig.services.TSPTimeStampService;
import org.bouncycastle.asn1.x509.DistributionPointName;

public final class DistributionPointFilter implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return TSPTimeStampService.b((DistributionPointName) obj);
    }
}
