/*
 * Helpers for building RelativeLayouts, assembling strings and logging, beside a listener that
 * reports a handled request to an ad component. The methods share no state, and the constructor
 * discards its arguments.
 */
package text;

import androidx.fragment.app.Fragment;

import action.Action;

import component.AdComponent;

public final class LayoutHelper implements Action.Listener {

    /**
     * Runs onRequestHandled; any argument that is not an AdComponent throws ClassCastException.
     */
    @Override
    public void invoke(Object obj) {
        ((AdComponent) obj).onRequestHandled();
    }

    public LayoutHelper(AdComponent.Callback callback, com.google.android.exoplayer2.o00O0O_2 requestHandler, int i) {}

    public static java.lang.String appendIntPair(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static int lengthPlus(String str, int i) {
        // String.valueOf turns null into "null", so lengthPlus(null, 1) is 5 instead of throwing.
        return java.lang.String.valueOf(str).length() + i;
    }

    /**
     * i and i2 are width and height; one rule is added with i4 as its anchor, e.g. (RIGHT_OF, id)
     * places the view right of that sibling.
     */
    public static android.widget.RelativeLayout.LayoutParams createLayoutParams(int i, int i2, int i3, int i4) {
        android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(i, i2);
        layoutParams.addRule(i3, i4);
        return layoutParams;
    }

    /**
     * The id lets sibling views anchor to this layout through rules like those createLayoutParams
     * adds.
     */
    public static android.widget.RelativeLayout createLayoutWithId(android.content.Context context, int i) {
        android.widget.RelativeLayout relativeLayout = new android.widget.RelativeLayout(context);
        relativeLayout.setId(i);
        return relativeLayout;
    }

    /**
     * Reads element i as an unsigned int, boxes it and returns the function's result; a bad index
     * throws.
     */
    public static java.lang.Object mapUInt(int[] iArr, int i, kotlin.jvm.functions.Function1 function1) {
        return function1.invoke(kotlin.UInt.box_impl(kotlin.UIntArray.get_pVg5ArA(iArr, i)));
    }

    /**
     * getName gives the binary name, so nested classes appear as Outer$Inner.
     */
    public static java.lang.String appendClassName(Class cls, StringBuilder sb) {
        sb.append(cls.getName());
        return sb.toString();
    }

    public static java.lang.String appendViewTag(com.bytedance.sdk.component.widget.recycler.RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.t());
        return sb.toString();
    }

    public static java.lang.String concatLong(String str, long j) {
        return str + j;
    }

    public static java.lang.String concatFragment(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    public static java.lang.String appendTwoChars(StringBuilder sb, String str, char c, char c2) {
        sb.append(str);
        sb.append(c);
        sb.append(c2);
        return sb.toString();
    }

    public static java.lang.String appendFour(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    public static StringBuilder concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    /**
     * The trace starts where the Throwable is made, so element 0 is usually this helper and the
     * caller comes next.
     */
    public static StackTraceElement[] getStackTrace() {
        return new Throwable().getStackTrace();
    }

    public static void logInfo(String str, String str2, String str3) {
        // The third argument goes to the logger first; the message is str followed by str2.
        com.kwad.sdk.core.d.c.d(str3, new StringBuilder(str).append(str2).toString());
    }
}
