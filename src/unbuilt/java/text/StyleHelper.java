/*
 * Helpers that style views, build strings and wrap unsigned-array reads, beside a listener that
 * asks an ad component for content. The methods share no state, and the constructor keeps none of
 * its arguments.
 */
package text;

import action.Action;

import component.AdComponent;

public final class StyleHelper implements Action.Listener {

    /**
     * Any argument that is not an AdComponent throws ClassCastException before onContentRequested
     * runs.
     */
    @Override
    public void invoke(Object obj) {
        ((AdComponent) obj).onContentRequested();
    }

    public StyleHelper(AdComponent.Callback callback, com.google.android.exoplayer2.o00Oo0_2 contentRequestHandler) {}

    public static java.lang.String appendPair(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static int hashTimes(String str, int i, int i2) {
        // Int arithmetic wraps silently on overflow: hashTimes("a", 0, 31) is 97 * 31 = 3007.
        return (str.hashCode() + i) * i2;
    }

    public static int applyBackgroundColor(String str, android.graphics.drawable.GradientDrawable gradientDrawable, android.content.Context context, float f) {
        // Color.parseColor throws IllegalArgumentException on unreadable text; the returned int
        // comes from converting f and is unrelated to the color.
        gradientDrawable.setColor(android.graphics.Color.parseColor(str));
        return com.bytedance.sdk.openadsdk.core.yp.hx.h(context, f);
    }

    public static com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo createMonitorInfo(int i) {
        return new com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo().setStatus(i);
    }

    public static java.lang.Object mapULong(long[] jArr, int i, kotlin.jvm.functions.Function1 function1) {
        return function1.invoke(kotlin.ULong.box_impl(kotlin.ULongArray.get_s_VKNKU(jArr, i)));
    }

    public static java.lang.String replaceWithDp(android.content.Context context, float f, StringBuilder sb, String str, String str2) {
        // The converted value is appended to sb, then used as replacement where str2 is a regex:
        // empty sb, str "w=X", str2 "X", value 30 gives "w=30".
        sb.append(com.anythink.core.common.v.q.b(context, f));
        return str.replaceAll(str2, sb.toString());
    }

    public static java.lang.String concatWithLong(int i, String str, long j, String str2) {
        // i only sets capacity: concatWithLong(32, "t=", 5L, "ms") gives "t=5ms".
        return new StringBuilder(i).append(str).append(j).append(str2).toString();
    }

    public static java.lang.String appendExceptionLabel(androidx.recyclerview.widget.RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    public static java.lang.String appendTimestamp(StringBuilder sb) {
        // Wall-clock milliseconds since the epoch, so values jump if the device time is changed.
        sb.append(System.currentTimeMillis());
        return sb.toString();
    }

    public static java.lang.StringBuilder concatMixed(String str, int i, String str2, int i2, String str3) {
        return new StringBuilder().append(str).append(i).append(str2).append(i2).append(str3);
    }

    public static java.lang.StringBuilder concatTriple(String str, String str2, String str3) {
        return new StringBuilder().append(str).append(str2).append(str3);
    }

    public static java.lang.StringBuilder concatFive(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder().append(str).append(str2).append(str3).append(str4).append(str5);
    }

    public static void styleText(android.widget.TextView textView, android.text.TextUtils.TruncateAt truncateAt, int i, String str, int i2, float f) {
        textView.setEllipsize(truncateAt);
        textView.setMaxLines(i);
        // A parse failure here leaves ellipsize and max lines already applied, so the view ends up
        // partly styled.
        textView.setTextColor(android.graphics.Color.parseColor(str));
        // i2 is a TypedValue unit such as COMPLEX_UNIT_SP, and f is the size in that unit.
        textView.setTextSize(i2, f);
    }
}
