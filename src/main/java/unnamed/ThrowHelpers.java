/*
 * Static helpers that each build an exception message, usually a prefix followed by a value, and
 * then throw; none of them returns normally.
 */
package unnamed;

import com.alipay.android.phone.mrpc.core.HttpException;
import com.umeng.analytics.pro.ee;

import org.apache.poi.openxml4j.exceptions.InvalidOperationException;

public final class ThrowHelpers {
	public static void throwHttpException(Integer code, Object message) throws HttpException {
		// Concatenating with an empty string turns a null message into the text null.
		throw new HttpException(code, message + "");
	}

	public static void throwRuntimeAppended(Object value, String prefix) {
		// append(Object) writes null as the text null: prefix "bad: " with a null value gives
		// "bad: null".
		throw new RuntimeException(new StringBuilder(prefix).append(value).toString());
	}

	public static void throwEeWithValue(String prefix, com.umeng.analytics.pro.bw value) throws ee {
		// value.toString() is called directly, so a null value raises NullPointerException instead
		// of ee.
		throw new ee(new StringBuilder(prefix).append(value.toString()).toString());
	}

	public static void throwInvalidOperation(String prefix, Object value, Throwable cause) {
		// A closing quote ends the message: prefix "Part '" with value a gives "Part 'a'".
		throw new InvalidOperationException(new StringBuilder(prefix).append(value).append("'").toString(), cause);
	}

	public static void throwEeWithMessage(Object value, String prefix) throws ee {
		throw new ee(new StringBuilder(prefix).append(value.toString()).toString());
	}

	public static void throwIllegalArgumentWithMessage(Object value, String prefix) {
		throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
	}

	public static void throwIllegalState() {
		throw new IllegalStateException();
	}

	public static void throwIllegalArgumentAppended(Object first, Object second, StringBuilder builder) {
		// Appends to the caller's builder, which still holds the added text after the throw.
		builder.append(first);
		builder.append(second);
		throw new IllegalArgumentException(builder.toString());
	}

	public static void throwRuntimeMessage(String message) {
		throw new RuntimeException(message);
	}

	public static void throwIllegalArgumentPrefixed(Object value, String prefix) {
		throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
	}

	public static void throwIndexOutOfBoundsAppended(StringBuilder builder, int index) {
		builder.append(index);
		throw new IndexOutOfBoundsException(builder.toString());
	}
}
