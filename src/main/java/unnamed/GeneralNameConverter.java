/*
 * Function that casts each input to a GeneralName and returns whatever the static
 * TSPTimeStampService.h produces for it.
 */
package unnamed;

import java.util.function.Function;

import org.apache.poi.poifs.crypt.dsig.services.TSPTimeStampService;
import org.bouncycastle.asn1.x509.GeneralName;

public final class GeneralNameConverter implements Function {
  @Override
  public final Object apply(final Object obj) {
    return TSPTimeStampService.h((GeneralName)obj);
  }
}
