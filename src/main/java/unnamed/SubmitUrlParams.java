package unnamed;

import club.miletor.android.App;
import club.miletor.android.R;
import club.miletor.android.filesystem.user.UserData;
import club.miletor.android.utils.AESCrypt;

import io.ktor.http.URLBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// 上报 URL param 参数设定器
public final class SubmitUrlParams implements Function2 {
    public final UserData userData;

    public final long share;
    public final String access;
    public final long size;
    public final long count;

    public SubmitUrlParams(UserData userData, long share, String access, long size, long count) {
        this.userData = userData;
        
        this.share = share;
        this.access = access;
        this.size = size;
        this.count = count;
    }

    /**
     * Invoked with the URLBuilder as receiver; the second argument is ignored. Unit is returned
     * only when all five fields were added.
     */
    @Override
    public final Object invoke(Object receiver, Object it) {
        URLBuilder url = (URLBuilder) receiver;
        String input = "xxyy_";   // 上报是固定密钥, input 也是固定字段
        
        // Each value goes through String.valueOf before encryption, so numbers are encrypted as
        // decimal text: a userId of 42 is encrypted as "42".
        String encodeRes = AESCrypt.encrypt(String.valueOf(userData.userId), input);
        // A null result stops the whole call. Fields already added stay on the builder, later ones
        // are never added, and null is returned instead of Unit.
        if (encodeRes == null) {
            ThrowHelpers.throwRuntimeMessage(App.Companion.getAppContext().getString(R.string.err_submit_data_format_error));
            return null;
        }
        url.getParameters().append("user", encodeRes);

        encodeRes = AESCrypt.encrypt(String.valueOf(share), input);
        if (encodeRes == null) {
            ThrowHelpers.throwRuntimeMessage(App.Companion.getAppContext().getString(R.string.err_submit_data_format_error));
            return null;
        }
        url.getParameters().append("share", encodeRes);

        encodeRes = AESCrypt.encrypt(access, input);
        if (encodeRes == null) {
            ThrowHelpers.throwRuntimeMessage(App.Companion.getAppContext().getString(R.string.err_submit_data_format_error));
            return null;
        }
        url.getParameters().append("access", encodeRes);

        encodeRes = AESCrypt.encrypt(String.valueOf(size), input);
        if (encodeRes == null) {
            ThrowHelpers.throwRuntimeMessage(App.Companion.getAppContext().getString(R.string.err_submit_data_format_error));
            return null;
        }
        url.getParameters().append("size", encodeRes);
        
        url.getParameters().append("count", String.valueOf(count));   // count 字段并没有加密
        
        return Unit.INSTANCE;
    }
}
