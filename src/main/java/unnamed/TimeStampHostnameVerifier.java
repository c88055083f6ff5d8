/*
 * HostnameVerifier whose answer for each hostname and SSL session comes entirely from
 * TimeStampSimpleHttpClient.b; a true result lets the TLS connection go ahead.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import org.apache.poi.poifs.crypt.dsig.services.TimeStampSimpleHttpClient;

public final class TimeStampHostnameVerifier implements HostnameVerifier
{
    @Override
    public final boolean verify(final String s, final SSLSession sslSession) {
        return TimeStampSimpleHttpClient.b(s, sslSession);
    }
}
