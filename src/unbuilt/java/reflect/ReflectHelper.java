/*
 * String-assembly helpers and unsigned-array readers with no shared state, beside a listener that
 * tells an ad component its configuration changed; the constructor keeps none of its arguments.
 */
package reflect;

import action.Action;

import component.AdComponent;

public final class ReflectHelper implements Action.Listener {

    /**
     * Casts unchecked, so any other argument type throws ClassCastException.
     */
    @Override
    public void invoke(Object obj) {
        ((AdComponent) obj).onConfigChanged();
    }

    public ReflectHelper(AdComponent.Callback callback, com.google.android.exoplayer2.o00000O0_2 config) {}

    public static void appendAll(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    /**
     * Reads element i as an unsigned short, boxes it as UShort and returns the function's result;
     * an index outside the array throws.
     */
    public static java.lang.Object mapUShort(short[] sArr, int i, kotlin.jvm.functions.Function1 function1) {
        return function1.invoke(kotlin.UShort.box_impl(kotlin.UShortArray.get_Mh2AYeg(sArr, i)));
    }

    /**
     * The simple name appears twice: String with " of " and "s" on an empty sb gives "String of
     * Strings".
     */
    public static java.lang.String appendSimpleNames(Class cls, StringBuilder sb, String str, String str2) {
        sb.append(cls.getSimpleName());
        sb.append(str);
        sb.append(cls.getSimpleName());
        sb.append(str2);
        return sb.toString();
    }

    public static java.lang.String concatFile(String str, java.io.File file, String str2) {
        return new StringBuilder(str).append(file).append(str2).toString();
    }

    public static java.lang.String joinThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * str2 is a regex and the builder text the replacement: empty sb, i 12, str "size=N", str2 "N"
     * gives "size=12".
     */
    public static java.lang.String replaceWithInt(StringBuilder sb, int i, String str, String str2) {
        sb.append(i);
        return str.replaceAll(str2, sb.toString());
    }

    /**
     * Uses Type.toString, so a Class prints with its "class " or "interface " prefix.
     */
    public static java.lang.String concatType(String str, java.lang.reflect.Type type) {
        return str + type;
    }

    public static java.lang.StringBuilder buildWithInt(String str, int i, String str2) {
        return new StringBuilder().append(str).append(i).append(str2);
    }

    public static java.lang.StringBuilder concatPair(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static java.lang.String joinStrings(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }
}
