/*
 * Static helpers that build strings with StringBuilder or + concatenation and pass the result to a
 * log call, a map, an intent, a view or back to the caller. The class keeps no fields, so the
 * helpers can be called in any order. A helper that takes a StringBuilder appends to the caller's
 * builder in place. The text stays in that builder after the call, and any returned string is a
 * toString snapshot of it. Other helpers read typed SharedPreferences values, fill maps and
 * bundles, style views, or do small arithmetic that follows plain Java overflow and division
 * rules.
 */
package app.util.text;

import a.a.a.a.a.e.g_2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.coroutine.context.CommonParams;
import app.filelog.LogService;
import app.model.Node;
import app.userinfo.OldThemeUserInfoFragment;
import app.config.ServerUrls;

import com.contrarywind.view.WheelView;
import com.huawei.hms.support.log.HMSLog;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.CouponHttpResponse;
import com.melvania.velrerex.biz.anim.notice.RichMessage;
import com.netease.nimlib.g.a.c_2;
import com.netease.nimlib.push.packet.c.d_2;
import com.netease.nimlib.push.packet.c.f_2;
import com.netease.yunxin.base.trace.Trace;
import com.qiniu.pili.droid.shortvideo.f.e_2;
import com.sdk.engine.log2.VersionUtils;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.trtc.impl.TRTCCloudImpl;
import com.tencent.open.utils.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.commonsdk.debug.UMLogUtils;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Shared helpers for building strings, logging and small view updates.
 */
public class StringBuildHelper {
   /**
    * Appends in place and returns nothing, so the caller must read the builder afterwards. A null
    * argument is written as the four letters null.
    */
   public static void appendFourStrings(StringBuilder builder, String first, String second, String third, String fourth) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      builder.append(fourth);
   }

   /**
    * The boolean is written as the word true or false. For example, a builder holding "ok=" with
    * true and ";" returns "ok=true;".
    */
   public static String appendBoolThenStringReturn(StringBuilder builder, boolean value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * The logger receives the whole builder content, including anything the caller appended before
    * this call, not just the boolean.
    */
   public static void appendBoolAndSend(StringBuilder builder, boolean value, g_2 logger, String tag) {
      builder.append(value);
      logger.c(tag, builder.toString());
   }

   /**
    * getName can return null for some parser events, and StringBuilder then appends the text null
    * instead of throwing.
    */
   public static String appendParserName(XmlPullParser parser, StringBuilder builder) {
      builder.append(parser.getName());
      return builder.toString();
   }

   /**
    * A missing key makes map.get return null, which is appended as null; both strings follow in
    * order.
    */
   public static void appendMapValueAndStrings(HashMap map, String key, StringBuilder builder, String first, String second) {
      builder.append(map.get(key));
      builder.append(first);
      builder.append(second);
   }

   public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
      builder.append(parser.getPositionDescription());
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * Whitespace is not empty here: text " " gives false, and only a zero-length string gives true.
    */
   public static boolean isTextEmpty(EditText editText) {
      return TextUtils.isEmpty(editText.getText().toString());
   }

   public static StringBuilder newBuilderWithChar(char c) {
      return new StringBuilder().append(c);
   }

   /**
    * Only checks existence; a directory also counts, and a null path throws NullPointerException
    * from the File constructor.
    */
   public static boolean fileExists(String path) {
      return new File(path).exists();
   }

   /**
    * The type change on the message and the returned builder are independent: the builder holds
    * only text, and message is not read again.
    */
   public static StringBuilder setRichMessageType(RichMessage message, String type, String text) {
      message.setType(type);
      return new StringBuilder().append(text);
   }

   /**
    * Compares the complete builder content, prefix included. For example, "page" plus 3 and "/"
    * matches only "page3/". A null expected throws.
    */
   public static boolean builderEqualsString(StringBuilder builder, int value, String suffix, String expected) {
      builder.append(value);
      builder.append(suffix);
      return expected.equals(builder.toString());
   }

   /**
    * The list gets the converted packet first; the returned sum is unrelated to it and wraps on
    * int overflow.
    */
   public static int addPacketAndSum(f_2 packet, List list, int first, int second) {
      list.add(d_2.a(packet));
      return first + second;
   }

   /**
    * The boxed default is unboxed before the lookup, so a null default throws
    * NullPointerException. A value stored under the key with another type makes getFloat throw
    * ClassCastException.
    */
   public static Float getFloatPref(Float defaultValue, SharedPreferences preferences, String key) {
      return preferences.getFloat(key, defaultValue);
   }

   public static StringBuilder newBuilderWithString(String text) {
      return new StringBuilder().append(text);
   }

   /**
    * As with the float read, a null default throws on unboxing, and the stored value must be an
    * int.
    */
   public static Integer getIntPref(Integer defaultValue, SharedPreferences preferences, String key) {
      return preferences.getInt(key, defaultValue);
   }

   public static StringBuilder newBuilderStringChar(String text, char c) {
      return new StringBuilder().append(text).append(c);
   }

   /**
    * A null default throws on unboxing, and a non-long value stored under the key throws
    * ClassCastException.
    */
   public static Long getLongPref(Long defaultValue, SharedPreferences preferences, String key) {
      return preferences.getLong(key, defaultValue);
   }

   public static StringBuilder newBuilderStringIntString(String prefix, int value, String suffix) {
      return new StringBuilder().append(prefix).append(value).append(suffix);
   }

   /**
    * Offset counts back from the end: offset 1 is the last element, and offset 2 on a five-element
    * list reads index 3. Offset 0, or an offset larger than the size, throws
    * IndexOutOfBoundsException.
    */
   public static Object getFromEnd(List list, int offset) {
      return list.get(list.size() - offset);
   }

   public static StringBuilder newBuilderFiveParts(String first, int second, String third, int fourth, String fifth) {
      return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
   }

   public static String concatIntString(int value, String suffix) {
      return value + suffix;
   }

   public static StringBuilder newBuilderStringIntThreeStrings(String prefix, int value, String first, String second, String third) {
      return new StringBuilder().append(prefix).append(value).append(first).append(second).append(third);
   }

   /**
    * Capacity only sizes the builder's first buffer and does not limit its length. For example, 16
    * with "id=" and 7 gives "id=7". A negative capacity throws.
    */
   public static String concatIntStringInt(int capacity, String text, int value) {
      return (new StringBuilder(capacity)).append(text).append(value).toString();
   }

   public static StringBuilder newBuilderStringLongString(String prefix, long value, String suffix) {
      return new StringBuilder().append(prefix).append(value).append(suffix);
   }

   public static String concatLongString(long value, String suffix) {
      return value + suffix;
   }

   public static StringBuilder newBuilderCopyAppend(String first, String second) {
      return new StringBuilder(first).append(second);
   }

   /**
    * Solves value*factor + x*divisor = total for x. For example, 2, 3, 10 and 2 give (10-6)/2 = 2.
    * A zero divisor gives Infinity or NaN rather than an exception.
    */
   public static float solveLinear(float value, float factor, float total, float divisor) {
      return (total - value * factor) / divisor;
   }

   public static StringBuilder newBuilderConcatStrings(String first, String second) {
      return new StringBuilder().append(first).append(second);
   }

   /**
    * Concatenation calls toString on the view, adapter, layout manager and context. A missing
    * adapter or layout manager shows as null, and the text starts with a space to separate it from
    * the existing builder content.
    */
   public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder builder) {
      builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
      return builder.toString();
   }

   public static StringBuilder newBuilderThreeStrings(String first, String second, String third) {
      return new StringBuilder().append(first).append(second).append(third);
   }

   public static String appendCouponUid(CouponHttpResponse.CouponClass coupon, StringBuilder builder, String suffix) {
      builder.append(coupon.getUid());
      builder.append(suffix);
      return builder.toString();
   }

   public static StringBuilder newBuilderStringsAndInt(String first, String second, String third, int value, String suffix) {
      return new StringBuilder().append(first).append(second).append(third).append(value).append(suffix);
   }

   /**
    * describe(other, mode) is evaluated before the suffix, and its result is appended as text; a
    * null result becomes null.
    */
   public static String appendDescriptionAndStringReturn(Node node, Node other, int mode, StringBuilder builder, String suffix) {
      builder.append(node.describe(other, mode));
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * Uses int arithmetic that wraps on overflow. For example, "a" has hash 97, so offset 3 and
    * factor 31 give (97+3)*31 = 3100.
    */
   public static int hashCodeScale(String text, int offset, int factor) {
      return (text.hashCode() + offset) * factor;
   }

   /**
    * getName gives the binary name, so a nested class appears with a $ separator and without the
    * word class.
    */
   public static String appendClassName(Class clazz, StringBuilder builder) {
      builder.append(clazz.getName());
      return builder.toString();
   }

   /**
    * All five strings are appended in argument order.
    */
   public static StringBuilder newBuilderFourStrings(String first, String second, String third, String fourth, String fifth) {
      return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
   }

   /**
    * getMessage may be null, and the builder then ends with null.
    */
   public static String appendExceptionMessage(Exception exception, StringBuilder builder) {
      builder.append(exception.getMessage());
      return builder.toString();
   }

   /**
    * The map keeps a string snapshot, and the passed builder still holds its text. The returned
    * builder is new and empty, so later appends to it do not touch the stored value.
    */
   public static StringBuilder putBuilderEntryAndReset(StringBuilder builder, int value, String suffix, HashMap map, String key) {
      builder.append(value);
      builder.append(suffix);
      map.put(key, builder.toString());
      return new StringBuilder();
   }

   /**
    * toString on an exception gives its class name, plus the message when there is one. That text
    * becomes the third argument of errorResultJson, together with code and text.
    */
   public static String appendExceptionAndFormat(Exception exception, StringBuilder builder, int code, String text) {
      builder.append(exception.toString());
      return app.util.ToastUtil.errorResultJson(code, text, builder.toString());
   }

   /**
    * Only checks that map is not null, throwing NullPointerException with message if it is. The
    * map is not read or changed, and a fresh empty builder is returned.
    */
   public static StringBuilder putAndNewBuilder(HashMap map, String message) {
      Intrinsics.checkNotNullExpressionValue(map, message);
      return new StringBuilder();
   }

   public static String concatStringInt(String prefix, int value) {
      return prefix + value;
   }

   /**
    * Each call creates a new map, so callers never share entries.
    */
   public static HashMap newMapWithEntry(String key, String value) {
      HashMap map = new HashMap();
      map.put(key, value);
      return map;
   }

   public static String concatStringIntString(String prefix, int value, String suffix) {
      return prefix + value + suffix;
   }

   /**
    * The map starts from whatever CommonParams.getCommonParams() returns, so the two puts replace any
    * entries already stored under those keys. If both keys are equal, the second value wins.
    */
   public static HashMap newMapWithTwoEntries(String firstKey, String firstValue, String secondKey, String secondValue) {
      HashMap<String, String> map = CommonParams.getCommonParams();
      map.put(firstKey, firstValue);
      map.put(secondKey, secondValue);
      return map;
   }

   /**
    * The leading String makes every + a string append, not an addition: "w", 3, "x" and 4 give
    * "w3x4".
    */
   public static String concatStringIntStringInt(String prefix, int first, String separator, int second) {
      return prefix + first + separator + second;
   }

   /**
    * Unlike newMapWithTwoEntries, this starts from an empty map. Equal keys leave only the second
    * value.
    */
   public static HashMap newMapFromPairs(String firstKey, String firstValue, String secondKey, String secondValue) {
      HashMap map = new HashMap();
      map.put(firstKey, firstValue);
      map.put(secondKey, secondValue);
      return map;
   }

   public static String concatStringIntStringIntString(String prefix, int first, String separator, int second, String suffix) {
      return prefix + first + separator + second + suffix;
   }

   public static void setWheelAdapter(int from, int to, WheelView wheelView) {
      wheelView.setAdapter(new NumericWheelAdapter(from, to));
   }

   /**
    * Integer division runs before the multiply, so the fraction is dropped early: (7+2)/4*3 gives
    * 2*3 = 6, not 6.75. A zero divisor throws ArithmeticException.
    */
   public static int computeScaledQuotient(int first, int second, int divisor, int factor) {
      return (first + second) / divisor * factor;
   }

   public static void setTextIntString(int value, String suffix, TextView textView) {
      textView.setText(value + suffix);
   }

   public static String concatStringIntTwoStrings(String prefix, int value, String first, String second) {
      return prefix + value + first + second;
   }

   /**
    * The three values are wrapped in one UiError and reported through onError on the calling
    * thread.
    */
   public static void sendUiError(int code, String message, String detail, IUiListener listener) {
      listener.onError(new UiError(code, message, detail));
   }

   public static double multiplyAddDouble(double first, double second, double third, double offset) {
      return first * second * third + offset;
   }

   public static String concatStringLong(String prefix, long value) {
      return prefix + value;
   }

   /**
    * Both ints are autoboxed and added in order, first then second.
    */
   public static void addTwoInts(int first, ArrayList list, int second) {
      list.add(first);
      list.add(second);
   }

   /**
    * Maps a value from one axis onto another: value 150, origin 100, scale 0.5 and offset 10 give
    * 50*0.5+10 = 35.
    */
   public static float scaleAndOffset(float value, float origin, float scale, float offset) {
      return (value - origin) * scale + offset;
   }

   public static String concatStringLongString(String prefix, long value, String suffix) {
      return prefix + value + suffix;
   }

   /**
    * Only first and second are multiplied; the product wraps on long overflow before the two
    * additions.
    */
   public static long multiplyAddLong(long first, long second, long third, long fourth) {
      return first * second + third + fourth;
   }

   /**
    * The inflater uses the parent's context, but the view is inflated against root. When
    * attachToRoot is true and root is not null, LayoutInflater returns root instead of the new
    * view.
    */
   public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
      return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
   }

   public static String concatUri(String prefix, Uri uri) {
      return prefix + uri;
   }

   /**
    * Values are autoboxed to Integer and written in order, so a repeated key keeps the later
    * value.
    */
   public static void putFourIntEntries(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
      map.put(firstKey, firstValue);
      map.put(secondKey, secondValue);
      map.put(thirdKey, thirdValue);
      map.put(fourthKey, fourthValue);
   }

   public static void logInfoLong(String prefix, long value, String tag) {
      Trace.i(tag, prefix + value);
   }

   public static String concatFragment(String prefix, Fragment fragment, String suffix) {
      return prefix + fragment + suffix;
   }

   /**
    * The product first*second is stored as a decimal string and wraps on overflow: 3 and 4 store
    * "12". Later puts replace earlier ones on equal keys.
    */
   public static void putLongEntries(long first, long second, HashMap map, String productKey, long value, String valueKey, String key, String text) {
      map.put(productKey, String.valueOf(first * second));
      map.put(valueKey, String.valueOf(value));
      map.put(key, text);
   }

   /**
    * Only value is turned into a full https URL by ServerUrls.buildHttpsUrl; extra is stored as
    * given. With equal keys, the second putExtra replaces the first.
    */
   public static void putEncodedExtra(String value, Intent intent, String encodedKey, String key, String extra) {
      intent.putExtra(encodedKey, ServerUrls.buildHttpsUrl(value));
      intent.putExtra(key, extra);
   }

   /**
    * File.toString yields the path exactly as it was given, not an absolute path.
    */
   public static String concatFile(String prefix, File file) {
      return prefix + file;
   }

   /**
    * The one-argument getDrawable resolves the resource without a theme, so theme attributes in
    * the drawable are not applied.
    */
   public static void setDrawableFromResource(Context context, int resId, ImageView imageView) {
      imageView.setImageDrawable(context.getResources().getDrawable(resId));
   }

   public static void formatException(String prefix, Exception exception) {
      String message = prefix + exception;
   }

   public static String concatFileString(String prefix, File file, String suffix) {
      return prefix + file + suffix;
   }

   /**
    * The one-argument getColor resolves the color without a theme. An unknown id throws
    * Resources.NotFoundException.
    */
   public static void setTextColorFromResource(Context context, int resId, TextView textView) {
      textView.setTextColor(context.getResources().getColor(resId));
   }

   public static void logInfoConcat(String prefix, String text, String tag) {
      TXCLog.i(tag, prefix + text);
   }

   /**
    * Class.toString adds a kind word, so String.class appears as "class java.lang.String". This
    * differs from appendClassName, which writes the bare name.
    */
   public static String concatClassName(String prefix, Class clazz) {
      return prefix + clazz;
   }

   /**
    * A missing or undefined attribute at index yields defaultColor, which is autoboxed into the
    * list.
    */
   public static void addColorFromArray(TypedArray array, int index, int defaultColor, ArrayList list) {
      list.add(array.getColor(index, defaultColor));
   }

   /**
    * The sanitized text and then the single character are appended, with no separator between
    * them.
    */
   public static void appendEncodedAndChar(String text, StringBuilder builder, char c) {
      builder.append(VersionUtils.sanitize(text));
      builder.append(c);
   }

   public static String concatObject(String prefix, Object value) {
      return prefix + value;
   }

   /**
    * The log entry carries the whole builder, including any text the caller placed before the
    * description.
    */
   public static void sendBuilderCallback(Node node, Node other, int mode, StringBuilder builder, LogService logService) {
      builder.append(node.describe(other, mode));
      logService.logInfo(builder.toString());
   }

   public static void formatThrowable(String prefix, Throwable throwable) {
      String message = prefix + throwable;
   }

   public static String concatStrings(String first, String second) {
      return first + second;
   }

   public static void appendDescriptionAndString(Node node, Node other, int mode, StringBuilder builder, String suffix) {
      builder.append(node.describe(other, mode));
      builder.append(suffix);
   }

   public static void sendBoolConcat(String prefix, boolean value, e_2 logger, String tag) {
      logger.c(tag, prefix + value);
   }

   /**
    * Integer division truncates toward zero, so (5-12)/2+1 gives -3+1 = -2. A zero divisor throws.
    */
   public static int computeRatio(int first, int second, int divisor, int offset) {
      return (first - second) / divisor + offset;
   }

   public static void setDrawableFromContext(OldThemeUserInfoFragment fragment, int resId, ImageView imageView) {
      imageView.setImageDrawable(fragment.getResources().getDrawable(resId));
   }

   public static void logInfoBool(String prefix, boolean value, String tag) {
      TXCLog.i(tag, prefix + value);
   }

   public static String concatStringStringInt(String first, String second, int value) {
      return first + second + value;
   }

   /**
    * A null message is logged as null at the end of the builder text.
    */
   public static void logHmsError(Exception exception, StringBuilder builder, String tag) {
      builder.append(exception.getMessage());
      HMSLog.e(tag, builder.toString());
   }

   public static void appendIntAndSend(StringBuilder builder, int value, g_2 logger, String tag) {
      builder.append(value);
      logger.c(tag, builder.toString());
   }

   public static String concatThreeStrings(String first, String second, String third) {
      return first + second + third;
   }

   /**
    * Only getMessage is appended, so the exception's class name and stack trace do not reach the
    * log.
    */
   public static void logErrorException(Exception exception, StringBuilder builder, String tag) {
      builder.append(exception.getMessage());
      TXCLog.e(tag, builder.toString());
   }

   /**
    * The int is appended to the caller's builder and the full builder text is passed to apiLog.
    */
   public static void apiLogInt(StringBuilder builder, int value, TRTCCloudImpl cloud) {
      builder.append(value);
      cloud.apiLog(builder.toString());
   }

   public static String concatFourStrings(String first, String second, String third, String fourth) {
      return first + second + third + fourth;
   }

   /**
    * Returns a new bundle holding only this one int entry.
    */
   public static Bundle createIntBundle(String key, int value) {
      Bundle bundle = new Bundle();
      bundle.putInt(key, value);
      return bundle;
   }

   /**
    * The key and value go into map, but the request is built from params. The new entry reaches
    * the request only when the caller passes the same map for both.
    */
   public static RequestParams createRequestParams(HashMap map, String key, String value, HashMap params) {
      map.put(key, value);
      return new RequestParams(params);
   }

   public static String appendUrl(String url, StringBuilder builder) {
      builder.append(UMLogUtils.makeUrl(url));
      return builder.toString();
   }

   public static void logDebugFloat(String prefix, float value, String tag) {
      TXCLog.d(tag, prefix + value);
   }

   public static void logInfoBuilder(StringBuilder builder, int value, String tag) {
      builder.append(value);
      TXCLog.i(tag, builder.toString());
   }

   public static String appendEncodedString(String text, StringBuilder builder, String suffix) {
      builder.append(c_2.a(text));
      builder.append(suffix);
      return builder.toString();
   }

   public static void setTextConcat(String prefix, int value, TextView textView) {
      textView.setText(prefix + value);
   }

   public static void appendIntStringIntString(StringBuilder builder, int first, String separator, int second, String suffix) {
      builder.append(first);
      builder.append(separator);
      builder.append(second);
      builder.append(suffix);
   }

   public static String appendIntCharReturn(StringBuilder builder, int value, char c) {
      builder.append(value);
      builder.append(c);
      return builder.toString();
   }

   public static void sendStringInt(String prefix, int value, e_2 logger, String tag) {
      logger.c(tag, prefix + value);
   }

   public static void appendIntThreeStrings(StringBuilder builder, int value, String first, String second, String third) {
      builder.append(value);
      builder.append(first);
      builder.append(second);
      builder.append(third);
   }

   public static String appendIntStringReturn(StringBuilder builder, int value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static void logHmsInfo(String prefix, int value, String tag) {
      HMSLog.i(tag, prefix + value);
   }

   public static void putBuilderEntry(StringBuilder builder, int value, String suffix, HashMap map, String key) {
      builder.append(value);
      builder.append(suffix);
      map.put(key, builder.toString());
   }

   public static String appendIntStringIntReturn(StringBuilder builder, int first, String separator, int second) {
      builder.append(first);
      builder.append(separator);
      builder.append(second);
      return builder.toString();
   }

   public static void logTraceInfo(String prefix, int value, String tag) {
      Trace.i(tag, prefix + value);
   }

   public static void sendLongBuilder(StringBuilder builder, long value, e_2 logger, String tag) {
      builder.append(value);
      logger.b(tag, builder.toString());
   }

   public static String appendLongStringReturn(StringBuilder builder, long value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static void logErrorInt(String prefix, int value, String tag) {
      TXCLog.e(tag, prefix + value);
   }

   public static void logInfoLongBuilder(StringBuilder builder, long value, String tag) {
      builder.append(value);
      TXCLog.i(tag, builder.toString());
   }

   /**
    * Appends wall-clock milliseconds since the epoch as a decimal number, so two calls can produce
    * different text even with the same builder.
    */
   public static String appendTimeMillis(StringBuilder builder, String suffix) {
      builder.append(System.currentTimeMillis());
      builder.append(suffix);
      return builder.toString();
   }

   public static void logInfoInt(String prefix, int value, String tag) {
      TXCLog.i(tag, prefix + value);
   }

   public static void appendStringCharString(StringBuilder builder, String first, char c, String second) {
      builder.append(first);
      builder.append(c);
      builder.append(second);
   }

   /**
    * The character is written to the writer before the arithmetic; the returned
    * first*second+offset does not depend on it and wraps on overflow.
    */
   public static int callWithCharSum(int first, int second, int offset, com.alibaba.fastjson.serializer.SerializeWriter writer, char c) {
      writer.write(c);
      return first * second + offset;
   }

   public static void logInfoMixed(String prefix, int first, String separator, int second, String tag) {
      TXCLog.i(tag, prefix + first + separator + second);
   }

   public static void appendStringLongString(StringBuilder builder, String prefix, long value, String suffix) {
      builder.append(prefix);
      builder.append(value);
      builder.append(suffix);
   }

   /**
    * Chars are appended as characters, not numeric codes: "v", '1' and '2' give "v12", where
    * '1'+'2' alone would give the sum 99.
    */
   public static String appendTwoCharsReturn(StringBuilder builder, String text, char first, char second) {
      builder.append(text);
      builder.append(first);
      builder.append(second);
      return builder.toString();
   }

   public static void setTextFormatted(String prefix, int value, String suffix, TextView textView) {
      textView.setText(prefix + value + suffix);
   }

   public static void sendNimLog(StringBuilder builder, String text, String tag) {
      builder.append(text);
      com.netease.nimlib.k.b.b.a_2.c(tag, builder.toString());
   }

   public static String appendTwoStringsReturn(StringBuilder builder, String first, String second) {
      builder.append(first);
      builder.append(second);
      return builder.toString();
   }

   /**
    * Base64 output depends on flags: DEFAULT inserts line breaks, while NO_WRAP keeps the output
    * on one line. The buffer then receives the whole builder content, including text that was
    * there before this call.
    */
   public static void appendBase64(String text, int flags, StringBuilder builder, StringBuffer buffer) {
      builder.append(Base64.encodeToString(Util.getBytesUTF8(text), flags));
      buffer.append(builder.toString());
   }

   public static void logInfoBuilderString(StringBuilder builder, String text, String tag) {
      builder.append(text);
      TXCLog.i(tag, builder.toString());
   }

   /**
    * The int is appended last, after both strings: "a", "b" and 5 give "ab5".
    */
   public static String appendThreeReturn(StringBuilder builder, String first, String second, int value) {
      builder.append(first);
      builder.append(second);
      builder.append(value);
      return builder.toString();
   }

   /**
    * A null default throws on unboxing, and a non-boolean value stored under the key throws
    * ClassCastException.
    */
   public static Boolean getBooleanPref(Boolean defaultValue, SharedPreferences preferences, String key) {
      return preferences.getBoolean(key, defaultValue);
   }

   public static String appendThreeStringsReturn(StringBuilder builder, String first, String second, String third) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      return builder.toString();
   }

   public static void appendThreeStrings(StringBuilder builder, String first, String second, String third) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
   }

   /**
    * The char is appended as a character after the word true or false: true and ';' add "true;".
    */
   public static String appendBoolCharReturn(StringBuilder builder, boolean value, char c) {
      builder.append(value);
      builder.append(c);
      return builder.toString();
   }
}
