/*
 * Static helpers for warning logs, string building, small arithmetic and hash-combine formulas,
 * preference keys, XML text writing, analytics events and a subscription popup. None of the
 * methods keeps state of its own, so they can be called in any order. Helpers that create a
 * builder from a String argument throw NullPointerException when it is null. Helpers that append a
 * null String write the text "null".
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.datastore.preferences.core.Preferences;
import androidx.media3.common.util.Log;
import androidx.navigation.NavController;

import club.miletor.android.BaseViewModel;
import club.miletor.android.BaseViewModelCheckMemberExecute;
import club.miletor.android.utils.PopupDialogManage;

import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.xmlpull.v1.XmlSerializer;

/**
 * 通用工具方法类
 * 提供应用程序中使用的通用工具方法
 */
public abstract class CommonUtils {
    /**
     * Logs at warning level with str3 as the tag and str followed by str2 as the message.
     */
    public static void logMessage(String str, String str2, String str3) {

        Log.w(str3, new StringBuilder(str).append(str2).toString());
    }
    /**
     * Changes the caller's builder in place, appending value1 and then arg1, arg2 and arg3. For
     * example, an empty builder given 3, "a", "b" and "c" ends as "3abc".
     */
    public static void appendFourParts(StringBuilder builder, int value1, String arg1, String arg2, String arg3) {
        builder.append(value1);
        builder.append(arg1);
        builder.append(arg2);
        builder.append(arg3);
    }
    /**
     * Computes arg1*arg2*arg3 + arg4. For example, (2, 3, 4, 5) gives 24 + 5 = 29.
     */
    public static double multiplyAdd(double arg1, double arg2, double arg3, double arg4) {
        return arg1 * arg2* arg3+arg4;
    }
    /**
     * Solves arg1*arg2 + arg4*x = arg3 for x. For example, (2, 3, 10, 2) gives (10 - 6) / 2 = 2. A
     * zero arg4 gives infinity or NaN rather than an exception.
     */
    public static double divideResidual(double arg1, double arg2, double arg3, double arg4)
    {
        return (arg3-arg1*arg2)/arg4;
    }
    /**
     * Computes (arg1*arg2 + arg3) * arg4. For example, (2, 3, 4, 5) gives (6 + 4) * 5 = 50.
     */
    public static double scaleSum( double arg1, double arg2, double arg3, double arg4) {
        return (arg1 * arg2+arg3)*arg4;
    }
    /**
     * The three hash helpers add the value's hash to base and multiply by mult, and int overflow
     * wraps silently. Each result can be passed in as the next base to chain several fields.
     */
    public static int hashFloatCombine(float value, int base, int mult) {
        return (base + Float.hashCode(value)) * mult;
    }
    public static int hashListCombine(int base, int mult, List value) {
        return (base + value.hashCode()) * mult;
    }
    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so (0, 31, true) gives 1231 * 31 =
     * 38161.
     */
    public static int hashBooleanCombine(int base, int mult, boolean value) {
        return (base + Boolean.hashCode(value)) * mult;
    }
    /**
     * name is only null-checked, and the key is built from id alone.
     */
    public static Preferences.Key stringPreferenceKey(String name, String id) {
        name.getClass();
        return new Preferences.Key(id);
    }
    /**
     * Reading the element throws IndexOutOfBoundsException for a bad index and
     * NullPointerException for a null element. Otherwise a new ClassCastException is returned
     * unthrown, and throwing it is left to the caller.
     */
    public static ClassCastException listCastError(ArrayList list, int index) {
        list.get(index).getClass();
        return new ClassCastException();
    }
    public static String concatIntString( int value, String str1) {
        return new StringBuilder(str1).append(value).toString();
    }
    /**
     * The int comes first in the argument list but between the strings in the text. For example,
     * (7, "a", "b") gives "a7b".
     */
    public static String concatIntStrings( int value, String str1, String str2) {
        return new StringBuilder(str1).append(value).append(str2).toString();
    }
    public static String concatLongString(long value, String str1) {
        return new StringBuilder(str1).append(value).toString();
    }
    /**
     * Joins the parts in argument order. For example, ("x", 1, "y", 2, "z") gives "x1y2z".
     */
    public static String concatMixedParts(String arg1, int value1, String arg2, int value2, String arg3) {
        return new StringBuilder(arg1).append(value1).append(arg2).append(value2).append(arg3).toString();
    }
    /**
     * format is only null-checked. The text comes from StringUtils.getString with arg1 and arg2, and a
     * null result throws NullPointerException.
     */
    public static String formatString(String format, int arg1, Object[] arg2) {
        format.getClass();
        String str = StringUtils.getString(arg1, arg2);
        str.getClass();
        return str;
    }
    public static String concatThreeStrings(String arg1, String arg2, String arg3) {
        return new StringBuilder(arg1).append(arg2).append(arg3).toString();
    }
    /**
     * The returned text includes whatever the caller's builder already held, and the builder keeps
     * the additions.
     */
    public static String appendLongAndString(StringBuilder builder, long value, String arg) {
        builder.append(value);
        builder.append(arg);
        return builder.toString();
    }
    public static String appendStringAndChar(StringBuilder builder, String str, char value) {
        builder.append(str);
        builder.append(value);
        return builder.toString();
    }
    /**
     * A null message from error is appended as the text "null".
     */
    public static String appendErrorMessage(Throwable error, StringBuilder builder) {
        builder.append(error.getMessage());
        return builder.toString();
    }
    public static StringBuilder buildStringBuilder(int value, String str1, String str2) {
        return new StringBuilder(str1).append(value).append(str2);
    }
    public static StringBuilder newStringBuilder(String str) {
        return new StringBuilder().append(str);
    }
    public static StringBuilder concatStringBuilder(String str1, String str2) {
        return new StringBuilder(str1).append(str2);
    }
    public static StringBuilder concatFiveStrings(String arg1, String arg2, String arg3, String arg4, String arg5) {
        return new StringBuilder(arg1).append(arg2).append(arg3).append(arg4).append(arg5);
    }
    public static void logIntMessage( int value, String str1, String str2) {

        Log.w(str2, new StringBuilder(str1).append(value).toString());
    }
    /**
     * Writes value as decimal text and then closes the element, so a start tag with the same ns
     * and name must already be the innermost open tag on ser.
     */
    public static void writeXmlTextTag(int value, XmlSerializer ser, String ns, String name) throws IOException {
        ser.text(String.valueOf(value));
        ser.endTag(ns, name);
    }
    /**
     * Sends eventId to the analytics agent with a one-entry map of paramKey to paramValue.
     */
    public static void reportAnalyticsEvent(Context context, String paramKey, String paramValue, String eventId) {
        Pair paramPair = new Pair<>(paramKey, paramValue);
        MobclickAgent.onEvent(context, eventId, MapsKt.mapOf(paramPair));
    }
    /**
     * Hands title, message and activity to the shared PopupDialogManage instance, together with a
     * BaseViewModelCheckMemberExecute built from viewModel and navController.
     */
    public static void showPopupDialog(BaseViewModel viewModel, NavController navController, String title, String message, Activity activity) {
        PopupDialogManage.INSTANCE.presentSubscriptionDialog(title, message, activity, new BaseViewModelCheckMemberExecute(viewModel, navController));
    }


}
