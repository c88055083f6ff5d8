/*
 * Fills in a Ktor HTTP request that sends image data as a URL-encoded form body and asks for a
 * JSON reply, in one of two variants picked by kind. invoke ignores both of its arguments, always
 * returns Unit, and sends kind 0 to the paragraph variant and any other value to the line variant.
 * Each variant adds the same two headers, sets the body string, and then records the body's type
 * as String.
 */
package unnamed;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.util.StringValuesBuilderImpl;
import io.ktor.util.reflect.TypeInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public final class OcrRequestConfigurator implements Function2 {
    // Selects which request variant this instance configures
    public final byte kind;
    public final HttpRequestBuilder _requestBuilder;
    public final String imageData;

    public OcrRequestConfigurator(HttpRequestBuilder _requestBuilder, String imageData, byte kind) {
        this.kind = kind;
        this._requestBuilder = _requestBuilder;
        this.imageData = imageData;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object parametersOfNotNull, Object allLengthsOfParts) {
        switch (this.kind) {
            case 0:
                configureParagraphRequest(this._requestBuilder, this.imageData);
                return Unit.INSTANCE;
            default:
                configureLineRequest(this._requestBuilder, this.imageData);
                return Unit.INSTANCE;
        }
    }

    private static void configureParagraphRequest(HttpRequestBuilder _requestBuilder, String imageData) {
        StringValuesBuilderImpl append = _requestBuilder.getHeaders();
        // append adds a value rather than replacing one, so running the same configurator twice on
        // one builder leaves duplicate header values.
        append.append("Content-Type", "application/x-www-form-urlencoded");
        _requestBuilder.getHeaders().append("Accept", "application/json");
        // imageData goes into the body as it stands, with no encoding here, so any & or = in it
        // would split the form fields.
        _requestBuilder.setBody("image=" + imageData + "&detect_direction=false&detect_language=false&paragraph=true&probability=false");
        KClass kClass = Reflection.getOrCreateKotlinClass(String.class);
        // The Kotlin type is optional; it stays null if it cannot be resolved
        KType kType = null;
        try {
            kType = Reflection.typeOf(String.class);
        } catch (Throwable ignored) {
        }
        // TypeInfo pairs the KClass with the optional KType; when the KType is null, only the
        // class describes the body.
        _requestBuilder.setBodyType(new TypeInfo(kClass, kType));
    }

    private static void configureLineRequest(HttpRequestBuilder _requestBuilder, String imageData) {
        StringValuesBuilderImpl append = _requestBuilder.getHeaders();
        append.append("Content-Type", "application/x-www-form-urlencoded");
        _requestBuilder.getHeaders().append("Accept", "application/json");
        // The body differs from the paragraph variant only here: paragraph is false and
        // vertexes_location=false is added.
        _requestBuilder.setBody("image=" + imageData + "&detect_direction=false&detect_language=false&vertexes_location=false&paragraph=false&probability=false");
        KClass kClass = Reflection.getOrCreateKotlinClass(String.class);
        // The Kotlin type is optional; it stays null if it cannot be resolved
        KType kType = null;
        try {
            kType = Reflection.typeOf(String.class);
        } catch (Throwable ignored) {
        }
        _requestBuilder.setBodyType(new TypeInfo(kClass, kType));
    }
}
