/*
 * Predicate that casts each tested object to GeneralName and returns TSPTimeStampService.k's
 * result. Input of any other type throws ClassCastException.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.poi.poifs.crypt.dsig.services.TSPTimeStampService;
import org.bouncycastle.asn1.x509.GeneralName;

public final class GeneralNamePredicate implements Predicate
{
    @Override
    public final boolean test(final Object o) {
        return TSPTimeStampService.k((GeneralName)o);
    }
}
