/*
 * Static helpers for strings, maps, lists, view lookups and bundle reads, beside a listener that
 * tells an ad component its session changed. No method shares state, and the constructor discards
 * its arguments.
 */
package app.ui.ads;

import com.bytedance.sdk.openadsdk.cn.eg;
import com.google.android.exoplayer2.o00Oo0_2;

import action.Action;

import component.AdComponent;

import session.Config;
import session.Session;

public final class ViewHelper implements Action.Listener {

    /**
     * A non-AdComponent argument fails the cast with ClassCastException before onSessionChanged
     * runs.
     */
    @Override
    public void invoke(Object listener) {
        ((AdComponent) listener).onSessionChanged();
    }

    public ViewHelper(AdComponent.Callback callback, Config config, Session session) {}

    /**
     * Any list already under the key is replaced; the returned list is the map's value, so adding
     * to it changes the entry.
     */
    public static java.util.ArrayList putNewList(java.util.LinkedHashMap map, Object key) {
        java.util.ArrayList list = new java.util.ArrayList();
        map.put(key, list);
        return list;
    }

    public static android.view.View findViewByName(com.anythink.basead.ui.SdkBannerATView view, String str, String str2) {
        return view.findViewById(com.anythink.core.common.v.q.a(view.getContext(), str, str2));
    }

    /**
     * Returns the whole builder, not just the appended part: sb holding "a", str "b", c ';' gives
     * "ab;".
     */
    public static java.lang.String appendWithChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    public static eg createRequest(int i, Class cls) {
        return eg.t().t(i).t(cls);
    }

    public static java.lang.String appendExceptionMessage(Exception exc, StringBuilder sb) {
        sb.append(exc.getMessage());
        return sb.toString();
    }

    /**
     * i is only initial capacity: joinStrings(16, "n=", 3) gives "n=3".
     */
    public static java.lang.String joinStrings(int i, String str, int i2) {
        return new StringBuilder(i).append(str).append(i2).toString();
    }

    public static java.lang.StringBuilder concatBuilder(String str, String str2) {
        return new StringBuilder(str).append(str2);
    }

    public static StringBuilder buildWithMarker(String str, kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker simpleTypeMarker, String str2) {
        return new StringBuilder().append(str).append(simpleTypeMarker).append(str2);
    }

    public static java.lang.Integer getBundleInt(int i, android.os.Bundle bundle) {
        // Boxes the int; a missing key reads as 0, not null.
        return bundle.getInt(o00Oo0_2.OooO0O0(i));
    }

    public static java.util.HashMap singletonMap(String str, String str2) {
        java.util.HashMap hashMap = new java.util.HashMap();
        hashMap.put(str, str2);
        return hashMap;
    }

    public static java.util.Map newSyncMap() {
        // Single calls are synchronized, but iterating still needs a manual lock on the returned
        // map.
        return java.util.Collections.synchronizedMap(new java.util.HashMap());
    }
}
