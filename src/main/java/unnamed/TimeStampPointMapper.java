/*
 * Maps each DistributionPoint to whatever TSPTimeStampService.e returns for it; any other input
 * type throws ClassCastException at the cast.
 */
package unnamed;

import java.util.function.Function;

import org.apache.poi.poifs.crypt.dsig.services.TSPTimeStampService;
import org.bouncycastle.asn1.x509.DistributionPoint;

public final class TimeStampPointMapper implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return TSPTimeStampService.e((DistributionPoint) obj);
    }
}
