/*
 * Callback, math, string and collection helpers beside a listener that runs three settings
 * notifications on an ad component. No state is shared, and the constructor stores nothing.
 */
package text;

import action.Action;

import component.AdComponent;

import settings.Settings2;

public final class TextHelper implements Action.Listener {

    @Override
    public void invoke(Object obj) {
        // Hooks run in fixed order, loaded then applied then changed; an exception in one skips
        // the rest.
        AdComponent component = (AdComponent) obj;
        component.onSettingsLoaded();
        component.onSettingsApplied();
        component.onSettingsChanged();
    }

    public TextHelper(AdComponent.Callback callback, com.google.android.exoplayer2.Oooo0_2 uiController, Settings2 settings2) {}

    public static void notifyError(int i, String str, String str2, com.tencent.tauth.IUiListener iUiListener) {
        // Wraps code, message and detail in a UiError and reports it through the listener's error
        // path.
        iUiListener.onError(new com.tencent.tauth.UiError(i, str, str2));
    }

    public static double lerp(double d, double d2, double d3, double d4) {
        // Shifts d by d2, scales by d3, then offsets by d4: lerp(5, 1, 2, 3) is (5-1)*2+3 = 11.
        return (d - d2) * d3 + d4;
    }

    public static com.anythink.core.d.b resolveSettings(com.anythink.core.d.d dVar) {
        return dVar.b(com.anythink.core.common.d.t.b().p());
    }

    public static java.lang.Object mapChar(java.lang.CharSequence charSequence, int i, kotlin.jvm.functions.Function1 function1) {
        // The char is boxed to Character for the function; an index out of range throws.
        return function1.invoke(charSequence.charAt(i));
    }

    public static java.lang.Object requestValue(java.lang.String str) {
        return com.baidu.mobads.sdk.internal.c.a().a(str).a();
    }

    public static java.lang.String joinWithNumbers(String str, int i, String str2, int i2) {
        // joinWithNumbers("x", 1, "y", 2) gives "x1y2".
        return str + i + str2 + i2;
    }

    public static java.lang.Object mapUByte(byte[] bArr, int i, kotlin.jvm.functions.Function1 function1) {
        return function1.invoke(kotlin.UByte.box_impl(kotlin.UByteArray.get_w2LRezQ(bArr, i)));
    }

    public static java.lang.String concatStrings(String str, String str2) {
        return str + str2;
    }

    public static java.util.List newSyncList() {
        // Single calls are synchronized, but iteration needs a manual lock on the returned list.
        return java.util.Collections.synchronizedList(new java.util.ArrayList());
    }

    public static void logDebug(String str, boolean z, String str2) {
        com.kwad.sdk.core.d.c.d(str2, new StringBuilder(str).append(z).toString());
    }

    public static boolean hasType(com.bytedance.sdk.component.adexpress.dynamic.h.tx txVar, String str) {
        // TextUtils.equals treats two nulls as equal, so a null type matches a null str.
        return android.text.TextUtils.equals(txVar.ur().getType(), str);
    }
}
