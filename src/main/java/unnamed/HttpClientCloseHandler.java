/*
 * Handles a completion cause for an HTTP client as a Kotlin Function1 and always returns Unit. The
 * constructor used fixes the kind: the client-only one gives kind 0, and the client-and-response
 * one gives kind 1.
 */
package unnamed;

import io.ktor.client.HttpClient;
import io.ktor.client.statement.HttpResponse;
import io.ktor.client.utils.ClientEventsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScopeKt;

public final class HttpClientCloseHandler implements Function1 {
    public final byte kind;
    public final HttpClient client;

    public HttpClientCloseHandler(HttpClient client) {
        kind = 0;
        this.client = client;
    }

    public HttpClientCloseHandler(HttpClient client, HttpResponse response) {
        kind = 1;
        this.client = client;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        var unit = Unit.INSTANCE;
        var client = this.client;
        var cause = (Throwable) obj;
        switch (kind) {
            default:
                // Only a non-null cause does any work; a null cause returns Unit with nothing else
                // done.
                if (cause != null) {
                    client.k.a(ClientEventsKt.e);
                }
                break;
            case 0:
                if (cause != null) {
                    CoroutineScopeKt.b(client.b, null);
                } else {
                    int n = HttpClient.n;
                }
        }

        return unit;
    }
}
