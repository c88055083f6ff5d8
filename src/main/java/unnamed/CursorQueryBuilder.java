/*
 * Fills the query string of a URL builder for a paged request. It encrypts the user id and the
 * cursor, appends them as the id and cursor parameters, then appends the limit as plain text. If
 * either encryption returns null, it shows a format-error toast and returns null instead of Unit.
 */
package unnamed;

import club.miletor.android.App;
import club.miletor.android.R;
import club.miletor.android.filesystem.user.UserData;
import club.miletor.android.utils.AESCrypt;
import club.miletor.android.utils.PopupDialogManage;

import io.ktor.http.URLBuilder;
import io.ktor.http.ParametersBuilder;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CursorQueryBuilder implements Function2 {
    public final UserData userData;
    public final long cursor;
    /**
     * Narrowed to a byte in the constructor, so a limit keeps its value only within -128 to 127;
     * for example, 200 is stored and sent as -56.
     */
    public final byte limit;

    public CursorQueryBuilder(UserData userData, long cursor, int limit) {
        this.userData = userData;
        this.cursor = cursor;
        this.limit = (byte) limit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        URLBuilder url = (URLBuilder) obj;
        URLBuilder $this$url = (URLBuilder) obj2;

        ParametersBuilder urlDecodedParametersBuilder = url.getParameters();
        String encrypted = AESCrypt.INSTANCE.encrypt(String.valueOf(this.userData.getId()), "xxyy_");
        if (encrypted != null) {
            urlDecodedParametersBuilder.append("id", encrypted);
            ParametersBuilder urlDecodedParametersBuilder2 = url.getParameters();
            String encrypted2 = AESCrypt.INSTANCE.encrypt(String.valueOf(this.cursor), "xxyy_");
            // If the id encrypts but the cursor does not, the id parameter already appended stays
            // on the builder even though null is returned.
            if (encrypted2 != null) {
                urlDecodedParametersBuilder2.append("cursor", encrypted2);
                url.getParameters().append("limit", String.valueOf(this.limit));
                return Unit.INSTANCE;
            }
            Lazy lazy = App.jsonLazy;
            PopupDialogManage.showToast(App.Companion.getAppContext().getString(R.string.err_submit_data_format_error));
            return null;
        }
        Lazy lazy2 = App.jsonLazy;
        PopupDialogManage.showToast(App.Companion.getAppContext().getString(R.string.err_submit_data_format_error));
        return null;
    }
}
