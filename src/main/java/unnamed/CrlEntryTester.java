/*
 * A predicate over SignatureConfig.CRLEntry values. It holds a timestamp service, a certificate
 * and a string, and passes each tested entry together with them to one of two static helpers on
 * TSPTimeStampService. The byte given at construction fixes which helper is used for the life of
 * the object.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.function.Predicate;

import org.apache.poi.poifs.crypt.dsig.SignatureConfig;
import org.apache.poi.poifs.crypt.dsig.services.TSPTimeStampService;

public final class CrlEntryTester implements Predicate {
    public final byte kind;
    public final X509Certificate certificate;
    public final TSPTimeStampService service;
    public final String text;

    public CrlEntryTester(TSPTimeStampService tSPTimeStampService, X509Certificate x509Certificate, String string, byte b) {
        this.kind = b;
        this.service = tSPTimeStampService;
        this.certificate = x509Certificate;
        this.text = string;
    }

    @Override
    public final boolean test(Object object) {
        byte by = this.kind;
        String string = this.text;
        X509Certificate x509Certificate = this.certificate;
        TSPTimeStampService tSPTimeStampService = this.service;
        // A non-CRLEntry argument throws ClassCastException here, but a null passes the cast
        // unchanged.
        SignatureConfig.CRLEntry entry = (SignatureConfig.CRLEntry)object;
        // Every nonzero kind, not just 1, takes the f branch; only 0 reaches g.
        if (by != 0) {
            return TSPTimeStampService.f(tSPTimeStampService, x509Certificate, string, entry);
        }
        return TSPTimeStampService.g(tSPTimeStampService, x509Certificate, string, entry);
    }
}
