/*
 * Independent static helpers, most of which build strings, either by concatenation or by appending
 * to a StringBuilder the caller owns and then returning its whole content. Others configure
 * Android views and layout params, load an image with a placeholder, write logs, post events or do
 * small arithmetic. The class holds no state, so the methods can be called in any order. Methods
 * that take a builder keep whatever it already held, so repeated calls accumulate text.
 */
package app.util;

import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.asm.MethodWriter;
import com.alibaba.fastjson.parser.JSONLexerBase;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.contrarywind.view.WheelView;
import com.tencent.open.utils.l;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.commonsdk.debug.UMLogUtils;
import com.zx.core.code.entity.ManagerTask;

import app.helper.KeyValue;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import org.xmlpull.v1.XmlPullParser;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public class TextHelper {

    /**
     * The parser's position text comes before str, and anything already in sb stays in front of
     * both.
     */
    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder sb, String str) {
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }
    /**
     * Appending is needed because new StringBuilder(c) would widen the char to an int and use it
     * as the initial capacity.
     */
    public static StringBuilder charToBuilder(char c) { return new StringBuilder().append(c); }
    /**
     * Writes the instruction into mv, then hands back a new empty builder that is unrelated to
     * what was written.
     */
    public static StringBuilder emitMethodInsn(MethodWriter mv, int opcode, String owner, String name, String desc) {
        mv.visitMethodInsn(opcode, owner, name, desc);
        return new StringBuilder();
    }

    public static StringBuilder stringToBuilder(String s) { return new StringBuilder().append(s); }

    /** The amount without trailing zeros, in plain notation ("12.50" -> "12.5"; null -> "0"). */
    public static String normalizeDecimal(java.math.BigDecimal d) { return d == null ? "0" : d.stripTrailingZeros().toPlainString(); }

    /**
     * For example ("id=", 5, ";") gives "id=5;".
     */
    public static StringBuilder builderWithIntBetween(String prefix, int mid, String suffix) {
        return new StringBuilder().append(prefix).append(mid).append(suffix);
    }

    public static StringBuilder builderWithTwoInts(String s, int a, String s2, int b, String s3) {
        return new StringBuilder().append(s).append(a).append(s2).append(b).append(s3);
    }

    /**
     * Unlike builderConcat, a null s throws NullPointerException here, because the constructor
     * dereferences it, whereas append(null) adds the text "null".
     */
    public static StringBuilder builderFromStrings(String s, String s2) {
        return new StringBuilder(s).append(s2);
    }

    public static StringBuilder builderConcat(String s, String s2) {
        return new StringBuilder().append(s).append(s2);
    }

    /**
     * addRule(int) switches each rule on with no anchor view, so passing the same verb twice
     * leaves only one rule.
     */
    public static RelativeLayout.LayoutParams createRelativeParams(int w, int h, int rule1, int rule2) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        params.addRule(rule1);
        params.addRule(rule2);
        return params;
    }

    public static StringBuilder builderConcat3(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder builderConcat5(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /**
     * If k1 equals k2, the map ends with a single entry that holds v2.
     */
    public static HashMap mapOfPairs(String k1, String v1, String k2, String v2) {
        HashMap map = new HashMap();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    /**
     * Replaces any adapter the wheel already had with one built from the start and end values.
     */
    public static void setWheelAdapter(int start, int end, WheelView wheelView) {
        wheelView.setAdapter(new NumericWheelAdapter(start, end));
    }

    /**
     * Glide shows the placeholder drawable while the load runs; into() starts the request against
     * imageView.
     */
    public static void applyPlaceholder(int placeholder, RequestBuilder requestBuilder, ImageView imageView) {
        requestBuilder.apply(new RequestOptions().placeholder(placeholder)).into(imageView);
    }

    /**
     * The listener is called at once on the current thread with the assembled error.
     */
    public static void notifyUiError(int errorCode, String errorMsg, String errorDetail, IUiListener listener) {
        listener.onError(new UiError(errorCode, errorMsg, errorDetail));
    }

    public static void setTextColorFromRes(Context context, int colorId, TextView textView) {
        // Resources throws NotFoundException if colorId names no color.
        textView.setTextColor(context.getResources().getColor(colorId));
    }

    /** The text typed into an input box, trimmed ("" without a box). */
    public static String getInputText(TextView input) {
        // For example, "  42 " becomes "42".
        return input == null ? "" : input.getText().toString().trim();
    }

    /**
     * The view shows everything the builder holds, not just the new value.
     */
    public static void appendJsonStringToView(JSONObject json, String key, StringBuilder builder, TextView textView) {
        builder.append(json.getString(key));
        textView.setText(builder.toString());
    }

    /**
     * The last parameter is the log tag, and the message is prefix followed by val.
     */
    public static void logDebugConcat(String prefix, int val, String tag) {
        Log.d(tag, prefix + val);
    }

    /**
     * tag2 is the log tag; the message joins prefix, val, msg and tag, in that order.
     */
    public static void logTuiError(String prefix, int val, String msg, String tag, String tag2) {
        TUIKitLog.e(tag2, prefix + val + msg + tag);
    }


    public static void encodeBase64Into(String input, int flags, StringBuilder step, StringBuffer result) {
        // The result of l.i(input) is Base64-encoded using flags (an android.util.Base64 flag
        // set); step keeps the encoded text, and result receives step's entire content.
        step.append(Base64.encodeToString(l.i(input), flags));
        result.append(step.toString());
    }


    public static void logErrorException(String tag, Exception e, String msg) {
        // msg is used as the log tag, and the message is tag followed by the exception's
        // toString().
        Log.e(msg, tag + e);
    }

    public static void postEvent(String event, Object param, EventBus eventBus) {
        // The event is delivered only to subscribers registered for the KeyValue type.
        eventBus.post(new KeyValue(event, param));
    }

    public static void logErrorThrowable(String tag, Throwable t, String msg) {
        Log.e(msg, tag + t);
    }

    public static void appendWithChar(StringBuilder builder, String s1, char c, String s2) {
        builder.append(s1);
        builder.append(c);
        builder.append(s2);
    }

    /**
     * The three offsets are summed, so for example (2, 3, 1) reads position 6.
     */
    public static char charAtOffset(int i, int i2, int i3, JSONLexerBase jSONLexerBase) {
        return jSONLexerBase.charAt(i + i2 + i3);
    }

    public static void appendFourStrings(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    /**
     * For example, (10, 4, 0.5, 2) gives (10 - 4) * 0.5 + 2 = 5.
     */
    public static float interpolateFloat(float startX, float x1, float t, float endY) {
        return (startX - x1) * t + endY;
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }




    /**
     * Throws NullPointerException if task.getTask() returns null.
     */
    public static String appendTaskId(ManagerTask task, StringBuilder builder, String suffix) {
        builder.append(task.getTask().getId());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * getName gives the binary name, such as "java.util.Map$Entry" for a nested class.
     */
    public static String appendClassName(Class clazz, StringBuilder builder) {
        builder.append(clazz.getName());
        return builder.toString();
    }

    /**
     * The stored key and the returned char are separate arguments and may differ; an existing
     * mapping for key is replaced.
     */
    public static Character putCharIntMapping(int value, HashMap map, Character key, char primitiveKey) {
        map.put(key, Integer.valueOf(value));
        return Character.valueOf(primitiveKey);
    }

    /**
     * For example, a class named Foo with "-" and "" gives "Foo-Foo".
     */
    public static String appendSimpleNames(Class clazz, StringBuilder builder, String mid, String suffix) {
        builder.append(clazz.getSimpleName());
        builder.append(mid);
        builder.append(clazz.getSimpleName());
        builder.append(suffix);
        return builder.toString();
    }

    public static String setTextAndRead(EditText editText, String title) {
        // Kotlin's check throws a NullPointerException whose message names title as the null
        // expression, before any text is read.
        Intrinsics.checkNotNullExpressionValue(editText, title);
        return editText.getText().toString();
    }

    public static String concatStrInt(String str, int i) {
        return str + i;
    }

    public static String concatStrIntStr(String str, int i, String str2) {
        return str + i + str2;
    }

    public static String concatStrIntStrInt(String str, int i, String str2, int i2) {
        return str + i + str2 + i2;
    }

    /**
     * Null strings appear as "null", as in every concatenation helper here.
     */
    public static String concatStrIntStrIntStr(String s1, int i1, String s2, int i2, String s3) {
        return s1 + i1 + s2 + i2 + s3;
    }

    public static String concatStrLong(String str, long l) {
        return str + l;
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    /**
     * For example, (3, 4, 1, 2) gives 15; results beyond the int range wrap around silently.
     */
    public static int multiplyAndAdd(int a, int b, int c, int d) {
        return (a * b) + c + d;
    }

    /**
     * Class.toString adds a kind prefix, so "x: " plus String.class gives "x: class
     * java.lang.String".
     */
    public static String concatClassName(String str, Class clazz) {
        return str + clazz;
    }

    public static String concatObject(String str, Object obj) {
        return str + obj;
    }

    public static String concatTwoStrings(String s1, String s2) {
        return s1 + s2;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatFourStrings(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String appendUrl(String urlStr, StringBuilder builder) {
        builder.append(UMLogUtils.makeUrl(urlStr));
        return builder.toString();
    }

    /**
     * For a plain Class this includes the "class " or "interface " prefix; parameterized types
     * print their arguments.
     */
    public static String concatType(String prefix, Type type) {
        return prefix + type;
    }

    public static String appendIntAndString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * For example, ("a", ':', empty sb2, "b") returns "a:b"; builder keeps "a:" while sb2 holds
     * the full text.
     */
    public static String appendCharAndTransfer(StringBuilder builder, String part1, char separator, StringBuilder sb2, String part2) {
        builder.append(part1);
        builder.append(separator);
        sb2.append(builder.toString());
        sb2.append(part2);
        return sb2.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String str1, String str2) {
        builder.append(str1);
        builder.append(str2);
        return builder.toString();
    }


    public static String appendThreeStrings(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static String appendFourStringsAndGet(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }
}
